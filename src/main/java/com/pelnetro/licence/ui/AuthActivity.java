/*
 * Authorization screen that shows the host app's icon, colours its buttons with the cached theme
 * colour and renders a tappable link to the user authorization agreement. The success listener and
 * status callback are static, so they are set before start() and shared by every instance. Tapping
 * authorize checks for cached user info: with it and a registered callback the presenter submits
 * the authorization, without it a toast appears and the callback receives a failure. Cancel only
 * closes the screen.
 */
package com.pelnetro.licence.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.ui.web.WebActivity;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.DzButton;

/**
 * Description: 授权页
 */
public class AuthActivity extends BaseActivity<AuthPresenter> {

    /**
     * 授权信息
     */
    private static AuthSuccessListener authListener;
    /**
     * 授权状态回调
     */
    private static DzzzCallback authCallback;
    /**
     * Filled in by AuthActivity_ViewBinding and nulled again by its unbind.
     */
    @BindView(R.id.thirdIcon)
    ImageView mThirdIcon;

    @BindView(R.id.auth)
    DzButton mAuth;
    @BindView(R.id.cancelAuth)
    Button mCancelAuth;
    @BindView(R.id.useAuthProtocol)
    TextView mUseAuthProtocol;

    public AuthActivity() {

    }

    /**
     * Stored statically, so it outlives this activity and applies to later instances until
     * replaced.
     */
    public static void setOnAuthListener(AuthSuccessListener authListener) {
        AuthActivity.authListener = authListener;
    }


    /**
     * Static like authListener; setAuth() neither submits nor reports a failure while this is null.
     */
    public static void setAuthCallback(DzzzCallback authCallback) {
        AuthActivity.authCallback = authCallback;
    }

    /**
     * Instance access to the static listener; null if none was set.
     */
    public AuthSuccessListener getAuthListener() {
        return authListener;
    }



    /**
     * No extras are passed, so the screen's input comes only from the static fields and cached
     * config.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AuthActivity.class);

        context.startActivity(starter);
    }

    @Override
    public void initView() {
        super.initView();
        // loadAppIcon returns null on any failure, in which case the layout's own image stays.
        Bitmap appIcon = loadAppIcon(AuthActivity.this);
        if (appIcon != null) {
            mThirdIcon.setImageBitmap(appIcon);
        }

        // When no theme colour is cached the buttons keep their layout styling; a value
        // Color.parseColor cannot read makes it throw IllegalArgumentException.
        String themeColor = DzzzApplication.getComponent().cachConfigDataUtil().getThemeColor();
        if (!TextUtils.isEmpty(themeColor)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor(themeColor));
            // Radius is 8 pixels, not dp.
            drawable.setCornerRadius(8);
            mAuth.setBackgroundDrawable(drawable);
            mCancelAuth.setTextColor(Color.parseColor(themeColor));
        }
        String str = "确认授权视为同意《用户授权协议》";
        SpannableString spannableString = new SpannableString(str);
        // Link colour comes from AppConstants.ThemeState.themeColor, not from the cached colour
        // used for the buttons above.
        ListenerClickableSpan clickableSpan = new ListenerClickableSpan(Color.parseColor(AppConstants.ThemeState.themeColor), this::onProtocolClick);
        // The span runs from 《 at index 8 to 》 at index 15; end is exclusive, so the +1 gives 16
        // and includes the closing bracket.
        spannableString.setSpan(clickableSpan, str.indexOf("《"), str.indexOf("》")+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight hides the pressed-state background.
        mUseAuthProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mUseAuthProtocol.setHighlightColor(Color.TRANSPARENT);
        mUseAuthProtocol.setText(spannableString);
    }

    /**
     * 协议点击
     */
    private void onProtocolClick(View view, ListenerClickableSpan clickableSpan) {
        // Opens the agreement page in WebActivity with its Chinese title.
        WebActivity.start(this,"https://api.authportal.example/protocolHtml/userAuth.html","用户授权协议");
    }

    @OnClick(R.id.auth)
    public void setAuth() {
        if (DzzzApplication.getComponent().cachConfigDataUtil().getUserInfo()!=null){
            if (authCallback!=null){
                presenter.submitAuth();
            }
        } else {
            ToastUtil.showToast("授权失败");
            if (authCallback!=null){
                authCallback.onFail(new DzzzException(6,"获取用户信息失败!"));
            }
        }
    }

    @OnClick(R.id.cancelAuth)
    public void setCancelAuth() {
        // No callback is invoked on cancel, so the caller gets neither success nor failure.
        finish();
    }

    /**
     * Fetches this package's icon as a Bitmap. Adaptive icons (API 26 and up) are not
     * BitmapDrawables, so they are drawn into a new ARGB_8888 bitmap at their intrinsic size;
     * other icons are cast to BitmapDrawable. Any exception, including a failed cast or a failed
     * lookup, yields null.
     */
    public Bitmap loadAppIcon(Context context) {
        try {
            ApplicationInfo applicationInfo = null;
            PackageManager packageManager = null;
            try {
                packageManager = context.getApplicationContext().getPackageManager();
                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            Drawable applicationIcon = packageManager.getApplicationIcon(applicationInfo);
            if (applicationIcon == null) {
                return null;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && applicationIcon instanceof AdaptiveIconDrawable) {
                // createBitmap throws when the intrinsic width or height is zero or negative,
                // which the outer catch turns into null.
                Bitmap bitmap = Bitmap.createBitmap(applicationIcon.getIntrinsicWidth(), applicationIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                applicationIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                applicationIcon.draw(canvas);
                return bitmap;
            } else {
                return ((BitmapDrawable) applicationIcon).getBitmap();
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectAuthActivity(this);
    }

    public DzzzCallback  getAuthCallback(){
        return authCallback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }
}
