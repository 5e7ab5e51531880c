/*
 * Decodes a list of authorized licences. total is its own key and is not derived from the size of
 * list. Each AuthLicense names the authorized person, QR content, client, company and user, and
 * nests two LincenseEntity lists.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 授权证照列表
 */
public class AuthLicenseEntity extends SerialiBaseEntity {
    /**
     * An absent total decodes to 0, the int default.
     */
    @Expose
    @SerializedName("total")
    public int total;
    @Expose
    @SerializedName("list")
    public List<AuthLicense> list;

    /**
     * This is an inner class, not a static one, so code that builds one directly needs an
     * enclosing AuthLicenseEntity instance.
     */
    public class AuthLicense {
        /**
         * 被授权人
         */
        @Expose
        @SerializedName("authorizeName")
        public String authorizeName;
        /**
         * 授权信息
         */
        @Expose
        @SerializedName("qrContent")
        public String qrContent;
        /**
         * 账户标识
         */
        @Expose
        @SerializedName("client")
        public String client;

        /**
         * This and itemListAccept hold the same item type under different keys, and either one is
         * null when its key is absent.
         */
        @Expose
        @SerializedName("list")
        public List<LincenseEntity> list;

        //暂时为权益事项
        @Expose
        @SerializedName("itemListAccept")
        public List<LincenseEntity> itemListAccept;

        /**
         * 单位名称
         */
        @Expose
        @SerializedName("companyName")
        public String companyName;
        /**
         * 单位标识
         */
        @Expose
        @SerializedName("companyId")
        public String companyId;
        /**
         * 用户标识
         */
        @Expose
        @SerializedName("cardId")
        public String cardId;
        /**
         * 用户名称
         */
        @Expose
        @SerializedName("userName")
        public String userName;

    }
}
