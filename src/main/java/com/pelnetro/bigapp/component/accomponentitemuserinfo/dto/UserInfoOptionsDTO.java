package com.pelnetro.bigapp.component.accomponentitemuserinfo.dto;

import java.io.Serializable;
import java.util.ArrayList;

/** Options of the profile card: its position id, the profile rows it offers to edit, its background image's name, how sign-in opens (2: the H5 check-in page). */
public class UserInfoOptionsDTO implements Serializable {

    private String positionId;
    private ArrayList<String> range;
    private String bg;
    private int openMode;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public ArrayList<String> getRange() {
        return range;
    }

    public void setRange(ArrayList<String> range) {
        this.range = range;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public int getOpenMode() {
        return openMode;
    }

    public void setOpenMode(int openMode) {
        this.openMode = openMode;
    }
}
