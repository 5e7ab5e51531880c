/*
 * Opens the auth center from a message; the id and callback are not used, so every call takes the
 * same login-gated path.
 */
package com.pelnetro.bigapp.component.accomponentitemauthcenter.api;

import android.content.Context;

import com.melverio.router.RouterCallback;

/**
 * 认证中心消息跳转
 */
public class AuthCenterMessageUtils {
    /**
     * @param id   资源ID
     */
    public static void startpage(Context context, String id, RouterCallback callback) {

        Auth.startAuthCenterMZT(context);
    }
}
