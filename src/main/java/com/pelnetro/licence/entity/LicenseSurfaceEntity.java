/*
 * Holds the face data of one licence read from JSON, and can be passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must keep the same field order and
 * types, since a Parcel is read back by position with no field names.
 */
package com.pelnetro.licence.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LicenseSurfaceEntity implements Parcelable {


    @SerializedName("licenseName")
    @Expose
    public String licenseName;
    @SerializedName("holder")
    @Expose
    public String holder;
    @SerializedName("dept")
    @Expose
    public String dept;
    @SerializedName("issueDate")
    @Expose
    public String issueDate;
    @SerializedName("validTimeBegin")
    @Expose
    public String validTimeBegin;
    @SerializedName("validTimeEnd")
    @Expose
    public String validTimeEnd;
    @SerializedName("licenseNumber")
    @Expose
    public String licenseNumber;
    @SerializedName("logoFileId")
    @Expose
    public String logoFileId;

    /**
     * The empty-string defaults hold only when a constructor runs field initializers; a null
     * written to a Parcel reads back as null and replaces them.
     */
    @SerializedName("souceSystem")
    @Expose
    public String souceSystem = "";
    @SerializedName("licenseMissId")
    @Expose
    public String licenseMissId = "";
    @SerializedName("licenseMissState")
    @Expose
    public String licenseMissState = "";
    @SerializedName("category")
    @Expose
    public int category;
    @SerializedName("licenseTypeCode")
    @Expose
    public String licenseTypeCode = "";
    @SerializedName("state")
    @Expose
    public int state;

    @SerializedName("licenseIdFromMiss")
    @Expose
    public String licenseIdFromMiss = "";

    @SerializedName("licenseMissReleaseState")
    @Expose
    public String licenseMissReleaseState = "";

    @SerializedName("isView")
    @Expose
    public String isView = "";
    @SerializedName("isFinish")
    @Expose
    public String isFinish = "";
    @SerializedName("isHaveImgService")
    @Expose
    public String isHaveImgService = "";
    @SerializedName("isCorrectService")
    @Expose
    public String isCorrectService = "";
    @SerializedName("recordId")
    @Expose
    public String recordId = "";

    /**
     * isHideService, the two surface lists, hideFlag and isSpecialLicense are not written to or
     * read from a Parcel, so a copy rebuilt from one has 0 or null in them.
     */
    @SerializedName("isHideService")
    @Expose
    public int isHideService;

    /**
     * Non-static inner class, so creating one in Java code needs an enclosing
     * LicenseSurfaceEntity; each entry is a name and value pair.
     */
    public class NameAndVlue extends SerialiBaseEntity {
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("value")
        @Expose
        public String value;
    }

    @SerializedName("fixedSurface")
    @Expose
    public List<NameAndVlue> fixedSurface;

    @SerializedName("newSurface")
    @Expose
    public List<NameAndVlue> newSurface;

    @SerializedName("hideFlag")
    @Expose
    public String hideFlag;

    @SerializedName("isSpecialLicense")
    @Expose
    public String isSpecialLicense;

    /**
     * The only constructor takes a Parcel, so unless an InstanceCreator is registered Gson
     * allocates instances without running field initializers, and a key missing from the JSON then
     * leaves its field null instead of the empty-string default.
     */
    protected LicenseSurfaceEntity(Parcel in) {
        licenseName = in.readString();
        holder = in.readString();
        dept = in.readString();
        // souceSystem is read fourth, not in declaration order, because writeToParcel writes it
        // fourth; moving either call alone shifts every later value into the wrong field.
        souceSystem = in.readString();
        issueDate = in.readString();
        validTimeBegin = in.readString();
        validTimeEnd = in.readString();
        licenseNumber = in.readString();
        logoFileId = in.readString();
        licenseMissId = in.readString();
        licenseMissState = in.readString();
        // category and state use readInt at the same positions where writeToParcel uses writeInt.
        category = in.readInt();
        licenseTypeCode = in.readString();
        state = in.readInt();
        licenseIdFromMiss = in.readString();
        licenseMissReleaseState = in.readString();
        isView = in.readString();
        isFinish = in.readString();
        isHaveImgService = in.readString();
        isCorrectService = in.readString();
        recordId = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; createFromParcel delegates to the
     * Parcel constructor and newArray only allocates an array of nulls.
     */
    public static final Creator<LicenseSurfaceEntity> CREATOR = new Creator<LicenseSurfaceEntity>() {
        @Override
        public LicenseSurfaceEntity createFromParcel(Parcel in) {
            return new LicenseSurfaceEntity(in);
        }

        @Override
        public LicenseSurfaceEntity[] newArray(int size) {
            return new LicenseSurfaceEntity[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(licenseName);
        dest.writeString(holder);
        dest.writeString(dept);
        dest.writeString(souceSystem);
        dest.writeString(issueDate);
        dest.writeString(validTimeBegin);
        dest.writeString(validTimeEnd);
        dest.writeString(licenseNumber);
        dest.writeString(logoFileId);
        dest.writeString(licenseMissId);
        dest.writeString(licenseMissState);
        dest.writeInt(category);
        dest.writeString(licenseTypeCode);
        dest.writeInt(state);
        dest.writeString(licenseIdFromMiss);
        dest.writeString(licenseMissReleaseState);
        dest.writeString(isView);
        dest.writeString(isFinish);
        dest.writeString(isHaveImgService);
        dest.writeString(isCorrectService);
        dest.writeString(recordId);
    }
}
