/*
 * Pairs the id and name of a department for which an item is evaluated; plain accessors with no
 * checks, so either value may be null.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate.dto;

import java.io.Serializable;

/** A department an item is evaluated for. */
public class DepartEvalBaseInfoDTO implements Serializable {

    private String departmentId;
    private String departmentName;

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
}
