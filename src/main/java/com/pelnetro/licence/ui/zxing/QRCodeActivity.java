/*
 * Displays a QR code that refreshes on a countdown, together with its header, description, logo,
 * usage footer and buttons that open other screens, working through QrCodePresenter. Setup waits
 * until the phone-state permission is held. onCreate, the delayed check in onResume and the
 * permission callbacks all lead to init, which starts the presenter, requests a code when a user
 * is cached and wires the footer click. startCountdown runs a once-per-second timer, and when it
 * completes it requests a fresh code. Public setters store values such as rangeText, trackCount
 * and personQrCode, which click handlers read later.
 */
package com.pelnetro.licence.ui.zxing;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.AppConstants.ThemeState;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.license.HomeTrackActivity;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailInfoActivity;
import com.pelnetro.licence.ui.license.print.QrcodeLicensePrintListActivity;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.dialog.ZDDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @类名：QRCodeActivity
 * @介绍：二维码展示界面
 */

public class QRCodeActivity extends BaseActivity<QrCodePresenter>
        implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.mCodeLayout)
    LinearLayout mCodeLayout;
    @BindView(R.id.mDatailBtn)
    LinearLayout mDatailBtn;
    @BindView(R.id.mDatailLine)
    View mDatailLine;
    @BindView(R.id.mTime)
    TextView mTime;
    @BindView(R.id.mQrImge)
    ImageView mQrImge;
    @BindView(R.id.textLoding)
    TextView textLoding;
    @BindView(R.id.mCtidLogo)
    ImageView mCtidLogo;
    @BindView(R.id.mAuthDesc)
    TextView mAuthDesc;
    @BindView(R.id.mMore)
    ImageView mMore;
    @BindView(R.id.mDatailQrLine)
    View qrLine;
    @BindView(R.id.mFootPrintLayout)
    public LinearLayout mFootPrintLayout;
    @BindView(R.id.mRecentlyUsedTime)
    public TextView mRecentlyUsedTime;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mDes)
    TextView mDes;
    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;

    @BindView(R.id.tvScan_users_msg)
    public TextView mTrack;
    @BindView(R.id.mQrImageLogo)
    ImageView mQrImageLogo;
    @BindView(R.id.mCtidLayout)
    LinearLayout mCtidLayout;

    @BindView(R.id.mUseRangeLayout)
    public LinearLayout mUseRangeLayout;

    /**
     * showQrBitmap sets hasQrBitmap, and while it is true requestPhonePermission skips init.
     * personQrCode decides which screen the more button opens.
     */
    private boolean hasQrBitmap, personQrCode;
    private static final int PERMISSION_REQUEST_CODE = 1001;
    private Bundle savedState;
    /**
     * Runs the delayed permission check posted in onResume. onPause clears all pending callbacks,
     * so the check never fires while the activity is paused.
     */
    private final Handler resumeHandler = new Handler();
    /**
     * The current countdown timer. Each startCountdown call replaces it, and onDestroy
     * unsubscribes it.
     */
    private Subscription countdownSubscription;

    /**
     * Puts the service id under the "name" extra. The other overloads use "qrdata", and optionally
     * "data" for the user.
     */
    @Deprecated
    public static void start(Context context, String serviceId) {
        Intent intent = new Intent(context, QRCodeActivity.class);
        intent.putExtra("name", serviceId);
        context.startActivity(intent);
    }

    public static void start(Context context, QRData qrData, User user) {
        Intent intent = new Intent(context, QRCodeActivity.class);
        intent.putExtra("qrdata", qrData);
        intent.putExtra("data", user);
        context.startActivity(intent);
    }

    public static void start(Context context, QRData qrData) {
        Intent intent = new Intent(context, QRCodeActivity.class);
        intent.putExtra("qrdata", qrData);
        context.startActivity(intent);
    }

    private boolean loaded = false;

    String[] permissions = {
            Manifest.permission.READ_PHONE_STATE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that init, which may run only after the permission is granted, can still pass
        // the original saved state to presenter.onCreate.
        this.savedState = savedInstanceState;
        requestPhonePermission();
    }

    /**
     * Cleared after init so that repeated permission checks do not build the screen again.
     */
    private boolean needsInit = true;

    /**
     * EasyPermissions calls this annotated method again once request code 1001 is granted.
     */
    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    private void requestPhonePermission() {
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, getString(R.string.phone_rationale),
                    PERMISSION_REQUEST_CODE, permissions);
        } else {
            if (!hasQrBitmap && needsInit) {
                init();
                needsInit = false;
            }
        }
    }

    private void init() {
        initView();
        presenter.onCreate(savedState);
        // Color.parseColor throws IllegalArgumentException if ThemeState.themeColor is not a valid
        // colour string.
        mCodeLayout.setBackgroundColor(Color.parseColor(ThemeState.themeColor));
        // With no cached user, no code is requested here. retry, generateQrCode or
        // onActivityResult must start one later.
        if (presenter.getCacheConfig().getUser() != null) {
            generateQrCode();
        }
        bindFootPrintClick();
    }

    @OnClick(R.id.textLoding)
    public void textLoding() {
        // Retries only when the loading label shows exactly the retry text. Taps while it shows
        // the progress text are ignored.
        if (textLoding.getText().toString().equals("点击重试")) {
            retry();
        }
    }

    public void showAuthDesc() {
        User user = presenter.getCacheConfig().getUser();
        // Hides the description when there is no cached user, or when its authDesc is null or
        // empty.
        if (user != null && !TextUtils.isEmpty(user.authDesc)) {
            mAuthDesc.setText(user.authDesc);
            mAuthDesc.setVisibility(View.VISIBLE);
        } else {
            mAuthDesc.setVisibility(View.GONE);
        }
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectQRCodeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.qrcode_activity;
    }

    public void setMoreVisible(boolean isVisible) {
        mMore.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setBarTitle(String userName) {
        mTitleBar.setTitle(userName);
    }

    /**
     * Only stores the text. userRange shows it in a dialog when the range layout is tapped.
     */
    public void setRangeText(String msg) {
        this.rangeText = msg;
    }

    /**
     * Stored for the footer click, which passes it to HomeTrackActivity as a string. Defaults to
     * 1.
     */
    public void setTrackCount(int count) {
        this.trackCount = count;
    }

    public void setHeaderTitle(String title) {
        if (title != null) {
            mTitle.setText(title);
        }
    }

    public void showQrLoading() {
        textLoding.setVisibility(View.VISIBLE);
        mQrImge.setVisibility(View.GONE);
    }

    public void showQrCode() {
        textLoding.setVisibility(View.GONE);
        mQrImge.setVisibility(View.VISIBLE);
    }

    public void retry() {
        // Without the permission, this asks for it instead. A later grant goes through
        // onPermissionsGranted, which calls init rather than retrying here.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, getString(R.string.phone_rationale),
                    PERMISSION_REQUEST_CODE, permissions);
        } else {
            textLoding.setText("正在生成二维码····");
            presenter.requestCodeInfo();
        }
    }

    private void bindFootPrintClick() {
        mFootPrintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service id and flags are read from the presenter at click time, not when the
                // listener is bound.
                String id = presenter.getServiceId();
                HomeTrackActivity.start(QRCodeActivity.this, id, String.valueOf(trackCount),
                        presenter.isMaterial(),presenter.isCompany(),presenter.getYingshangEnv());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks the permission again one second after every resume, so coming back with the
        // permission newly granted reaches init. The needsInit and hasQrBitmap guards stop init
        // from repeating.
        resumeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestPhonePermission();
            }
        }, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null removes every pending runnable and message on this handler.
        resumeHandler.removeCallbacksAndMessages(null);
    }

    public void setDescription(String des) {
        // Sets the text only when it is non-empty and otherwise hides the view. Nothing here makes
        // mDes visible again.
        if (des != null && !TextUtils.isEmpty(des)) {
            mDes.setText(des);
        } else {
            mDes.setVisibility(View.GONE);
        }
    }

    public void setLoadingText(String info) {
        textLoding.setText(info);
    }

    public void showQrBitmap(Bitmap mLogoBitmap) {
        // A null bitmap leaves the previous image on screen but clears hasQrBitmap.
        if (mLogoBitmap != null) {
            mQrImge.setImageBitmap(mLogoBitmap);
            hasQrBitmap = true;
        } else {
            hasQrBitmap = false;
        }
    }


    /**
     * Counts from expireTime down to 0 once per second, then fetches a new code. With expireTime
     * 60, take(61) lets interval emit 0..60, which map to 60..0. Each call replaces the previous
     * timer, and errors are dropped.
     */
    public void startCountdown() {
        final long expireTime = presenter.getExpireTime();
        // Unsubscribing first stops an older timer from also completing and requesting another
        // code.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        // observeOn delivers every tick and the completion on the main thread, where mTime and the
        // presenter are used.
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take((int) (expireTime + 1))
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return toCountdown(aLong);
                    }

                    private Long toCountdown(Long l) {
                        return expireTime - l;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // mTime becomes unclickable when the countdown starts. Nothing in this
                        // class makes it clickable again.
                        mTime.setClickable(false);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // Runs only after the zero tick, so each full countdown ends in one new
                        // code request.
                        presenter.requestCodeInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        updateCountdown(aLong);
                    }

                    private void updateCountdown(Long aLong) {
                        mTime.setText(String.valueOf(aLong));
                    }
                });
    }

    /**
     * Unlike retry, this does not check the permission first.
     */
    public void generateQrCode() {
        textLoding.setText("正在生成二维码····");
        presenter.requestCodeInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 10, whatever its resultCode, requests a new code.
        if (requestCode == 10) {
            textLoding.setText("正在生成二维码····");
            presenter.requestCodeInfo();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the space of the footer and divider in the layout.
     */
    public void hideFootPrint() {
        mFootPrintLayout.setVisibility(View.INVISIBLE);
        qrLine.setVisibility(View.INVISIBLE);
    }

    /**
     * Makes the footer and divider visible again and puts the count into the fixed label text.
     */
    public void showUsageCount(int usageCount) {
        mFootPrintLayout.setVisibility(View.VISIBLE);
        qrLine.setVisibility(View.VISIBLE);
        mRecentlyUsedTime.setText("最近使用" + usageCount + "次");
    }

    private String remark = "";
    private String rangeText = "";
    private int trackCount = 1;

    public void setRemark(String remark) {
        this.remark = remark;
    }


    @OnClick(R.id.mUseRangeLayout)
    public void userRange() {
        // Pads rangeText with two newlines before it and one after, and hides the cancel button so
        // only the OK text remains.
        new ZDDialog.Builder(this)
                .setCancelable3(false)
                .setTitle("使用范围")
                .setBannerColor(ThemeState.themeColor)
                .setTitleFillColor(Color.WHITE)
                .setTitleGravity(Gravity.CENTER)
                .setContentGravity(Gravity.LEFT)
                .setContentText("\n\n" + rangeText + "\n")
                .setOkTextColor(ThemeState.themeColor)
                .setOkText("我知道了")
                .setCancelVisible(false)
                .setCanceledOnTouchOutside2(false)
                .create();
    }

    @OnClick(R.id.mMore)
    public void more() {
        // When personQrCode is false, opens the licence print list built from the presenter's
        // licence entities and title name.
        if (personQrCode) {
            PersonQrCodeInfoActivity.start(this);
        } else {
            QrcodeLicensePrintListActivity.start(this, presenter.getLicenseEntities(),
                    presenter.getTitleName());
        }
    }

    public void setPersonQrCode(boolean personQrCode) {
        this.personQrCode = personQrCode;
    }

    public void setUseRangeVisible(boolean visible) {
        mUseRangeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showDetailButton(boolean show, final String licenseId, boolean isLicense, boolean isIndustry, final boolean isMaterial) {
        // The button and divider appear only when show is true and licenseId is non-empty;
        // otherwise both are hidden.
        if (show && !StringUtils2.isEmpty(licenseId)) {
            mDatailLine.setVisibility(View.VISIBLE);
            mDatailBtn.setVisibility(View.VISIBLE);
            mDatailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(licenseId)) {
                        // isMaterial picks the material detail screen. Other ids open licence
                        // details with the fixed "1" argument.
                        if (isMaterial) {
                            MaterialDetailInfoActivity.startWithData(QRCodeActivity.this, licenseId, false);
                        } else {
                            LicenseDetailsActivity.startWithData(QRCodeActivity.this, licenseId, "1", false);
                        }
                    }
                }
            });
        } else {
            mDatailLine.setVisibility(View.GONE);
            mDatailBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer before the presenter is destroyed keeps a pending completion from
        // calling requestCodeInfo on it.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied and run the annotated method again.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Calls init without the hasQrBitmap and needsInit checks that requestPhonePermission
        // applies.
        init();
        needsInit = false;
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial with the permission still missing opens the settings dialog.
        // After an ordinary denial nothing is shown, and the next resume check asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (!EasyPermissions.hasPermissions(this, permissions)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("必须权限")
                        .setRationale("没有手机权限，此应用程序可能无法正常工作。" +
                                "打开应用设置界面以修改应用权限")
                        .build()
                        .show();

            }
        }
    }

    public void setCtidLogoVisible(boolean visible) {
        mCtidLogo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void loadLogo(String iconPath) {
        // Glide loads the icon into mQrImageLogo asynchronously. An empty path hides the logo
        // view.
        if (!TextUtils.isEmpty(iconPath) && mQrImageLogo != null) {
            mQrImageLogo.setVisibility(View.VISIBLE);
            Glide.with(this).load(iconPath).into(mQrImageLogo);
        } else {
            mQrImageLogo.setVisibility(View.GONE);
        }
    }

    public void hideCtidInfo() {
        mDes.setVisibility(View.GONE);
        mCtidLayout.setVisibility(View.GONE);
    }

    public void showCtidLayout() {
        mCtidLayout.setVisibility(View.VISIBLE);
    }


    AntAuthorDialog.Builder authorDialogBuilder;
    public void showAuthDialog() {
        // A new builder is made on each call. Because a message is set, the builder's content-view
        // branch is never used.
        authorDialogBuilder = new AntAuthorDialog.Builder(this);
        authorDialogBuilder.setMessage("首次使用VC证照码，需要将证照信息授权给蚂蚁授权宝，通过区块链进行安全控制。");
        authorDialogBuilder.setTitle("授权");
        // Closing the dialog dismisses it and also finishes this activity.
        authorDialogBuilder.setCloseListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        // The consent action is wired as the negative button, so it reports BUTTON_NEGATIVE. It
        // asks the presenter to refresh before dismissing. No positive text is set, so that button
        // stays hidden.
        authorDialogBuilder.setNegativeButton("同意授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.refreshView();
                dialog.dismiss();
            }
        });
        Dialog dialog = authorDialogBuilder.create();
        // Back presses and outside taps cannot dismiss the dialog, so only close or consent leaves
        // it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
}
