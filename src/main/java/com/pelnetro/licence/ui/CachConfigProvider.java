/*
 * Each call builds a new CachConfigDataUtil bound to the application from Dzzz, so every caller
 * gets its own instance.
 */
package com.pelnetro.licence.ui;

import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.cache.CachConfigDataUtil;

/**
 * 缓存数据提供者
 *
 *
 */
public class CachConfigProvider {
    public static CachConfigDataUtil provideCachConfigDataUtil() {
        return new CachConfigDataUtil(Dzzz.getmApplication());
    }
}
