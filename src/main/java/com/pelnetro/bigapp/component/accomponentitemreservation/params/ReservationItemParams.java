/*
 * Carries the inputs for a reservation item query: the item and date, the local department id, and
 * third-party connection details (app id, department id, service URL, key and client id), plus a
 * flag for refreshing the time cache. Every field is a plain nullable reference with an unchecked
 * getter and setter. The date is kept as a string, and no format is enforced here.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.params;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

import java.io.Serializable;

public class ReservationItemParams extends BaseParams implements Serializable {

    /**
     * Fixed serialization version; changing it breaks deserialization of earlier serialized
     * instances.
     */
    private static final long serialVersionUID = -897863381304520589L;

    /**
     * 预约的事项主键ID
     */
    private String itemId;
    /**
     * 预约日期
     */
    private String apointmentDate;
    /**
     * 第三方唯一标识ID
     */
    private String thirdAppId;
    /**
     * 部门主键ID
     */
    private String appDepartmentId;
    /**
     * 是否强制更新时间缓存
     */
    private Boolean forceUpdateTimeCache;
    /**
     * 第三方部门ID
     */
    private String thirdDepartmentId;
    /**
     * 第三方服务地址
     */
    private String thirdAppUrl;
    /**
     * 第三方服务秘钥
     */
    private String thirdAppSecretKey;
    /**
     * 第三方客户端ID
     */
    private String thirdClientId;

    /**
     * Each third-party getter and setter below only reads or writes its own field, and nothing
     * here checks that these values agree with thirdAppId.
     */
    public String getThirdDepartmentId() {
        return thirdDepartmentId;
    }

    public void setThirdDepartmentId(String thirdDepartmentId) {
        this.thirdDepartmentId = thirdDepartmentId;
    }

    public String getThirdAppUrl() {
        return thirdAppUrl;
    }

    public void setThirdAppUrl(String thirdAppUrl) {
        this.thirdAppUrl = thirdAppUrl;
    }

    public String getThirdAppSecretKey() {
        return thirdAppSecretKey;
    }

    public void setThirdAppSecretKey(String thirdAppSecretKey) {
        this.thirdAppSecretKey = thirdAppSecretKey;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getApointmentDate() {
        return apointmentDate;
    }

    public void setApointmentDate(String apointmentDate) {
        this.apointmentDate = apointmentDate;
    }

    public String getThirdAppId() {
        return thirdAppId;
    }

    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }

    public String getAppDepartmentId() {
        return appDepartmentId;
    }

    public void setAppDepartmentId(String appDepartmentId) {
        this.appDepartmentId = appDepartmentId;
    }

    /**
     * Returns a Boolean, so the flag has three states: true, false, or null when never set.
     * Callers that unbox it to boolean must handle null first.
     */
    public Boolean getForceUpdateTimeCache() {
        return forceUpdateTimeCache;
    }

    public void setForceUpdateTimeCache(Boolean forceUpdateTimeCache) {
        this.forceUpdateTimeCache = forceUpdateTimeCache;
    }

    public String getThirdClientId() {
        return thirdClientId;
    }

    public void setThirdClientId(String thirdClientId) {
        this.thirdClientId = thirdClientId;
    }
}
