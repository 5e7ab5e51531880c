/*
 * Holds one licence or certificate record. Gson fills the public fields from JSON using the key
 * named in each @SerializedName, and Parcelable lets a record travel inside an Android Parcel.
 * writeToParcel and the protected Parcel constructor form a pair that must stay in step: the
 * constructor reads values back in exactly the order they were written, and CREATOR hands each
 * incoming Parcel to that constructor. The two selection flags, isCheckEntity and isCheck, carry
 * no JSON annotations but are still written to and read from the Parcel.
 */
package com.pelnetro.licence.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * des:证照
 */
public class LincenseEntity  implements Parcelable {

    /**
     * 证照号
     */
    @Expose
    @SerializedName("licenseNumber")
    public String licenseNumber;
    /**
     * 证照持有者名称
     */
    @Expose
    @SerializedName("holderName")
    public String holderName;
    /**
     * 证照持有者行政区划
     */
    @Expose
    @SerializedName("holderCode")
    public String holderCode;
    /**
     * areaCode : ＂编码信息＂,
     * fileIdList : ＂编码信息列表＂,
     * state : ＂状态编码＂,
     * stateKey : ＂状态编码的key＂,
     * total : ＂总数＂,
     * updateTime : ＂更新时间＂
     */

    /**
     * 证照名称
     */
    @Expose
    @SerializedName("materialName")
    public String materialName;
    /**
     * 证书有效期开始时间
     */
    @Expose
    @SerializedName("validTimeBegin")
    public String validTimeBegin;
    /**
     * 证书有效期结束时间
     */
    @Expose
    @SerializedName("validTimeEnd")
    public String validTimeEnd;
    /**
     * 授权部门
     */
    @Expose
    @SerializedName("authorizeName")
    public String authorizeName;
    /**
     * 证书名称
     */
    @Expose
    @SerializedName("certificateName")
    public String certificateName;
    @Expose
    @SerializedName("licenseIds")
    public String licenseIds;
    @Expose
    @SerializedName("licenseNames")
    public String licenseNames;
    @Expose
    @SerializedName("areaCode")
    public String areaCode;
    /**
     * Written with writeStringList and read with createStringArrayList, so a null list comes back
     * null and any other list comes back as a new ArrayList holding the same strings in the same
     * order.
     */
    @Expose
    @SerializedName("fileIdList")
    public List<String> fileIdList;
    @Expose
    @SerializedName("total")
    public String total;
    @Expose
    @SerializedName("state")
    public String state;
    @Expose
    @SerializedName("stateKey")
    public String stateKey;
    /**
     * Starts as an empty string. Gson builds the object through the public no-arg constructor, so
     * this default survives when the key is missing from the JSON. An explicit JSON null, or a
     * null read from a Parcel, still replaces it with null.
     */
    @Expose
    @SerializedName("status")
    public String status = "";
    /**
     * licenseDeptName : ＂发证部门＂
     */
    @Expose
    @SerializedName("licenseDeptName")
    public String licenseDeptName;
    /**
     * licenseName : ＂证件名称＂
     */
    @Expose
    @SerializedName("licenseName")
    public String licenseName;
    /**
     * proveNumber : ＂证件号＂
     */
    @Expose
    @SerializedName("proveNumber")
    public String proveNumber;
    /**
     * proveName : ＂证件名称＂
     */
    @Expose
    @SerializedName("proveName")
    public String proveName;
    /**
     * proveApplyId : ＂证件ID＂
     * dept : ＂授权部门＂
     * certificateIssuingOrganization : ＂证书发证机构＂
     * holder : ＂持有者＂
     * abstract : ＂事项摘要＂
     * artifactsBack：工件背景色：Array,证件卡片样式中的颜色集合，以下2种方式组合，可以适配以下样式。2：[“渐变色1","渐变色2"]背景渐变3：[“纯色”]单一颜色
     */

    @Expose
    @SerializedName("proveApplyId")
    public String proveApplyId;
    @Expose
    @SerializedName("dept")
    public String dept;
    /**
     * 证书发证机构
     */
    @Expose
    @SerializedName("certificateIssuingOrganization")
    public String certificateIssuingOrganization;

    @Expose
    @SerializedName("detailId")
    public String detailId;
    @Expose
    @SerializedName("licenseId")
    public String licenseId;

    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("licenseType")
    public String licenseType;
    /**
     * Like status, logoFileId, category and route, this starts as an empty string rather than null
     * until JSON or a Parcel overwrites it.
     */
    @Expose
    @SerializedName("licenseTypeCode")
    public String licenseTypeCode = "";
    @Expose
    @SerializedName("abstractCode")
    public String abstractCode;
    @Expose
    @SerializedName("abstract")
    public String abstracts;
    @Expose
    @SerializedName("logoFileId")
    public String logoFileId = "";
    @Expose
    @SerializedName("listImage")
    public String listImage;
    @Expose
    @SerializedName("category")
    public String category = "";
    @Expose
    @SerializedName("icon")
    public String icon;
    @Expose
    @SerializedName("holder")
    public String holder;
    @Expose
    @SerializedName("artifactsBack")
    public String artifactsBack;
    @Expose
    @SerializedName("artifactsIcon")
    public String artifactsIcon;
    @Expose
    @SerializedName("issueDate")
    public String issueDate;
    /**
     * A primitive, so a record whose JSON lacks this key reads 0 here, not null. It travels
     * through the Parcel with writeInt and readInt.
     */
    @Expose
    @SerializedName("count")
    public int count;

    @Expose
    @SerializedName("licenseTypeName")
    public String licenseTypeName;
    /**
     * This field and sourceCertificateTypeCode are filled from JSON but are neither written nor
     * read by the Parcel pair, so a record rebuilt from a Parcel has both as null.
     */
    @Expose
    @SerializedName("sourceCertificateType")
    public String sourceCertificateType;
    @Expose
    @SerializedName("sourceCertificateTypeCode")
    public String sourceCertificateTypeCode;
    @Expose
    @SerializedName("route")
    public String route = "";
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("licenseShortName")
    public String licenseShortName;

    /**
     * Unlike its neighbours, this binds a snake_case JSON key, so the Java name and the JSON name
     * differ.
     */
    @Expose
    @SerializedName("material_path")
    public String materialPath;
    @Expose
    @SerializedName("updateTime")
    public String updateTime;
    @Expose
    @SerializedName("materialId")
    public String materialId;
    @Expose
    @SerializedName("certificateIdentifier")
    public String certificateIdentifier;
    //三种布局样式  type,listImage,logoFileId,certificateTableId等级一层级样式
    /*logo:证照名相对居中显示，左右自适应填充使用logoFileId ，logo:证照名 布局居左上显示，左右自适应填充使用logoFileId,图片：图片居左，文本居右使用listImage*/
    @Expose
    @SerializedName("certificateTableId")
    public String certificateTableId;
    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("companyName")
    public String companyName;
    @Expose
    @SerializedName("companyId")
    public String companyId;
    @Expose
    @SerializedName("authorizeUse")
    public String authorizeUse;
    @Expose
    @SerializedName("beginTime")
    public String beginTime;
    @Expose
    @SerializedName("endTime")
    public String endTime;

    /**
     * Another primitive int: it reads 0 when the key is absent, and it sits between endTime and
     * userName in the Parcel order.
     */
    @Expose
    @SerializedName("isExistCount")
    public int isExistCount;

    @Expose
    @SerializedName("userName")
    public String userName;
    //是否选中
    public boolean isCheckEntity;
    /**
     * A second selection flag with no accessor. Like isCheckEntity it has no JSON annotations, and
     * it is written to the Parcel as one byte just after certificateIdentifier.
     */
    public boolean isCheck = false;

    /**
     * Empty constructor used by Gson and by callers that fill fields by hand; the field
     * initialisers (empty strings, false flags) apply to instances made this way.
     */
    public LincenseEntity() {
    }

    public boolean isCheckEntity() {
        return isCheckEntity;
    }

    public void setCheckEntity(boolean checkEntity) {
        isCheckEntity = checkEntity;
    }

    /**
     * Rebuilds a record by reading values in the same order writeToParcel wrote them. Parcel
     * values carry no names, so adding, removing or reordering a read here without the matching
     * change in writeToParcel shifts every later field onto the wrong value.
     */
    protected LincenseEntity(Parcel in) {
        // The flag was written as one byte, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        isCheckEntity = in.readByte() != 0;
        licenseId = in.readString();
        licenseName = in.readString();
        detailId = in.readString();
        authorizeName = in.readString();
        dept = in.readString();
        certificateName = in.readString();
        certificateIssuingOrganization = in.readString();
        validTimeBegin = in.readString();
        validTimeEnd = in.readString();
        state = in.readString();
        status = in.readString();
        licenseNumber = in.readString();
        holderName = in.readString();
        holderCode = in.readString();
        materialName = in.readString();
        licenseIds = in.readString();
        licenseNames = in.readString();
        areaCode = in.readString();
        fileIdList = in.createStringArrayList();
        total = in.readString();
        stateKey = in.readString();
        licenseDeptName = in.readString();
        proveNumber = in.readString();
        proveName = in.readString();
        proveApplyId = in.readString();
        image = in.readString();
        licenseType = in.readString();
        licenseTypeCode = in.readString();
        abstractCode = in.readString();
        abstracts = in.readString();
        logoFileId = in.readString();
        listImage = in.readString();
        category = in.readString();
        icon = in.readString();
        holder = in.readString();
        artifactsBack = in.readString();
        artifactsIcon = in.readString();
        issueDate = in.readString();
        // count was written with writeInt, so it must be read with readInt at this same position,
        // or every later read is misaligned.
        count = in.readInt();
        licenseTypeName = in.readString();
        route = in.readString();
        type = in.readString();
        licenseShortName = in.readString();
        materialPath = in.readString();
        updateTime = in.readString();
        materialId = in.readString();
        certificateIdentifier = in.readString();
        isCheck = in.readByte() != 0;
        certificateTableId = in.readString();
        id = in.readString();

        // These company and time-range values come after id on both sides. A new field stays
        // correctly matched only if it is inserted at the same position in writeToParcel.
        companyName = in.readString();
        companyId = in.readString();
        authorizeUse = in.readString();
        beginTime = in.readString();
        endTime = in.readString();
        isExistCount = in.readInt();
        userName = in.readString();

    }


    /**
     * Flattens the record into the Parcel in the fixed order the protected constructor mirrors;
     * the flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores the boolean as a single byte, 1 for true and 0 for false, which the constructor
        // turns back with != 0.
        dest.writeByte((byte) (isCheckEntity ? 1 : 0));
        dest.writeString(licenseId);
        dest.writeString(licenseName);
        dest.writeString(detailId);
        dest.writeString(authorizeName);
        dest.writeString(dept);
        dest.writeString(certificateName);
        dest.writeString(certificateIssuingOrganization);
        dest.writeString(validTimeBegin);
        dest.writeString(validTimeEnd);
        dest.writeString(state);
        dest.writeString(status);
        dest.writeString(licenseNumber);
        dest.writeString(holderName);
        dest.writeString(holderCode);
        dest.writeString(materialName);
        dest.writeString(licenseIds);
        dest.writeString(licenseNames);
        dest.writeString(areaCode);
        dest.writeStringList(fileIdList);
        dest.writeString(total);
        dest.writeString(stateKey);
        dest.writeString(licenseDeptName);
        dest.writeString(proveNumber);
        dest.writeString(proveName);
        dest.writeString(proveApplyId);
        dest.writeString(image);
        dest.writeString(licenseType);
        dest.writeString(licenseTypeCode);
        dest.writeString(abstractCode);
        dest.writeString(abstracts);
        dest.writeString(logoFileId);
        dest.writeString(listImage);
        dest.writeString(category);
        dest.writeString(icon);
        dest.writeString(holder);
        dest.writeString(artifactsBack);
        dest.writeString(artifactsIcon);
        dest.writeString(issueDate);
        dest.writeInt(count);
        dest.writeString(licenseTypeName);
        dest.writeString(route);
        dest.writeString(type);
        dest.writeString(licenseShortName);
        dest.writeString(materialPath);
        dest.writeString(updateTime);
        dest.writeString(materialId);
        dest.writeString(certificateIdentifier);
        dest.writeByte((byte) (isCheck ? 1 : 0));

        dest.writeString(certificateTableId);
        dest.writeString(id);

        dest.writeString(companyName);
        dest.writeString(companyId);
        dest.writeString(authorizeUse);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeInt(isExistCount);
        dest.writeString(userName);
    }

    /**
     * Returns 0 because the record holds only strings, a string list and ints, and no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel instances. createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<LincenseEntity> CREATOR = new Creator<LincenseEntity>() {
        @Override
        public LincenseEntity createFromParcel(Parcel in) {
            return new LincenseEntity(in);
        }

        @Override
        public LincenseEntity[] newArray(int size) {
            return new LincenseEntity[size];
        }
    };
}
