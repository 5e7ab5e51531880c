package com.pelnetro.common.detail;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/**
 * A report of an article or comment: what is reported, the reason picked and the reason typed.
 */
public class ReportParams extends BaseParams {
    private String resourceId;
    private String resourceName;
    private int reportType;
    private String reason;

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
