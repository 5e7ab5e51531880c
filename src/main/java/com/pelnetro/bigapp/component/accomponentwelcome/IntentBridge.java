/*
 * Declares the welcome component's router interface. startPage is an activity URI targeting
 * WelcomeActivity, and onReceiveConfigData is a method URI served by ImplementMethod, which
 * implements this interface so its signatures are compiler-checked.
 */
package com.pelnetro.bigapp.component.accomponentwelcome;

import android.content.Context;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;
import com.pelnetro.bigapp.component.accomponentwelcome.activity.WelcomeActivity;

/**
 *   主题想外提供的接口
 */
public interface IntentBridge extends RouterService {

	@RouterUri("activity")
	@RouterImp(impClass = WelcomeActivity.class)
	void startPage(@RouterParam("context") Context context);

	@RouterUri("method")
	@RouterImp(impClass = ImplementMethod.class)
	void onReceiveConfigData(final RouterCallback callback, @RouterParam("componentConfig")  String componentConfig);

	
	
}
