/*
 * Request for the 我的快递 list, extending BaseParams with a status filter and the express type; both
 * are write-only ints that read 0 when unset.
 */
package com.pelnetro.bigapp.component.accomponentitemexpressdelivery.params;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/**
 * 我的快递列表请求：寄件(1)/收件(2)与状态
 */
public class MyExpressListParams extends BaseParams {
    private int status;
    private int expressType;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setExpressType(int expressType) {
        this.expressType = expressType;
    }
}
