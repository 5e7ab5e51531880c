/*
 * Bundles six configuration strings for a live check, among them API_KEY, API_SECRET, appid and
 * host, so they can travel through a Parcel. writeToParcel and the Parcel constructor handle the
 * six fields in the same order. The getters and setters pass values through unchanged.
 */
package net.quamebex.android.mztapp.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

//活体检测的key实体
public class LiveCheckKey implements Parcelable {
    private String API_KEY;
    private String PLUG_TYPE;
    private String liscense;
    private String appid;
    private String host;
    private String API_SECRET;

    /**
     * All six fields stay null until they are set.
     */
    public LiveCheckKey() {
    }

    /**
     * The order here mirrors writeToParcel; because every field is a String, a swapped read fails
     * silently instead of throwing, and values end up under the wrong names.
     */
    protected LiveCheckKey(Parcel in) {
        API_KEY = in.readString();
        PLUG_TYPE = in.readString();
        liscense = in.readString();
        appid = in.readString();
        host = in.readString();
        API_SECRET = in.readString();
    }

    /**
     * Android uses this field, by its exact name, to rebuild the object and to size arrays of it.
     */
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

    public String getAPI_KEY() {
        return API_KEY;
    }

    public void setAPI_KEY(String API_KEY) {
        this.API_KEY = API_KEY;
    }

    public String getPLUG_TYPE() {
        return PLUG_TYPE;
    }

    public void setPLUG_TYPE(String PLUG_TYPE) {
        this.PLUG_TYPE = PLUG_TYPE;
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

    public String getAPI_SECRET() {
        return API_SECRET;
    }

    public void setAPI_SECRET(String API_SECRET) {
        this.API_SECRET = API_SECRET;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(API_KEY);
        dest.writeString(PLUG_TYPE);
        dest.writeString(liscense);
        dest.writeString(appid);
        dest.writeString(host);
        // API_SECRET is written last, as ordinary string data in the Parcel like the other five
        // fields.
        dest.writeString(API_SECRET);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
