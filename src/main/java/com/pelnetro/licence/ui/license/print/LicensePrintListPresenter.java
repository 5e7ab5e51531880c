/*
 * Loads paged licence lists for the print screen's fragment and puts them into the fragment's
 * view. onPrepare must run first, because it reads the print type from the arguments and the area
 * code from cached location info. resetPage and loadPage choose a request from the print type:
 * types 1 and 2 call the paged licence query with different use-type codes, type 3 calls the
 * certificate list API, and any other type requests nothing. Page 1 replaces the adapter data and
 * later pages append to it, while errors switch the view to an error or empty state.
 */
package com.pelnetro.licence.ui.license.print;

import android.os.Bundle;
import android.support.annotation.Nullable;

import api.LicenseApi;
import api.LicenseApi3;

import com.pelnetro.licence.base.BaseRefreshFragmentPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class LicensePrintListPresenter extends BaseRefreshFragmentPresenter<LicensePrintListFragment> {
	private LicenseApi3 licenseApi;
	private LicenseApi licenseListApi;
	private User currentUser;
	private CachConfigDataUtil cacheUtil;
	/**
	 * Sent as the area code until onPrepare finds non-empty cached location info; after that it
	 * holds the third comma-separated field of that info.
	 */
	private String areaCode = "000000";
	/**
	 * Set from the "type" argument; 1, 2 and 3 each select a request, and any other value leaves
	 * the list unloaded.
	 */
	private int printType;

	@Inject
	public LicensePrintListPresenter(LicenseApi3 licenseApi ,LicenseApi licenseListApi, CachConfigDataUtil cacheUtil){
		this.licenseApi =licenseApi;
		this.licenseListApi = licenseListApi;
		this.cacheUtil = cacheUtil;
	}

	@Override
	public void onPrepare(@Nullable Bundle arguments) {
		super.onPrepare(arguments);
		printType = arguments.getInt("type");
		// Location info is a comma-separated string, so for example "a,b,c" gives the area code
		// "c".
		if(cacheUtil.getLocationInfo() != null && !cacheUtil.getLocationInfo().equals("")){
			String[] dataArray = cacheUtil.getLocationInfo().split(",");
			areaCode = dataArray[2];
		}
	}

	@Override
	public void resetPage() {
			if(cacheUtil.getUser()!=null){
				// Every checked row is unchecked before page 1 is fetched, so a refresh starts
				// with nothing selected.
				removeCheckedEntities();
				currentUser = cacheUtil.getUser();
				// Print type 2 queries with use type "1" and print type 1 with use type "2"; both
				// start from page "1".
				if(printType == 2)
				requestLicenses(currentUser.userIdCard, areaCode, "1", "1");
				else if(printType == 1)
				requestLicenses(currentUser.userIdCard, areaCode, "2", "1");
				else if(printType == 3)
					requestLicenseList(currentUser.phone, currentUser.userIdCard, 1, areaCode);
			}
	}

	public void removeCheckedEntities() {
		// The cast requires the adapter's data to be an ArrayList.
		ArrayList<LincenseEntity> list = (ArrayList<LincenseEntity>) view.createAdapter().getData();
		for (LincenseEntity l : list) {
			if (l.isCheck) {
				view.uncheckLicense(l);
			}
		}
	}

	@Override
	public void loadPage(int page) {
		if(cacheUtil.getUser()!=null){
			currentUser = cacheUtil.getUser();
			if(printType == 2)
				requestLicenses(currentUser.userIdCard, areaCode, "1", String.valueOf(page));
			else if(printType == 1)
				requestLicenses(currentUser.userIdCard, areaCode, "2", String.valueOf(page));
			else if(printType == 3)
				requestLicenseList(currentUser.phone, currentUser.userIdCard, page, areaCode);
		}
	}

	public void requestLicenses(String userIdCard, String areaCode, String useType, final String page){
		// A printType of 0 or below sends no request.
		if(printType>0) {
			// Each request asks for 10 rows; page is a decimal string that handleEntity parses
			// again to choose between appending and replacing.
			addSubscription(licenseApi.queryLicensesPage(userIdCard, areaCode, useType, page, 10, "1").subscribe(new Observer<LincenseTotalEntity>() {

				@Override
				public void onCompleted() {
				}
				@Override
				public void onError(Throwable e) {
					// Code "1" shows state TYPE_EMPTY only while the list is empty, so rows already loaded
					// stay visible. Other MyException codes show state TYPE_ERROR, and any other throwable
					// shows state TYPE_EMPTY.
					if(e instanceof MyException){
						if(!((MyException) e).getCode().equals("1"))
							view.showState(ExceptionFragment.TYPE_ERROR);
						else {
							if(view.createAdapter().getData() == null || view.createAdapter().getData().size() <=0)
								view.showState(ExceptionFragment.TYPE_EMPTY);
						}
					}else {
						view.showState(ExceptionFragment.TYPE_EMPTY);
					}
					view.showLoadResult(true);
				}

				@Override
				public void onNext(LincenseTotalEntity lincenseTotalEntity) {
					handleEntity(lincenseTotalEntity);
				}

				public void handleEntity(LincenseTotalEntity entity){
					// A null or empty result leaves the shown rows unchanged and only hides the
					// loading indicator.
					if(entity!=null && entity.list.size()>0){
						// For example, page "2" appends to the rows already shown, and page "1"
						// replaces them.
						if(Integer.parseInt(page)>1){
							view.appendData(entity.list);
						}else{
							view.setRefreshData(entity.list);
						}

					}
					view.hideLoading();
				}
			}));
		}
	}
	/**
	 * Unlike requestLicenses, this path takes an int page and, on completion, finishes the refresh
	 * and reports the load result.
	 */
	public void requestLicenseList(String userPhone, String userIdCard, final int page,String areaCode) {
		if(cacheUtil.getUser()!=null){
			addSubscription(licenseListApi.getCertificateList(userPhone,userIdCard,page,areaCode).subscribe(new Observer() {

				@SuppressWarnings("unchecked")
				@Override
				public void onNext(Object object) {
					handleList((List<LincenseEntity>)object);
				}

				@Override
				public void onError(Throwable e) {
					if (e instanceof MyException) {
						if (!((MyException) e).getCode().equals("1"))
							view.showState(ExceptionFragment.TYPE_ERROR);
						else {
							if (view.createAdapter().getData() == null || view.createAdapter().getData().size() <= 0)
								view.showState(ExceptionFragment.TYPE_EMPTY);
						}
					} else {
						view.showState(ExceptionFragment.TYPE_EMPTY);
					}
					view.showLoadResult(true);
				}

				@Override
				public void onCompleted() {
					view.finishRefresh();
					view.showLoadResult(true);
				}

				/**
				 * 处理获取到的证照列表数据
				 * @param list
				 */
				public void handleList(List<LincenseEntity> list) {
					if (list != null && list!=null) {
						// For example, page 3 appends to the current rows, while page 1 replaces
						// them.
						if (page > 1) {
							view.appendData(list);
						} else {
							view.setRefreshData(list);
						}
					}
					// The load result is reported after every batch, including a null one.
					view.showLoadResult(true);
				}

			}));
		}
	}
}
