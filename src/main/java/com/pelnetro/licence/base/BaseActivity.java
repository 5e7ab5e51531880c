/*
 * Base for screens that use a presenter of type P, a component built through
 * DaggerLicenceComponent, ButterKnife-bound views, EventBus and one reusable loading dialog.
 * onCreate runs a fixed sequence: set the layout, build the component, bind views, inject, attach
 * the presenter, then run the subclass's initView, presenter.onCreate and initData. The resume,
 * pause and destroy callbacks are forwarded to the presenter, and onDestroy releases what onCreate
 * set up.
 */
package com.pelnetro.licence.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.AppConstants.ThemeState;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.StatusBarUtil2;
import com.pelnetro.licence.view.LoadingDialog;
import com.pelnetro.licence.view.RefreshHeaderView;

import app.di.ActivityComponent;
import component.DaggerLicenceComponent;
import module.ActivityModule;

import in.srain.cube.views.ptr.PtrFrameLayout;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<P extends BasePresenter2> extends ExceptionActivity {

    @Inject
    protected P presenter;
    private Unbinder unbinder;
    private ActivityComponent activityComponent;

    private LoadingDialog mLoadingDialog;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    protected void setStatusBar() {
        // Color.parseColor throws IllegalArgumentException when ThemeState.themeColor is not a
        // colour string it can read, so that value must be set before any subclass calls
        // setContentView.
        StatusBarUtil2.setStatusBarColor(this, Color.parseColor(ThemeState.themeColor), 0);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The component is built once per instance and exposed through getActivityComponent, so
        // injectComponent can use it, because injection runs after this step.
        if (activityComponent == null) {
            activityComponent = DaggerLicenceComponent.builder()
                    .setDependencies(DzzzApplication.getComponent())
                    .setActivityModule(new ActivityModule(this)).build();
        }
        // Binding happens after the layout is set, so the views exist, and before initView, so
        // bound fields are ready there.
        unbinder = ButterKnife.bind(this);
        // The subclass must assign presenter here, because the next line dereferences it straight
        // away.
        injectComponent();
        presenter.attach(this);
        initView();
        presenter.onCreate(savedInstanceState);
        initData();
        LogUtils2.logError("BaseActivity EventBus ======> 注册");
        //注册Event
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registration succeeds because tokenErr gives this class a @Subscribe method;
            // EventBus rejects a subscriber that has none.
            EventBus.getDefault().register(this);
        }

    }


    /**
     * 初始化构建者模式
     */
    protected abstract void injectComponent();

    protected abstract int getLayoutId();

    public void initView() {

    }

    public void initData() {

    }

    public void setRefreshHeaderView(PtrFrameLayout mPtrFrame) {
        if (mPtrFrame != null) {
            RefreshHeaderView header = new RefreshHeaderView(this);
            mPtrFrame.setHeaderView(header);
            mPtrFrame.addPtrUIHandler(header);
            // A refresh stays visible for at least 1000 ms, and horizontal swipes do not start a
            // pull.
            mPtrFrame.setLoadingMinTime(1000);
            mPtrFrame.disableWhenHorizontalMove(true);
        }
    }


    protected ActivityComponent getActivityComponent() {
        return activityComponent;
    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }


    /**
     * The dialog is created on first use and then reused; the back key can dismiss it but a touch
     * outside cannot.
     */
    public void showLoading(String message) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setMessage(message);
        mLoadingDialog.show();
    }

    /**
     * No message is set, so any text from an earlier showLoading(String) call is still shown.
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    public void closeLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        presenter.onDestroy();
        // After this, any subclass code that reaches presenter gets a NullPointerException.
        presenter = null;
        closeLoading();
        // onCreate always registers, so always unregister
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 跳转
     */
    public void goActivity(Class<?> targetClass) {
        startActivity(new Intent(this, targetClass));
    }

    public String getTXT(String str){
        // Maps null to an empty string and returns any other value unchanged.
        return str ==null?"":str;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }




    /**
     * Called on the main thread for each posted EventEntity; the body is empty, so a subclass
     * overrides it to react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenErr(EventEntity eventEntity) {


    }

}
