package com.pelnetro.licence.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Lifecycle contract; implementations in this package keep the view from attach until onDestroy
 * clears it.
 */
public interface MvpPresenter<V> {

    /**
     * 绑定View
     *
     * @param view view
     */
    void attach(V view);


    /**
     * 创建时回调
     *
     * @param savedInstanceState bundle
     */
    void onCreate(@Nullable Bundle savedInstanceState);


    /**
     * 销毁时回调
     */
    void onDestroy();

    /**
     * 暂停时回调
     */
    void onPause();

    /**
     * 恢复时回调
     */
    void onResume();

}
