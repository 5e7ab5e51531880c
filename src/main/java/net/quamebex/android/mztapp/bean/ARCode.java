/*
 * Holds one value string and one int type code with plain accessors; a fresh object has value ""
 * and type 0.
 */
package net.quamebex.android.mztapp.bean;

public class ARCode{
    private String DATA_VALUE = "";
    private int DATA_TYPE = 0;

    public String getDATA_VALUE()
    {
        return this.DATA_VALUE;
    }

    public void setDATA_VALUE(String value)
    {
        this.DATA_VALUE = value;
    }

    public int getDATA_TYPE()
    {
        return this.DATA_TYPE;
    }

    public void setDATA_TYPE(int value)
    {
        this.DATA_TYPE = value;
    }
}
