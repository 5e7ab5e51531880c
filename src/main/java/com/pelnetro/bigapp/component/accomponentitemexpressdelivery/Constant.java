package com.pelnetro.bigapp.component.accomponentitemexpressdelivery;

import com.pelnetro.common.config.CommonConfig;

/**
 * 物流服务常量
 */
public class Constant {

  /**
   * 物流列表
   */
  public final static String EXPRESS_LIST = CommonConfig.getServiceUrl()+"/tongplatform/common/goods/v1/user-express/list-my";

  /**
   * 快递详情
   */
  public final static String EXPRESS_DETAIL = CommonConfig.getServiceUrl()+"/tongplatform/common/goods/v1/user-express/get-details/";

  /**
   * 确认收货
   */
  public final static String CONFIRM_RECEIPT = CommonConfig.getServiceUrl()+"/tongplatform/common/goods/v1/user-express/confirm/";

  /**
   * 物流详情
   */
  public final static String CHECK_EXPRESS_DETAIL = CommonConfig.getServiceUrl()+"/tongplatform/common/goods/v1/user-express/get-logistic-details/";

}
