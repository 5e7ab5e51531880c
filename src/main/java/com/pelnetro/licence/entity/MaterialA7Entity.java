/*
 * Carries one material record filled by Gson from the JSON keys named in @SerializedName, and
 * Parcelable lets the same record be passed through an Android Parcel. writeToParcel and the
 * protected Parcel constructor must keep the same field order, and CREATOR routes every incoming
 * Parcel to that constructor.
 */
package com.pelnetro.licence.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MaterialA7Entity implements Parcelable {

    @Expose
    @SerializedName("issuingAuthorityName")
    public String issuingAuthorityName;
    @Expose
    @SerializedName("holderName")
    public String holderName;
    /**
     * materialType is an int here, so an absent JSON key leaves 0, and it is parcelled with
     * writeInt rather than writeString.
     */
    @Expose
    @SerializedName("materialType")
    public int materialType;
    @Expose
    @SerializedName("materialTypeId")
    public String materialTypeId;
    @Expose
    @SerializedName("pageForm")
    public String pageForm;
    @Expose
    @SerializedName("holderCode")
    public String holderCode;
    @Expose
    @SerializedName("materialId")
    public String materialId;
    @Expose
    @SerializedName("pdfSignFileId")
    public String pdfSignFileId;
    @Expose
    @SerializedName("signModel")
    public String signModel;
    @Expose
    @SerializedName("materialName")
    public String materialName;
    @Expose
    @SerializedName("holderCodeType")
    public String holderCodeType;
    @Expose
    @SerializedName("catalogId")
    public String catalogId;
    @Expose
    @SerializedName("signType")
    public String signType;
    @Expose
    @SerializedName("state")
    public String state;
    @Expose
    @SerializedName("docSignUrl")
    public String docSignUrl;
    @Expose
    @SerializedName("materialTypeName")
    public String materialTypeName;
    @Expose
    @SerializedName("fileId")
    public String fileId;
    /**
     * 二维码中携带的协议信息，智审签名组件消息
     */
    @Expose
    @SerializedName("qrcodeEncryptContent")
    public String qrcodeEncryptContent ;

    /**
     * This is the sole constructor and it takes a Parcel, so there is no no-arg constructor for
     * Gson to call. New instances come from CREATOR or from a deserializer that can allocate
     * objects without a constructor.
     */
    protected MaterialA7Entity(Parcel in) {
        issuingAuthorityName = in.readString();
        holderName = in.readString();
        materialType = in.readInt();
        materialTypeId = in.readString();
        pageForm = in.readString();
        holderCode = in.readString();
        materialId = in.readString();
        pdfSignFileId = in.readString();
        signModel = in.readString();
        materialName = in.readString();
        holderCodeType = in.readString();
        catalogId = in.readString();
        signType = in.readString();
        state = in.readString();
        docSignUrl = in.readString();
        materialTypeName = in.readString();
        // qrcodeEncryptContent is read before fileId, although fileId is declared first. The write
        // side uses the same order, so swapping only one side would exchange the two values.
        qrcodeEncryptContent = in.readString();
        fileId = in.readString();
    }

    /**
     * Writes the fields as a fixed sequence of strings with one int in the third slot. The values
     * carry no names, so the constructor's read order is the only thing that matches them up.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(issuingAuthorityName);
        dest.writeString(holderName);
        dest.writeInt(materialType);
        dest.writeString(materialTypeId);
        dest.writeString(pageForm);
        dest.writeString(holderCode);
        dest.writeString(materialId);
        dest.writeString(pdfSignFileId);
        dest.writeString(signModel);
        dest.writeString(materialName);
        dest.writeString(holderCodeType);
        dest.writeString(catalogId);
        dest.writeString(signType);
        dest.writeString(state);
        dest.writeString(docSignUrl);
        dest.writeString(materialTypeName);
        dest.writeString(qrcodeEncryptContent);
        dest.writeString(fileId);
    }

    /**
     * Returns 0 because the record holds only strings and an int, and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static CREATOR field that Android finds by name when unparcelling; newArray only allocates
     * an array of nulls.
     */
    public static final Creator<MaterialA7Entity> CREATOR = new Creator<MaterialA7Entity>() {
        @Override
        public MaterialA7Entity createFromParcel(Parcel in) {
            return new MaterialA7Entity(in);
        }

        @Override
        public MaterialA7Entity[] newArray(int size) {
            return new MaterialA7Entity[size];
        }
    };
}
