/*
 * Drives the licence print screen: it runs a signing request, turns the signed result into QR
 * content, uploads it and returns the server's QR code through a registered callback. onCreate
 * reads the intent extras, copies the current user's details and loads any cached PIN.
 * prepareQrCode starts the signing request, whose callbacks fetch a random code once and give it
 * to the request. On success the content is uploaded, and the QR code, the code's expire time and
 * the selected licences are written as a JSON payload for the "entrust_licenses" callback before
 * the screen closes. onDestroy unregisters that callback.
 */
package com.pelnetro.licence.ui.license.print;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import api.LicenseApi3;

import sign.SignCallback;
import sign.SignRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.entity.QrCodeEntity;
import com.pelnetro.licence.entity.RadomCode;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.DeviceUtils;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 证照列表主页
 */
public class LicensePrintMainPresenter extends BasePresenter2<LicensePrintMainActivity> {

	public static final String EXTRA_APPLICATION_NAME = "applicationname";
	public static final String EXTRA_APPLICATION_ID = "applicationId";
	public static final String EXTRA_IS_GET_INFO = "isGetInfo";
	public static final String EXTRA_ALGORITHM = "DES";

	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;
	public static final int TYPE_THREE = 3;
	private static final String RANDOM_CODE_TYPE = "2";

	private LicenseApi3 licenseApi;
	private boolean getInfo;
	private String algorithm;
	private String applicationName;
	private String applicationId;
	private QRData qrData;
	private String securityLevel;
	private String userId;
	private CachConfigDataUtil cacheUtil;
	/**
	 * Guards requestRandomCode so that repeated signer callbacks fetch only one random code;
	 * prepareQrCode sets it back to false.
	 */
	private boolean requesting = false;
	private String randomCode;//随机码
	private String qrContent = "";
	/**
	 * The user's cached PIN, loaded in onCreate; it stays empty when none is cached and is passed
	 * to sign.
	 */
	private String pin = "";
	/**
	 * Copied from the random-code response and sent as the payload's overTime value; it stays 0 if
	 * no code has arrived.
	 */
	private int expireTime = 0;
	private String userName;
	private String userIdCard;
	private String phone;

	@Inject
	public LicensePrintMainPresenter(CachConfigDataUtil cacheUtil, LicenseApi3 licenseApi) {
		this.licenseApi =licenseApi;
		this.cacheUtil = cacheUtil;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String data = view.getIntent().getStringExtra("data");
		view.initTabs(data);
		getInfo = view.getIntent().getBooleanExtra("isGetInfo",false);
		// The algorithm extra is read under the key "DES", which is the value of EXTRA_ALGORITHM.
		algorithm = view.getIntent().getStringExtra("DES");
		applicationName = view.getIntent().getStringExtra(EXTRA_APPLICATION_NAME);
		applicationId = view.getIntent().getStringExtra(EXTRA_APPLICATION_ID);
		// The user's id, phone, name and ID card number are copied once here; later requests and
		// the upload use these fields.
		userId = getCurrentUser().userId;
		phone  = getCurrentUser().phone;
		userName = getCurrentUser().userName;
		userIdCard = getCurrentUser().userIdCard;
		if(!StringUtils2.isEmpty(cacheUtil.getPin(userId))){
			pin = cacheUtil.getPin(userId);
		}
	}

	public boolean isGetInfo(){
			return getInfo;
	}
	public String getAlgorithm() {
		return algorithm;
	}
	public String getApplicationId(){
		return applicationId;
	}

	public String getApplicationName(){
		return applicationName;
	}

	public void prepareQrCode(QRData qrData) {
		this.qrData = qrData;
		// When no user is cached, nothing is signed, but qrData is still stored.
		if (cacheUtil.getUser() == null)
			return;
		// The security level defaults to "3" and is replaced by the QR data's serviceSecurityLevel
		// when that value is non-empty.
		securityLevel = "3";
		if (!StringUtils2.isEmpty(this.qrData.serviceSecurityLevel))
			securityLevel = this.qrData.serviceSecurityLevel;
		User user = cacheUtil.getUser();
		// Resets the guard so that this new sign request can fetch its own random code.
		requesting = false;
		SignRequest.withPin("")
				.setCallback(new SignCallback() {
					// Both this callback and onResult call requestRandomCode; the requesting flag
					// makes every call after the first return at once.
					@Override
					public void onRandomCodeRequired(SignRequest signRequest) {
						requestRandomCode(signRequest);
					}

					@Override
					public void onResult(Object o, SignRequest signRequest) {
						requestRandomCode(signRequest);
					}

					@Override
					public void onSigned(String result) {
						QRData currentData = LicensePrintMainPresenter.this.qrData;
						// Code type "5" adds the use, dates, licence ids and company to the signed
						// JSON; any other type uploads the signed string unchanged.
						if (currentData.mCodeType.equals("5")) {
							try {
								LogUtils2.logError("json result :" + result);
								JSONObject jsonObj = new JSONObject(result);
								jsonObj.put("useFor", currentData.useFor);
								jsonObj.put("startDate", currentData.startDate);
								jsonObj.put("endDate", currentData.endDate);
								jsonObj.put("licenseIds", currentData.licenseIds);
								// companyId is filled in only when the cached role type is "1";
								// otherwise it is an empty string.
								jsonObj.put("companyId", cacheUtil.getRoleType().equals("1") ? cacheUtil.getCompanyId() : "");
								qrContent = jsonObj.toString();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							qrContent = result;
						}
						uploadQrCode();
					}
				}).sign(user, pin, false);

	}

	/**
	 * 请求随机码，并交给签名请求
	 *
	 * @param signRequest
	 */
	public void requestRandomCode(final SignRequest signRequest) {

		if (requesting)
			return;
		requesting = true;
		view.showLoading();
		// The outer observable emits nothing; its only job is to run call(), which starts the
		// random-code request, on a background scheduler.
		addSubscription(Observable.create(new Observable.OnSubscribe<Object>() {
			@Override
			public void call(final Subscriber<? super Object> subscriber) {
				LogUtils2.logError("makeRadomCode---->"+licenseApi + "," +phone + ","+qrData.licenseIds);
				addSubscription(licenseApi.requestCertificateRandomCode("", phone, DeviceUtils.getImei(), RANDOM_CODE_TYPE)
						.subscribe(new Observer<RadomCode>() {

                            @Override
							public void onCompleted() {

							}
							@Override
							public void onError(Throwable throwable) {
								view.closeLoading();
								if(throwable instanceof MyException){
									MyException myException = (MyException)throwable;
									ToastUtil.showToast( myException.getMsg());
									// Code "-200" also closes the screen; any other failure only
									// shows its message.
									if("-200".equals(myException.getCode())) {
										view.finish();
									}
								}else{
									ToastUtil.showToast( throwable.getMessage());
								}
								LogUtils2.logError("ext:"+throwable.getMessage());
							}

							@Override
							public void onNext(RadomCode code) {
                                handleCode(code);
							}

							public void handleCode(RadomCode code) {
									// A null code leaves the sign request without a random code,
									// and because requesting stays true no new fetch starts until
									// prepareQrCode runs again.
									if (code != null) {
										expireTime = code.expireTime;
										randomCode = code.value;
										LogUtils2.logObjects("ext:------>"+(signRequest== null));
										signRequest.setRandomCode(randomCode);
									}
							}
						}));
			}
		}).subscribeOn(Schedulers.io())
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Object>() {
					@Override
					public void call(Object s) {
					}
				}));

	}

	private void uploadQrCode() {
		// The area name is the third comma-separated field of the cached location info.
		String areaName 				= cacheUtil.getLocationInfo().split(",")[2];
		// The application id and name fall back to the user's ID card number and name when the QR
		// data leaves them empty.
		addSubscription(licenseApi.makeLicenseOrMaterialQrCode(
				qrData.licenseIds,
				qrData.licenseNames,
				areaName,
				StringUtils2.isEmpty(qrData.applicationId) ? userIdCard : qrData.applicationId,
				StringUtils2.isEmpty(qrData.applicationName) ? userName : qrData.applicationName,
				qrData.licenseTypeCode,
				userIdCard,
				"DEFAULT",
				qrContent,
				securityLevel,
				qrData.isMaterial).subscribe(new Observer<QrCodeEntity>() {

			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				view.closeLoading();
				if(e instanceof MyException){
					ToastUtil.showToast(((MyException) e).getMsg());
				} else{
					ToastUtil.showToast( e.getMessage());
				}
			}

			@Override
			public void onNext(QrCodeEntity entity) {
				handleQrCode(entity);
			}

			public void handleQrCode(QrCodeEntity entity){
				view.closeLoading();
					// A null entity only closes the loading indicator, and the screen stays open.
					if(entity != null){
						try{
							EntrustPayload payload = new EntrustPayload();

							ArrayList<LincenseEntity> allLicense = view.getSelectedLicenses();
							if (allLicense != null && allLicense.size() > 0) {
								payload.certificates = new ArrayList<>();
								for (int i = 0; i < allLicense.size(); i++) {
									CertificateItem item = new CertificateItem();
									// The licence name falls back to certificateName when
									// licenseName is empty.
									item.licenseName = !StringUtils2.isEmpty(allLicense.get(i).licenseName) ? allLicense.get(i).licenseName : allLicense.get(i).certificateName;
									item.certificateTypeCode = allLicense.get(i).sourceCertificateTypeCode;
									item.certificateType = allLicense.get(i).sourceCertificateType;
									// Non-empty names are joined into the title with commas, so
									// "A" and "B" give "A,B"; an item with an empty name is still
									// added but is left out of the title.
									if (!TextUtils.isEmpty(item.licenseName)) {
										if (!TextUtils.isEmpty(payload.title)) {
											payload.title += ("," + item.licenseName);
										} else {
											payload.title = item.licenseName;
										}
									}
									payload.certificates.add(item);
								}
							}
							payload.expireTime = expireTime;
							payload.qrCode = entity.qrCodeContent;
							LogUtils2.logError("多证一码数据："+ DzzzApplication.getInstance().getGson().toJson(payload));
							// Passes the payload as JSON to the callback registered under
							// "entrust_licenses", then closes the screen.
							CallbackManager.getInstance().getCallback("entrust_licenses").onSuccess(DzzzApplication.getInstance().getGson().toJson(payload));
							view.finish();

						}catch (Exception e){
							ToastUtil.showToast("二维码生成失败");
							e.printStackTrace();
						}
					}
			}
		}));
	}

	/**
	 *获取当前登陆对象
	 */
	public User getCurrentUser(){
		// Returns the cached user, or null when no user is cached.
		if(cacheUtil.getUser()!=null){
			return cacheUtil.getUser();
		}
		return null;
	}

	@Override
	public void onDestroy() {
		// The "entrust_licenses" callback is unregistered whenever this screen is destroyed,
		// whether or not a QR code was delivered.
		CallbackManager.getInstance().unregisterCallback("entrust_licenses");
		super.onDestroy();

	}


	/**
	 * The payload sent to the callback; Gson writes its fields under the JSON keys certificas,
	 * overTime, titles and qrCode.
	 */
	public class EntrustPayload {
		@SerializedName("certificas")
		@Expose
		public List<CertificateItem> certificates;

		@SerializedName("overTime")
		@Expose
		public int expireTime;
		@SerializedName("titles")
		@Expose
		public String title;

		@SerializedName("qrCode")
		@Expose
		public String qrCode;

		public EntrustPayload(){}
	}

	/**
	 * One selected licence in the payload; its fields default to empty strings and are written as
	 * licenseName, sourceCertificateType and sourceCertificateTypeCode.
	 */
	public class CertificateItem{
		@SerializedName("licenseName")
		@Expose
		public String licenseName = "";

		@SerializedName("sourceCertificateType")
		@Expose
		public String certificateType = "";

		@SerializedName("sourceCertificateTypeCode")
		@Expose
		public String certificateTypeCode = "";
	}
}
