/*
 * Holds the endpoint URLs used by the online services screens. Each URL is built from
 * CommonConfig.getServiceUrl() when the class loads, so a later change to the service URL is not
 * picked up.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice;

import com.pelnetro.common.config.CommonConfig;

/**
 * 网上办事接口配置
 */
public class InnochinaServiceConfig {

    private static final String GOV_AFFAIRS = CommonConfig.getServiceUrl() + "/tongplatform/business/gov-affairs/v1/third-gov-affairs";
    private static final String DECLARE = CommonConfig.getServiceUrl() + "/tongplatform/business/gov-affairs/v1/online-declare";

    //区域
    public static final String GET_GOV_AREA = GOV_AFFAIRS + "/get-gov-area";
    //部门列表：区域编码、模式
    public static final String GET_LIST_DEPT = GOV_AFFAIRS + "/list-dept/%s/%s";
    //办事前置表单（后接事项id）
    public static final String GET_SERVICE_MATTERS = DECLARE + "/front-form/";
    //提交前置表单，开始申报
    public static final String GET_PERSSON_LICENSE = DECLARE + "/front-form-submit";
    //开始申报：事项的申报信息（表单、申请人、经办人、材料、提交与领取方式）
    public static final String GET_DECLARE_INFO = DECLARE + "/start";
    //保存申报（草稿、提交）
    public static final String SAVE_CRAFT = DECLARE + "/save";
    //办理意见（后接申报id）
    public static final String GET_OPINION = DECLARE + "/opinions/";
    //材料文件上传
    public static final String UPLOAD = DECLARE + "/upload-file";
    //短信验证码
    public static final String POST_VERIFY_CODE = CommonConfig.getServiceUrl() + "/tongplatform/common/third-party-extranet/v1/sms/common-vertify-code";
}
