/*
 * Serializable bean describing one authentication item in the auth center. It holds the item's id
 * and level, name and icon, the component id that runs it, and its status as a number and as text.
 * It also holds the ways already used and a pre-level with that level's status. It has only plain
 * getters and setters, with no validation or derived values.
 */
package com.pelnetro.bigapp.component.accomponentitemauthcenter.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also serializes usedAuthWays, so the AuthWayDTO elements must be
 * Serializable too.
 */
public class AuthInfoDTO implements Serializable {

    private Integer id;

    private Integer levelId;

    private String authName;

    private String iconId;

    private String componentId;

    /**
     * authStatus is the only primitive numeric field, so it reads 0 when never set, while the
     * Integer fields stay null.
     */
    private int authStatus;

    private String authStatusCn;

    private Integer isAuth;

    /**
     * The getter returns the stored list itself, so changes through it affect this object. It is
     * null until set.
     */
    private List<AuthWayDTO> usedAuthWays;

    private Integer isPre;

    private Integer preLevel;

    private Integer preLevelAuthStatus;

    /**
     * Each numeric getter can return null, so unboxing into an int needs a null check first.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getLevelId() {
        return levelId;
    }

    public void setLevelId(Integer levelId) {
        this.levelId = levelId;
    }

    public String getAuthName() {
        return authName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getAuthStatusCn() {
        return authStatusCn;
    }

    public void setAuthStatusCn(String authStatusCn) {
        this.authStatusCn = authStatusCn;
    }

    public Integer getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(Integer isAuth) {
        this.isAuth = isAuth;
    }

    public List<AuthWayDTO> getUsedAuthWays() {
        return usedAuthWays;
    }

    public void setUsedAuthWays(List<AuthWayDTO> usedAuthWays) {
        this.usedAuthWays = usedAuthWays;
    }

    public Integer getIsPre() {
        return isPre;
    }

    public void setIsPre(Integer isPre) {
        this.isPre = isPre;
    }

    public Integer getPreLevel() {
        return preLevel;
    }

    public void setPreLevel(Integer preLevel) {
        this.preLevel = preLevel;
    }

    public Integer getPreLevelAuthStatus() {
        return preLevelAuthStatus;
    }

    public void setPreLevelAuthStatus(Integer preLevelAuthStatus) {
        this.preLevelAuthStatus = preLevelAuthStatus;
    }
}
