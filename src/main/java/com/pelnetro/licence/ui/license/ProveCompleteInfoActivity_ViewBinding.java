/*
 * Butter Knife binding for ProveCompleteInfoActivity. The constructor finds each annotated view by
 * its id under the source view and stores it in the matching field of the activity. unbind() later
 * sets those fields back to null. Binding must happen before the activity touches any of these
 * views, and unbind may run only once.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class ProveCompleteInfoActivity_ViewBinding implements Unbinder {
    private ProveCompleteInfoActivity target;

    @UiThread
    public ProveCompleteInfoActivity_ViewBinding(ProveCompleteInfoActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProveCompleteInfoActivity_ViewBinding(ProveCompleteInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has the wrong class. The
        // quoted text names the field in that error message.
        target.mLinceName = Utils.findRequiredViewAsType(source, R.id.linceName, "field 'mLinceName'", TextView.class);
        target.mLinceUnti = Utils.findRequiredViewAsType(source, R.id.linceUnti, "field 'mLinceUnti'", TextView.class);
        target.mLinceNum = Utils.findRequiredViewAsType(source, R.id.linceNum, "field 'mLinceNum'", TextView.class);
        target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'mImageLayout'", LinearLayout.class);
        target.tijiaoImg = Utils.findRequiredViewAsType(source, R.id.tijiaoImg, "field 'tijiaoImg'", ImageView.class);
        target.tijiaoInfo = Utils.findRequiredViewAsType(source, R.id.tijiaoInfo, "field 'tijiaoInfo'", TextView.class);
        target.tijiaoTime = Utils.findRequiredViewAsType(source, R.id.tijiaoTime, "field 'tijiaoTime'", TextView.class);
        target.shenheImg = Utils.findRequiredViewAsType(source, R.id.shenheImg, "field 'shenheImg'", ImageView.class);
        target.shenheInfo = Utils.findRequiredViewAsType(source, R.id.shenheInfo, "field 'shenheInfo'", TextView.class);
        target.shenheTime = Utils.findRequiredViewAsType(source, R.id.shenheTime, "field 'shenheTime'", TextView.class);
        target.unti = Utils.findRequiredViewAsType(source, R.id.unti, "field 'unti'", TextView.class);
        target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
        target.lineInfo = Utils.findRequiredViewAsType(source, R.id.lineInfo, "field 'lineInfo'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProveCompleteInfoActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field lets the activity drop its references to the views once its layout
        // is gone.
        target.mLinceName = null;
        target.mLinceUnti = null;
        target.mLinceNum = null;
        target.mImageLayout = null;
        target.tijiaoImg = null;
        target.tijiaoInfo = null;
        target.tijiaoTime = null;
        target.shenheImg = null;
        target.shenheInfo = null;
        target.shenheTime = null;
        target.unti = null;
        target.msg = null;
        target.lineInfo = null;
        target.titleBar = null;
    }
}
