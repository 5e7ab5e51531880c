/*
 * Drives the countersign invitation screen. On creation it shows the cached user's name and phone
 * and keeps the intent's "url" extra. submitSign then pulls a fileId out of that url, saves the
 * chosen signers on the server, and on success routes onward by two flags. If the user must sign,
 * they go to the material signing screen either at once or through a dialog; otherwise they see a
 * notice that invitees were told. Each successful path either finishes the activity or shows a
 * dialog whose button does.
 */
package com.pelnetro.licence.ui.multisign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.SaveSignPersonEntity;
import com.pelnetro.licence.entity.SignPersonEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.dialog.DzzzDialog;
import com.pelnetro.licence.ui.license.material.MaterialSignerActivity;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.ToastUtil;

import api.LicenseApi;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observer;

public class MultiSignPresenter extends BasePresenter2<MultiSignActivity> {
    private LicenseApi repository;
    private CachConfigDataUtil cacheUtil;
    /**
     * Signing page address taken from the launching intent in onCreate. submitSign parses it, and
     * the same unchanged string is passed to MaterialSignerActivity.
     */
    private String url;

    @Inject
    public MultiSignPresenter(LicenseApi repository, CachConfigDataUtil cacheUtil) {
        this.repository = repository;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view.showSignerInfo(cacheUtil.getUser().userName, cacheUtil.getUser().phone);
        // Until this yields a url containing fileId, submitSign returns without doing anything.
        url = view.getIntent().getStringExtra("url");
    }

    /**
     * needSign is sent to the server and also picks the route after a successful save. needYimai
     * is consulted only when needSign is true.
     */
    public void submitSign(boolean needSign, int needYimai, ArrayList<SignPersonEntity> signUserList) {
        // Returns quietly, without a toast or loading view, when the url is missing or has no
        // fileId; only an id that is present but empty gets the toast below.
        if (TextUtils.isEmpty(url) || !url.contains("fileId"))
            return;
        // Limit -1 keeps trailing empty pieces, and parts[1] is the text after the first
        // "fileId=". Example: "h/p?fileId=ab12&x=1" gives "ab12&x=1".
        String[] parts = url.split("fileId=", -1);
        String content = parts.length > 1 ? parts[1] : "";
        LogUtils2.logInfo("content =" + content);
        String fileId = "";
        if (!TextUtils.isEmpty(content)) {
            // Keeps the value up to the next "&". "ab12&x=1" gives "ab12", while "fileId=&x=1"
            // leaves content "&x=1", whose empty first piece leaves fileId empty.
            String[] split = content.split("&");
            if (split != null && !TextUtils.isEmpty(split[0])) {
                fileId = split[0];
            }
        }

        if (TextUtils.isEmpty(fileId)) {
            ToastUtil.showToast("文件id为空");
            return;
        }
        // Loading is shown only after validation passes, so the early returns leave nothing to
        // close. onCompleted or onError closes it.
        view.showLoading();
        Gson gson = new Gson();
        String signUserListJson = "";
        // A null or empty list is sent as an empty string, not as "[]".
        if (signUserList != null && signUserList.size() > 0)
            signUserListJson = gson.toJson(signUserList);
        LogUtils2.logInfo("signUserListJson = " + signUserListJson);
        // The subscription is registered through the inherited addSubscription.
        addSubscription(repository.saveSignPerson(fileId, signUserListJson, needSign).subscribe(new Observer<SaveSignPersonEntity>() {
            @Override
            public void onNext(SaveSignPersonEntity result) {
                handleSaveResult(result);
            }

            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.closeLoading();
                // Only a MyException with a non-empty message produces a toast; any other error
                // just closes the loading view.
                if (e instanceof MyException) {
                    MyException re = (MyException) e;
                    if (!TextUtils.isEmpty(re.getMsg())) {
                        ToastUtil.showToast(re.getMsg());
                    }
                }
            }

            private void handleSaveResult(SaveSignPersonEntity result) {
                // A false result means the server refused the save, and the toast says the
                // material is missing from the material library.
                if (result.result) {
                    if (needSign) {
                        // needYimai 0 opens signing straight away and finishes; any other value
                        // shows the go-to-sign dialog first.
                        if (needYimai == 0) {
                            MaterialSignerActivity.start(view, url, "材料签名");
                            view.finish();
                        } else {
                            showGoToSignDialog();
                        }
                    } else {
                        showInvitedNoticeDialog();
                    }
                } else {
                    ToastUtil.showToast("请求材料处理的材料在材料库中不存在，保存失败!");
                }
            }
        }));
    }

    /**
     * The dialog is shown before its text and listener are set. Its button opens signing with the
     * same url, dismisses the dialog and finishes the activity.
     */
    public void showGoToSignDialog() {
        DzzzDialog dialog = new DzzzDialog(view);
        dialog.show();
        dialog.setNextText("前往签名");
        dialog.setContent("已邀请相关会签人");
        dialog.setNextListener(v -> onGoToSignClick(dialog, v));
    }

    private void onGoToSignClick(DzzzDialog dialog, View v) {
        MaterialSignerActivity.start(view, url, "材料签名");
        dialog.dismiss();
        view.finish();
    }

    private void showInvitedNoticeDialog() {
        DzzzDialog dialog = new DzzzDialog(view);
        dialog.show();
        dialog.setContent("已邀请相关会签人");
        dialog.setNextText("知道了");
        dialog.setNextListener(v -> onKnownClick(dialog, v));
    }

    /**
     * Finishes before dismissing, the reverse order of onGoToSignClick.
     */
    private void onKnownClick(DzzzDialog dialog, View v) {
        view.finish();
        dialog.dismiss();
    }

    public CachConfigDataUtil getCacheUtil() {
        return cacheUtil;
    }
}
