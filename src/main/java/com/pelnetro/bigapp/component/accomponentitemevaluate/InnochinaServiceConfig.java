/*
 * Holds the endpoint paths used by the evaluation service calls.
 */
package com.pelnetro.bigapp.component.accomponentitemevaluate;

import com.pelnetro.common.config.CommonConfig;

/**
 * Every path here is relative except GET_DETAIL. GET_DETAIL is prefixed with
 * CommonConfig.getServiceUrl() once, when this class is first initialized, so its value is fixed
 * at that moment.
 */
public class InnochinaServiceConfig {



    /** 评价模块接口地址*/
    public static final String EVALUATE_MODULE = "/tongplatform/common/social/v1/evals/eval-base-info/";



    /**
     * 我参与的评价列表
     */
    public static final String MY_EVALUATE_LIST = "/tongplatform/common/social/v1/evals/list-my-evals";

    /**
     * 评价接口
     */
    public static final String SAVE_EVALUATE = "/tongplatform/common/social/v1/evals/";


    /**社会服务详情*/
    public static final String GET_DETAIL = CommonConfig.getServiceUrl()+"/tongplatform/common/social/v1/evals/newest-eval-info/";


    /**评价新模板模板设置接口**/
    public static final String EVALUATE_MODULE_NEW = "/tongplatform/common/social/v1/eval-template";

}
