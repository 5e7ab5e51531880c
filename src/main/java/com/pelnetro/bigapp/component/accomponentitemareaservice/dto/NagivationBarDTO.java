/*
 * Options block of a module config: a navigationBar reference, whose module and instance ids
 * select the toolbar fragment to load, plus a style string and the positionId that
 * AreaServiceFragment appends to the category list URL.
 */
package com.pelnetro.bigapp.component.accomponentitemareaservice.dto;

public class NagivationBarDTO {
    ComponentNavigationDTO navigationBar;
    private String style;
    private String positionId;

    public ComponentNavigationDTO getNavigationBar() {
        return navigationBar;
    }

    public void setNavigationBar(ComponentNavigationDTO navigationBar) {
        this.navigationBar = navigationBar;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }
}
