package com.pelnetro.licence.web;

import android.content.Intent;

/**
 * Makes the connection a session reads its page from.
 */
public abstract class SonicSessionConnectionInterceptor {

    public abstract SonicSessionConnection create(SonicSession session, Intent intent);
}
