/*
 * Butter Knife binding for PublictyLicenseDitaileActivity: the constructor looks up each annotated
 * view under the given root and stores it in the activity's fields, and unbind clears those fields
 * again. findRequiredViewAsType throws when a view id is missing or the view has another class, so
 * the layout must hold all seventeen views with matching types.
 */
package com.pelnetro.licence.ui.license.publicity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class PublictyLicenseDitaileActivity_ViewBinding implements Unbinder {
    private PublictyLicenseDitaileActivity target;

    @UiThread
    public PublictyLicenseDitaileActivity_ViewBinding(PublictyLicenseDitaileActivity target) {
        // Without an explicit root the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublictyLicenseDitaileActivity_ViewBinding(PublictyLicenseDitaileActivity target, View source) {
        this.target = target;

        target.pageLayout = Utils.findRequiredViewAsType(source, R.id.pageLayout, "field 'pageLayout'", LinearLayout.class);
        target.pageUp = Utils.findRequiredViewAsType(source, R.id.pageUp, "field 'pageUp'", TextView.class);
        target.pageDown = Utils.findRequiredViewAsType(source, R.id.pageDown, "field 'pageDown'", TextView.class);
        target.indeTv = Utils.findRequiredViewAsType(source, R.id.indeTv, "field 'indeTv'", TextView.class);
        target.nmber = Utils.findRequiredViewAsType(source, R.id.nmber, "field 'nmber'", TextView.class);
        // The field name and the id differ here: the field title is bound to R.id.titleTV.
        target.title = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'title'", TextView.class);
        target.zhuti = Utils.findRequiredViewAsType(source, R.id.zhuti, "field 'zhuti'", TextView.class);
        target.zhutiNum = Utils.findRequiredViewAsType(source, R.id.zhutiNum, "field 'zhutiNum'", TextView.class);
        target.jiguan = Utils.findRequiredViewAsType(source, R.id.jiguan, "field 'jiguan'", TextView.class);
        target.creatTime = Utils.findRequiredViewAsType(source, R.id.creatTime, "field 'creatTime'", TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
        target.ednTime = Utils.findRequiredViewAsType(source, R.id.ednTime, "field 'ednTime'", TextView.class);
        // This view must be a WaterMarkImge in the layout, or the typed lookup fails.
        target.wmImge = Utils.findRequiredViewAsType(source, R.id.wmImge, "field 'wmImge'", WaterMarkImge.class);
        target.backTv = Utils.findRequiredViewAsType(source, R.id.backTv, "field 'backTv'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
        // Likewise indexTv is bound to R.id.index, not to an id matching its name.
        target.indexTv = Utils.findRequiredViewAsType(source, R.id.index, "field 'indexTv'", TextView.class);
        target.indexLayout = Utils.findRequiredViewAsType(source, R.id.indexLayout, "field 'indexLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublictyLicenseDitaileActivity target = this.target;
        // A second unbind throws, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes the check above catch repeated calls; the fields
        // are then released so the activity holds no views after unbinding.
        this.target = null;

        target.pageLayout = null;
        target.pageUp = null;
        target.pageDown = null;
        target.indeTv = null;
        target.nmber = null;
        target.title = null;
        target.zhuti = null;
        target.zhutiNum = null;
        target.jiguan = null;
        target.creatTime = null;
        target.startTime = null;
        target.ednTime = null;
        target.wmImge = null;
        target.backTv = null;
        target.emptyLayout = null;
        target.indexTv = null;
        target.indexLayout = null;
    }
}
