/*
 * Finds the required RecyclerView with id rv_question in the source view and stores it in the
 * target's rvQuestion field. The lookup fails if the view is absent or not a RecyclerView.
 * unbind() nulls that field and then the target, so any later unbind() throws.
 */
package net.quamebex.android.mztapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quamebex.android.mztapp.R;

/**
 * Binds the question list to target.rvQuestion; unbind clears it.
 */
public class MZTSecretQuestionActivity_ViewBinding<T extends MZTSecretQuestionActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MZTSecretQuestionActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rvQuestion'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The null check on the saved target stops a double unbind from silently touching a
        // released activity.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvQuestion = null;

        this.target = null;
    }
}
