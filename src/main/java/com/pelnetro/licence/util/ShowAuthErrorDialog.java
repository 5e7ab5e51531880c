/*
 * Turns authorisation events posted on the default EventBus into dialogs. Each instance registers
 * itself when constructed and then receives every EventEntity on the main thread; tokenErr routes
 * the codes authErr, authorizationExpires and beOffline to one of three dialog builders and
 * ignores the rest. All three share one dialog field per instance, so only one such dialog shows
 * at a time. Each button that dismisses a dialog first runs logoutUser to rewrite the cached
 * user's status, and the ones leading to authorisation then open AuthActivity.
 */
package com.pelnetro.licence.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.AuthActivity;
import com.pelnetro.licence.view.dialog.ZDDialog.DialogButtonListener;
import com.pelnetro.licence.view.dialog.ZDDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 授权相关异常反馈统一处理
 */
public class ShowAuthErrorDialog {
    private Context context;
    private ZDDialog dialog;

    public ShowAuthErrorDialog(Context context) {
        this.context = context;
        // Registration ties this object to the bus from construction onward; every registered
        // instance handles each event.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenErr(EventEntity eventEntity) {
        // The data is cast to String for all three codes, so a non-String payload throws
        // ClassCastException.
        String tag = eventEntity.code;
        if("authErr".equals(tag)){
            showAuthFailedDialog((String) eventEntity.data);
        }else if("authorizationExpires".equals(tag)){
            showAuthExpiredDialog((String) eventEntity.data);
        }else if("beOffline".equals(tag)){
            showBeOfflineDialog((String) eventEntity.data);
        }
    }


    /**
     * 用户下线.
     */
    private void showBeOfflineDialog(String msg) {
        // A single dialog field serves all three kinds; it is rebuilt for each event unless a
        // dialog is still showing, in which case the showing one is kept.
        if(dialog == null || !dialog.isShowing()){
            // onOkClick handles the button labelled 取消 and only logs out; onCancelClick handles
            // the one labelled 去授权, logs out and opens AuthActivity.
            dialog = new ZDDialog.Builder(context)
                    .setCancelable3(false)
                    .setTitleVisible(false)
                    .setContentText("\n" + msg + "\n")
                    .setContentGravity(3)
                    .setContentTextColor("#191919")
                    .setOkText("取消")
                    .setOkTextColor(Color.BLACK)
                    .setCancelText("去授权")
                    .setCancelTextColor(AppConstants.ThemeState.themeColor)
                    .setButtonListener(new DialogButtonListener() {
                        @Override
                        public void onOkClick(View v) {
                            logoutUser();
                            // dialog is read at click time, and it is the instance being clicked
                            // because the field is only replaced while nothing is showing.
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClick(View v) {
                            logoutUser();
                            dialog.dismiss();
                            //跳转到授权页
                            AuthActivity.start(context);
                        }
                    })
                    .create();
        }
        // Shows only a newly built or hidden dialog and never re-shows the one on screen; the
        // window type is set before show() because it has to be in place before the window is
        // added.
        if(!dialog.isShowing()){
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            dialog.show();
        }
    }

    /**
     * 授权过期.
     */
    private void showAuthExpiredDialog(String msg) {
        if(dialog == null || !dialog.isShowing()){
            // Same buttons and behaviour as the offline dialog, with a title added.
            dialog = new ZDDialog.Builder(context)
                    .setCancelable3(false)
                    .setTitle("授权过期提醒")
                    .setTitleGravity(3)
                    .setContentText("\n" + msg + "\n")
                    .setContentGravity(3)
                    .setContentTextColor("#191919")
                    .setOkText("取消")
                    .setOkTextColor(Color.BLACK)
                    .setCancelText("去授权")
                    .setCancelTextColor(AppConstants.ThemeState.themeColor)
                    .setButtonListener(new DialogButtonListener() {
                        @Override
                        public void onOkClick(View v) {
                            logoutUser();
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClick(View v) {
                            logoutUser();
                            dialog.dismiss();
                            //跳转到授权页
                            AuthActivity.start(context);
                        }
                    })
                    .create();

        }
        if(!dialog.isShowing()){
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            dialog.show();
        }
    }

    /**
     * 授权失败.
     */
    private void showAuthFailedDialog(String msg) {
        if(dialog == null || !dialog.isShowing()){
            // One-button variant: the cancel button is hidden, so its listener below is left
            // empty, and the ok button both logs out and opens AuthActivity.
            dialog = new ZDDialog.Builder(context)
                    .setCancelable3(false)
                    .setTitle("授权失败")
                    .setTitleGravity(3)
                    .setContentText("\n" + msg + "\n")
                    .setContentGravity(3)
                    .setContentTextColor("#191919")
                    .setOkText("我知道了")
                    .setOkTextColor(AppConstants.ThemeState.themeColor)
                    .setCancelVisible(false)
                    .setButtonListener(new DialogButtonListener() {
                        @Override
                        public void onOkClick(View v) {
                            logoutUser();
                            dialog.dismiss();
                            //跳转到授权页
                            AuthActivity.start(context);
                        }

                        @Override
                        public void onCancelClick(View v) {
                        }
                    })
                    .create();

        }
        if(!dialog.isShowing()){
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            dialog.show();
        }

    }

    /**
     * 更新本地保存的用户状态
     */
    private void logoutUser() {
        // Reads the cached user and, if there is one, writes it back with status set to "1599";
        // with no cached user nothing changes.
        User user = DzzzApplication.getComponent()
                .cachConfigDataUtil().getUser();
        if (user != null) {
            user.status = "1599";
            DzzzApplication.getComponent()
                    .cachConfigDataUtil().setUser(user);
        }
    }

}
