/*
 * Exposes methods marked @CorWeEngineAPI that a web page in an ACBrowserActivity calls with a
 * String array, usually holding a JSON string or a callback id, to drive native navigation,
 * scrolling, pull-to-refresh and broadcasts. In most of these methods, a second array element
 * replaces the first as the callback id. The constructor registers the plugin as the presenter's
 * refresh listener, so the presenter can call reachBottom, startPullDown, onPullDown and
 * stopPullDown. Those methods post work on a Handler and answer through callbackToJs, using ids
 * stored earlier by the matching API methods. navigateTo and redirectTo put the engine's index url
 * in front of relative paths when one is set.
 */
package com.melverio.engine.plugin;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.melverio.data.ACDataService;
import com.melverio.engine.AcWeEngine;
import com.melverio.engine.CacheActivity;
import com.melverio.engine.ui.browser.webview.ACBrowserActivity;
import com.melverio.engine.ui.browser.webview.EBrowserView;
import com.melverio.engine.ui.pullrefresh.OnRefreshWebViewListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnetro.common.utils.GsonUtil;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginAc extends ACPluginBase implements OnRefreshWebViewListener{
	
	/**
	 * Host activity; its presenter, web window, toolbar title and left image view are changed
	 * directly by the methods below.
	 */
	ACBrowserActivity mContext;
	/**
	 * Ids stored by the API methods and read later by delayed or presenter-driven work; each keeps
	 * its value until overwritten. They are parsed with Integer.parseInt only when a callback
	 * fires, so a non-numeric id throws at that moment, not when it is stored.
	 */
	private String callbackReachBottomId, callbackPageScrollToId, callbackStopPullDownId,callbackStartPullDownId, callbackKeyPressedId;
	private PluginAcInterface mPluginAcInterface;
	/**
	 * Static, so every PluginAc instance shares it; startPullDown and stopPullDown use it when
	 * their own id is unset.
	 */
	public static String callbackOnPullDownId;
	private Params params;
	public static final String  tag = "acNative";
	public static final String PLUGINAC_KEY = "com.pelnetro.pluginac";
	
	/**
	 * Callback names are built from tag, for example "acNative.cbNavigateTo".
	 */
	public static final String function_switchTab = tag+".cbSwitchTab";
	public static final String function_navigateTo = tag+".cbNavigateTo";
	public static final String function_redirectTo = tag+".cbRedirectTo";
	public static final String function_navigateBack = tag+".cbNavigateBack";
	public static final String function_getUrlQuery = tag+".getUrlQuery";

	/**
	 * Holds the most recent navigateTo request; every call replaces it.
	 */
	private NavigateParam navigateParam;
	private String  getUrlParams;

	public PluginAc(ACBrowserActivity context, EBrowserView inEBrowserView) {
		super(context, inEBrowserView);
		mContext = context;
		// Once registered, presenter refresh events reach this instance's reachBottom and
		// pull-down methods.
		mContext.mPresenter.setOnRefreshWebViewListener(this);
	}

	@Override
	protected boolean clean() {
		return false;
	}

	@Override
	public void onRefresh() {
	}
	
	@CorWeEngineAPI
	public boolean navigateTo(String[] params){
		Gson gson = new Gson();
		String paramString=params[0];
		// Gson fills NavigateParam by matching the JSON keys url, params and config to field
		// names.
		navigateParam = gson.fromJson(paramString,NavigateParam.class);
		this.params = navigateParam.getParams();
		// An empty ConfigBean is put in when config is absent, so startWidget gets a config object
		// in that case.
		if (navigateParam.getConfig()==null){
			NavigateParam.ConfigBean configBean = new NavigateParam.ConfigBean();
			navigateParam.setConfig(configBean);
		}
		if(!TextUtils.isEmpty(AcWeEngine.getInstance().getIndexUrl())){
			if(!TextUtils.isEmpty(navigateParam.url)&&navigateParam.url.indexOf("/")==0){
				navigateParam.url = navigateParam.url.substring(1,navigateParam.url.length());
			}
			navigateParam.url = AcWeEngine.getInstance().getIndexUrl()+navigateParam.url;
		}
		AcWeEngine.getInstance().startWidget(mContext,navigateParam.url,navigateParam.getConfig());
		// The callback is sent after startWidget returns. The method returns false on every path
		// that finishes.
		jsCallback(function_navigateTo, 0, 2, 1);
		return false;
	}


	@CorWeEngineAPI
	public boolean redirectTo(String[] params) {
		// With null params nothing happens, but the method still returns true.
		if (params != null) {

			String paramString = params[0];
			String url = "";
			try {
				JSONObject paramObject = new JSONObject(paramString);
				url = paramObject.optString("url");
				JSONObject configObject = paramObject.optJSONObject("config");
				// The toolbar title changes only when config holds a non-empty
				// navigationBarTitleText.
				String title = configObject != null ? configObject.optString("navigationBarTitleText") : "";
				if(!TextUtils.isEmpty(title)){
					mContext.toolbar_title.setText(title);
				}
				if (!TextUtils.isEmpty(AcWeEngine.getInstance().getIndexUrl())) {
					// When an index url is set but lacks "http", no page is loaded.
					if (AcWeEngine.getInstance().getIndexUrl().contains("http")) {
						if (url.indexOf("/") == 0) {
							url = url.substring(1, url.length());
						}
						mContext.mWebWindow.getEBrowserView().loadUrl(AcWeEngine.getInstance().getIndexUrl() + url);
					}
				} else {
					// Without an index url, the page is loaded from the micro app's local folder
					// with the route after '#'. Example: url "/list" gives
					// ".../dist/index.html#/list", and an empty url gives "#/".
					String path = ACDataService.getMicroAppFullPath(AcWeEngine.getInstance().getAppId(), AcWeEngine.getInstance().getVersion()) + File.separator + "dist/index.html#" +
							(TextUtils.isEmpty(url) ? "/" : url);
					// History is cleared before the load, so back navigation in the view cannot
					// return to earlier routes.
					mContext.mWebWindow.getEBrowserView().clearHistory();
					mContext.mWebWindow.getEBrowserView().loadUrl("file:///" + path);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * Copies each top-level key of the attri JSON as a string, then adds microAppid, which
	 * replaces any same key from attri. Any exception, such as bad JSON or a value that Gson
	 * cannot read as a string, returns an empty map that has no microAppid.
	 */
	private Map<String, String> getExtraMap(String attri) {
		Map<String, String> map = new HashMap<String, String>();

		try {
			JsonObject object = GsonUtil.getJsonObject(attri);
			for (String key : GsonUtil.getKeys(object)) {
				map.put(key, object.get(key).getAsString());
			}
			map.put("microAppid", AcWeEngine.getInstance().getAppId());
			return map;
		} catch (Exception e) {
			return new HashMap<String, String>();
		}
	}
	@CorWeEngineAPI
	public boolean switchTab(String[] params) {
		if (params != null) {
			String paramString = params[0];
			String url = "";
			try {
				JSONObject paramObject = new JSONObject(paramString);
				// optString returns "" when url is absent, and that empty string is what reaches
				// startWidget.
				url = paramObject.optString("url");
				AcWeEngine.getInstance().startWidget(mContext,url,url);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The toast shows even when params is null or the JSON fails to parse.
		Toast.makeText(mContext, "原生switchTab被调用", Toast.LENGTH_SHORT).show();
		return false;
	}

	@CorWeEngineAPI
	public boolean navigateBack(String[] params) {
		Toast.makeText(mContext, "原生navigateBack被调用", Toast.LENGTH_SHORT).show();
		// The callback is sent before finish(), while the activity still exists.
		jsCallback(function_navigateBack,0, 2, 1);
		mContext.finish();
		return false;
	}

	@CorWeEngineAPI
	public void acNotice(String[] params ){
		if(params == null || params.length < 1){
			errorCallback(0, 0, "error params!");
			return;
		}
		String data = params[0];
		int callId = params.length;

		try {
			// Missing keys take optX defaults: 0 for index, "" for strings and false for
			// animation.
			JSONObject json= new JSONObject(data);
			int index = json.optInt("index");
			String type = json.optString("type");
			String text = json.optString("text");
			String noticeName = json.optString("noticeName");
			String color = json.optString("color");
			String selectedColor = json.optString("selectedColor");
			String backgroundColor = json.optString("backgroundColor");
			String borderStyle = json.optString("borderStyle");
			boolean animation = json.optBoolean("animation");

			Intent intent=new Intent();
			intent.setAction("BROADCASET_KE");
			// setPackage keeps the broadcast inside this app's package. A receiver must listen for
			// this exact action string.
			intent.setPackage(mContext.getPackageName());
			intent.putExtra("index",index);
			intent.putExtra("type",type);
			intent.putExtra("text",text);
			intent.putExtra("noticeName",noticeName);
			intent.putExtra("color",color);
			intent.putExtra("selectedColor",selectedColor);
			intent.putExtra("backgroundColor",backgroundColor);
			intent.putExtra("borderStyle",borderStyle);
			intent.putExtra("animation",animation);
			mContext.sendBroadcast(intent);
		} catch (JSONException e) {
			Log.i("acNotice", e.getMessage());
			Toast.makeText(mContext, "cor_acNotice_json_format_error", Toast.LENGTH_SHORT).show();
		}

	}

	public void pageScrollTo(String[]params){
		if(params == null || params.length < 1){
			errorCallback(0, 0, "error params!");
			return;
		}
		// params[0] serves both as the scroll offset and as the default callback id, so it must be
		// an integer string or parseInt throws.
		String scrollY = params[0];
		callbackPageScrollToId = params[0];
		if(params.length == 2){
			callbackPageScrollToId = params[1];
		}

		// The 5000 ms animation duration is set before scrollTo, so the scroll uses it.
		mContext.mWebWindow.getEBrowserView().setAnimitionDuration(5000L);
		mContext.mWebWindow.getEBrowserView().scrollTo(0, Integer.parseInt(scrollY));
	}

    @CorWeEngineAPI
	public void startPullDownRefresh (String [] params) {
		if(params == null || params.length < 1){
			errorCallback(0, 0, "error params!");
			return;
		}
		// This method and the three after it share one pattern: check the params, store the id
		// (the second element wins when present), then call the matching listener method, which
		// does its work after a delay.
		callbackStartPullDownId = params[0];
		if(params.length == 2){
			callbackStartPullDownId = params[1];
		}
		startPullDown();
	}

    @CorWeEngineAPI
	public void onPullDownRefresh (String [] params) {
		if(params == null || params.length < 1){
			errorCallback(0, 0, "error params!");
			return;
		}
		callbackOnPullDownId = params[0];
		if(params.length == 2){
			callbackOnPullDownId = params[1];
		}
		onPullDown();
	}

    @CorWeEngineAPI
	public void stopPullDownRefresh (String [] params) {
		if(params == null || params.length < 1){
			errorCallback(0, 0, "error params!");
			return;
		}
		callbackStopPullDownId = params[0];
		if(params.length == 2){
			callbackStopPullDownId = params[1];
		}
		stopPullDown();
	}

    @CorWeEngineAPI
    public void onReachBottom(String[] params) {
		if(params == null || params.length < 1){
			errorCallback(0, 0, "error params!");
			return;
		}
		callbackReachBottomId = params[0];
		if (params.length == 2){
			callbackReachBottomId = params[1];
		}

		// The runnable reads the field after 4000 ms, so a later onReachBottom call made within
		// that time sets the id that gets used.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if(callbackReachBottomId != null)
					callbackToJs(Integer.parseInt(callbackReachBottomId),true,0,"滑到底部");
			}
		}, 4000);
	}

    @CorWeEngineAPI
	public void onKeyPressed(String[] params) {
		if(params == null || params.length < 1){
			errorCallback(0, 0, "error params!");
			return;
		}
		// Only stores the id; no method shown here sends a callback with it.
		callbackKeyPressedId = params[0];
		if (params.length == 2){
			callbackKeyPressedId = params[1];
		}

	}

    @CorWeEngineAPI
	public void showMicroAppBackButton(String[] params) {
		if(params == null || params.length < 1){
			errorCallback(0, 0, "error params!");
			return;
		}
		String paramString = params[0];
		try {
			JSONObject paramObject = new JSONObject(paramString);
			// A missing backButton reads as false, which hides the button.
			if(paramObject.optBoolean("backButton")){
				mContext.img_left.setVisibility(View.VISIBLE);
			}else{
				mContext.img_left.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

    @CorWeEngineAPI
	public void closeCurrentMicroApp(String[] params) {
		if(params == null || params.length < 1){
			errorCallback(0, 0, "error params!");
			return;
		}
		String callbackCloseId = params[0];
		if (params.length == 2){
			callbackCloseId = params[1];
		}
		if(callbackCloseId != null) {
			// Activities are finished first and the callback is sent after. It is sent only when
			// the chosen id is not null.
			CacheActivity.finishActivity();
			callbackToJs(Integer.parseInt(callbackCloseId), false, 0, "关闭了微应用");
		}
	}


	@CorWeEngineAPI
	public void setEvent(String[] params){
		if(params == null || params.length < 1){
			errorCallback(0, 0, "error params!");
			return;
		}
		String paramString = params[0];
		try {
			JSONObject paramObject = new JSONObject(paramString);

			Gson gson = new Gson();
			String eventId = paramObject.optString("eventId");
			// The attri map is turned back into a JSON string for the broadcast; when getExtraMap
			// fails, the string is "{}".
			String attri = gson.toJson(getExtraMap(paramObject.optString("attri")));
			Intent intent=new Intent();
			intent.setAction(PLUGINAC_KEY);
			intent.setPackage(mContext.getPackageName());
			intent.putExtra("eventId",eventId);
			intent.putExtra("attri",attri);
			mContext.sendBroadcast(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void reachBottom() {
		if(callbackReachBottomId != null) {
			callbackToJs(Integer.parseInt(callbackReachBottomId), true, 0, "滑到底部");
		}
	}

	@Override
	public void startPullDown() {
		// Runs 1000 ms later. Without a start id, it falls back to the onPullDown id and keeps it
		// for later calls. If neither is set, no callback is sent.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// The window refresh starts before any callback, so JS is told only once the
				// change has been made.
				mContext.mWebWindow.startPullDownRefresh();
				if (callbackStartPullDownId != null){
					callbackToJs(Integer.parseInt(callbackStartPullDownId),true,0,"开始下拉");
				}else if (callbackOnPullDownId != null){
					callbackStartPullDownId = callbackOnPullDownId;
					callbackToJs(Integer.parseInt(callbackStartPullDownId),true,0,"开始下拉");

				}
			}
		}, 1000);
	}

	@Override
	public void onPullDown() {
		// After 1000 ms, starts the window's refresh and reports with callbackOnPullDownId if it
		// is set. There is no fallback id.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				mContext.mWebWindow.onPullDownRefresh();
				if (callbackOnPullDownId != null){
					callbackToJs(Integer.parseInt(callbackOnPullDownId),true,0,"刷新中");
				}
			}
		}, 1000);
	}

	@Override
	public void stopPullDown() {
		// Matches startPullDown: after 1000 ms it stops the refresh, and with no stop id it uses
		// and keeps the onPullDown id.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				mContext.mWebWindow.stopPullDownRefresh();
				if (callbackStopPullDownId != null){
					callbackToJs(Integer.parseInt(callbackStopPullDownId),true,0,"停止下拉");
				}else if (callbackOnPullDownId != null) {
					callbackStopPullDownId=callbackOnPullDownId;
					callbackToJs(Integer.parseInt(callbackStopPullDownId),true,0,"停止下拉");
				}
			}
		}, 1000);
	}

	/**
	 * Gson target for the navigateTo JSON; url is public and is rewritten in place by navigateTo.
	 */
	public static class NavigateParam {
		public String url;
		private Params params;
		private ConfigBean config;

		public String getUrl() {
			return url;
		}

		public Params getParams() {
			return params;
		}

		public void setParams(Params params) {
			this.params = params;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public ConfigBean getConfig() {
			return config;
		}

		public void setConfig(ConfigBean config) {
			this.config = config;
		}

		/**
		 * Serializable, and handed to startWidget as the page config. Boolean flags are false when
		 * the JSON leaves them out.
		 */
		public static class ConfigBean implements Serializable {

			private String navigationBarTitleText;
			private String navigationBarBackgroundColor;
			private String navigationBarTextStyle;
			private String navigationStyle;
			private String childUrl;
			private boolean sideSlip;
			private boolean pullDownRefresh;

			public boolean isPullDownRefresh() {
				return pullDownRefresh;
			}

			public void setPullDownRefresh(boolean pullDownRefresh) {
				this.pullDownRefresh = pullDownRefresh;
			}

			public String getNavigationStyle() {
				return navigationStyle;
			}

			public void setNavigationStyle(String navigationStyle) {
				this.navigationStyle = navigationStyle;
			}

			public boolean isSideSlip() {
				return sideSlip;
			}

			public void setSideSlip(boolean sideSlip) {
				this.sideSlip = sideSlip;
			}

			public String getChildUrl() {
				return childUrl;
			}

			public void setChildUrl(String childUrl) {
				this.childUrl = childUrl;
			}

			public String getNavigationBarTitleText() {
				return navigationBarTitleText;
			}

			public void setNavigationBarTitleText(String navigationBarTitleText) {
				this.navigationBarTitleText = navigationBarTitleText;
			}

			public String getNavigationBarBackgroundColor() {
				return navigationBarBackgroundColor;
			}

			public void setNavigationBarBackgroundColor(String navigationBarBackgroundColor) {
				this.navigationBarBackgroundColor = navigationBarBackgroundColor;
			}

			public String getNavigationBarTextStyle() {
				return navigationBarTextStyle;
			}

			public void setNavigationBarTextStyle(String navigationBarTextStyle) {
				this.navigationBarTextStyle = navigationBarTextStyle;
			}
		}
	}
}
