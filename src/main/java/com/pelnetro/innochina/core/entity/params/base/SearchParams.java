package com.pelnetro.innochina.core.entity.params.base;

/** Search request: the keyword and the filters of a search list. */
public class SearchParams extends AppPageParams {

    private String keyword;
    private String affairsAreaCode;
    private String forUser;
    private String themeValue;
    private String deptId;
    private String specialType;
    private String selectBoxExpress;
    private String selectBoxGGFW;
    private String selectBoxOL;
    private String selectBoxXZSY;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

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

    public String getSpecialType() {
        return specialType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public String getSelectBoxExpress() {
        return selectBoxExpress;
    }

    public void setSelectBoxExpress(String selectBoxExpress) {
        this.selectBoxExpress = selectBoxExpress;
    }

    public String getSelectBoxGGFW() {
        return selectBoxGGFW;
    }

    public void setSelectBoxGGFW(String selectBoxGGFW) {
        this.selectBoxGGFW = selectBoxGGFW;
    }

    public String getSelectBoxOL() {
        return selectBoxOL;
    }

    public void setSelectBoxOL(String selectBoxOL) {
        this.selectBoxOL = selectBoxOL;
    }

    public String getSelectBoxXZSY() {
        return selectBoxXZSY;
    }

    public void setSelectBoxXZSY(String selectBoxXZSY) {
        this.selectBoxXZSY = selectBoxXZSY;
    }
}
