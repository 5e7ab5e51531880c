package com.pelnetro.licence.web.base;

import android.content.Context;

/**
 * What the web-session engine needs of the app: its context.
 */
public class SonicRuntimeImpl {

    private final Context context;

    public SonicRuntimeImpl(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
