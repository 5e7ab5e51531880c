/*
 * Holds the service base URL and two endpoint paths. LIST_SERVICE_CATEGORY ends in "positionId=",
 * so callers append the position value.
 */
package com.pelnetro.bigapp.component.accomponentitemareaservice;

import com.pelnetro.common.config.CommonConfig;

public class InnochinaServiceConfig {

    public static final String base = CommonConfig.getServiceUrl();


    public static String LIST_AREA_SERVICE_CATEGORY = "/tongplatform/support/service/v1/service-area/list/";
    public static String LIST_SERVICE_CATEGORY = "/tongplatform/support/service/v1/service/list-service-area?positionId=";

}
