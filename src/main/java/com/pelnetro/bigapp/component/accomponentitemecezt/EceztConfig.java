/*
 * Reads one flag, HIDE_CATEGORY, from the additionalProjectParams object of the shared
 * StaticApplication.appConfig when constructed; it defaults to false, and a JSON error is printed
 * and leaves that default.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt;

import com.pelnetro.common.StaticApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class EceztConfig {

    private boolean isHideCategory = false;//是否隐藏目录

    public EceztConfig() {
        try {
            if (StaticApplication.appConfig.has("additionalProjectParams")) {
                JSONObject appConfig = StaticApplication.appConfig.getJSONObject("additionalProjectParams");
                if (appConfig != null) {
                    // getBoolean throws JSONException if the key is absent or not a boolean, so a
                    // missing HIDE_CATEGORY ends in the catch below with the flag still false.
                    isHideCategory = appConfig.getBoolean("HIDE_CATEGORY");
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();

        }

    }


    public boolean isHideCategory() {
        return isHideCategory;
    }

    public void setHideCategory(boolean hideCategory) {
        isHideCategory = hideCategory;
    }
}
