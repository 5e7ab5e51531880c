/*
 * Shows the progress of one proof or licence request and, for type 3, polls until the request
 * finishes. onCreate copies the request fields from the intent, sets the item name and calls
 * loadProgress. Types 2 and 3 use getProveProgress, and any other type makes a single
 * getMissingProcess call. For type 3, an unfinished status starts a one-second timer that queries
 * again on every third tick and closes the screen at tick 15. A status of "3" or "4" sets finished
 * and stops the timer. onDestroy cancels a timer that is still running.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.ProveProgressEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.ToastUtil;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import api.LicenseApi;
import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProveCompletePresenter extends BasePresenter2<ProveCompleteActivity> {
	//轮询API
	private LicenseApi api;
	private String id;
	private String areaCode;
	private String proveName;
	private String lisenceName;
	private String status;
	//定时器  
	private Subscription timerSubscription; 
	
	private String realTime;
	private int type;
	//轮询时间 
	private int pollTimeout = 17;
	//是否完成标志 
	private boolean finished = false;
	private String dataType = "";
	
	private CachConfigDataUtil cacheUtil ;
	
	
	@Inject
	public ProveCompletePresenter(LicenseApi api,CachConfigDataUtil cacheUtil) {
		super();
		this.api = api;
		this.cacheUtil = cacheUtil;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    id = view.getIntent().getStringExtra("id");
		areaCode = view.getIntent().getStringExtra("areaCode");
		proveName = view.getIntent().getStringExtra("proveName");
		lisenceName = view.getIntent().getStringExtra("lisenceName");
		realTime = view.getIntent().getStringExtra("realTime");
		// The status is read from the "stute" extra key and is only exposed through getStatus.
		status = view.getIntent().getStringExtra("stute");
		// Defaults to 2 when the extra is absent, which selects the getProveProgress branch
		// without polling.
		type = view.getIntent().getIntExtra("type", 2);
		
		// Replaces the "" default only when the extra is present, so getDataType never returns
		// null.
		if (view.getIntent().getStringExtra("dataType")!=null) {
			dataType = view.getIntent().getStringExtra("dataType");
		}
		if (!TextUtils.isEmpty(proveName)) {
			view.setItemName(proveName);
		}
		// When both names are set, lisenceName is applied second and is the one shown.
		if (!TextUtils.isEmpty(lisenceName)) {
			view.setItemName(lisenceName);
		}
		loadProgress(id,areaCode);
	}
	
	public void loadProgress(String id,String areaCode){
		// Any type other than 2 or 3 shows the progress layout and fetches once, with no polling.
		if (type!=2&&type!=3) {
			view.setProssLayoutVisibility(View.VISIBLE);
			loadProgressOnce(id,areaCode);
		}else {
			addSubscription(
					api.getProveProgress(id,areaCode).subscribe(new Observer<Object>() {

						@Override
						public void onNext(Object object) {
							handleProgress((ProveProgressEntity) object);
						}

						@Override
						public void onError(Throwable e) {
							if (e instanceof MyException) {
								ToastUtil.showToast(((MyException)e).getMsg());
							}
							LogUtils2.logError("错误："+e.getMessage());
						}

						@Override
						public void onCompleted() {

						}

						public void handleProgress(ProveProgressEntity entity){
							LogUtils2.logError("mType:"+type+","+entity.currStatus);
							if (entity!=null&&type==3) {
								// Status "3" or "4" ends the flow. The progress is shown, finished
								// stops further queries, and the running timer is cancelled.
								if("3".equals(entity.currStatus)||"4".equals(entity.currStatus)){
									view.updateProgress(entity, entity.licenseId);
									LogUtils2.logError("22mType:"+type+","+entity.currStatus);
									finished = true;
									if (null != timerSubscription && !timerSubscription.isUnsubscribed()){
										timerSubscription.unsubscribe();
									}
								}else {
									// realTime "1" shows the current progress without polling.
									// Otherwise the timer starts only if none was ever created, so
									// repeated queries do not stack timers. timerSubscription
									// stays non-null after it is cancelled, so polling cannot
									// restart in this presenter.
									if ("1".equals(realTime)) {
										view.updateProgress(entity, entity.licenseId);
									}else {
										finished = false;
										if (timerSubscription==null) {
											startPolling();
										}
									}
								}
								// For type 3, the layout is hidden after every result, whichever
								// branch ran.
								view.setProssLayoutVisibility(View.GONE);
							}else if(entity!=null){
								view.setProssLayoutVisibility(View.VISIBLE);
								view.updateProgress(entity, entity.licenseId);
							}
						}
					})
					);
		}


	}
	
	public void loadProgressOnce(String id,String areaCode){
		addSubscription(
				api.getMissingProcess(id,areaCode).subscribe(new Observer<Object>() {
					
					@Override
					public void onNext(Object object) {
						handleProgress((ProveProgressEntity) object);
					}
					
					@Override
					public void onError(Throwable e) {
						if (e instanceof MyException) {
							ToastUtil.showToast(((MyException)e).getMsg());
						}
						LogUtils2.logError("错误："+e.getMessage());
					}
					
					@Override
					public void onCompleted() {
						
					}
					
					public void handleProgress(ProveProgressEntity entity){
						if (entity!=null) {
							view.setProssLayoutVisibility(View.VISIBLE);
							view.updateProgress(entity, entity.licenseId);
						}
					}
				})
				);
	}
	
	
	public void startPolling(){
		// Observable.interval emits 0, 1, 2 and so on, once a second, starting one second in.
		// Ticks are delivered on the main thread so they can update the view.
		timerSubscription = Observable.interval(1, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.takeUntil(Observable.timer(pollTimeout, TimeUnit.SECONDS))
				.subscribe(new Action1<Object>() {
					@Override
					public void call(Object number) {
						handleTick((Long) number);
					}

					public void handleTick(Long number){
						view.showElapsedTime(number);
						if (finished==false) {
							// 每3秒执行一次
							if (number%3==0) {
								loadProgress(id,areaCode);
							}
						}
						// Tick 15 arrives about 16 seconds after the start and closes the screen
						// even if the request never finished.
						if (number>=15) {
							view.finish();
						}
					}
				});

	}
	
	@Override
	public void onDestroy() {
		// 当Activity destroy的时候，如果没有成功取消最后的一次订阅，则取消订阅
		if (null!=timerSubscription&&!timerSubscription.isUnsubscribed())
			timerSubscription.unsubscribe();
		super.onDestroy();
	}

	public CachConfigDataUtil getCache() {
		return cacheUtil;
	}

	public String getDataType() {
		return dataType;
	}
	
	public String getStatus() {
		return status;
	}
	
	
}
