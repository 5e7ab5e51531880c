/*
 * Implements the tab bar component's routed methods. Received config is parsed into the static
 * Config.tabbarContainerDTO and also handed to ComponentConfigLoader. startMain and startMainPage
 * open MainActivity, the latter with a target page and extra parameters. setMainPage saves a
 * per-user default page and announces it with a MainPageEvent on the default EventBus. getView and
 * changeTabBarBackground only reply with a success Result.
 */
package com.pelnetro.bigapp.component.accomponenttabbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.melverio.activity.MainActivity;
import com.melverio.router.RouterCallback;
import com.dto.TabbarContainerDTO;
import com.pelnetro.bigapp.config.Config;
import com.pelnetro.bigapp.event.MainPageEvent;
import com.pelnetro.common.data.ComponentConfigLoader;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.innochina.entity.dto.user.LoginResultDTO;

import org.greenrobot.eventbus.EventBus;

public class ImplementMethod {

	/**
	 * Parses the JSON into a TabbarContainerDTO and stores it in the static Config field, logs the
	 * raw string under the ACComponentTabbar tag, then passes the context and the same string to
	 * the loader; callback is not called.
	 */
	public void onReceiveConfigData(Context context, final RouterCallback callback, String componentConfig){
		Config.tabbarContainerDTO = GsonUtil.jsonToBean(componentConfig, TabbarContainerDTO.class) ;
		Log.i("ACComponentTabbar","onReceiveConfigData componentConfig: " + componentConfig);
		ComponentConfigLoader.handleAppConfig(context, componentConfig);
	}
	
	public void startPage(final RouterCallback callback, Context context){
	}
	
	/**
	 * Replies synchronously through callback with code 0 and null message and data; the catch path
	 * would send code 1 with the exception message. callback must be non-null, since the final
	 * call dereferences it.
	 */
	public void getView(Context context, final RouterCallback<View> callback) {
		RouterCallback.Result result = null;
		try {
			result = new RouterCallback.Result<Object>(0,null, null);
		} catch (Exception e) {
			e.printStackTrace();
			result = new RouterCallback.Result<Object>(1, e.getMessage(), null);
		}
		callback.callback(result);
	}
	
	/**
	 * Sends the same success reply as getView; data is not read.
	 */
	public void changeTabBarBackground(final RouterCallback callback, String data){
		RouterCallback.Result result = null;
		try {
			result = new RouterCallback.Result<Object>(0,null, null);
		} catch (Exception e) {
			e.printStackTrace();
			result = new RouterCallback.Result<Object>(1, e.getMessage(), null);
		}
		callback.callback(result);
	}
	/**
	 * 启动MainActivity
	 * @param callback
	 * @param context
	 */
	public void startMain(final RouterCallback callback,Context context){
		// CLEAR_TOP together with SINGLE_TOP reuses a running MainActivity: activities above it
		// are finished and it receives the intent through onNewIntent instead of being recreated.
		// callback is not called.
		Intent intent = new Intent(context, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		//非activity不带 FLAG_ACTIVITY_NEW_TASK 会失败
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 启动MainActivity 并根据传入的指定跳转Tab（包括特定页面）
	 * @param callback
	 * @param context
	 * @param instanceId tab 的id
	 * @param extra 扩展参数
	 */
	public void startMainPage(final RouterCallback callback,Context context,String instanceId,String extra){
		Intent intent = new Intent(context, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		//非activity不带 FLAG_ACTIVITY_NEW_TASK 会失败
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// The page id and extra string travel under KEY_PAGE_ID and KEY_EXTRA_PARAMS, and a null
		// argument is put as a null extra.
		intent.putExtra("KEY_PAGE_ID",instanceId);
		intent.putExtra("KEY_EXTRA_PARAMS",extra);
		context.startActivity(intent);
	}

	/**
	 * 设置MainActivity实例页面，后续启动默认显示
	 * @param callback
	 * @param context
	 * @param instanceId tab 的id
	 */
	public void setMainPage(final RouterCallback callback,Context context,String instanceId){
		//传入 -1 时清空默认页面
		if (!TextUtils.isEmpty(instanceId)&&instanceId.equals("-1")){
			instanceId = "";
		}
		// The default page is stored per user, so for user id 42 the key is MAIN_PAGE42. With no
		// login info or an empty user id nothing is saved, yet the event below is still posted.
		LoginResultDTO loginResult = AppSessionUtils.getInstance().getLoginInfo(context);
		if (loginResult!=null && !TextUtils.isEmpty(loginResult.getUserId())){
			SharedPreferencesUtil.save(context,"MAIN_PAGE"+loginResult.getUserId(),instanceId);
		}
		MainPageEvent mainPageEvent = new MainPageEvent();
		mainPageEvent.setInstanceIds(instanceId);
		// Subscribers receive the id, or an empty string after a -1 request, whether or not it was
		// saved.
		EventBus.getDefault().post(mainPageEvent);
	}
}
