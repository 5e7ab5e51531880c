/*
 * Wires the tv_goto_delete view to MZTSafeCenterActivity's onClick and later detaches it. The
 * constructor looks up that view, which must exist in source, and installs a debouncing listener
 * that forwards each click to target. unbind removes the listener and drops both references.
 */
package net.quamebex.android.mztapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quamebex.android.mztapp.R;

public class MZTSafeCenterActivity_ViewBinding<T extends MZTSafeCenterActivity> implements Unbinder {
    protected T target;

    private View viewGotoDelete;

    @UiThread
    public MZTSafeCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_goto_delete, "method 'onClick'");
        viewGotoDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching the
        // cleared view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        viewGotoDelete.setOnClickListener(null);
        viewGotoDelete = null;

        this.target = null;
    }
}
