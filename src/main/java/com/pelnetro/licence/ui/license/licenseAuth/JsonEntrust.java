/*
 * Carries the parties of a delegation as seven strings that Gson maps by the JSON keys in
 * @SerializedName, and that move between Android components as a Parcelable. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them. If the two orders
 * drift apart, values land in the wrong fields.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JsonEntrust implements Parcelable {
    @Expose
    @SerializedName("holderCode")
    public String holderCode;
    @Expose
    @SerializedName("ownCompanyId")
    public String ownCompanyId;
    @Expose
    @SerializedName("targetUserName")
    public String targetUserName;
    @Expose
    @SerializedName("targetUserIdcard")
    public String targetUserIdcard;
    @Expose
    @SerializedName("targetCompanyId")
    public String targetCompanyId;
    //被委托人手机号
    @Expose
    @SerializedName("targetPhone")
    public String targetPhone;
    @Expose
    @SerializedName("targetCompanyName")
    public String targetCompanyName;

    public JsonEntrust() {
    }

    /**
     * Reads must mirror writeToParcel position by position, so a new field needs a matching read
     * and write at the same place.
     */
    protected JsonEntrust(Parcel in) {
        holderCode = in.readString();
        ownCompanyId = in.readString();
        targetUserName = in.readString();
        targetUserIdcard = in.readString();
        targetCompanyId = in.readString();
        targetPhone = in.readString();
        targetCompanyName = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a parcel.
     */
    public static final Creator<JsonEntrust> CREATOR = new Creator<JsonEntrust>() {
        @Override
        public JsonEntrust createFromParcel(Parcel in) {
            return new JsonEntrust(in);
        }

        @Override
        public JsonEntrust[] newArray(int size) {
            return new JsonEntrust[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(holderCode);
        dest.writeString(ownCompanyId);
        dest.writeString(targetUserName);
        dest.writeString(targetUserIdcard);
        dest.writeString(targetCompanyId);
        dest.writeString(targetPhone);
        dest.writeString(targetCompanyName);
    }
}
