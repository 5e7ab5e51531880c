/*
 * Carries server response values and makes them Parcelable so they can pass between Android
 * components. The values include score, server time, service name, and three JSON-string fields
 * for certificates, materials and licences. The Parcel constructor and writeToParcel must keep the
 * same field order, and CREATOR rebuilds instances from that stream.
 */
package com.pelnetro.licence.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class publicEntity implements Parcelable {
    @SerializedName("isVcCode")
    @Expose
    public String isVcCode;// 是否塞验证码

    @SerializedName("serverTime")
    @Expose
    public String serverTime;

    @SerializedName("score")
    @Expose
    public float score;

    @SerializedName("applySystemInfo")
    @Expose
    public String applySystemInfo;

    @SerializedName("serviceName")
    @Expose
    public String serviceName;

    @SerializedName("isSpecialLicense")
    @Expose
    public String isSpecialLicense;

    @SerializedName("src")
    @Expose
    public String src;


    @SerializedName("certificates")
    @Expose
    public String certificates;
    @SerializedName("materials")
    @Expose
    public String materials;
    @SerializedName("licences")
    @Expose
    public String licences;


    @Override
    @NonNull
    public String toString() {
        // Joins certificates, materials and licences into brace-wrapped text under those keys;
        // other fields are not included.
        return "{\"certificates\":"+certificates+"\",\"materials\":"+materials+"\",\"licences\":"+licences+"}";
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: serverTime, score as a float,
     * then seven strings. Reordering either side shifts every later value.
     */
    protected publicEntity(Parcel in) {
        serverTime = in.readString();
        score = in.readFloat();
        applySystemInfo = in.readString();
        serviceName = in.readString();
        isSpecialLicense = in.readString();
        src = in.readString();
        certificates = in.readString();
        materials = in.readString();
        licences = in.readString();
    }

    /**
     * Required by Parcelable to rebuild instances; newArray only allocates an array of nulls.
     */
    public static final Creator<publicEntity> CREATOR = new Creator<publicEntity>() {
        @Override
        public publicEntity createFromParcel(Parcel in) {
            return new publicEntity(in);
        }

        @Override
        public publicEntity[] newArray(int size) {
            return new publicEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // isVcCode is not written, so an instance recreated from a Parcel has it null.
        dest.writeString(serverTime);
        dest.writeFloat(score);
        dest.writeString(applySystemInfo);
        dest.writeString(serviceName);
        dest.writeString(isSpecialLicense);
        dest.writeString(src);
        dest.writeString(certificates);
        dest.writeString(materials);
        dest.writeString(licences);
    }
}
