/*
 * Shows services in a four-column grid with pull to refresh and opens the one the user taps. The
 * adapter is built once, with openYingshangEnv as its callback. That callback asks the presenter
 * for the current user. If there is one, it tags the request and passes the service, the user and
 * the "YINGSHANGDEV" key to the shared LicenseActionHandler; with no user it only shows a toast.
 */
package com.pelnetro.licence.ui.enterprise;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.entity.ServiceEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.util.LicenseActionHandler;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.XRecyclerView;

import app.licence.manage.ServiceAdapter;
import base.BaseRecyclerAdapter;

public class YingshangEnvActivity extends BaseRefreshPullRecyclerActivity<YingshangEnvPresenter> {

    @BindView(R.id.recycler_view)
    XRecyclerView mXRecyclerView;
    private ServiceAdapter serviceAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, YingshangEnvActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectYingshangEnvActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yingshang_env;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // 4 is the span count, so items fill rows of four; nine services take three rows.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        return manager;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        if(serviceAdapter == null) {
            serviceAdapter = new ServiceAdapter(this::openYingshangEnv);
        }
        return serviceAdapter;
    }

    /**
     * 打开所选服务
     */
    private void openYingshangEnv(ServiceEntity service) {
        User user = presenter.getUser();
        if (user != null) {
            // The tag is set on the shared handler before dispatchServiceAction, so the dispatch
            // sees this tag and not one left by another screen.
            LicenseActionHandler.getInstance().setRequestTag("yingshangEnv");
            // 分发服务操作
            LicenseActionHandler.getInstance().dispatchServiceAction(this, service, user, "YINGSHANGDEV");
        } else {
            ToastUtil.showToast("用户信息不能为空！");
        }
    }
}
