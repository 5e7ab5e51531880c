package org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.request;

import retrofit2.Call;

/**
 * Handle of a request that was sent (or of none); cancel stops it.
 */
public class HTCallBack {
    private final Call<?> call;

    public HTCallBack() {
        this(null);
    }

    public HTCallBack(Call<?> call) {
        this.call = call;
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
