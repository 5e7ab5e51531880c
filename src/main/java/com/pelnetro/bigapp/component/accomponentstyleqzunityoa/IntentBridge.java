/*
 * Declares the router-facing interface of this component. Both methods are tagged as method URIs
 * implemented by ImplementMethod, whose matching methods take the same parameters in the same
 * order. Context and componentConfig are keyed by @RouterParam names, while the callback carries
 * none.
 */
package com.pelnetro.bigapp.component.accomponentstyleqzunityoa;

import android.content.Context;
import android.support.v4.app.Fragment;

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

	@RouterUri("method")
	@RouterImp(impClass = ImplementMethod.class)
	void getView(@RouterParam("context") Context context, RouterCallback<Fragment> callback,  @RouterParam("instanceId") String instanceId);



}
