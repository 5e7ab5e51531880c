/*
 * Connects an AuthResultActivity to its layout: the title bar, licence-name text and
 * preLicenseAuth text are looked up by id and stored in the activity's fields, and two views are
 * hooked to its preLicenseAuth() and backHome() methods. The clickable views are kept in this
 * object's own fields so unbind() can still detach their listeners after the activity's fields are
 * cleared.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class AuthResultActivity_ViewBinding implements Unbinder {
    private AuthResultActivity target;

    private View preLicenseAuthView;
    private View backHomeView;

    @UiThread
    public AuthResultActivity_ViewBinding(AuthResultActivity target) {
        // The window's decor view is the search root, so the content view must already be set or
        // every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthResultActivity_ViewBinding(final AuthResultActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.mLicenseNames = Utils.findRequiredViewAsType(source, R.id.licenseNames, "field 'mLicenseNames'", TextView.class);
        // One lookup serves both as a field and as a click target; the description string only
        // goes into the error thrown when the id is absent.
        view = Utils.findRequiredView(source, R.id.preLicenseAuth, "field 'preLicenseAuth' and method 'preLicenseAuth'");
        target.preLicenseAuth = Utils.castView(view, R.id.preLicenseAuth, "field 'preLicenseAuth'", TextView.class);
        preLicenseAuthView = view;
        // Debouncing drops a second tap that arrives before the main thread re-enables clicks, so
        // a double tap calls preLicenseAuth() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.preLicenseAuth();
            }
        });
        // backHome has no field in the activity; the view is held only in backHomeView so its
        // listener can be removed later.
        view = Utils.findRequiredView(source, R.id.backHome, "method 'backHome'");
        backHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backHome();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AuthResultActivity target = this.target;
        // target is nulled before the fields, so a second unbind() fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mLicenseNames = null;
        target.preLicenseAuth = null;

        preLicenseAuthView.setOnClickListener(null);
        preLicenseAuthView = null;
        backHomeView.setOnClickListener(null);
        backHomeView = null;
    }
}
