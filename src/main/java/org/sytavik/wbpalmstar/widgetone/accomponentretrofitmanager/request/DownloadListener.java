package org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.request;

/**
 * Result of a download, on the main thread.
 */
public interface DownloadListener {
    void onSuccess(String url, String filePath);

    void onFail(String url, Exception e);
}
