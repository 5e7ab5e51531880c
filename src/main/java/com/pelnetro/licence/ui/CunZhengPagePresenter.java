/*
 * Shows one CunZhengEntity in CunZhengPageFragment. onPrepare reads "type" and the parcelable
 * "data" from the bundle, keeps both, and passes the entity to view.showEntity.
 */
package com.pelnetro.licence.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BaseFragmentPresenter;
import com.pelnetro.licence.entity.CunZhengEntity;

import javax.inject.Inject;

public class CunZhengPagePresenter extends BaseFragmentPresenter<CunZhengPageFragment> {
    private CunZhengEntity entity;
    /**
     * Empty until onPrepare runs. It becomes null if the bundle has no "type" entry.
     */
    private String type = "";

    @Inject
    public CunZhengPagePresenter() {
    }

    @Override
    public void onPrepare(@Nullable Bundle savedInstanceState) {
        super.onPrepare(savedInstanceState);
        this.type = savedInstanceState.getString("type");
        this.entity = savedInstanceState.getParcelable("data");
        view.showEntity(entity);
    }

    public String getType() {
        return type;
    }
}
