/*
 * Serves as the method target for this component's router bridge. Received config goes straight to
 * ComponentConfigLoader.handleAppConfig, and getView has an empty body and never calls its
 * callback.
 */
package com.pelnetro.bigapp.component.accomponentstyleqzunityoa;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;
import com.pelnetro.common.data.ComponentConfigLoader;

public class ImplementMethod { 

	public void onReceiveConfigData(final Context context, final RouterCallback callback, String componentConfig){
		ComponentConfigLoader.handleAppConfig(componentConfig) ;
	}

	public void getView(Context context, final RouterCallback<Fragment> callback, String instanceId) {
	}

}
