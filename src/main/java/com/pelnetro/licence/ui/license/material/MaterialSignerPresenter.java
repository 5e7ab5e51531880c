/*
 * Backs the material signer screen with cache lookups and a completion hook. getPinCode and
 * getCurrentUser read an alias's PIN and the logged-in user from CachConfigDataUtil.
 * onMaterialSigned posts a "refrenMaterStute" event carrying the signed id, then finishes the
 * activity.
 */
package com.pelnetro.licence.ui.license.material;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.MaterialWebEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.util.LogUtils2;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import api.LicenseApi;

public class MaterialSignerPresenter extends BasePresenter2<MaterialSignerActivity> {
    private MaterialWebEntity materialWebEntity;
    private String signerName;
    private String sessionData;
    private CachConfigDataUtil cache;
    private LicenseApi model;

    @Inject
    public MaterialSignerPresenter(CachConfigDataUtil cache, LicenseApi model) {
        this.cache = cache;
        this.model = model;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public String getPinCode(String alias) {
       return cache.getPin(alias);
    }
    public User getCurrentUser() {
        // Returns the cached user or null, and the cache is read a second time for the value
        // returned.
        if (cache.getUser() != null)
            return cache.getUser();
        return null;
    }

    public void onMaterialSigned(String materialId) {
        LogUtils2.logInfo("materialId = "+materialId);
        // An empty or null id is ignored: no event is posted and the activity stays open.
        if(!TextUtils.isEmpty(materialId)){
            EventBus.getDefault().post(new EventEntity<>("refrenMaterStute",materialId));
            view.finish();
        }

    }

}
