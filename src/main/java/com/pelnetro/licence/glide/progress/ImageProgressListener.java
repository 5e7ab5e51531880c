package com.pelnetro.licence.glide.progress;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Told how far a picture's load has come; isFinish with 100 when it shows, with the error when it failed.
 */
public interface ImageProgressListener {
    void onProgress(int percentInt, boolean isFinish, GlideException ex);
}
