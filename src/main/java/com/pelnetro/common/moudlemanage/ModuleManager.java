/*
 * Static registries keyed by module id. One caches a lazily created instance per id; the other two
 * hold a ModuleDTO and a raw config string per id. getModule returns the cached object, or creates
 * one with the class's no-argument constructor and caches it. It calls init(moduleId) on
 * IBaseModule instances on every call, not only the first.
 */
package com.pelnetro.common.moudlemanage;

import com.pelnetro.common.activity.IBaseModule;
import com.pelnetro.common.dto.ModuleDTO;

import java.util.HashMap;

/**
 * @Description: 子模块管理类
 */
public class ModuleManager {

    /**
     * Values are stored as Object; getModule casts them to the requested class without a check.
     */
    private static HashMap<String, Object> moduleMap = new HashMap<>();
    private static HashMap<String, ModuleDTO> configMap = new HashMap<>();
    private static HashMap<String, String> configStrMap = new HashMap<>();

    /**
     * Drops cached instances, so the next getModule for an id creates a new one.
     */
    public static void clearModule() {
        moduleMap.clear();
    }

    /**
     * Clears only the DTO map; the strings set through setConfigStr are kept.
     */
    public static void clearConfig() {
        configMap.clear();
    }

    /**
     * 获取子模块 (懒加载 - 单例 - 初始化)
     *
     * @param moduleId
     * @param clz
     * @param <T>
     * @return
     */
    public static <T> T getModule(String moduleId, Class<T> clz) {
        // Any exception while creating the instance, such as a missing public no-argument
        // constructor, is swallowed, and null is returned.
        T module = null;
        try {
            module = (T) moduleMap.get(moduleId);
            if (module == null) {
                module = (T) clz.newInstance();
                try {
                    moduleMap.put(moduleId, module);
                } catch (Exception ex) {
                }
            }
        } catch (Exception ex) {
        }
        // Runs on every call, including for cached instances, so IBaseModule.init must handle
        // repeated calls with the same id.
        if (module instanceof IBaseModule) {
            ((IBaseModule) module).init(moduleId);
        }
        return module;
    }

    /**
     * 移除子模块
     *
     * @param moduleId
     */
    public static void removeModule(String moduleId) {
        // The next getModule for this id creates a new instance.
        moduleMap.remove(moduleId);
    }

    /**
     * 设置配置
     *
     * @param moduleId
     * @param moduleDTO
     */
    public static void setConfig(String moduleId, ModuleDTO moduleDTO) {
        configMap.put(moduleId, moduleDTO);
    }

    /**
     * 设置配置
     *
     * @param moduleId
     * @param config
     */
    public static void setConfigStr(String moduleId, String config) {
        configStrMap.put(moduleId, config);
    }

    /**
     * 获取配置
     *
     * @param moduleId
     * @return
     */
    public static ModuleDTO getConfig(String moduleId) {
        // Returns null when setConfig was never called for the id or clearConfig has run since.
        return configMap.get(moduleId);
    }

    /**
     * 获取配置
     * @param moduleId
     * @return
     */
    public static String getConfigStr(String moduleId){
        return configStrMap.get(moduleId);
    }

}
