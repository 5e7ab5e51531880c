/*
 * Holds one authentication-code record (two strings, two ints and a final string) and moves it
 * through a Parcel so it can pass between Android components. The Parcel constructor reads the
 * values in the same order and with the same types that writeToParcel writes them: string, string,
 * int, int, string. The getters and setters copy values unchanged.
 */
package net.quamebex.android.mztapp.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

//认证码的bean
public class AuthenCode implements Parcelable {

    private String AUTHRECORD_ID;
    private String AUTHRECORD_TIME;
    private int AUTHRECORD_LEVEL;
    private int AUTHRECORD_STATUS;
    private String USE_OVER;

    /**
     * The strings start null and both ints start at 0 until a setter is called.
     */
    public AuthenCode() {
    }

    /**
     * Each read must match the type of the write at the same position; reading an int where a
     * string was written would throw off every later field.
     */
    protected AuthenCode(Parcel in) {
        AUTHRECORD_ID = in.readString();
        AUTHRECORD_TIME = in.readString();
        AUTHRECORD_LEVEL = in.readInt();
        AUTHRECORD_STATUS = in.readInt();
        USE_OVER = in.readString();
    }

    public static final Creator<AuthenCode> CREATOR = new Creator<AuthenCode>() {
        @Override
        public AuthenCode createFromParcel(Parcel in) {
            return new AuthenCode(in);
        }

        @Override
        public AuthenCode[] newArray(int size) {
            return new AuthenCode[size];
        }
    };

    public String getAUTHRECORD_ID() {
        return AUTHRECORD_ID;
    }

    public void setAUTHRECORD_ID(String AUTHRECORD_ID) {
        this.AUTHRECORD_ID = AUTHRECORD_ID;
    }

    public String getAUTHRECORD_TIME() {
        return AUTHRECORD_TIME;
    }

    public void setAUTHRECORD_TIME(String AUTHRECORD_TIME) {
        this.AUTHRECORD_TIME = AUTHRECORD_TIME;
    }

    public int getAUTHRECORD_LEVEL() {
        return AUTHRECORD_LEVEL;
    }

    public void setAUTHRECORD_LEVEL(int AUTHRECORD_LEVEL) {
        this.AUTHRECORD_LEVEL = AUTHRECORD_LEVEL;
    }

    public int getAUTHRECORD_STATUS() {
        return AUTHRECORD_STATUS;
    }

    public void setAUTHRECORD_STATUS(int AUTHRECORD_STATUS) {
        this.AUTHRECORD_STATUS = AUTHRECORD_STATUS;
    }

    public String getUSE_OVER() {
        return USE_OVER;
    }

    public void setUSE_OVER(String USE_OVER) {
        this.USE_OVER = USE_OVER;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(AUTHRECORD_ID);
        dest.writeString(AUTHRECORD_TIME);
        // The two ints sit between the strings, so moving either write line means moving the
        // matching read in the Parcel constructor as well.
        dest.writeInt(AUTHRECORD_LEVEL);
        dest.writeInt(AUTHRECORD_STATUS);
        dest.writeString(USE_OVER);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
