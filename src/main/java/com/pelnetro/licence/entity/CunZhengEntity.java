/*
 * Holds one evidence record that Gson decodes from JSON and that Android can carry between
 * components as a Parcel. The JSON side uses the @SerializedName keys, while the Parcel side
 * writes and reads each String field in one fixed order, so writeToParcel and the Parcel
 * constructor must stay in step. CREATOR is how the framework rebuilds instances, calling the
 * Parcel constructor for each one.
 */
package com.pelnetro.licence.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 存证信息
 */
public class CunZhengEntity implements Parcelable {
    @Expose
    @SerializedName("blockchainId")
    public String blockchainId;
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("occurrenceTime")
    public String occurrenceTime;
    @Expose
    @SerializedName("bizTypeCN")
    public String bizTypeCN;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("evidenceBlockId")
    public String evidenceBlockId;
    @Expose
    @SerializedName("evidenceRelevanceId")
    public String evidenceRelevanceId;
    @Expose
    @SerializedName("evidenceRelevanceName")
    public String evidenceRelevanceName;
    @Expose
    @SerializedName("evidenceTheme")
    public String evidenceTheme;
    @Expose
    @SerializedName("evidenceThemeHash")
    public String evidenceThemeHash;
    @Expose
    @SerializedName("evidenceTime")
    public String evidenceTime;
    @Expose
    @SerializedName("evidenceTpye")
    public String evidenceTpye;
    @Expose
    @SerializedName("hashAlgorithm")
    public String hashAlgorithm;
    /**
     * 存证类型 1文件 2系统
     */
    @Expose
    @SerializedName("dataType")
    public String dataType;

    /**
     * Parcelable needs a public static field named CREATOR; the framework looks it up by that name
     * to unpack instances.
     */
    public static final Creator<CunZhengEntity> CREATOR = new Creator<CunZhengEntity>() {
        @Override
        public CunZhengEntity createFromParcel(Parcel in) {
            return new CunZhengEntity(in);
        }

        @Override
        public CunZhengEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new CunZhengEntity[size];
        }
    };

    /**
     * Declaring the Parcel constructor removes the implicit no-argument one, so this keeps empty
     * construction possible, which Gson uses when such a constructor exists.
     */
    public CunZhengEntity() {

    }

    /**
     * Reads must follow the exact order of writeToParcel, 15 strings. bizTypeCN comes after
     * hashAlgorithm, not in declaration order. Any added field must take the same position in both
     * methods.
     */
    protected CunZhengEntity(Parcel in) {
        blockchainId = in.readString();
        content = in.readString();
        id = in.readString();
        occurrenceTime = in.readString();
        title = in.readString();
        evidenceBlockId = in.readString();
        evidenceRelevanceId = in.readString();
        evidenceRelevanceName = in.readString();
        evidenceTheme = in.readString();
        evidenceThemeHash = in.readString();
        evidenceTime = in.readString();
        evidenceTpye = in.readString();
        hashAlgorithm = in.readString();
        bizTypeCN = in.readString();
        dataType = in.readString();
    }


    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors, which fits since only Strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it, so null fields survive the round
        // trip.
        dest.writeString(blockchainId);
        dest.writeString(content);
        dest.writeString(id);
        dest.writeString(occurrenceTime);
        dest.writeString(title);
        dest.writeString(evidenceBlockId);
        dest.writeString(evidenceRelevanceId);
        dest.writeString(evidenceRelevanceName);
        dest.writeString(evidenceTheme);
        dest.writeString(evidenceThemeHash);
        dest.writeString(evidenceTime);
        dest.writeString(evidenceTpye);
        dest.writeString(hashAlgorithm);
        // Moving only this write to the end would put bizTypeCN's value into dataType on read, and
        // dataType's value into bizTypeCN.
        dest.writeString(bizTypeCN);
        dest.writeString(dataType);
    }
}
