/*
 * Butter Knife binding for ProveOperaActivity: it binds the title bar and routes commit button
 * clicks to btn_commit. unbind clears the field, removes the click listener and may run only once.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class ProveOperaActivity_ViewBinding implements Unbinder {
    private ProveOperaActivity target;

    private View btnCommitView;

    @UiThread
    public ProveOperaActivity_ViewBinding(ProveOperaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProveOperaActivity_ViewBinding(final ProveOperaActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar=Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'btn_commit'");
        btnCommitView = view;
        // The debouncing listener ignores clicks that arrive before the previous click has been
        // fully handled, which keeps rapid taps from submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_commit();
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        ProveOperaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar=null;

        // Removing the listener stops the button from keeping a reference to the activity.
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;

    }
}
