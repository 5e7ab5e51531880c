/*
 * Requests an authorization code. It builds the parameters from the client id and scope given at
 * construction and posts them as JSON to the code route, resolved through CommonConfig.getUrl. The
 * response and any failure go to the caller's handler.
 */
package com.pelnetro.common.module.oauth;

import android.content.Context;

import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;

/**
 * @des client:app认证
 */
public class OAuthApp {

    /**
     * Context passed to the HTTP call in getCode; the scope and client id below are sent unchanged
     * with each request.
     */
    private Context context;
    private String scope;
    private String clientId;

    public OAuthApp(Context context, String scope, String clientId) {
        this.context = context;
        this.scope = scope;
        this.clientId = clientId;
    }

    /**
     * @des 获取授权码
     */
    public void getCode(AppHttpResultHandler handler){

        OAuthCodeParams oAuthCodeParams = new OAuthCodeParams();
        oAuthCodeParams.setClientId(clientId);
        oAuthCodeParams.setScope(scope);
        String route = "/auth-api/code";
        String url = CommonConfig.getUrl(route);
        AppHttpUtils.postJson(context,url,oAuthCodeParams,handler);

    }



}
