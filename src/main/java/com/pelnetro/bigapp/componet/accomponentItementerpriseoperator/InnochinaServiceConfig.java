/*
 * Builds the HTTP endpoint URLs for operator management by appending fixed paths to the service
 * base URL from CommonConfig.
 */
package com.pelnetro.bigapp.componet.accomponentItementerpriseoperator;

import com.pelnetro.common.config.CommonConfig;

/**
 * @describe 服务api控制类
 */

public class InnochinaServiceConfig {
    /**
     * Read once when the class is initialized, so every constant keeps the URL that CommonConfig
     * returns at that moment, and later changes are not reflected.
     */
    private static String BASE = CommonConfig.getServiceUrl();


    /**
     * AGENT_DETAIL, AGENT_SAVE, AGENT_DELETE and AGENT_UPDATE end with a slash, ready for a path
     * segment to be appended. The last three are the same string.
     */
    public static class OPERATOR {

        /**
         * 查询经办人列表
         */
        public final static String AGENT_LIST = BASE + "/tongplatform" +
                "/base/user-authentication/v1/enterprise-agent/list-agent-app";
        /**
         * 查询经办人明细
         */
        public final static String AGENT_DETAIL = BASE + "/tongplatform" +
                "/base/user-authentication/v1/enterprise-agent/get-agent-detail/";
        /**
         * 获取验证码
         */
        public final static String GET_VERITIFY_CODE = BASE + "/tongplatform" +
                "/base/user-authentication/v1/enterprise-agent/get-vertify-code";
        /**
         * 经办人保存
         */
        public final static String AGENT_SAVE = BASE + "/tongplatform" +
                "/base/user-authentication/v1/enterprise-agent/";

        /**
         * 经办人删除
         */
        public final static String AGENT_DELETE =
                BASE + "/tongplatform" +
                        "/base/user-authentication/v1/enterprise-agent/";


        /**
         * 经办人更改办事状态
         */
        public final static String AGENT_UPDATE =
                BASE + "/tongplatform" +
                        "/base/user-authentication/v1/enterprise-agent/";
    }
}
