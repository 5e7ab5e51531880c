/*
 * Holds the reservation module's endpoint URLs as static constants. Each one joins a path to the
 * service base URL from CommonConfig, except the guide page, which uses the third-party H5 base.
 * Because the bases come from method calls, the strings are built once when the class is
 * initialized, so a base URL changed after that point is not picked up. URLs with %1$s expect
 * String.format with a single id, such as a department, item or order. Those ending in a slash or
 * in id= expect the id to be appended directly.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation;

import com.pelnetro.common.config.CommonConfig;

/**
 * 预约模块的服务配置类
 *
 */

public class InnochinaServiceConfig {


    /**指南url*/
    public static final String GUIDE_URL=CommonConfig.getThirdH5Url()+"/gov-affairs/work-guide.html?id=";

    /**指南url*/
    public static final String GET_ITEM_GUIDE= CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/item/get-item-guide";


    /**获取部门列表*/
    public static final String GET_DEPT_LIST= CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/dept/%1$s/list";

    /**获取子部门列表*/
    public static final String GET_CHILDEN_DEPT_LIST= CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/dept/%1$s/list-first-grand-childrens";

    /**获取子部门列表（含分组）*/
    public static final String GET_CHILDEN_GROUP_DEPT_LIST= CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/dept/%1$s/list-first-grand-childrens-with-group";

    /**获取某一预约事项下单项业务的信息*/
    public static final String GET_ITEM_DETAIL=CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/item/get";

    /**获取某一预约事项下单项业务的详情*/
    public static final String GET_MATTER_DETAIL=CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/form/get-by-order-item-of-str";

    /**获取预约事项的相关信息，包括名称、申请量、最大容量等*/
    public static final String GET_SUMMARY_INFO=CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/item/list-summary-info";

    /**获取可以预约的日期列表信息*/
    public static final String GET_RESERVATION_DATE=CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/item/list-reservation-date";

    /**保存预约单*/
    public static final String SAVE=CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/form/save-with-ret";

    /**更新预约单*/
    public static final String UPDATE=CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/form/update-with-ret";

    /**删除预约单*/
    public static final String DELETE=CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/form/";


    /**获取可以预约的时间列表信息*/
    public static final String GET_RESERVATION_TIME=CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/item/list-reservation-time";

    /**获取热词*/
    public static final String GET_HOT_KEY_LIST=CommonConfig.getServiceUrl()+"/tongplatform/common/generalconfig/v1/appointment/keywords/listHotKeywords";
    /**根据热词跳转查询列表
     * 搜索默认的关键词检索*/
    public static final String GET_KEY_WORD=CommonConfig.getServiceUrl()+"/tongplatform/common/generalconfig/v1/appointment/keywords/getKeyword";

    /**获取列表*/
    public static final String GET_ITEM_LIST=CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/item/%1$s/list";

    /**获取事项列表*/
    public static final String GET_MATTER_LIST=CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/detailitem/list-by-order-department/";

    /**获取用户信息*/
    public static final String GET_USER_INFO=CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/order/my-userinfo";

    /**获取我的预约列表*/
    public static final String GET_MY_RESERVATION_LIST=CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/order/list-myorder";


    /**获取我的预约列表详情*/
    public static final String GET_MY_RESERVATION_DETAIL=CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/order/";


    /**获取搜索标签头*/
    public static final String SEARCH_HEAD=CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/item/%1$s/list";
    /**获取搜索联想词*/
    public static final String GET_SEARCH_KEYWORD_PREFIX=CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/item/list-prefix-keyword";

    /**获取搜索联想词后的结果*/
    public static final String SEARCH_ITEM_SERVICE=CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/item/search-by-keyword";

    /**
     * This is the merged variant of keyword search, a sibling of SEARCH_ITEM_SERVICE; it has no
     * placeholder, so it is used as is.
     */
    public static final String SEARCH_DEPT=CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/item/search-by-keyword-merge";
    /**
     * 用于提交订单
     */
    public static final String SUMBIT_ORDER = CommonConfig.getServiceUrl() + "/tongplatform/support/service/v1/reservation/order/submit-with-ret";

    /**
     * 取消订单
     */
    public static final String CANCLE_ORDER= CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/order/%1$s/cancel";

    /**
     * 获取取消规则信息
     */
    public static final String CANCLE_ORDER_REGULAR= CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/order/my-cancel-regular-info";

    /**
     * 获取二维码
     */
    public static final String GET_FORM_QRCODE= CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/order/%1$s/form-qrcode";

    /**
     * 获取轮播图
     */
    public static final String GET_CAROUSELS=CommonConfig.getServiceUrl()+"/tongplatform/common/generalconfig/v1/appointment/carousels";

    /**
     * 获取非常规信息
     */

    public static final String GET_REGUAL=CommonConfig.getServiceUrl()+"/tongplatform/support/service/v1/reservation/order/my-irregular-info";


    /**
     * 查询规则说明
     */
    public static final String REGUAL_ARTICLE=CommonConfig.getServiceUrl()+"/tongplatform/common/article/v1/articles/reservation-rule";
}
