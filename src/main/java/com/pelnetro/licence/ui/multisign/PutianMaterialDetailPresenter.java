/*
 * Turns a form id into a signing session. loadAndOpenSigner asks the server for the form's
 * unsigned material. When the reply has a url, it builds the signing address from fileId and the
 * cached user's token and id, and opens MaterialSignerActivity. It then posts an updateAgentList
 * event on the default EventBus and finishes this screen. An empty reply or an error leaves the
 * screen open.
 */
package com.pelnetro.licence.ui.multisign;

import android.text.TextUtils;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.QueryNotSignMaterialEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.license.material.MaterialSignerActivity;
import com.pelnetro.licence.util.ToastUtil;

import api.LicenseApi;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class PutianMaterialDetailPresenter extends BasePresenter2<PutianMaterialDetailActivity> {
    private LicenseApi repository;
    private CachConfigDataUtil cacheUtil;

    @Inject
    public PutianMaterialDetailPresenter(LicenseApi repository, CachConfigDataUtil cacheUtil) {
        this.repository = repository;
        this.cacheUtil = cacheUtil;
    }

    public void loadAndOpenSigner(String formId) {
        view.showLoading();
        // The subscription is made directly, without addSubscription.
        repository.queryNotSignMaterialList(formId).subscribe(new Observer<QueryNotSignMaterialEntity>() {
            @Override
            public void onNext(QueryNotSignMaterialEntity material) {
                openSignerUrl(material);
            }

            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.closeLoading();
                // Only a MyException with a non-empty message shows a toast; any other error only
                // closes the loading view.
                if (e instanceof MyException) {
                    MyException re = (MyException) e;
                    if (!TextUtils.isEmpty(re.getMsg())) {
                        ToastUtil.showToast(re.getMsg());
                    }
                }
            }

            private void openSignerUrl(QueryNotSignMaterialEntity material) {
                if (material != null && !TextUtils.isEmpty(material.url)) {
                    // Same address format as MyAgentPresenter.openSigner, with values concatenated
                    // without encoding.
                    String url = material.url + "?fileId=" + material.fileId + "&finish_callback_type=android&token="
                                + getUser().token + "&userId=" + getUser().userId + "&packageName=" + DzzzApplication.getInstance().getPackageName()
                                + "&interfaceType=1";
                    MaterialSignerActivity.start(view, url, "材料签名");
                    // The event goes out after the signing screen starts and before finish, tagged
                    // "updateAgentList" for any EventBus subscriber that handles it.
                    EventEntity entity = new EventEntity("updateAgentList");
                    EventBus.getDefault().post(entity);
                    view.finish();
                }
            }
        });
    }

    /**
     * Returns the cached user, or null when none is cached.
     */
    public User getUser() {
        if (cacheUtil.getUser() != null)
            return cacheUtil.getUser();
        else
            return null;
    }
}
