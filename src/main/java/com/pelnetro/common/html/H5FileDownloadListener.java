package com.pelnetro.common.html;

import java.io.File;

/**
 * Progress of a file download started from a web page.
 */
public interface H5FileDownloadListener {
    void onStart();

    void onFailure();

    void onSuccess(File file);
}
