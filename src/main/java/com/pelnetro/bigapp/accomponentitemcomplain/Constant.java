/*
 * Builds the complaint service endpoints by prefixing fixed paths to the configured service URL.
 * The submit and detail constants hold the same path, and the detail screen appends a complaint id
 * to it.
 */
package com.pelnetro.bigapp.accomponentitemcomplain;

import com.pelnetro.common.config.CommonConfig;

public class Constant {
    /*提交投诉*/
    public static final String COMPLAINT = CommonConfig.getServiceUrl() + "/tongplatform/common/social/v1/complaints/";
    /*投诉列表*/
    public static final String COMPLAIN_LIST = CommonConfig.getServiceUrl() + "/tongplatform/common/social/v1/complaints/list";
    /*投诉详情*/
    public static final String COMPLAIN_DETAIL = CommonConfig.getServiceUrl()+"/tongplatform/common/social/v1/complaints/";
}
