package com.pelnetro.common.params;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/** The body of a message list request: the message source (third system) whose messages are asked. */
public class ThirdIdParams extends BaseParams {

    private String thirdId;

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }
}
