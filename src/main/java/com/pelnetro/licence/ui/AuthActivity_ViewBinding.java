/*
 * Binds AuthActivity's four view fields from a root view and wires the authorize and cancel
 * buttons to setAuth and setCancelAuth through debouncing click listeners. The one-argument
 * constructor uses the window's decor view as root. unbind clears the fields and listeners and may
 * run once; a second call throws IllegalStateException.
 */
package com.pelnetro.licence.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.DzButton;

public class AuthActivity_ViewBinding implements Unbinder {
    private AuthActivity target;

    /**
     * Kept so unbind can detach the click listeners.
     */
    private View authView;
    private View cancelAuthView;

    @UiThread
    public AuthActivity_ViewBinding(AuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthActivity_ViewBinding(final AuthActivity target, View source) {
        this.target = target;

        View view;
        target.mThirdIcon = Utils.findRequiredViewAsType(source, R.id.thirdIcon, "field 'mThirdIcon'", ImageView.class);
        // Looked up once as a plain View so the same instance is cast into the field and given the
        // listener; the description string names the field and method if the id is missing.
        view = Utils.findRequiredView(source, R.id.auth, "field 'mAuth' and method 'setAuth'");
        target.mAuth = Utils.castView(view, R.id.auth, "field 'mAuth'", DzButton.class);
        authView = view;
        // Debouncing filters rapid repeated taps so setAuth is not triggered twice by one quick
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setAuth();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelAuth, "field 'mCancelAuth' and method 'setCancelAuth'");
        target.mCancelAuth = Utils.castView(view, R.id.cancelAuth, "field 'mCancelAuth'", Button.class);
        cancelAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setCancelAuth();
            }
        });
        target.mUseAuthProtocol = Utils.findRequiredViewAsType(source, R.id.useAuthProtocol, "field 'mUseAuthProtocol'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest so a repeated call fails at the check above.
        this.target = null;

        target.mThirdIcon = null;
        target.mAuth = null;
        target.mCancelAuth = null;
        target.mUseAuthProtocol = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        authView.setOnClickListener(null);
        authView = null;
        cancelAuthView.setOnClickListener(null);
        cancelAuthView = null;
    }
}
