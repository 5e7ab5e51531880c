/*
 * Plain data holder for one entry in a region or ID-number list. It holds a numeric ID, a display
 * LABEL, a VALUE code and the PARENT_VALUE code of its parent entry, exposed through getters and
 * setters named after the upper-case fields.
 */
package net.quamebex.android.mztapp.bean;

/**
 * 区划或证件号码列表项：名称、编码及上级编码
 */
public class AddressInfo {
    private int ID;
    private String LABEL;
    private String VALUE;
    private String PARENT_VALUE;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getLABEL() {
        return LABEL;
    }

    public void setLABEL(String LABEL) {
        this.LABEL = LABEL;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    public String getPARENT_VALUE() {
        return PARENT_VALUE;
    }

    public void setPARENT_VALUE(String PARENT_VALUE) {
        this.PARENT_VALUE = PARENT_VALUE;
    }
}
