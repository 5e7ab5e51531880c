/*
 * Holds one constant: the relative request path for fetching personal electronic-certificate card
 * info.
 */
package com.pelnetro.bigapp.component.accomponentitemecezt;

public class InnochinaServiceConfig {

    public static final String GET_USER_CARD_INFO = "/tongplatform/business/card-package/v1/electronic-certificate/personal-info";
}
