/*
 * Shows the image pages of a licence check result one at a time in a zoomable view, with previous
 * and next buttons and a page label. showImages must run first: it stores the file ids, area code,
 * route and watermark, resets to page 0 and loads that image through Glide. upPage and nextPage
 * move currentIndex within 0..lastIndex, recolour the two buttons and call showPage, which reloads
 * the view for the new index. Tapping the qrLayout view builds one URL per file id and opens
 * MagnifyLicenseImgActivity at the current page.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.glide.progress.ImageProgressListener;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.view.BaseDragZoomImageView;
import com.pelnetro.licence.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 证照验证结果图片
 */

public class QrResultImageActivity extends BaseActivity<QrResultPresenter> {
	@BindView(R.id.image)
	BaseDragZoomImageView imge;
	@BindView(R.id.licenName)
	TextView mLiceName;
	@BindView(R.id.index)
	TextView mIndex;
	@BindView(R.id.qrLayout)
	ImageView mQrLayout;
	@BindView(R.id.upBtn)
	Button upBtn;
	@BindView(R.id.nextBtn)
	Button nextBtn;
	@BindView(R.id.mainLayout)
	LinearLayout mainLayout;
	@BindView(R.id.titleBar)
	TitleBar mTitleBar;
	private int currentIndex;
	private int lastIndex;
	private String watermark;
	private List<String> fileIds;
	private String areaCode;
	private String route;
	private ArrayList<String> imageUrls= new ArrayList<>();

	/**
	 * Packs the licence id, area code, flag and data into extras; this overload sets no
	 * "name_title", so initView leaves the title bar as the layout defines it.
	 */
	public static void start(Context context, String licenseId, String areaCode, boolean isLicense, String data) {
		Intent intent = new Intent(context, QrResultImageActivity.class);
		intent.putExtra("licenseId", licenseId);
		intent.putExtra("areaCode", areaCode);
		intent.putExtra("isLicense", isLicense);
		intent.putExtra("data", data);
		context.startActivity(intent);
	}

	/**
	 * Same extras plus "name_title", which initView shows as the title bar text when it is not
	 * empty.
	 */
	public static void start(Context context, String licenseId, String areaCode, boolean isLicense, String data,String licenseName) {
		Intent intent = new Intent(context, QrResultImageActivity.class);
		intent.putExtra("licenseId", licenseId);
		intent.putExtra("areaCode", areaCode);
		intent.putExtra("isLicense", isLicense);
		intent.putExtra("data", data);
		intent.putExtra("name_title",licenseName);
		context.startActivity(intent);
	}


	@Override
	protected void injectComponent() {
		getActivityComponent().injectQrResultImageActivity(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.qr_resul_img_activity;
	}

	@Override
	public void initView() {
		super.initView();
		// Color.parseColor throws IllegalArgumentException if the theme colour string is not a
		// valid colour.
		mainLayout.setBackgroundColor(Color.parseColor(AppConstants.ThemeState.themeColor));
		String name=getIntent().getStringExtra("name_title");
		if(!TextUtils.isEmpty(name)){
			mTitleBar.setTitle(name);
		}
	}

	private boolean firstLoad=true;
	public void showImages(List<String> fileIds, String areaCode, String licenseName,String route) {
		// A null or empty list returns before any state changes or loading indicator, so the
		// previous page and buttons stay as they were.
		if(fileIds==null||fileIds.size()<=0){
			return;
		}
		this.route=route;
		mLiceName.setText(licenseName);
		this.fileIds=fileIds;
		this.areaCode=areaCode;
		currentIndex = 0;
		// For three file ids lastIndex is 2 and the label reads "1/3".
		lastIndex = fileIds.size() - 1;
		mIndex.setText((currentIndex + 1) + "/" + (lastIndex + 1));//默认第一页
		// Keeps only the text before the first space of the query time, so a "date time" value
		// contributes just its date part.
		watermark = presenter.getUser().userName + "—" + presenter.getData() + "—" + presenter.getQueryTime().split(" ")[0];
		String url =presenter.getImageServerUrl() + "?fileId=" + fileIds.get(0) + "&watermark=" + watermark +
				"&areaCode=" + areaCode + "&route=" + route+"&token="+presenter.getUser().token;
		LogUtils2.logInfo("iamgeUrl="+url);
		// The loading indicator is closed in setDrawable once Glide delivers the first drawable.
		showLoading();
		Glide.with(this).load(url).into(new SimpleTarget<Drawable>() {
			@Override
			public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
				setDrawable(resource,transition);
			}
			public void setDrawable(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition){
				closeLoading();
				imge.setImageDrawable(resource);
			}
		});
		// With one page both buttons go black; otherwise only next takes the theme colour, since
		// page 0 has nothing before it.
		if (this.fileIds != null && this.fileIds.size() == 1) {
			upBtn.setTextColor(getResources().getColor(R.color.black));
			nextBtn.setTextColor(getResources().getColor(R.color.black));
		} else {
			nextBtn.setTextColor(Color.parseColor(AppConstants.ThemeState.themeColor));
		}
	}



	@OnClick(R.id.qrLayout)
	public void setmQrLayout() {
		if (fileIds==null||fileIds.size()<=0) {
			return;
		}
		// Cleared and rebuilt on each tap so the list matches the current file ids and watermark.
		imageUrls.clear();
		for (String fileId : fileIds) {
			imageUrls.add(presenter.getImageServerUrl() + "?fileId=" + fileId + "&watermark=" + watermark +
					"&areaCode=" + areaCode + "&route=" + route);
		}
		// Passing currentIndex opens the magnified view on the page now shown.
		MagnifyLicenseImgActivity.start(this,imageUrls,areaCode,currentIndex);
	}


	@OnClick(R.id.upBtn)
	public void upPage() {
		// Decrements first, then checks the range: at index 1 of three pages it becomes 0, page 0
		// loads, up turns black and next takes the theme colour.
		currentIndex--;
		LogUtils2.logError("upBtn------>" + currentIndex);
		if (currentIndex >= 0) {
			showPage(currentIndex);
			upBtn.setTextColor(Color.parseColor(AppConstants.ThemeState.themeColor));
			// A middle page highlights both buttons; only index 0 falls to the else branch.
			if (currentIndex < lastIndex && currentIndex > 0) {
				nextBtn.setTextColor(Color.parseColor(AppConstants.ThemeState.themeColor));
			} else {
				upBtn.setTextColor(getResources().getColor(R.color.black));
				nextBtn.setTextColor(Color.parseColor(AppConstants.ThemeState.themeColor));
			}
		} else {
			// Stepping below 0 clamps back to 0 without reloading the image.
			currentIndex = 0;
			if (fileIds != null && fileIds.size() > 1) {
				upBtn.setTextColor(getResources().getColor(R.color.black));
				nextBtn.setTextColor(Color.parseColor(AppConstants.ThemeState.themeColor));
			}
		}
	}


	@OnClick(R.id.nextBtn)
	public void nextPage() {
		// Mirrors upPage: with lastIndex 2, index 1 becomes 2, the last page loads, next turns
		// black and up takes the theme colour.
		currentIndex++;
		LogUtils2.logError("nextBtn------>" + currentIndex);
		if (currentIndex <= lastIndex) {
			showPage(currentIndex);
			nextBtn.setTextColor(Color.parseColor(AppConstants.ThemeState.themeColor));
			if (currentIndex < lastIndex && currentIndex > 0) {
				upBtn.setTextColor(Color.parseColor(AppConstants.ThemeState.themeColor));
			} else {
				nextBtn.setTextColor(getResources().getColor(R.color.black));
				upBtn.setTextColor(Color.parseColor(AppConstants.ThemeState.themeColor));
			}
		} else {
			// Stepping past the last page clamps to lastIndex without reloading.
			currentIndex = lastIndex;
			if (fileIds != null && fileIds.size() > 1) {
				nextBtn.setTextColor(getResources().getColor(R.color.black));
				upBtn.setTextColor(Color.parseColor(AppConstants.ThemeState.themeColor));
			}
		}
	}


	/**
	 * pageIndex must lie in 0..lastIndex; upPage and nextPage only call this after their range
	 * checks.
	 */
	public void showPage(final int pageIndex) {
		showLoading();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mIndex.setText((pageIndex + 1) + "/" + (lastIndex + 1));
				if (fileIds != null) {
					imge.loadImage(presenter.getImageServerUrl() + "?fileId=" + fileIds.get(pageIndex) + "&watermark=" + watermark +
							"&areaCode=" + areaCode + "&route=" + route+"&token="+presenter.getUser().token,
							R.drawable.ic_launcher).setOnProgressListener(new ImageProgressListener() {
						@Override
						public void onProgress(int percentInt, boolean isFinish, GlideException ex) {
							LogUtils2.logError(isFinish+":图片进度："+percentInt);
							// The loading indicator opened above is closed only when the listener
							// reports the load finished.
							if(isFinish){
								closeLoading();
							}
						}
					});
				}
			}
		});

	}
}
