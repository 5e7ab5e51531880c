/*
 * Drives the material signing screen. onCreate reads the JSON payload from the EXTRA_JSON intent
 * extra and the cached MaterialWebEntity, and pre-fills the form from that entity. submitSignature
 * sends the material id, that JSON, a name and a paper number to LicenseApi.signMaterial. On
 * success it posts events, clears the cached "material_info" entry and finishes the activity.
 * Because json and materialWebEntity are set only in onCreate, submitSignature must run after it.
 */
package com.pelnetro.licence.ui.license.material;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.MaterialWebEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.util.ToastUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import api.LicenseApi;
import rx.Observer;

public class MaterialNamedPresenter extends BasePresenter2<MaterialNamedActivity> {
    private LicenseApi model;
    private String json;
    public final static String EXTRA_JSON = "json";
    private CachConfigDataUtil cache;
    private MaterialWebEntity materialWebEntity;

    @Inject
    public MaterialNamedPresenter(LicenseApi model, CachConfigDataUtil cache) {
        this.model = model;
        this.cache = cache;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent has no such extra, and then submitSignature never sends.
        json = view.getIntent().getStringExtra(EXTRA_JSON);
        materialWebEntity = cache.getMaterialWebEntity();
        if (materialWebEntity != null) {
            view.fillForm(materialWebEntity.getData().getMaterialName() , materialWebEntity.getData().getMaterialTypeName(),materialWebEntity.getData().getMaterialType());
        }
    }

    public void submitSignature(String name, String paperNo){
        // The id from the cache wins, and the cached entity's id is only a fallback when that id
        // is empty.
        String materialId = cache.getMaterialId();
        if (StringUtils2.isEmpty(materialId) && materialWebEntity != null)
            materialId = materialWebEntity.getData().getMaterialId();
        // A final copy is needed because materialId is reassigned above, so the anonymous Observer
        // cannot capture it directly.
        final String signedMaterialId = materialId;
        // If either the JSON or the id is empty, nothing is sent and no loading view or message
        // appears.
        if (!StringUtils2.isEmpty(json) && !StringUtils2.isEmpty(materialId)) {
            view.showLoading();
            addSubscription(model.signMaterial(materialId , json , name , paperNo).subscribe(new Observer<String>() {
                @Override
                public void onCompleted() {
                    view.closeLoading();
                }

                @Override
                public void onError(Throwable e) {
                    view.closeLoading();
                    // Only a MyException carries a message for the user, so any other error just
                    // closes the loading view.
                    if (e instanceof MyException){
                        view.showToast(((MyException)e).getMsg());
                    }
                }

                @Override
                public void onNext(String perminssion) {
                    onSignSuccess(perminssion);
                }

                private void onSignSuccess(String permission) {
                    LogUtils2.logError("idididid:" + permission);
                    if (null != signedMaterialId) {
                        EventBus.getDefault().post(new EventEntity<>("refrenMaterStute", signedMaterialId));
                        LogUtils2.logError("idididididididi:" + signedMaterialId);
                    }
                    // The same key is removed again in onDestroy, so the entry is dropped whether
                    // or not signing succeeds.
                    if (cache != null)
                        cache.remove("material_info");

                    ToastUtil.showSuccess("完成签署");

                    // "close_view" is posted before finish(), so its listeners receive it while
                    // this activity is still open.
                    EventBus.getDefault().post(new EventEntity<>("close_view"));
                    view.finish();
                }
            }));
        }
    }

    @Override
    public void onDestroy() {
        if (cache != null)
            cache.remove("material_info");
        super.onDestroy();
    }
}
