/*
 * Routes the app's HTTP calls through one shared instance. Many public overloads fill in a default
 * tag (the activity class name or the package name), an HTTP method and an optional progress
 * message, then reach a few worker methods. The postJson and requestJson workers first try
 * UrlCache and, on a hit, answer the caller from the cached envelope with no network call;
 * otherwise they check connectivity, optionally show a LoadingDialog, and hand a ListenerHandler
 * to HttpUtils. Replies come back through onResponseCallback and onErrorResponseCallback, which
 * dismiss the dialog, branch on the envelope's status, refresh the cache and call the caller's
 * AppHttpResultHandler. The postStr workers build Volley StringRequests themselves and send form
 * fields; when IS_DEBUG is set, every worker blocks its thread on a CountDownLatch for up to 30
 * seconds.
 */
package com.pelnetro.common.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.common.R;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.dto.MobileLoginResultDTO;
import com.pelnetro.common.pageCache.UrlCache;
import com.pelnetro.common.params.UploadFilesParams;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.DateUtil;
import com.pelnetro.common.utils.FileRecorder;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.LogUtils;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.view.LoadingDialog;
import com.pelnetro.innochina.core.entity.params.base.BaseParams;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 项目接口统一管理类
 */
public class AppHttpApi {
	/**
	 * 是否开启debug模式进行接口调试
	 * true 为开启
	 */
	public static boolean IS_DEBUG;

	public static final String PROTOCOL = "https";

	//系统维护广播
	public static final String SYS_MAINTENANCE_ACTION = "com.pelnetro.bigapp.SYS_MAINTENANCE_ACTION";

	//用于记录请求耗时到文件
	FileRecorder fileRecorder = new FileRecorder("", "接口测试"+ DateUtil.getNowDateTime()+".txt");

	/**
	 * Shared instance returned by both getInstance methods; once getInstance(detail) replaces it,
	 * every later getInstance() call returns the replacement.
	 */
	private static AppHttpApi instance = null;

	/**
	 * A non-null detail becomes the shared instance, so a subclass can take over all later calls;
	 * with null this behaves exactly like getInstance(). Both methods synchronize on the class, so
	 * a replacement and a lazy creation cannot interleave.
	 */
	public static synchronized AppHttpApi getInstance(AppHttpApi detail) {
		if (detail == null) {
			return getInstance();
		} else {
			instance = detail;
			return instance;
		}
	}

	/**
	 * Created lazily on first use; the fileRecorder field is built at that moment, so its file
	 * name carries the time of that first call.
	 */
	public static synchronized AppHttpApi getInstance() {
		if (instance == null) {
			instance = new AppHttpApi();
		}
		return instance;
	}


	/**
	 * 不带提示框的post请求
	 *
	 * @param context
	 *            上下文
	 * @param url
	 *            请求地址
	 * @param jsonObject
	 *            json格式的参数
	 * @param resultHandler
	 *            请求结果处理句柄
	 */
	public <T> void postJson(Context context, String url,
			BaseParams jsonObject, AppHttpResultHandler<T> resultHandler) {
		// The null progress message resolves to the Context/BaseParams overload, so no dialog is
		// shown, the package name becomes the tag and the call ends in requestJson as a POST with
		// no timeout.
		postJson(context, url, jsonObject, resultHandler, null);
	}

	/**
	 * The activity's class name becomes the tag, so all uploads started from one activity share a
	 * tag.
	 */
	public <T> void updateFiles(final Activity context, String url, UploadFilesParams params, final AppHttpResultHandler<T> resultHandler, String progressMessage){
		if (context == null){
			return;
		}
		updateFiles(context, url, params, resultHandler, progressMessage, context.getClass().getName());
	}

	/**
	 * Plain contexts are tagged with the package name instead of a class name.
	 */
	private <T> void updateFiles(Context context, String url, UploadFilesParams params, final AppHttpResultHandler<T> resultHandler, String progressMessage){
		if (context == null){
			return;
		}
		updateFiles(context, url, params, resultHandler, progressMessage, context.getPackageName());
	}

	/**
	 * 文件上传接口
	 * @param context 上下文
	 * @param serviceUrl 接口地址
	 * @param params	上传文件的内容的参数以及文件路径
	 * @param resultHandler	返回结果集处理类
	 * @param progressMessage	对话框提示文字
	 * @param tag	可以取消请求的标志
	 * @param <T>
	 */
	public <T> void updateFiles(final Context context, String serviceUrl, final UploadFilesParams params, final AppHttpResultHandler<T> resultHandler, String progressMessage, String tag){
		if (context == null) {
			return;
		}
		// With no connection the handler sees an empty JsonObject first; only when onSysFail
		// returns false (not handled) is the error logged and the throttled toast shown. An
		// exception thrown from the handler is logged instead of propagating.
		if (!SystemUtils.isNetConnected(context)) {
			try {
				if (!resultHandler.onSysFail(new JsonObject())) {
					postException(serviceUrl, context.getString(R.string.network_error), context);
					onNetError(context);
				}
			} catch (Exception e) {
				postException(serviceUrl, context.getString(R.string.system_error)+"-"+e.getMessage(), context);
			}
			return;
		}

		// The latch exists only in debug mode; the shared callbacks count it down, releasing the
		// wait at the end of this method.
		final CountDownLatch signal;
		if (IS_DEBUG){
			signal = new CountDownLatch(1);
		} else {
			signal = null;
		}

		Dialog dialog = null;
		// The cast sits inside the try: showProgressDialog returns null for non-activity contexts,
		// and the ClassCastException from the cast is swallowed, so such callers just proceed with
		// no dialog. The dialog is shown only while the activity is not finishing.
		if (progressMessage != null) {
			try {
				dialog = showProgressDialog(context, progressMessage, 0);
				Activity a = (Activity) context;
				if (a != null && !a.isFinishing() && dialog != null) {
					dialog.show();
				}
			} catch (Exception e) {

			}
		}

		// Start time in nanoseconds; onResponseCallback subtracts it to log and record the round
		// trip in milliseconds.
		final long time = SystemClock.elapsedRealtimeNanos();
		final Dialog progressDialog = dialog;
		// Both outcomes funnel into the shared callbacks and carry the dialog, so it is dismissed
		// however the request ends.
		ListenerHandler<JsonObject> listenerHandler = new ListenerHandler<JsonObject>() {
			@Override
			public void onResponse(JsonObject response) {
				onResponseCallback(context, response, serviceUrl, progressDialog, resultHandler, time, signal);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				onErrorResponseCallback(context, error, progressDialog, serviceUrl, resultHandler, signal);
			}
		};
		Map<String, String> otherParams = new HashMap<>();
		otherParams.put("deviceId", SystemUtils.getImei(context));
		// Common headers come from HeaderParamsInits and are attached to the handler together with
		// the tag.
		listenerHandler.setReqMapHandler(HeaderParamsInits.getInstance(context).getHeaderMap());
		listenerHandler.setTag(tag);

		// Form fields, files and per-upload headers all come from params, so params must be
		// non-null here.
		HttpUtils.uploadFiles(context, serviceUrl, params.getFormMap(), params.getFileMap(), params.getHeaderMap(), listenerHandler);

		// In debug mode the calling thread waits up to 30 seconds for a callback; on timeout or
		// interrupt it simply returns.
		if (IS_DEBUG){
			try {
				signal.await(30, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}



	/**
	 * 带提示框的post请求
	 *
	 * @param context
	 *            上下文
	 * @param url
	 *            请求地址
	 * @param jsonObject
	 *            json格式的参数
	 * @param resultHandler
	 *            请求结果处理句柄
	 * @param progressMessage
	 *            提示框内容，null不显示提示框
	 */
	public <T> void postJson(final Activity context, String url,
			final JsonObject jsonObject,
			  final AppHttpResultHandler<T> resultHandler,
			  String progressMessage){
		if (context == null) {
			return;
		}
		// The activity's class name becomes the tag before forwarding to the tagged overload.
		postJson(context, url, jsonObject, resultHandler, progressMessage, context.getClass().getName());
	}

    /**
    * 不带提示框的post请求
    *
    * @param context
    *            上下文
    * @param url
    *            请求地址
    * @param jsonObject
    *            json格式的参数
    * @param resultHandler
    *            请求结果处理句柄
    */
	public <T> void postJson(final Context context, String url,
							 final JsonObject jsonObject,
							 final AppHttpResultHandler<T> resultHandler){
		// The null progress message resolves to the Context/JsonObject overload: no dialog,
		// package name as tag.
		postJson(context, url, jsonObject, resultHandler, null);
	}

	/**
	 * 带提示框的post请求
	 *
	 * @param context
	 *            上下文
	 * @param url
	 *            请求地址
	 * @param jsonObject
	 *            json格式的参数
	 * @param resultHandler
	 *            请求结果处理句柄
	 * @param progressMessage
	 *            提示框内容，null不显示提示框
	 */
	public <T> void postJson(final Context context, String url,
							 final JsonObject jsonObject,
							 final AppHttpResultHandler<T> resultHandler,
							 String progressMessage){
		if (context == null) {
			return;
		}
		// Plain contexts get the package name as tag.
		postJson(context, url, jsonObject, resultHandler, progressMessage, context.getPackageName());
	}


	/**
	 * 带提示框的post请求
	 *
	 * @param context
	 *            上下文
	 * @param url
	 *            请求地址
	 * @param jsonObject
	 *            json格式的参数
	 * @param resultHandler
	 *            请求结果处理句柄
	 * @param progressDialog
	 *            提示框内容，null不显示提示框
	 */
	public <T> void postJson(final Context context, String url,
							 final JsonObject jsonObject,
							 final AppHttpResultHandler<T> resultHandler,
							 String progressDialog, String tag) {
		// Fixes the method to POST and forwards to the private JsonObject worker.
		postJson(context, url, Method.POST,jsonObject, resultHandler, progressDialog, tag);
	}

	/**
	 * 带提示框的post请求
	 *
	 * @param context
	 *            上下文
	 * @param url
	 *            请求地址
	 * @param jsonObject
	 *            json格式的参数
	 * @param resultHandler
	 *            请求结果处理句柄
	 * @param progressDialog
	 *            提示框内容，null不显示提示框
	 */
	public <T> void putJson(final Context context, String url,
							 final JsonObject jsonObject,
							 final AppHttpResultHandler<T> resultHandler,
							 String progressDialog, String tag) {
		// Same worker with PUT; caching, dialog and reply handling are identical to the POST path.
		postJson(context, url, Method.PUT,jsonObject, resultHandler, progressDialog, tag);
	}

	/**
	 * 以json的方式提交数据
	 * @param context	上下文
	 * @param url	请求url
	 * @param method	请求方式
	 * @param jsonObject	请求参数
	 * @param resultHandler	请求结果处理类
	 * @param progressDialog	提示对话框
	 * @param tag	用于标记请求的取消
	 * @param <T>
	 */
	private <T> void postJson(final Context context, String url, int method,
							 final JsonObject jsonObject,
							 final AppHttpResultHandler<T> resultHandler,
							 String progressDialog, final String tag) {
		// A null context or empty URL ends the call silently; the handler is never invoked.
		if (context == null || TextUtils.isEmpty(url)) {
			return;
		}
		// The cache key is the resolved URL followed by the serialized body, so the same URL with
		// bodies {"id":"7"} and {"id":"8"} reads two different entries.
		final String serviceUrl = getUrl(url);
		String str = serviceUrl + GsonUtil.getJsonStr(jsonObject);
		AppHttpResultHandler<T> lastLocalData = resultHandler;
		try {
			// Any failure reading or parsing a cached entry, including its absence, lands in the
			// catch and falls through to the network; on a hit the handler gets the cached content
			// and no request is sent.
			JsonObject localData = GsonUtil.getJsonObject(UrlCache.get(context).getString(str));
			JsonElement jsonElement = localData.get("content");
			// The cached content is unpacked three ways: absent or JSON null gives null, a JSON
			// string gives a plain String, anything else is passed as the JsonElement. Each is
			// cast unchecked to T, so T must match what the handler expects.
			if (jsonElement == null || jsonElement.isJsonNull()) {
				lastLocalData.onSuccess(null, localData);
			} else if (localData.get("content") != null && localData.get("content").isJsonPrimitive()  && localData.getAsJsonPrimitive("content").isString()) {
				lastLocalData.onSuccess((T)localData.get("content").getAsString(), localData);
			} else {
				lastLocalData.onSuccess((T)localData.get("content"), localData);
			}
			return;
		} catch (Exception e) {
			// Connectivity is checked only after a cache miss, so cached answers are still served
			// offline.
			if (!SystemUtils.isNetConnected(context)) {
				if(!lastLocalData.onSysFail(new JsonObject())) {
					postException(serviceUrl, context.getString(R.string.network_error), context);
					onNetError(context);
				}
				return;
			}
		}

		final CountDownLatch signal;
		if (IS_DEBUG){
			signal = new CountDownLatch(1);
		} else {
			signal = null;
		}

		Dialog dialog = null;
		// A non-null message asks for a dialog; non-activity contexts end up with none, because
		// the cast failure is swallowed.
		if (progressDialog != null) {
			try {
				dialog = showProgressDialog(context, progressDialog, 0);
				Activity a = (Activity) context;
				if (a != null && !a.isFinishing() && dialog != null) {
					dialog.show();
				}
			} catch (Exception e) {

			}
		}

		// The application context is used only for the header lookup; both callbacks still receive
		// the caller's context.
		final Context applicationContext = context.getApplicationContext();
		final long time = SystemClock.elapsedRealtimeNanos();
		final Dialog progressDialog2 = dialog;
		ListenerHandler<JsonObject> listenerHandler = new ListenerHandler<JsonObject>() {
			@Override
			public void onResponse(JsonObject response) {
				onResponseCallback(context, response, serviceUrl, progressDialog2, resultHandler, time, signal);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				onErrorResponseCallback(context, error, progressDialog2, serviceUrl, resultHandler, signal);
			}
		};
		listenerHandler.setReqMapHandler(HeaderParamsInits.getInstance(applicationContext).getHeaderMap());
		listenerHandler.setTag(tag);
		// The JsonObject is sent as the body with the chosen method; the call is asynchronous and
		// results arrive through listenerHandler.
		HttpUtils.requestJson(context, serviceUrl, method, jsonObject, listenerHandler);

		if (IS_DEBUG){
			try {
				signal.await(30, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Any URL starting with http (which covers https) is used as is; anything else, such as a
	 * relative path, is resolved through CommonConfig.getUrl.
	 */
	@NonNull
	private String getUrl(String url) {
		return url.startsWith("http") ? url : CommonConfig.getUrl(url);
	}

	/**
	 * 带提示框的post请求,以json格式队请求数据
	 *
	 * @param activity
	 *            上下文
	 * @param url
	 *            请求地址
	 * @param jsonParams
	 *            json格式的参数
	 * @param resultHandler
	 *            请求结果处理句柄
	 * @param progressMessage
	 *            提示框内容，null不显示提示框
	 */
	public <T> void postJson(final Activity activity, String url,
							 final BaseParams jsonParams,
							 final AppHttpResultHandler<T> resultHandler,
							 String progressMessage){
		if (activity == null) {
			return;
		}
		// The activity's class name becomes the tag.
		postJson(activity, url, jsonParams, resultHandler, progressMessage, activity.getClass().getName());
	}


	/**
	 * 以json格式提漆请求数据
	 *
	 * @param context
	 *            上下文
	 * @param url
	 *            请求地址
	 * @param jsonParams
	 *            json格式的参数
	 * @param resultHandler
	 *            请求结果处理句柄
	 */
	public <T> void postJson(final Context context, String url,
							 final BaseParams jsonParams,
							 final AppHttpResultHandler<T> resultHandler,
							 String progressMessage){
		if (context == null) {
			return;
		}
		// Plain contexts get the package name as tag.
		postJson(context, url, jsonParams, resultHandler, progressMessage, context.getPackageName());
	}

	/**
	 * 以json方法请求数据(post)
	 *
	 * @param context	上下文
	 * @param url		请求URL
	 * @param jsonParams		请求参数
	 * @param resultHandler		请求结果处理类
	 * @param progressDialog	提示对话框内容
	 * @param tag		请求标签	可通过标签取消请求
	 */
	public <T> void postJson(final Context context, String url,
							 final BaseParams jsonParams,
							 final AppHttpResultHandler<T> resultHandler,
							 String progressDialog, String tag) {
		// A resTime of 0 sets no request timeout and no dialog auto-dismiss.
		postJson(context, url, jsonParams, resultHandler, progressDialog, tag, 0);
	}

	/**
	 * 以json方法请求数据(put)
	 *
	 * @param context	上下文
	 * @param url		请求URL
	 * @param jsonParams		请求参数
	 * @param resultHandler		请求结果处理类
	 * @param progressDialog	提示对话框内容
	 * @param tag		请求标签	可通过标签取消请求
	 */
	public <T> void putJson(final Context context, String url,
							 final BaseParams jsonParams,
							 final AppHttpResultHandler<T> resultHandler,
							 String progressDialog, String tag) {
		// PUT counterpart of the POST overload above, also with resTime 0.
		putJson(context, url, jsonParams, resultHandler, progressDialog, tag, 0);
	}


	/**
	 * 以json方法请求数据(get)
	 *
	 * @param context	上下文
	 * @param url		请求URL
	 * @param resultHandler		请求结果处理类
	 * @param progressDialog	提示对话框内容
	 * @param tag		请求标签	可通过标签取消请求
	 */
	public <T> void getJson(final Context context, String url,
								final AppHttpResultHandler<T> resultHandler,
								String progressDialog, String tag) {
		// GET with resTime 0, through the body-less requestJson.
		getJson(context, url, resultHandler, progressDialog, tag, 0);
	}

	/**
	 * 以json方法请求数据(delete)
	 *
	 * @param context	上下文
	 * @param url		请求URL
	 * @param resultHandler		请求结果处理类
	 * @param progressDialog	提示对话框内容
	 * @param tag		请求标签	可通过标签取消请求
	 */
	public <T> void deleteJson(final Context context, String url,
						   final AppHttpResultHandler<T> resultHandler,
						   String progressDialog, String tag) {
		// DELETE carries no body, so it goes through the body-less requestJson, whose cache key is
		// the URL alone.
		requestJson(context, url, Method.DELETE, resultHandler, progressDialog, tag, 0);
	}

	/**
	 * 以json方法请求数据
	 *
	 * @param context	上下文
	 * @param url		请求URL
	 * @param jsonParams		请求参数
	 * @param resultHandler		请求结果处理类
	 * @param progressDialog	提示对话框内容
	 * @param tag		请求标签	可通过标签取消请求
	 * @param resTime		填写>0的值 -> 则超时无结果则中断请求通道，弹出失败重试
	 *                          填写=0的值 -> 则不设置超时时间
	 */
	public <T> void postJson(final Context context, String url,
							 final BaseParams jsonParams,
							 final AppHttpResultHandler<T> resultHandler,
							 String progressDialog, String tag, int resTime) {
		// Fixes the method to POST for the BaseParams worker.
		requestJson(context, url, Method.POST, jsonParams, resultHandler, progressDialog, tag, resTime);
	}

	/**
	 * 以json方法请求数据
	 *
	 * @param context	上下文
	 * @param url		请求URL
	 * @param jsonParams		请求参数
	 * @param resultHandler		请求结果处理类
	 * @param progressDialog	提示对话框内容
	 * @param tag		请求标签	可通过标签取消请求
	 * @param resTime		填写>0的值 -> 则超时无结果则中断请求通道，弹出失败重试
	 *                          填写=0的值 -> 则不设置超时时间
	 */
	public <T> void putJson(final Context context, String url,
							 final BaseParams jsonParams,
							 final AppHttpResultHandler<T> resultHandler,
							 String progressDialog, String tag, int resTime) {
		// Fixes the method to PUT for the BaseParams worker.
		requestJson(context, url, Method.PUT, jsonParams, resultHandler, progressDialog, tag, resTime);
	}

	/**
	 * 以json方式提交数据
	 * @param context	上下文
	 * @param url	请求url
	 * @param method	请求方式
	 * @param jsonParams	请求参数
	 * @param resultHandler	请求结果处理类
	 * @param progressDialog	提示对话框
	 * @param tag	用于标记请求的取消
	 * @param resTime	请求超时时间
	 * @param <T>
	 */
	public <T> void requestJson(final Context context, String url, int method,
							 final BaseParams jsonParams,
							 final AppHttpResultHandler<T> resultHandler,
							 String progressDialog, final String tag, final int resTime) {
		// A null context or empty URL returns without calling the handler.
		if (context == null || TextUtils.isEmpty(url)) {
			return;
		}
		AppHttpResultHandler<T> resultHandler1 = resultHandler;
		// A null handler is replaced by one whose onFail and onSysFail return true, meaning
		// handled, so fire-and-forget calls skip the default toast and the session invalidation in
		// onResponseCallback.
		if (resultHandler1 == null){
			resultHandler1 = new AppHttpResultHandler<T>() {
				@Override
				public boolean onFail(JsonObject localData) {
					return true;	//返回true表示不支持下一步处理
				}

				@Override
				public boolean onSysFail(JsonObject localData) {
					return true;
				}
			};
		}
		final String serviceUrl = getUrl(url);
		// The cache key is the resolved URL plus the params' string form from getJsonStr.
		String str = serviceUrl + GsonUtil.getJsonStr(jsonParams);
		AppHttpResultHandler<T> lastLocalData = resultHandler1;
		try {
			JsonObject localData = GsonUtil.getJsonObject(UrlCache.get(context).getString(str));
			JsonElement jsonElement = localData.get("content");
			if (jsonElement == null || jsonElement.isJsonNull()) {
				lastLocalData.onSuccess(null, localData);
			} else if (localData.get("content") != null && localData.get("content").isJsonPrimitive()  && localData.getAsJsonPrimitive("content").isString()) {
				lastLocalData.onSuccess((T)localData.get("content").getAsString(), localData);
			} else {
				lastLocalData.onSuccess((T)localData.get("content"), localData);
			}
			return;
		} catch (Exception e) {
			final Context finalContext = context.getApplicationContext();
			// Offline after a cache miss: the handler's onSysFail decides whether the generic
			// network error is logged and toasted.
			if (!SystemUtils.isNetConnected(finalContext)) {
				if(!lastLocalData.onSysFail(new JsonObject())) {
					postException(serviceUrl, context.getString(R.string.network_error), finalContext);
					onNetError(context);
				}
				return;
			}
		}

		final CountDownLatch signal;
		if (IS_DEBUG){
			signal = new CountDownLatch(1);
		} else {
			signal = null;
		}

		Dialog dialog = null;
		// Dialogs are made only for activity contexts; a positive resTime also makes the dialog
		// close itself after that many milliseconds.
		if (progressDialog != null && context instanceof Activity) {
			try {
				dialog = showProgressDialog(context, progressDialog, resTime);
				Activity a = (Activity) context;
				if (a != null && !a.isFinishing() && dialog != null) {
					dialog.show();
				}
			} catch (Exception e) {

			}
		}

		final Context finalContext = context.getApplicationContext();
		final long time = SystemClock.elapsedRealtimeNanos();
		final Dialog progressDialog2 = dialog;
		final AppHttpResultHandler<T> finalResultHandler = resultHandler1;
		ListenerHandler<JsonObject> listenerHandler = new ListenerHandler<JsonObject>() {
			@Override
			public void onResponse(JsonObject response) {
				onResponseCallback(context, response, serviceUrl, progressDialog2, finalResultHandler, time, signal);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				onErrorResponseCallback(context, error, progressDialog2, serviceUrl, finalResultHandler, signal);
			}
		};
		listenerHandler.setReqMapHandler(HeaderParamsInits.getInstance(finalContext).getHeaderMap());
		listenerHandler.setTag(tag);
		// Only a positive resTime sets a request timeout; 0 or a negative value leaves the timeout
		// untouched.
		if (resTime > 0){
			listenerHandler.setTimeOutMs(resTime);
		}
		// The params are converted with GsonUtil.objectToJSON for the body, while the cache key
		// above used the getJsonStr string form.
		HttpUtils.requestJson(context, serviceUrl, method, GsonUtil.objectToJSON(jsonParams), listenerHandler);

		if (IS_DEBUG){
			try {
				signal.await(30, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 以json方法请求数据
	 *
	 * @param context	上下文
	 * @param url		请求URL
	 * @param resultHandler		请求结果处理类
	 * @param progressDialog	提示对话框内容
	 * @param tag		请求标签	可通过标签取消请求
	 * @param resTime		填写>0的值 -> 则超时无结果则中断请求通道，弹出失败重试
	 *                          填写=0的值 -> 则不设置超时时间
	 */
	public <T> void getJson(final Context context, String url,
							final AppHttpResultHandler<T> resultHandler,
							String progressDialog, String tag, int resTime) {
		requestJson(context, url, Method.GET, resultHandler, progressDialog, tag, resTime);
	}

	/**
	 * 以json方式获取数据
	 * @param context	上下文
	 * @param url	请求url
	 * @param method	请求方式
	 * @param resultHandler	请求结果处理类
	 * @param progressDialog	提示对话框
	 * @param tag	用于标记请求的取消
	 * @param resTime	请求超时时间
	 * @param <T>
	 */
	public <T> void requestJson(final Context context, String url, int method,
							final AppHttpResultHandler<T> resultHandler,
							String progressDialog, final String tag, final int resTime) {
		// A null context or empty URL returns without calling the handler.
		if (context == null || TextUtils.isEmpty(url)) {
			return;
		}
		final String serviceUrl = getUrl(url);
		// Connectivity is sampled up front, before the cache lookup, but acted on only after a
		// cache miss.
		final boolean netConnected = SystemUtils.isNetConnected(context);
		AppHttpResultHandler<T> resultHandler1 = resultHandler;
		if (resultHandler1 == null){
			resultHandler1 = new AppHttpResultHandler<T>() {
				@Override
				public boolean onFail(JsonObject localData) {
					return true;	//返回true表示不支持下一步处理
				}

				@Override
				public boolean onSysFail(JsonObject localData) {
					return true;
				}
			};
		}
		AppHttpResultHandler<T> lastLocalData = resultHandler1;
		try {
			String localStr;
			// The cache key here is the resolved URL alone. An empty or missing entry skips
			// straight on, and any parse error is ignored so the network path runs.
			if (!TextUtils.isEmpty(localStr = UrlCache.get(context).getString(serviceUrl))){
				JsonObject localData = GsonUtil.getJsonObject(localStr);
				JsonElement jsonElement = localData.get("content");
				if (jsonElement == null || jsonElement.isJsonNull()) {
					lastLocalData.onSuccess(null, localData);
				} else if (localData.get("content") != null && localData.get("content").isJsonPrimitive()  && localData.getAsJsonPrimitive("content").isString()) {
					lastLocalData.onSuccess((T)localData.get("content").getAsString(), localData);
				} else {
					lastLocalData.onSuccess((T)localData.get("content"), localData);
				}
				return;
			}
		} catch (Exception e) {
		}
		// Offline with no cached entry: onSysFail decides whether the error is logged and toasted.
		if (!netConnected) {
			if(!lastLocalData.onSysFail(new JsonObject())) {
				postException(serviceUrl, context.getString(R.string.network_error), context);
				onNetError(context);
			}
			return;
		}

		final CountDownLatch signal;
		if (IS_DEBUG){
			signal = new CountDownLatch(1);
		} else {
			signal = null;
		}

		Dialog dialog = null;
		if (progressDialog != null && context instanceof Activity) {
			try {
				dialog = showProgressDialog(context, progressDialog, resTime);
				Activity a = (Activity) context;
				if (a != null && !a.isFinishing() && dialog != null) {
					dialog.show();
				}
			} catch (Exception e) {

			}
		}

		final Context finalContext = context.getApplicationContext();
		final long time = SystemClock.elapsedRealtimeNanos();
		final Dialog progressDialog2 = dialog;
		final AppHttpResultHandler<T> finalResultHandler = resultHandler1;
		ListenerHandler<JsonObject> listenerHandler = new ListenerHandler<JsonObject>() {
			@Override
			public void onResponse(JsonObject response) {
				// Successful replies are processed with the application context, errors with the
				// caller's context.
				onResponseCallback(finalContext, response, serviceUrl, progressDialog2, finalResultHandler, time, signal);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				onErrorResponseCallback(context, error, progressDialog2, serviceUrl, finalResultHandler, signal);
			}
		};
		listenerHandler.setReqMapHandler(HeaderParamsInits.getInstance(finalContext).getHeaderMap());
		listenerHandler.setTag(tag);
		if (resTime > 0){
			listenerHandler.setTimeOutMs(resTime);
		}
		// The request is queued through the application context with no body.
		HttpUtils.requestJson(finalContext, serviceUrl, method, listenerHandler);
		if (IS_DEBUG){
			try {
				signal.await(30, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 最新的post请求
	 *
	 * @param context	上下文
	 * @param serviceUrl	请求URL地址
	 * @param jsonObject	请求参数
	 * @param resultHandler	请求结果处理类
	 * @param progressMessage	提示对话框内容
	 * @param <T>	Json对应bean
	 */
	public <T> void postStr(final Context context, String serviceUrl,
							  final BaseParams jsonObject,
							  final AppHttpResultHandler<T> resultHandler,
							  String progressMessage){
		// The context must be non-null here, since getPackageName is called before the worker's
		// null check.
		postStr(context, serviceUrl, jsonObject, resultHandler, progressMessage, context.getPackageName());
	}

	/**
	 * 最新的post请求
	 *
	 * @param context	上下文
	 * @param serviceUrl	请求URL地址
	 * @param jsonObject	请求参数
	 * @param otherParams	最终请求参数joson中需要增加的参数
	 * @param resultHandler	请求结果处理类
	 * @param progressMessage	提示对话框内容
	 * @param <T>	Json对应bean
	 */
	public <T> void postStr(final Context context, String serviceUrl,
							final BaseParams jsonObject, final Map<String,String > otherParams,
							final AppHttpResultHandler<T> resultHandler,
							String progressMessage){
		// Same package-name tag as above, with otherParams passed through to the worker.
		postStr(context, serviceUrl, jsonObject, otherParams, resultHandler, progressMessage, context.getPackageName());
	}

	/**
	 * 最新的post请求,默认不显示进度条
	 *
	 * @param context	上下文
	 * @param serviceUrl	请求URL地址
	 * @param jsonObject	请求参数
	 * @param resultHandler	请求结果处理类
	 * @param <T>	Json对应bean
	 */
	public <T> void postStr(final Context context, String serviceUrl,
							  final BaseParams jsonObject,
							  final AppHttpResultHandler<T> resultHandler){
		// A null progress message means no dialog.
		postStr(context, serviceUrl, jsonObject, resultHandler, null);
	}

	/**
	 * 最新的post请求
	 *
	 * @param context	上下文
	 * @param serviceUrl	请求URL地址
	 * @param jsonObject	请求参数
	 * @param resultHandler	请求结果处理类
	 * @param progressMessage	提示对话框内容
	 * @param tag	用于标记请求使其可取消
	 * @param <T>	Json对应bean
	 */
	private <T> void postStr(final Context context, final String serviceUrl, final BaseParams jsonObject,
							  final AppHttpResultHandler<T> resultHandler, String progressMessage, final String tag){
		if (context == null) {
			return;
		}

		// No cache lookup on this path: connectivity is checked first and onSysFail is called
		// directly, so resultHandler must be non-null.
		if (!SystemUtils.isNetConnected(context)) {
			if (!resultHandler.onSysFail(new JsonObject())) {
				postException(serviceUrl, context.getString(R.string.network_error), context);
				onNetError(context);
			}
			return;
		}

		final CountDownLatch signal;
		if (IS_DEBUG){
			signal = new CountDownLatch(1);
		} else {
			signal = null;
		}

		Dialog dialog = null;
		if (progressMessage != null && context instanceof Activity) {
			dialog = showProgressDialog(context, progressMessage, 0);
			// Only an Activity context reaches the cast here, so other callers just get no
			// dialog.
			Activity a = (Activity) context;
			if (a != null && !a.isFinishing() && dialog != null) {
				dialog.show();
			}
		}

		final Context finalContext = context.getApplicationContext();

		final Dialog finalProgressDialog = dialog;
		// A Volley StringRequest is built here directly rather than through HttpUtils, so no
		// HeaderParamsInits headers are attached and onResponseCallback's status handling does not
		// apply.
		StringRequest request = new StringRequest(Request.Method.POST, serviceUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if (finalProgressDialog != null) {
					finalProgressDialog.dismiss();
				}
				try {
					// The raw response string, cast unchecked to T, is handed over together with
					// its parsed JsonObject; if parsing or the handler throws, the raw string goes
					// to onFail instead. The status field is not inspected on this path.
					resultHandler.onSuccess((T) response, GsonUtil.getJsonObject(response));
				} catch (Exception e) {
					resultHandler.onFail(response);
					e.printStackTrace();
				}
				if (IS_DEBUG){
					signal.countDown();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (finalProgressDialog != null) {
					finalProgressDialog.dismiss();
				}
				// Transport errors become a synthetic envelope with status 3 and Volley's message;
				// if onSysFail does not handle them they are only logged, with no toast.
				JsonObject localData = new JsonObject();
				localData.addProperty("status", 3);
				localData.addProperty("message", error.getMessage());
				if (!resultHandler.onSysFail(localData)) {
					postException(serviceUrl, error.getMessage(), finalContext);
				}
				if (IS_DEBUG){
					signal.countDown();
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Params go out as form fields. The object is serialized to JSON and each empty
				// nested object is replaced by the string "null", so the JSON can be read back as
				// a flat Map<String, String>: {"a":"1","b":{}} becomes {"a":"1","b":"null"}.
				String paramsJson = GsonUtil.getJsonStr(jsonObject).replace(":{}", ":\"null\"");
				Map<String, String> map = (Map<String, String>) GsonUtil.jsonToBean(paramsJson, new TypeToken<Map<String, String>>() {}.getType());
				// When a logged-in user id is present, userunid is added last and overrides any
				// field of that name from the params.
				MobileLoginResultDTO loginResultDto = (MobileLoginResultDTO) AppSessionUtils.getInstance().getLoginInfo(finalContext);
				if (loginResultDto != null && !StringUtil.isEmpty(loginResultDto.getUserId())){
					map.put("userunid", loginResultDto.getUserId());
				}
				if ("debug".equals("release")){
					StringBuffer buffer = new StringBuffer();
					String params = paramsJson.substring(0, paramsJson.length() - 1);
					buffer.append(params);
					buffer.append(",\"userunid\":\"" + loginResultDto.getUserId() + "\"}");
					LogUtils.d("请求参数字符串", buffer.toString());
				}
				return map;
			}

			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				try {
					// The body is always decoded as UTF-8, whatever charset the server declares;
					// cache headers are still parsed into the Volley response.
					response.headers.put("HTTP.CONTENT_TYPE", "utf-8");
					String jsonString =
							new String(response.data, "utf-8");
					return Response.success(jsonString,
							HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					return Response.error(new ParseError(e));
				} catch (Exception je) {
					return Response.error(new ParseError(je));
				}
			}
		};
		// The tag lets cancelAll remove this request from the shared Volley queue.
		request.setTag(tag);
		VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
		if (IS_DEBUG){
			try {
				signal.await(30, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 最新的post请求
	 *
	 * @param context	上下文
	 * @param serviceUrl	请求URL地址
	 * @param jsonObject	请求参数
	 * @param otherParams	最终请求参数joson中需要增加的参数
	 * @param resultHandler	请求结果处理类
	 * @param progressMessage	提示对话框内容
	 * @param tag	用于标记请求使其可取消
	 * @param <T>	Json对应bean
	 */
	private <T> void postStr(final Context context, final String serviceUrl, final BaseParams jsonObject, final Map<String,String > otherParams,
							 final AppHttpResultHandler<T> resultHandler, String progressMessage, final String tag){
		if (context == null) {
			return;
		}

		// Unlike the other postStr, this one reads UrlCache first, keyed by the URL plus the
		// serialized params; otherParams are not part of the key.
		String str = serviceUrl + GsonUtil.getJsonStr(jsonObject);
		AppHttpResultHandler<T> lastLocalData = resultHandler;
		try {
			JsonObject localData = GsonUtil.getJsonObject(UrlCache.get(context).getString(str));
			JsonElement jsonElement = localData.get("content");
			if (jsonElement == null || jsonElement.isJsonNull()) {
				lastLocalData.onSuccess(null, localData);
			} else if (localData.get("content") != null && localData.get("content").isJsonPrimitive()  && localData.getAsJsonPrimitive("content").isString()) {
				lastLocalData.onSuccess((T)localData.get("content").getAsString(), localData);
			} else {
				lastLocalData.onSuccess((T)localData.get("content"), localData);
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
			// Offline after a cache miss: onSysFail decides whether the error is logged and
			// toasted.
			if (!SystemUtils.isNetConnected(context)) {
				if(!lastLocalData.onSysFail(new JsonObject())) {
					postException(serviceUrl, context.getString(R.string.network_error), context);
					onNetError(context);
				}
				return;
			}
		}

		final CountDownLatch signal;
		if (IS_DEBUG){
			signal = new CountDownLatch(1);
		} else {
			signal = null;
		}

		Dialog dialog = null;
		if (progressMessage != null && context instanceof Activity) {
			dialog = showProgressDialog(context, progressMessage, 0);
			Activity a = (Activity) context;
			if (a != null && !a.isFinishing() && dialog != null) {
				dialog.show();
			}
		}

		final Context finalContext = context.getApplicationContext();

		final Dialog finalProgressDialog = dialog;
		StringRequest request = new StringRequest(Request.Method.POST, serviceUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if (finalProgressDialog != null) {
					finalProgressDialog.dismiss();
				}
				try {
					// The JsonObject is parsed from the string re-decoded as UTF-8 from its
					// ISO-8859-1 bytes, which recovers UTF-8 text that Volley's StringRequest
					// decoded as ISO-8859-1, its default when no charset is declared. The first
					// argument stays the string as received.
					resultHandler.onSuccess((T) response, GsonUtil.getJsonObject(new String(response.getBytes("ISO-8859-1"), "UTF-8")));
				} catch (Exception e) {
					resultHandler.onFail(response);
					e.printStackTrace();
				}
				if (IS_DEBUG){
					signal.countDown();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (finalProgressDialog != null) {
					finalProgressDialog.dismiss();
				}
				JsonObject localData = new JsonObject();
				localData.addProperty("status", 3);
				localData.addProperty("message", error.getMessage());
				if (!resultHandler.onSysFail(localData)) {
					postException(serviceUrl, error.getMessage(), finalContext);
				}
				if (IS_DEBUG){
					signal.countDown();
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Same flattening as the other postStr: empty nested objects become the string
				// "null" so the JSON reads back as Map<String, String>.
				String s = GsonUtil.getJsonStr(jsonObject).replace(":{}", ":\"null\"");
				Map<String, String> map = (Map<String, String>) GsonUtil.jsonToBean(s, new TypeToken<Map<String, String>>() {}.getType());
				// otherParams entries overwrite params with the same key, so params {"page":"1"}
				// with otherParams {"page":"2"} send page=2; otherParams must be non-null.
				// userunid is applied afterwards and wins over both.
				for (Map.Entry<String, String> entry : otherParams.entrySet()){
					map.put(entry.getKey(), entry.getValue());
				}
				MobileLoginResultDTO loginResultDto = (MobileLoginResultDTO) AppSessionUtils.getInstance().getLoginInfo(finalContext);
				if (loginResultDto != null && !StringUtil.isEmpty(loginResultDto.getUserId())){
					map.put("userunid", loginResultDto.getUserId());
				}
				return map;
			}
		};
		// Tagged for cancelAll like the other postStr.
		request.setTag(tag);
		VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
		if (IS_DEBUG){
			try {
				signal.await(30, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 显示提示框
	 *
	 * @param context
	 *            上下文
	 * @param message
	 *            提示框内容
	 * @return Dialog
	 */
	public Dialog showProgressDialog(Context context, String message, long transactionDurationMs) {
		// Returns null for non-activity contexts, and every caller treats null as no dialog.
		if (!(context instanceof Activity)){
			return null;
		}
		// cancel does nothing unless the dialog is showing and its activity is not finishing, so a
		// late cancel after the screen closes is ignored; dismiss is not overridden.
		LoadingDialog loadingDialog = new LoadingDialog(context, message){
			@Override
			public void cancel() {
				if (!isShowing()) {
					return;
				}
				Activity ac = (Activity) context;
				if(ac != null && !ac.isFinishing()){
					super.cancel();
				}
			}
		};
		// A positive duration makes the dialog close itself after that many milliseconds, matching
		// the request timeout requestJson sets from the same resTime.
		if (transactionDurationMs > 0){
			loadingDialog.setAutoDismissTime(transactionDurationMs);
		}
		return loadingDialog;
	}

	/**
	 * 打印异常信息
	 *
	 * @param serviceUrl
	 *            请求地址
	 * @param message
	 *            异常信息
	 * @param context	上下文
	 */
	public void postException(String serviceUrl, String message, Context context) {
		// Only logs: it builds up to two lines, URL then message, skips either when empty, and
		// writes them under the http_error tag. Nothing is shown to the user.
		StringBuffer sb = new StringBuffer("");
		if (!TextUtils.isEmpty(serviceUrl)) {
			sb.append("请求地址：" + serviceUrl + "\n");
		}
		if (!TextUtils.isEmpty(message)) {
			sb.append("异常信息：" + message);
		}
		Log.e("http_error", sb.toString());
	}

	/**
	 * Cancels requests in the shared Volley queue whose tag equals tag. Passing the package name,
	 * for example, cancels postStr requests, which always carry it.
	 */
	public void cancelAll(Context context, String tag){
		VolleySingleton.getVolleySingleton(context).cancelAll(tag);
	}

	//防止吐司多次出现
	private static long netErrorTime;
	/**
	 * Shows the network-error toast at most once per 2000 ms across all callers, using the static
	 * timestamp. Calls at uptime 10000 and 11500 ms show one toast (1500 < 2000); a call at 12100
	 * shows a second one.
	 */
	public void onNetError(Context context){
		if (SystemClock.uptimeMillis() - netErrorTime < 2000L){
			return;
		}
		netErrorTime = SystemClock.uptimeMillis();
		Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 请求返回数据的统一处理
	 */
	private <T> void onResponseCallback(final Context context, final JsonObject response, final String url, final Dialog dialog,
								  final AppHttpResultHandler<T> resultHandler, final long time, final CountDownLatch signal){
		// Elapsed nanoseconds divided by 1,000,000 give milliseconds, so 250,000,000 ns logs as
		// 250ms; the same figure and URL are appended to fileRecorder.
		LogUtils.e("http_response", url + ":"
				+ (SystemClock.elapsedRealtimeNanos() - time) / 1000000 + "ms");
		fileRecorder.writeData(context, (SystemClock.elapsedRealtimeNanos() - time) / 1000000 + "ms" +" : " + url + " \n");
		if (dialog != null) {
			dialog.dismiss();
		}
		// The entry for this URL is removed before branching, so a reply that is not a success
		// leaves nothing cached under it; only status 1 writes a new entry, keyed by the URL
		// alone.
		UrlCache.get(context).delete(url);
		// The status field must be present; 1 is success, 2 is no permission, 0 is failure with a
		// possible maintenance code, and any other value is a generic failure.
		int status = response.get("status").getAsInt();
		switch (status) {
			case 1:// 正常数据
				JsonElement jsonElement = null;
				try {
					jsonElement = response.get("content");
					// The content is passed as the raw JsonElement, not unwrapped to a String as
					// the cache path does. The reply is cached only after onSuccess returns, so a
					// handler that throws leaves the URL uncached.
					if (jsonElement == null || jsonElement.toString().equals("null")) {
						resultHandler.onSuccess(null, response);
						UrlCache.get(context).saveString(url, GsonUtil.getJsonStr(response));
					} else {
						resultHandler.onSuccess((T) response.get("content"), response);
						UrlCache.get(context).saveString(url, GsonUtil.getJsonStr(response));
					}
				} catch (Exception e) {
					postException(url, context.getString(R.string.system_error)+"-"+e.getMessage(), context);
				}
				break;
			case 2:// 无权限数据
				try {
					// An unhandled status 2 is logged as an expired session, and the session is
					// invalidated through AppSessionUtils.
					if(!resultHandler.onFail(response)) {
						postException(url, context.getString(R.string.session_expired), context);
						AppSessionUtils.getInstance().invalidate(context);
					}
				} catch (Exception e) {
					postException(url, context.getString(R.string.system_error)+"-"+e.getMessage(), context);
				}
				break;
			case 0://其他异常
				try {
					// This code sends a local broadcast carrying the server message and returns at
					// once, skipping onFail. A missing code field throws, is logged, and normal
					// failure handling then continues.
					if (response.get("code").getAsString().equals("99999999")){//系统维护
						Intent systemMaintenanceIntent = new Intent();
						systemMaintenanceIntent.setAction(SYS_MAINTENANCE_ACTION);
						systemMaintenanceIntent.putExtra("message", response.get("message").getAsString());
						LocalBroadcastManager.getInstance(context).sendBroadcast(systemMaintenanceIntent);
						return;
					}
				} catch (Exception e) {
					postException(url, context.getString(R.string.system_error)+"-"+e.getMessage(), context);
				}
				try {
					// Unhandled failures log the server message and show it as a toast.
					if (!resultHandler.onFail(response)) {
						postException(url, response.get("message").getAsString(), context);
						ToastUtils.show(context, response.get("message").getAsString(), Toast.LENGTH_SHORT);
					}
				} catch (Exception e) {
					postException(url, context.getString(R.string.system_error)+"-"+e.getMessage(), context);
				}
				break;
			// Any other status, including 3, is handled like status 0 without the maintenance
			// check.
			default:// 其他异常
				try {
					if(!resultHandler.onFail(response)) {
						postException(url, response.get("message").getAsString(), context);
						ToastUtils.show(context, response.get("message").getAsString(), Toast.LENGTH_SHORT);
					}
				} catch (Exception e) {
					postException(url, context.getString(R.string.system_error)+"-"+e.getMessage(), context);
				}
				break;
		}
		if (IS_DEBUG){
			signal.countDown();
		}
	}

	/**
	 * 请求失败的统一处理
	 */
	private void onErrorResponseCallback(final Context context, final VolleyError error, final Dialog dialog, final String url, final AppHttpResultHandler resultHandler, final CountDownLatch signal){
		// Transport errors are always logged, unlike the status branches. The return value of
		// onSysFail is ignored, so no toast appears here, and resultHandler must be non-null.
		if (dialog != null) {
			dialog.dismiss();
		}
		JsonObject localData = new JsonObject();
		localData.addProperty("status", 3);
		localData.addProperty("message", error.getMessage());
		postException(url, error.getMessage(), context);
		resultHandler.onSysFail(localData);
		if (IS_DEBUG){
			signal.countDown();
		}
	}

	private void onCacheCallback(){

	}

	/**
	 * 提示对话框
	 * @param context
	 * @param msg
	 * @param type
	 */
	private void showTipDialog(Context context, String msg, int type){

	}

}
