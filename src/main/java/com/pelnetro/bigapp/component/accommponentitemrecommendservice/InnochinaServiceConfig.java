package com.pelnetro.bigapp.component.accommponentitemrecommendservice;

/**
 * 	服务接口配置
 */
public class InnochinaServiceConfig {

    //获取首页图标分类分组数据
    public static final String LIST_INDEX_SERVICE_CATEGORY = "/tongplatform/support/service/v1/service/list-index-service-category?positionId=";
    //获取更多图标根据分组id
    public static final String LIST_MORE_SERVICE_CATEGORY = "/tongplatform/support/service/v1/service/category-list-service?categoryId=";

}
