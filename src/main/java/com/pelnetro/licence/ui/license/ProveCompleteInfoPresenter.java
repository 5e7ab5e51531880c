/*
 * Loads one proof application's progress for the info screen. onCreate reads the "id" and
 * "dataType" extras and at once requests getProofApplyProgress with that id. A successful result
 * is cast to RepairEntity and passed to view.fillProveInfo. The request is registered through
 * addSubscription.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.entity.RepairEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.ToastUtil;

import javax.inject.Inject;

import api.LicenseApi;
import rx.Observer;

public class ProveCompleteInfoPresenter extends BasePresenter2<ProveCompleteInfoActivity>{
	private LicenseApi api;
	private String dataType;

	@Inject
	public ProveCompleteInfoPresenter(LicenseApi api) {
		super();
		this.api = api;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String id = view.getIntent().getStringExtra("id");
		// A missing extra leaves dataType null, and getDataType then returns that null.
		dataType = view.getIntent().getStringExtra("dataType");
		loadInfo(id);
	}
	

	public void loadInfo(String id){
		addSubscription(
				api.getProofApplyProgress(id).subscribe(new Observer<Object>() {
					
					@Override
					public void onNext(Object object) {
						handleEntity((RepairEntity) object);
					}
					
					@Override
					public void onError(Throwable e) {
						// Only a MyException reaches the user, shown as a toast with its message.
						// Every error is logged.
						if (e instanceof MyException) {
							ToastUtil.showToast(((MyException)e).getMsg());
						}
						LogUtils2.logError("错误："+e.getMessage());
					}
					
					@Override
					public void onCompleted() {
						
					}
					
					public void handleEntity(RepairEntity entity){
						view.fillProveInfo(entity);
					}
				})
				);
	}

	public String getDataType() {
		return dataType;
	}
	
}
