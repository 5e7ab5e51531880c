/*
 * Holds a total and a list of CollectLicenseEntity entries, each with its own ApplyCond list, as
 * the sample above shows.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectLicenseList {

    /**
     * total : 1
     * list : [{"certcatalogId":"8a3ab7eb5b5b45a8015bd68d6a3a0256","certname":"身份证","tycertcatCode":"2203","catalogId":"8a3ab7eb5a96e798015aa8bbfb9303f8","status":0,"deptName":"","applyCondList":[{"enName":"idCardImg","chName":"新-证件照-展示","require":"1","fieldType":"varchar"},{"enName":"idCardNo","chName":"新-证件号码","require":"1","fieldType":"varchar"},{"enName":"cardAdress","chName":"新-地址","require":"0","fieldType":"varchar"},{"enName":"cardPeople","chName":"新-民族","require":"0","fieldType":"varchar"},{"enName":"cardSex","chName":"新-性别","require":"0","fieldType":"varchar"},{"enName":"cardNo","chName":"新-证件号码","require":"1","fieldType":"varchar"},{"enName":"exValidDate","chName":"新-证件有效期止","require":"1","fieldType":"varchar"},{"enName":"exIssueDate","chName":"新-证件有效期起","require":"1","fieldType":"varchar"},{"enName":"name","chName":"新-姓名","require":"1","fieldType":"varchar"},{"enName":"cardBirthday","chName":"新-出生年月日","require":"0","fieldType":"varchar"}],"isLicense":"0"}]
     */

    @Expose
    @SerializedName("total")
    public String total;
    /**
     * In the sample, the single entry has ten ApplyCond items: six with require "1" (idCardImg,
     * idCardNo, cardNo, exValidDate, exIssueDate, name) and four with "0". total is a String, and
     * Gson keeps the text of a JSON number, so 1 becomes "1".
     */
    @Expose
    @SerializedName("list")
    public List<CollectLicenseEntity> list;

}
