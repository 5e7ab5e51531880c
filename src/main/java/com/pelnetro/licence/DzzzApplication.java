/*
 * Application subclass that builds the Dagger dependency graph at startup and exposes itself, its
 * context and that graph through static accessors. onCreate builds the component first, then
 * publishes the instance and context, then resets the VM strict-mode policy. The static getters
 * return null before onCreate, and getComponent throws instead. The class also holds a base URL, a
 * Gson instance and a DzzzCallback that callers set.
 */
package com.pelnetro.licence;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.StrictMode;

import com.google.gson.Gson;
import com.pelnetro.licence.callback.DzzzCallback;

import app.di.AppComponent;
import app.di.DaggerAppComponent;

import modules.AppModule;
import modules.CacheModule;
import modules.NetModule;

/**
 * 初始化Application
 */

public class DzzzApplication extends Application {

    public static DzzzApplication instance;
    public String baseUrl;
    public Gson gson;
    public static Context appContext;
    private AppComponent component;
    private DzzzCallback callback;

    @Override
    public void onCreate() {
        super.onCreate();
        initComponent();
        instance = this;
        appContext = this;
        enableStrictMode();
    }

    public void setConfig(String baseUrl, Gson gson) {
        this.baseUrl = baseUrl;
        this.gson = gson;
    }

    /**
     * 重置VM策略，放开文件URI暴露限制
     */
    public void enableStrictMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    public Gson getGson() {
        return gson;
    }

    private void initComponent() {
        component = DaggerAppComponent.builder()
                .netModule(new NetModule())
                .appModule(new AppModule(this))
                .cacheModule(new CacheModule())
                .build();
        // Seeds the cache configuration with a fixed location string as soon as the component
        // exists.
        component.cachConfigDataUtil().setLocationInfo("福建,福州,350100");
    }

    /**
     * Any failure, such as appContext still being null, is treated as not debuggable.
     */
    public static boolean isDebuggable() {
        try {
            boolean result = (DzzzApplication.getAppContext().getApplicationInfo().flags
                    & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            return result;
        } catch (Exception e) {
            return false;
        }
    }

    public static DzzzApplication getInstance() {
        return instance;
    }

    /**
     * Dereferences instance, so it throws NullPointerException if called before onCreate has
     * assigned it.
     */
    public static AppComponent getComponent() {
        return instance.component;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public DzzzCallback getCallback() {
        return callback;
    }

    public void setCallback(DzzzCallback callback) {
        this.callback = callback;
    }
}
