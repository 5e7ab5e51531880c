/*
 * Request parameters for the complaint list; status stays 0 when setStatus is never called.
 */
package com.pelnetro.bigapp.accomponentitemcomplain.params;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/**
 * 投诉列表请求：按状态
 */
public class ComplaintInfoListParams extends BaseParams {
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }
}
