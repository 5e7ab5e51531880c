package com.pelnetro.common;

import com.pelnetro.common.config.CommonConfig;

/** The platform's base address (the configuration's baseUrl), and the content service's paths (comments, likes, related news, reports). */
public class ServiceConfig {
    public static String BASE = CommonConfig.getServiceUrl();

    /** report reasons for a comment / an article */
    public static String DISCOVERY_REPORT_TYPE_LIST = CommonConfig.getUrl("/tongplatform/business/content/v1/report-types/comment");
    public static String DISCOVERY_ARTICLE_REPORT_TYPE_LIST = CommonConfig.getUrl("/tongplatform/business/content/v1/report-types/article");
    /** send a report of a comment / an article */
    public static String DISCOVERY_POST_REPORT = CommonConfig.getUrl("/tongplatform/business/content/v1/reports/comment");
    public static String DISCOVERY_ARTICLE_POST_REPORT = CommonConfig.getUrl("/tongplatform/business/content/v1/reports/article");

    /** comments of an article: write one, a page of them, how many (%1$s article id), whether comments are open */
    public static String DISCOVERY_COMMENT = CommonConfig.getUrl("/tongplatform/business/content/v1/comments/create");
    public static String DISCOVERY_COMMENT_LIST = CommonConfig.getUrl("/tongplatform/business/content/v1/comments/list");
    public static String DISCOVERY_COMMENT_COUNT = CommonConfig.getUrl("/tongplatform/business/content/v1/comments/count/%1$s");
    public static String DISCOVERY_COMMENT_CONFIG = CommonConfig.getUrl("/tongplatform/business/content/v1/comments/config");
    /** likes of a resource: like, take back, how many, whether this user likes it */
    public static String DISCOVERY_PRISE = CommonConfig.getUrl("/tongplatform/business/content/v1/praises/create");
    public static String DISCOVERY_CANCLE_PRISE = CommonConfig.getUrl("/tongplatform/business/content/v1/praises/cancel");
    public static String DISCOVERY_PRISE_COUNT = CommonConfig.getUrl("/tongplatform/business/content/v1/praises/count");
    public static String DISCOVERY_ISPRISE = CommonConfig.getUrl("/tongplatform/business/content/v1/praises/is-praised");
    /** articles related to a recommendation (%1$s recommend id) */
    public static String DISCOVERY_RELATED_NEWS = CommonConfig.getUrl("/tongplatform/business/content/v1/article-recomm/related/%1$s");
    /** ids of the articles that hold the service agreement, the about page and the identity-check agreement */
    public static String serviceProtocolId = "service-protocol";
    public static String aboutUsId = "about-us";
    public static String userAuthProtocolId = "user-auth-protocol";
}
