/*
 * Describes the user and account as bound by Gson from JSON: identity and real-name status, login
 * counters, tokens, company and role, and nested objects for a switch setting and an across-region
 * value. Most Java names match their JSON keys, but a few do not, and three fields have no
 * annotations at all.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User extends SerialiBaseEntity {
    /**
     * Fields initialised to "" read as empty strings when their key is absent; fields without an
     * initialiser stay null.
     */
    @SerializedName("address")
    @Expose
    public String address = "";
    @SerializedName("lastLoginTime")
    @Expose
    public String lastLoginTime = "";

    @SerializedName("userId")
    @Expose
    public String userId = "";
    @SerializedName("userName")
    @Expose
    public String userName = "";
    /**
     * Filled from userPhone; the next field, sex, is likewise filled from userSex.
     */
    @SerializedName("userPhone")
    @Expose
    public String phone = "";
    @SerializedName("userSex")
    @Expose
    public String sex = "";
    @SerializedName("userPhoto")
    @Expose
    public String userPhoto = "";
    /**
     * userIdCard and idCard are bound to two different keys, and nothing here keeps them in step.
     */
    @SerializedName("userIdCard")
    @Expose
    public String userIdCard = "";
    @SerializedName("idCard")
    @Expose
    public String idCard;//身份证号
    @SerializedName("userRealPhoto")
    @Expose
    public String userRealPhoto = "";//真实身份证照片url
    @SerializedName("isRealName")
    @Expose
    public String isRealName = "";//是否实名制 0 未实名 1 已实名
    @SerializedName("isRealLicense")
    @Expose
    public String isRealLicense = "";    //用户证照库是否审核通过(是否完成实名)    0 未实名 1 已实名  2 审核中 3 既实名又实证
    @SerializedName("securityPasswdStatus")
    @Expose
    public String securityPasswdStatus = "";
    @SerializedName("retryCount")
    @Expose
    public String retryCount = "";
    @SerializedName("verifyCode")
    @Expose
    public String verifyCode = "";
    /**
     * Held as an int, unlike retryCount which is a string, so an absent key leaves 0.
     */
    @SerializedName("loginErrorCount")
    @Expose
    public int loginErrorCount;
    @SerializedName("loginErrorTime")
    @Expose
    public String loginErrorTime = "";
    @SerializedName("token")
    @Expose
    public String token = "";
    @SerializedName("securityPasswd")
    @Expose
    public String securityPasswd = "";
    @SerializedName("authStatement")
    @Expose
    public String authStatement;//授权声明
    @SerializedName("appEidCode")
    @Expose
    public String appEidCode;//是否设置密码  0 未设置 1 已设置
    @SerializedName("companyId")
    @Expose
    public String companyId;
    @SerializedName("companyName")
    @Expose
    public String companyName;
    @SerializedName("tosignId")
    @Expose
    public String tosignId = "";
    @SerializedName("expiresIn")
    @Expose
    public String expiresIn = "";
    @SerializedName("autoAuth")
    @Expose
    public String autoAuth;
    @SerializedName("appLogoUrl")
    @Expose
    public String appLogoUrl;
    @SerializedName("authDesc")
    @Expose
    public String authDesc;
    @SerializedName("authLogoStatus")
    @Expose
    public String authLogoStatus;
    @SerializedName("refreshToken")
    @Expose
    public String refreshToken;
    @SerializedName("cardType")
    @Expose
    public String cardType;

    @SerializedName("content")
    @Expose
    public String content;
    @SerializedName("acrossRegion")
    @Expose
    public AcrossRegion acrossRegion;

    @SerializedName("license")
    @Expose
    public String license;
    /**
     * switch is a Java keyword, so the field is named switchoff while the JSON key stays switch.
     */
    @SerializedName("switch")
    @Expose
    public Switch switchoff;
    /**
     * Filled from the companyRole key.
     */
    @SerializedName("companyRole")
    @Expose
    public UserRole userRole;

    public String status;

    /**
     * Non-static inner class, so an instance made with new needs an enclosing User; it holds only
     * receiveMode.
     */
    public class Switch extends SerialiBaseEntity{
        @SerializedName("receiveMode")
        @Expose
        public String receiveMode ;
    }
    public String osType;
    public String source;

    /**
     * An int, so it is 0 when the key is absent.
     */
    @SerializedName("companyExist")
    @Expose
    public int companyExist;


}
