package com.pelnetro.common.module.oauth;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/**
 * Asks the sign-in service for an authorisation code for another app (its client id) with a scope.
 */
public class OAuthCodeParams extends BaseParams {
    private String clientId;
    private String scope;

    public void setClientId(String clientId) { this.clientId = clientId; }
    public void setScope(String scope) { this.scope = scope; }
}
