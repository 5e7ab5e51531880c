/*
 * Fixes the startup order for every screen. The order is status bar, then the layout from
 * getLayoutId, then the findViewById hook, then ButterKnife binding, then initData, then initView.
 * The binding is released on destroy. It also requests runtime permissions through EasyPermissions
 * and notifies a one-shot listener only on success.
 */
package net.quamebex.android.mztapp.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Arrays;
import java.util.List;

import net.quamebex.android.mztapp.myinterface.OnMZTPermissionListener;
import net.quamebex.android.mztapp.utils.ImmersionUtils;
import net.quamebex.android.mztapp.utils.ToastUtils;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class MZTBaseConfigActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * 权限监听
     */
    private OnMZTPermissionListener listener;
    /**
     * Kept from onCreate to onDestroy so the binding can be released.
     */
    private Unbinder mBinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(getLayoutId());
        findViewById();
        // Binding precedes initData and initView, so subclasses can use bound views in both.
        mBinder = ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (mBinder != null) {
            mBinder.unbind();
        }
        ImmersionUtils.destroyImmersion(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected void initStatusBar() {
        ImmersionUtils.initImmersionForNative(this);
    }

    protected void findViewById() {
    }

    protected abstract void initData();

    protected abstract void initView();

    /**
     * 检测并申请权限
     */
    public void getPermissions(final String[] perms, OnMZTPermissionListener listener) {
        // The listener is one-shot: it is cleared after success or denial. If every permission is
        // already held, it is called synchronously. Every request uses request code 1.
        this.listener = listener;
        boolean hasCameraPermission = EasyPermissions.hasPermissions(this, perms);
        if (!hasCameraPermission) {
            EasyPermissions.requestPermissions(this, "应用需要获取相关权限", 1, perms);

        } else {
            if (this.listener != null) {
                this.listener.onPermissionOk();
                this.listener = null;
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PERMISSION_GRANTED is 0, so one non-zero entry denies the whole request without
        // consulting EasyPermissions. Only when all entries are granted does EasyPermissions
        // dispatch, which leads to onPermissionsGranted.
        for (int data : grantResults) {
            if (data != 0) {
                onPermissionsDenied(requestCode, Arrays.asList(permissions));
                return;
            }
        }
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ToastUtils.showOk(this, "权限申请成功");
        if (listener != null) {
            listener.onPermissionOk();
            this.listener = null;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showBad(this, "权限申请失败");
        // A denial drops the listener without calling it, so callers hear only of success.
        listener = null;
    }

    /**
     * 防止原生View有值的空指针问题
     */
    public String getString(String data) {
        if (data == null) {
            return "";
        } else {
            return data;
        }
    }
}
