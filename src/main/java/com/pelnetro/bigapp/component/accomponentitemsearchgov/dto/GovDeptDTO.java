/*
 * Describes a department in government search results by id, full name and short name, with
 * serviceNum holding a count of its services.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.dto;

import java.io.Serializable;

/** 部门 */
public class GovDeptDTO implements Serializable {

    private String id;
    private String name;
    private String deptShortName;
    /**
     * An int, so a missing value reads as 0 rather than null and cannot be told apart from a
     * department with no services.
     */
    private int serviceNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeptShortName() {
        return deptShortName;
    }

    public void setDeptShortName(String deptShortName) {
        this.deptShortName = deptShortName;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }
}
