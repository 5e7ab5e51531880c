/*
 * Describes a related material with issuing authority, name, time, id and an isPic value kept as
 * text. It is decoded from JSON and carried between Android components as a Parcelable.
 */
package com.pelnetro.licence.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RelevancMaterial implements Parcelable {
    @SerializedName("issuingAuthorityName")
    @Expose
    public String issuingAuthorityName;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("time")
    @Expose
    public String time;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("isPic")
    @Expose
    public String isPic;
    /**
     * Selection flag outside the JSON mapping, with no annotations; it is written into the parcel,
     * so the selected state survives the transfer.
     */
    public boolean isCheckEntity;

    /**
     * This is the only constructor. Its reads must mirror writeToParcel: five strings, then the
     * flag as one byte.
     */
    protected RelevancMaterial(Parcel in) {
        issuingAuthorityName = in.readString();
        name = in.readString();
        time = in.readString();
        id = in.readString();
        isPic = in.readString();
        isCheckEntity = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel to rebuild an instance; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<RelevancMaterial> CREATOR = new Creator<RelevancMaterial>() {
        @Override
        public RelevancMaterial createFromParcel(Parcel in) {
            return new RelevancMaterial(in);
        }

        @Override
        public RelevancMaterial[] newArray(int size) {
            return new RelevancMaterial[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(issuingAuthorityName);
        dest.writeString(name);
        dest.writeString(time);
        dest.writeString(id);
        dest.writeString(isPic);
        // Sent as 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (isCheckEntity ? 1 : 0));
    }
}
