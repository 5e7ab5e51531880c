/*
 * Describes one catalogue entry that can be applied for, with area code and name, catalogue id,
 * issuing unit, licence name, realTime and requirement text. It is filled from JSON and can be
 * passed between Android components as a Parcelable. The parcel constructor and writeToParcel move
 * the seven strings in the same order, so a field added to one must go into the other at the same
 * position.
 */
package com.pelnetro.licence.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProveApplyChildEntity implements Parcelable{
    @SerializedName("areaCode")
    @Expose
    public String areaCode;
    @SerializedName("catalogId")
    @Expose
    public String catalogId;
    @SerializedName("issueUnitname")
    @Expose
    public String issueUnitname;
    @SerializedName("licenseName")
    @Expose
    public String licenseName;
    @SerializedName("areaName")
    @Expose
    public String areaName;
    @SerializedName("realTime")
    @Expose
    public String realTime;
    @SerializedName("applyRequirement")
    @Expose
    public String applyRequirement;

    /**
     * Rebuilds instances through the protected parcel constructor; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<ProveApplyChildEntity> CREATOR = new Creator<ProveApplyChildEntity>() {
        @Override
        public ProveApplyChildEntity createFromParcel(Parcel in) {
            return new ProveApplyChildEntity(in);
        }

        @Override
        public ProveApplyChildEntity[] newArray(int size) {
            return new ProveApplyChildEntity[size];
        }
    };

    /**
     * Public no-argument constructor for building the object directly rather than from a parcel;
     * all fields start null.
     */
    public ProveApplyChildEntity() {

    }

    protected ProveApplyChildEntity(Parcel in) {
        areaCode = in.readString();
        catalogId = in.readString();
        issueUnitname = in.readString();
        licenseName = in.readString();
        areaName = in.readString();
        realTime = in.readString();
        applyRequirement = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(areaCode);
        dest.writeString(catalogId);
        dest.writeString(issueUnitname);
        dest.writeString(licenseName);
        dest.writeString(areaName);
        dest.writeString(realTime);
        dest.writeString(applyRequirement);
    }
}
