/*
 * Holds the server endpoint URLs for the enterprise-agent screens. AGENT holds the user's own
 * agent list and default-setting calls, and OPERATOR holds detail, verification code, save, delete
 * and update calls. Each URL is a fixed path prefixed with the service root from CommonConfig.
 */
package com.pelnetro.bigapp.componet.accomponentltementerpriseagent;

import com.pelnetro.common.config.CommonConfig;

public class InnochinaServiceConfig {


    /**
     * Read once when the class initialises, so every final URL below keeps whatever root
     * CommonConfig returned at that moment.
     */
    private static String BASE = CommonConfig.getServiceUrl();
    private static String BASE_AUTH= CommonConfig.getServiceUrl();

    /**
     *代理企业业务接口
     */
    public static class AGENT {

        public static final String AGENT_LIST = BASE + "/tongplatform/base/user-authentication/v1/enterprise-agent/list-enterprise-app";//获取我的已认证企业列表

        public static final String AGENT_UPDATE = BASE + "/tongplatform/base/user-authentication/v1/enterprise-agent/set-default";//设置默认
    }

    public static class OPERATOR {

        public static final String AGENT_DETAIL = BASE + "/tongplatform/base/user-authentication/v1/enterprise-agent/list-agent-pc";//查看代理企业列表

        public static final String GET_VERITIFY_CODE = BASE + "/tongplatform/base/user-authentication/v1/enterprise-agent/get-vertify-code";//获取校验码接口

        public static final String AGENT_SAVE = BASE + "/tongplatform/base/user-authentication/v1/enterprise-agent/";//代理保存接口

        public static final String AGENT_DELETE = BASE + "/tongplatform/base/user-authentication/v1/enterprise-agent/";//列表取消代理

        /**
         * Unlike its neighbours, this path is rooted at /citizencloud rather than /tongplatform.
         */
        public static final String AGENT_UPDATE = BASE + "/citizencloud/enterprise-agent/update";//更新代理


    }
}
