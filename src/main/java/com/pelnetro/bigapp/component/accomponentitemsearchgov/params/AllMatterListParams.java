/*
 * Query for the list of matters on top of BaseParams: area code, forUser, theme value, department
 * id and keyword narrow the list, with a nullable special type and four boolean switches. A null
 * String or Integer is distinct from an empty string or zero; what happens to a missing filter is
 * not decided here.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.params;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/** 事项列表查询 */
public class AllMatterListParams extends BaseParams {

    private String affairsAreaCode;
    /**
     * forUser is a string, not a flag, so its allowed values are fixed outside this class.
     */
    private String forUser;
    private String themeValue;
    private String deptId;
    private String keyword;
    /**
     * An Integer rather than an int, so having no special type can be expressed as null instead of
     * 0.
     */
    private Integer specialType;
    /**
     * The four select-box switches start false and are set independently, so any combination can
     * be sent.
     */
    private boolean selectBoxExpress;
    private boolean selectBoxGGFW;
    private boolean selectBoxOL;
    private boolean selectBoxXZSY;

    public String getAffairsAreaCode() {
        return affairsAreaCode;
    }

    public void setAffairsAreaCode(String affairsAreaCode) {
        this.affairsAreaCode = affairsAreaCode;
    }

    public String getForUser() {
        return forUser;
    }

    public void setForUser(String forUser) {
        this.forUser = forUser;
    }

    public String getThemeValue() {
        return themeValue;
    }

    public void setThemeValue(String themeValue) {
        this.themeValue = themeValue;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Integer getSpecialType() {
        return specialType;
    }

    public void setSpecialType(Integer specialType) {
        this.specialType = specialType;
    }

    public boolean isSelectBoxExpress() {
        return selectBoxExpress;
    }

    public void setSelectBoxExpress(boolean selectBoxExpress) {
        this.selectBoxExpress = selectBoxExpress;
    }

    public boolean isSelectBoxGGFW() {
        return selectBoxGGFW;
    }

    public void setSelectBoxGGFW(boolean selectBoxGGFW) {
        this.selectBoxGGFW = selectBoxGGFW;
    }

    public boolean isSelectBoxOL() {
        return selectBoxOL;
    }

    public void setSelectBoxOL(boolean selectBoxOL) {
        this.selectBoxOL = selectBoxOL;
    }

    public boolean isSelectBoxXZSY() {
        return selectBoxXZSY;
    }

    public void setSelectBoxXZSY(boolean selectBoxXZSY) {
        this.selectBoxXZSY = selectBoxXZSY;
    }
}
