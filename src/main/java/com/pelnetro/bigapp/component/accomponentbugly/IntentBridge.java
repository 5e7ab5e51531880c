/*
 * Declares the router-facing API of the crash-reporting component. Each method carries RouterUri
 * "method" and names ImplementMethod as its implementing class. RouterParam labels map named
 * values such as componentConfig, context and instanceId onto arguments, while callbacks carry
 * results back. Initializer registers a ServiceStub of this interface.
 */
package com.pelnetro.bigapp.component.accomponentbugly;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;

/**
 * 模块间通信配置
 */

public interface IntentBridge extends RouterService {

	/**
	 * 接收app下发的config数据
	 *
	 * @param componentConfig
	 */
	@RouterImp(impClass = ImplementMethod.class)
	@RouterUri("method")
	void onReceiveConfigData(RouterCallback routerCallback, @RouterParam("componentConfig") String componentConfig);

	/**
	 * 获得fragment 实例view
	 * @param context
	 * @param fragmentRouterCallback 返回view
	 * @param id
	 */
	 @RouterImp(impClass = ImplementMethod.class)
	 @RouterUri("method")
	 void getView(@RouterParam("context") Context context, RouterCallback<Fragment> fragmentRouterCallback, @RouterParam("instanceId") String id) ;
	 /**
	  * Only context is a named parameter here; the Boolean callback is passed alongside it.
	  */
	 @RouterImp(impClass = ImplementMethod.class)
	 @RouterUri("method")
	 void startPage(@RouterParam("context") Context context, RouterCallback<Boolean> callback);

}
