/*
 * Declares the tab bar component's router interface. startPage is tagged as an activity URI with
 * MainActivity as its target, and every other method is a method URI served by ImplementMethod
 * with the same parameter order. The @RouterParam keys do not always match ImplementMethod's
 * names: moduleId and extraParams arrive there as instanceId and extra, and instanceIds arrives as
 * instanceId. ImplementMethod does not implement this interface, so both sets of signatures have
 * to be kept in step by hand.
 */
package com.pelnetro.bigapp.component.accomponenttabbar;

import android.content.Context;
import android.view.View;

import com.melverio.activity.MainActivity;
import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;

/**
 *   主题想外提供的接口
 */
public interface IntentBridge extends RouterService {

	@RouterUri("method")
	@RouterImp(impClass = ImplementMethod.class)
	void onReceiveConfigData(@RouterParam("context") Context context, final RouterCallback callback, @RouterParam("componentConfig")  String componentConfig);

	@RouterUri("activity")
	@RouterImp(impClass = MainActivity.class)
	void startPage(final RouterCallback callback, @RouterParam("context") Context context);

	@RouterUri("method")
	@RouterImp(impClass = ImplementMethod.class)
	void getView(@RouterParam("context") Context context, RouterCallback<View> callback);

	@RouterUri("method")
	@RouterImp(impClass = ImplementMethod.class)
	void startMain(final RouterCallback callback,@RouterParam("context") Context context);

	@RouterUri("method")
	@RouterImp(impClass = ImplementMethod.class)
	void startMainPage(final RouterCallback callback,@RouterParam("context") Context context,@RouterParam("moduleId") String moduleId,@RouterParam("extraParams") String extraParams);


	@RouterUri("method")
	@RouterImp(impClass = ImplementMethod.class)
	void setMainPage(final RouterCallback callback,@RouterParam("context") Context context,@RouterParam("instanceIds") String instanceIds);
}
