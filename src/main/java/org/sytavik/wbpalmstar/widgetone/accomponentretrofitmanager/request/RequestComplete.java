package org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.request;

/**
 * Called with the result of a request (once from the cache when one is read, then from the server).
 */
public interface RequestComplete {
    void onRequestComplete(HttpResponse response);
}
