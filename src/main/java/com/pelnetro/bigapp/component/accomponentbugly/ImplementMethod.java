/*
 * Serves as the implementation class that IntentBridge's router annotations name for all three of
 * its routed methods in the crash-reporting component.
 */
package com.pelnetro.bigapp.component.accomponentbugly;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melverio.router.RouterCallback;

/**
 * 具体实现类
 */

public  class ImplementMethod{
	 public void startPage(Context context, RouterCallback<Boolean> callback){
	 }

	 public void getView(Context context, RouterCallback<Fragment> routerCallback, String id){
	  }

	 public void onReceiveConfigData(RouterCallback routerCallback, String componentConfig){
	  }
}
