/*
 * Wraps an activity's existing content view in a SlideBackLayout and returns it, so callers can
 * ask the layout whether a slide is closing the page.
 */
package com.melverio.engine.ui.common.slideback;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.melverio.engine.ui.common.slideback.callbak.OnSlideListener;
import com.melverio.engine.ui.common.slideback.widget.SlideBackLayout;

/** Puts a page's content into a SlideBackLayout, so that sliding it to the right closes the page. */
public class SlideBackHelper {

    public static SlideBackLayout attach(Activity activity, ActivityHelper helper, SlideConfig config, OnSlideListener listener) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        SlideBackLayout layout = new SlideBackLayout(activity, config, listener);
        // Children are taken from index 0 one at a time so they keep their order. Each is removed
        // before being added, since a view can have only one parent. Called before setContentView,
        // this would move nothing.
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            layout.addView(child);
        }
        content.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return layout;
    }
}
