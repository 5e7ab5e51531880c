/*
 * Sends a request that adds a legal representative to a company and reacts to the reply on the
 * attached activity. addLegalPerson shows loading, subscribes to service.addLegalPerson and
 * registers the subscription through addSubscription. A reply with state "0" toasts success and
 * opens LegalPersonListActivity. An error puts its message into a one-button tip dialog built by
 * showTipDialog. The view field comes from BasePresenter2, so an activity must be attached before
 * addLegalPerson is called.
 */
package com.pelnetro.licence.ui.enterprise;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.CodeMsgEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.view.CustomToast;
import com.pelnetro.licence.view.dialog.ZDDialog.DialogButtonListener;
import com.pelnetro.licence.view.dialog.ZDDialog;

import api.LicenseApi;

import javax.inject.Inject;

import rx.Observer;

public class AddLegalPersonPresenter extends BasePresenter2<AddLegalPersonActivity> {

    private LicenseApi service;

    private CachConfigDataUtil cacheUtil;



    @Inject
    public AddLegalPersonPresenter(LicenseApi service, CachConfigDataUtil cacheUtil) {
        this.service = service;
        this.cacheUtil = cacheUtil;
    }


    /**
     * 添加法定代表人
     */
    public void addLegalPerson( String companyId) {
        view.showLoading();
        addSubscription(service.addLegalPerson(companyId).subscribe(new Observer() {
            @Override
            public void onNext(Object o) {
                // The Observer is raw, so the reply arrives as Object and is cast to
                // CodeMsgEntity.
                CodeMsgEntity dataList = (CodeMsgEntity) o;
               handleAddResult(dataList);
            }

            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.closeLoading();
                // The error's getMsg text becomes the dialog content.
                showTipDialog(((MyException) e).getMsg());
            }

            public void handleAddResult(CodeMsgEntity entity) {
                // Loading is closed here and again in onCompleted. A null reply, or a state other
                // than "0", closes loading and does nothing more.
                view.closeLoading();
                if (entity != null && "0".equals(entity.state)) {
                    CustomToast.makeText(view, "添加成功", Toast.LENGTH_SHORT).show();
                    LegalPersonListActivity.start(view);
                }
            }
        }));
    }


    private void showTipDialog(String message) {
        // The message is padded with two leading newlines and one trailing newline. The OK
        // listener has an empty body.
        new ZDDialog.Builder(view)
                .setBannerVisible(false)
                .setTitleVisible(false)
                .setContentText("\n\n" + message + "\n")
                .setContentTextColor("#191919")
                .setContentGravity(Gravity.CENTER)
                .setOkText("我知道了")
                .setCancelVisible(false)
                .setOkTextColor(AppConstants.ThemeState.themeColor)
                .setButtonListener(new DialogButtonListener(){
                    @Override
                    public void onOkClick(View v) {
                    }
                })
                .create();
    }
}
