/*
 * Loads the headline list for a display position and reports it to a caller-supplied handler.
 * getBriefList builds the request URL from the service URL stored by getInstance plus the position
 * id, and that URL doubles as the PageCache key. Any cached JSON is parsed and delivered first,
 * then a network request always runs, saves the fresh JSON under the same key and delivers it
 * again. A handler can therefore get onSuccess twice, or a cached success followed by onFail.
 * System failures also post a HomeNetErrorEvent that carries the component instance id.
 */
package com.pelnetro.bigapp.component.accommponentitemheadline;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accommponentitemheadline.dto.HeadLineBriefDTO;
import com.pelnetro.common.bean.event.HomeNetErrorEvent;
import com.pelnetro.common.exception.BugReporter;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.pageCache.PageCache;
import com.pelnetro.common.utils.GsonUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppHeadlineAPI {
	/**
	 * Created eagerly, so every caller shares one instance and its static service URL.
	 */
	private static AppHeadlineAPI instance = new AppHeadlineAPI();
	/**
	 * Overwritten by each getInstance call, so the most recent caller's URL applies to all later
	 * requests.
	 */
	private static String mServiceUrl = null;
	public static final String GET_BRIEF_LIST = "/tongplatform/common/generalconfig/v1/headlines/list?positionId=";

	private AppHeadlineAPI() {
	}

	/**
	 * Callers pass the service URL every time because this call is the only thing that sets it
	 * before getBriefList builds its URL.
	 */
	public static AppHeadlineAPI getInstance(String serviceUrl) {
		mServiceUrl = serviceUrl;
		return instance;
	}
	
	/**
	 *  获取组建配置列表
	 * @param context
	 * @param positionId 配置id
	 * @param componentInstanceId 组件实例
	 * @param appResultHandler
	 */
	@SuppressWarnings("rawtypes")
	public <T> void  getBriefList(final Context context, String positionId,final String componentInstanceId,final AppResultHandler<T> appResultHandler, String... cateCodes) {
	    // Only the first extra category code is used and passed to the HTTP call; with none given
	    // it stays null.
	    String cateCode = null;
	    if(cateCodes!=null && cateCodes.length>0){
	        cateCode = cateCodes[0];
        }
		// For positionId "12" the URL ends in "positionId=12"; the same string keys the cache read
		// here and the cache write in the network callback.
		final String serviceUrl = mServiceUrl + GET_BRIEF_LIST+ positionId;
		// A cached copy is delivered at once, but the network request below still runs whatever
		// the cache held.
		String dataJson = PageCache.get(context).getString(serviceUrl);
		if (dataJson != null) {
			try {
				List<HeadLineBriefDTO> cmstListDTO = GsonUtil
						.jsonToBean(
								dataJson,
								new TypeToken<List<HeadLineBriefDTO>>() {
								}.getType());
				// Unchecked cast: callers must declare T as List<HeadLineBriefDTO>.
				appResultHandler.onSuccess((T) cmstListDTO);
			} catch (Exception e) {
				// A bad cached entry is reported and turned into onFail, yet the network request
				// still goes ahead.
				BugReporter.getInstance().postException(e);
				appResultHandler.onFail();
			}
		}
		AppHttpUtils.getJson(context,
				serviceUrl, new AppHttpResultHandler<Object>() {
					@Override
					public void onSuccess(Object data, JsonObject jsonObject) {
						// Null data counts as a success with a null list, and the cache keeps its
						// old entry.
						if (data == null) {
							appResultHandler.onSuccess(null);
							return;
						}
						String dataJson = data.toString();
						PageCache pageCache = PageCache.get(context);
						pageCache.getString(serviceUrl);
						// 保存查询结果
						pageCache.saveString(serviceUrl, dataJson);
						try {
							List<HeadLineBriefDTO> cmstListDTO = GsonUtil
									.jsonToBean(
											dataJson,
											new TypeToken<List<HeadLineBriefDTO>>() {
											}.getType());
							appResultHandler.onSuccess((T) cmstListDTO);
						} catch (Exception e) {
							BugReporter.getInstance().postException(e);
							appResultHandler.onFail();
						}
					}

					@Override
					public boolean onSysFail(JsonObject errorJsonObject) {
						//显示断网提示
						HomeNetErrorEvent homeNetErrorEvent = new HomeNetErrorEvent();
						homeNetErrorEvent.setInstanceId(componentInstanceId);
						// hasCache is true when a non-empty cached list exists, so listeners can
						// tell whether earlier content is available.
						homeNetErrorEvent.setHasCache(!TextUtils.isEmpty(PageCache.get(context).getString(serviceUrl)));
						EventBus.getDefault().post(homeNetErrorEvent);
						appResultHandler.onFail();
						return true;
					}

					@Override
					public void onFail(String msg) {
						appResultHandler.onFail();
					}
				}, cateCode);
	}

	/**
	 * @param <T> 请求结果处理类
	 */
	public static abstract class AppResultHandler<T> {
		/**
		 * Default no-op callbacks, so subclasses override only the outcomes they need.
		 */
		public void onSuccess(T result) {
		};
		
		public void onFail() {
		};
	}
}
