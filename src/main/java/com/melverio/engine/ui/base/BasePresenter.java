package com.melverio.engine.ui.base;

import android.app.Activity;

/** Base of the engine's presenters: holds the screen it works for. */
public abstract class BasePresenter<T extends Activity> {

    protected T context;

    protected void setContext(T context) {
        this.context = context;
    }
}
