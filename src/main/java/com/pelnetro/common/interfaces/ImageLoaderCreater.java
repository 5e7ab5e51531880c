package com.pelnetro.common.interfaces;

/** Holds the image loader the application chose at start (init with its class). */
public class ImageLoaderCreater {

    private static final ImageLoaderCreater instance = new ImageLoaderCreater();
    private IImageloader imageLoader;

    public static ImageLoaderCreater getInstance() {
        return instance;
    }

    public void init(Class<? extends IImageloader> cls) {
        try {
            imageLoader = cls.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public IImageloader getImageLoader() {
        return imageLoader;
    }
}
