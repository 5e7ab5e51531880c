/*
 * Dagger factory for the dependency-free PreviewPresenter. create() always returns the one shared
 * INSTANCE, yet get() and proxyNewPreviewPresenter still build a new presenter on each call.
 */
package com.pelnetro.licence.ui.license.material;

import dagger.internal.Factory;

public final class PreviewPresenterFactory implements Factory<PreviewPresenter> {
    private static final PreviewPresenterFactory INSTANCE = new PreviewPresenterFactory();

    @Override
    public PreviewPresenter get() {
        return new PreviewPresenter();
    }

    public static PreviewPresenterFactory create() {
        return INSTANCE;
    }

    public static PreviewPresenter proxyNewPreviewPresenter() {
        return new PreviewPresenter();
    }
}
