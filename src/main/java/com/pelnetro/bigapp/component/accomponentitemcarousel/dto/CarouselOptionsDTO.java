package com.pelnetro.bigapp.component.accomponentitemcarousel.dto;

import java.io.Serializable;

/** A carousel's options: the banner position on the server, turning interval (s), height/width ratio, margins, corner radius (dp). */
public class CarouselOptionsDTO implements Serializable {

    private String positionId;
    private int interval;
    private float hwRatio;
    private String padding;
    private float radius;
    private boolean otherPosition;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public int getInterval() {
        return interval;
    }

    public float getHwRatio() {
        return hwRatio;
    }

    public void setHwRatio(float hwRatio) {
        this.hwRatio = hwRatio;
    }

    public String getPadding() {
        return padding;
    }

    public void setPadding(String padding) {
        this.padding = padding;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public boolean isOtherPosition() {
        return otherPosition;
    }

    public void setOtherPosition(boolean otherPosition) {
        this.otherPosition = otherPosition;
    }
}
