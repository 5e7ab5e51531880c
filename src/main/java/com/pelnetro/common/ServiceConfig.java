package com.pelnetro.common;

import com.pelnetro.common.config.CommonConfig;

/** The platform's base address (the configuration's baseUrl), and the content service's report paths. */
public class ServiceConfig {
    public static String BASE = CommonConfig.getServiceUrl();

    /** report reasons for a comment / an article */
    public static String DISCOVERY_REPORT_TYPE_LIST = CommonConfig.getUrl("/tongplatform/business/content/v1/report-types/comment");
    public static String DISCOVERY_ARTICLE_REPORT_TYPE_LIST = CommonConfig.getUrl("/tongplatform/business/content/v1/report-types/article");
    /** send a report of a comment / an article */
    public static String DISCOVERY_POST_REPORT = CommonConfig.getUrl("/tongplatform/business/content/v1/reports/comment");
    public static String DISCOVERY_ARTICLE_POST_REPORT = CommonConfig.getUrl("/tongplatform/business/content/v1/reports/article");
}
