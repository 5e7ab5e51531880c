/*
 * Butter Knife binding for SelectPublicTypeActivity: the constructor finds the search field, the
 * list and the empty layout by id under the given root, or under the window's decor view when none
 * is given, and unbind sets them back to null.
 */
package com.pelnetro.licence.ui.license.publicity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.ClearTextEditText;
import com.pelnetro.licence.view.XRecyclerView;

public class SelectPublicTypeActivity_ViewBinding implements Unbinder {
    private SelectPublicTypeActivity target;

    @UiThread
    public SelectPublicTypeActivity_ViewBinding(SelectPublicTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectPublicTypeActivity_ViewBinding(SelectPublicTypeActivity target, View source) {
        this.target = target;

        target.mInputMaterial = Utils.findRequiredViewAsType(source, R.id.edit_material, "field 'mInputMaterial'", ClearTextEditText.class);
        target.mMaterialList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mMaterialList'", XRecyclerView.class);
        // The field emptyLayout is bound to R.id.emptyLayout1; a missing id or a wrong view class
        // makes findRequiredViewAsType throw.
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout1, "field 'emptyLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPublicTypeActivity target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInputMaterial = null;
        target.mMaterialList = null;
        target.emptyLayout = null;
    }
}
