/*
 * Holds six strings (API_KEY, PLUG_TYPE, liscense, appid, host and API_SECRET) with accessors and
 * Parcelable support. The Parcel constructor and writeToParcel move the six fields in the same
 * order with API_SECRET last, so the field declared at the bottom of the class still travels
 * through the parcel. A no-arg instance has all six fields null.
 */
package net.quamebex.android.mztapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveCheckKey implements Parcelable {

    private String API_KEY;
    private String PLUG_TYPE;
    private String liscense;
    private String appid;
    private String host;

    public LiveCheckKey() {
    }

    public String getAPI_KEY() {
        return this.API_KEY;
    }

    public void setAPI_KEY(String value) {
        this.API_KEY = value;
    }

    public String getPLUG_TYPE() {
        return this.PLUG_TYPE;
    }

    public void setPLUG_TYPE(String value) {
        this.PLUG_TYPE = value;
    }

    public String getLiscense() {
        return liscense;
    }

    public void setLiscense(String liscense) {
        this.liscense = liscense;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * The read order must match writeToParcel exactly; a read inserted in the middle would shift
     * every later string into the wrong field.
     */
    protected LiveCheckKey(Parcel in) {
        API_KEY = in.readString();
        PLUG_TYPE = in.readString();
        liscense = in.readString();
        appid = in.readString();
        host = in.readString();
        API_SECRET = in.readString();
    }

    public static final Creator<LiveCheckKey> CREATOR = new Creator<LiveCheckKey>() {
        @Override
        public LiveCheckKey createFromParcel(Parcel in) {
            return new LiveCheckKey(in);
        }

        @Override
        public LiveCheckKey[] newArray(int size) {
            return new LiveCheckKey[size];
        }
    };

    public String getAPI_SECRET() {
        return this.API_SECRET;
    }

    public void setAPI_SECRET(String value) {
        this.API_SECRET = value;
    }

    /**
     * Declared after its accessors, which Java allows; it starts null and is parcelled after host.
     */
    private String API_SECRET;


    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(API_KEY);
        dest.writeString(PLUG_TYPE);
        dest.writeString(liscense);
        dest.writeString(appid);
        dest.writeString(host);
        dest.writeString(API_SECRET);
    }
}
