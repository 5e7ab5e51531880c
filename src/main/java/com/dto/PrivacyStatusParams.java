package com.dto;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/** Asks whether the privacy policy changed since the time the user last saw it. */
public class PrivacyStatusParams extends BaseParams {
    private long updateTime;

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
