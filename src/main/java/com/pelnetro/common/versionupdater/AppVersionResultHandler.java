package com.pelnetro.common.versionupdater;

/** Answer of the version check. */
public abstract class AppVersionResultHandler<T> {

    public void onNewest() {
    }

    public abstract void onUpdate(T appUpgrade);

    public void onNoPrompt(T appUpgrade) {
    }
}
