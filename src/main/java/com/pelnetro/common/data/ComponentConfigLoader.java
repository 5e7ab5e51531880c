package com.pelnetro.common.data;

import android.content.Context;

import com.pelnetro.common.dto.ModuleDTO;
import com.pelnetro.common.moudlemanage.ModuleManager;
import com.pelnetro.common.utils.GsonUtil;

/**
 * Keeps a module's configuration ({moduleId, instanceId, options, ...}) for its views: by instance id, and as text
 * under moduleId + instanceId.
 */
public class ComponentConfigLoader {

    public static void handleAppConfig(String componentConfig) {
        ModuleDTO module = GsonUtil.jsonToBean(componentConfig, ModuleDTO.class);
        if (module == null || module.getInstanceId() == null) {
            return;
        }
        ModuleManager.setConfig(module.getInstanceId(), module);
        ModuleManager.setConfigStr(module.getModuleId() + module.getInstanceId(), componentConfig);
    }

    public static void handleAppConfig(Context context, String componentConfig) {
        handleAppConfig(componentConfig);
    }
}
