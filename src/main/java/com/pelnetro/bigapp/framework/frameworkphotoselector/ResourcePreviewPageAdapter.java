/*
 * Pager adapter over a list of prebuilt page views owned by the preview screen. Each page view
 * serves as its own key: it is attached when the pager asks for its position and detached when
 * dropped, and it stays in the list for reuse.
 */
package com.pelnetro.bigapp.framework.frameworkphotoselector;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 资源预览适配器
 */

public class ResourcePreviewPageAdapter extends PagerAdapter {

    private List<View> views;

    public ResourcePreviewPageAdapter(Context context, List<View> views) {
        this.views = views;
    }

    public int getCount() {
        // Reads the size of the shared list each time the pager asks.
        return views.size();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        ViewPager viewPager = (ViewPager) container;
        viewPager.addView(views.get(position), 0);
        return views.get(position);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager viewPager = (ViewPager) container;
        viewPager.removeView((View) object);
    }

    public boolean isViewFromObject(View view, Object obj) {
        // An identity check is enough because instantiateItem returns the view itself as the key.
        return view == obj;
    }
}
