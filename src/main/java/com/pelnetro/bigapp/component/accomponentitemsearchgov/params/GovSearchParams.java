/*
 * Search by theme or department on top of BaseParams, narrowed by a keyword, forUser and an area
 * code; all three are strings that stay null until set, and nothing here checks them.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.params;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/** 主题、部门搜索 */
public class GovSearchParams extends BaseParams {

    private String keyword;
    private String forUser;
    private String areaCode;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getForUser() {
        return forUser;
    }

    public void setForUser(String forUser) {
        this.forUser = forUser;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
