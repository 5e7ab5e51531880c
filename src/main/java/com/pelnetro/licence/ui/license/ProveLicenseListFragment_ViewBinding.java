/*
 * Binds the fragment's mIndex TextView by id under the given source view and clears it in unbind.
 * A second unbind throws because target has already been cleared.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;

public class ProveLicenseListFragment_ViewBinding implements Unbinder {
private ProveLicenseListFragment target;

@UiThread
public ProveLicenseListFragment_ViewBinding(ProveLicenseListFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id.
    target.mIndex = Utils.findRequiredViewAsType(source, R.id.index, "field 'mIndex'", TextView.class);
}

@Override
@CallSuper
public void unbind() {
    ProveLicenseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndex = null;
}
}
