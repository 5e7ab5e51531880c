/*
 * Resolves alias ids to ModuleAlias entries held in one static map, so callers can get a module id
 * and extra params from an alias. init registers eight fixed entries built with the same first
 * argument and an empty third. Lookups of unknown ids fall back to the id itself, or to an empty
 * string for extra params.
 */
package com.pelnetro.common.moudlemanage;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 子模块别名管理
 */
public class ModuleAliasManager {

    /**
     * Keyed by getModuleAlias(); adding an entry whose key already exists replaces it, so calling
     * init again just re-puts the same entries.
     */
    private static Map<String, ModuleAlias> map = new HashMap<>();

    public static void init() {
        ModuleAlias authPersonal = new ModuleAlias("ACComponentItemAuthCenter", "ACComponentItemAuthPersonal", "");
        ModuleAlias authPersonalOffline = new ModuleAlias("ACComponentItemAuthCenter", "ACComponentItemAuthPersonalOffline", "");
        ModuleAlias authFace = new ModuleAlias("ACComponentItemAuthCenter", "ACComponentItemAuthFace", "");
        ModuleAlias authEnterprise = new ModuleAlias("ACComponentItemAuthCenter", "ACComponentItemAuthEnterprise", "");
        ModuleAlias authEnterpriseOffline = new ModuleAlias("ACComponentItemAuthCenter", "ACComponentItemAuthEnterpriseOffline", "");
        addModuleAlias(authPersonal);
        addModuleAlias(authPersonalOffline);
        addModuleAlias(authFace);
        addModuleAlias(authEnterprise);
        addModuleAlias(authEnterpriseOffline);

        ModuleAlias no5001 = new ModuleAlias("ACComponentItemAuthCenter", "5001", "");
        ModuleAlias no5002 = new ModuleAlias("ACComponentItemAuthCenter", "5002", "");
        ModuleAlias no5005 = new ModuleAlias("ACComponentItemAuthCenter", "5005", "");

        addModuleAlias(no5001);
        addModuleAlias(no5002);
        addModuleAlias(no5005);
    }

    public static void addModuleAlias(ModuleAlias moduleAlias) {
        map.put(moduleAlias.getModuleAlias(), moduleAlias);
    }

    /**
     * Returns null for an id that was never registered.
     */
    public static ModuleAlias getModuleAlias(String moduleAliasId) {
        return map.get(moduleAliasId);
    }

    /**
     * Unknown ids pass through unchanged. Example: getModuleId("X") returns "X" when "X" is not
     * registered.
     */
    public static String getModuleId(String moduleAliasId) {
        ModuleAlias moduleAlias = map.get(moduleAliasId);
        if (moduleAlias != null) {
            return moduleAlias.getModuleId();
        }
        return moduleAliasId;
    }

    /**
     * Unknown ids give an empty string, not null.
     */
    public static String getExtraParams(String moduleAliasId) {
        ModuleAlias moduleAlias = map.get(moduleAliasId);
        if (moduleAlias != null) {
            return moduleAlias.getExtraParams();
        }
        return "";
    }

}
