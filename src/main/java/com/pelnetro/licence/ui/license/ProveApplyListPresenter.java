/*
 * Drives a paged list of application-progress records. onCreate reads the list type and data type
 * from the launching intent and the user ID card and location code from the cache, then sets the
 * title according to the list type. The refresh base class calls loadFirstPage or loadPage, and
 * both go through requestPage. requestPage fetches one page with the cached values and then
 * replaces the adapter data, appends to it, or clears it.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BaseRefreshActivityPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.ProveApplyListEntity;
import com.pelnetro.licence.util.LogUtils2;

import java.util.List;

import javax.inject.Inject;

import api.LicenseApi;
import rx.Observer;

public class ProveApplyListPresenter extends BaseRefreshActivityPresenter<ProveApplyListActivity> {

	/**
	 * Any intent type other than TYPE_DEFAULT selects the second title.
	 */
	public static final int TYPE_PAGE_NEXT = 3;
	public static final int TYPE_DEFAULT = 2;
	public static final int PAGE_FIRST = 1;
	
	public  static final String STATE_ONE = "1";
	public  static final String STATE_NORMAL = "0";
	private String userIdCard;
	private String locationCode;
	private LicenseApi api;
	private CachConfigDataUtil cacheUtil;
	private int listType;
	private String dataType = "";
	
	@Inject
	public ProveApplyListPresenter(LicenseApi api,CachConfigDataUtil cacheUtil) {
		super();
		this.api = api;
		this.cacheUtil = cacheUtil;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing "type" extra falls back to TYPE_DEFAULT. A missing "dataType" extra sets
		// dataType to null, replacing its "" starting value.
		listType = view.getIntent().getIntExtra("type", TYPE_DEFAULT);
		dataType = view.getIntent().getStringExtra("dataType");
		if (cacheUtil.getUser()!=null) {
			userIdCard = cacheUtil.getUser().userIdCard;
		}
		if (cacheUtil.getLocationInfo()!=null) {
			// Takes the third comma-separated field of the cached location, so "a,b,c" gives "c".
			// A value with fewer than three fields throws ArrayIndexOutOfBoundsException.
			locationCode = cacheUtil.getLocationInfo().split(",")[2];
		}
		if (listType == TYPE_DEFAULT) {
			view.showTitle("证明申请进度查询");
		}else {
			view.showTitle("证照纠错进度查询");
		}
	}
	
	@Override
	public void loadFirstPage() {
		requestPage(PAGE_FIRST);
	}
	
	@Override
	public void loadPage(int page) {
		requestPage(page);
	}
	
	/**
	 * If the user or the location was missing from the cache, the request is sent with null for
	 * that field.
	 */
	public void requestPage(final int page){
		LogUtils2.logError("ProveApplyListActivityPresenter ---->" +page);
		
		addSubscription(
				api.getProveApplyList(page, userIdCard,locationCode).subscribe(new Observer<Object>() {
					
					@Override
					public void onNext(Object object) {
						handleList((List<ProveApplyListEntity> ) object);
					}
					
					@Override
					public void onError(Throwable e) {
						LogUtils2.logError("ProveApplyListActivityPresenter");
						// On failure, the blank layout appears only when the adapter holds no
						// rows. The footer is updated in either case.
						if (view.getAdapter().getData()==null||view.getAdapter().getData().size()<=0) {
							view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
						}
						view.updateFooter();
					}
					
					@Override
					public void onCompleted() {
						
					}
					
					public void handleList(List<ProveApplyListEntity> list){
						if (list!=null&&list.size()>0) {
							LogUtils2.logError("ProveApplyListActivityPresenter  size---->" +list.size());
							// Pages above 1 are appended. Page 1 or lower replaces the adapter
							// data.
							if (page>1) {
								view.appendData(list);
							}else {
								view.setRefreshData(list);
							}
						}else {
							// A null or empty page 1 clears the list. The blank layout shows
							// whenever the adapter ends up empty. For example, an empty page 3
							// after two full pages leaves the existing rows in place.
							view.setLoadMoreEnabled(true);
							if (page<=1) {
								view.getAdapter().getData().clear();
							}
							if (view.getAdapter().getData().size()<=0) {
								view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
							}
						}
					}
				})
				);
	}

	public String getLocationCode() {
		return locationCode;
	}

	public int getListType() {
		return listType;
	}

	public String getDataType() {
		return dataType;
	}
	
	
}
