/*
 * Stand-in for the AMap (Gaode) search SDK's input tips (see com.amap.api.services.core.PlaceServer): the places of
 * the city whose name or address holds the typed keyword; the listener hears 1000 with them, or another code when the
 * server did not answer.
 */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.PlaceServer;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("keyword", query.keyword);
        params.put("city", query.city);
        PlaceServer.ask("/place/tips", params, new PlaceServer.Answer() {
            @Override
            public void answer(JsonObject page) {
                if (listener == null) {
                    return;
                }
                if (page == null) {
                    listener.onGetInputtips(new ArrayList<Tip>(), PoiSearch.NO_ANSWER);
                    return;
                }
                List<Tip> tips = new ArrayList<>();
                for (JsonElement place : page.getAsJsonArray("places")) {
                    tips.add(new Tip(place.getAsJsonObject()));
                }
                listener.onGetInputtips(tips, PoiSearch.SUCCESS);
            }
        });
    }
}
