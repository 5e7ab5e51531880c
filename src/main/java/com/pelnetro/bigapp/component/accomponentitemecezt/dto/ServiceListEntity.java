/*
 * Serializable page of LincenseEntity items together with a separate totalCount.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt.dto;

import java.io.Serializable;
import java.util.List;

public class ServiceListEntity implements Serializable {
    private List<LincenseEntity> serviceList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Defaults to 0 and is never derived from serviceList. Setting the list leaves totalCount
     * unchanged, so a list of 5 can sit beside a count of 0 until setTotalCount is called.
     */
    private int totalCount = 0;

    public List<LincenseEntity> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<LincenseEntity> serviceList) {
        this.serviceList = serviceList;
    }
}
