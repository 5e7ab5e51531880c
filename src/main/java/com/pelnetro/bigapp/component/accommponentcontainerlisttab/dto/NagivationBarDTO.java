/*
 * Page-level bar setup that groups a ComponentNavigationDTO for the navigation bar with a list of
 * floating buttons and fields for a top toolbar. The navigationBar field has package access
 * besides its accessors.
 */
package com.pelnetro.bigapp.component.accommponentcontainerlisttab.dto;

import java.util.List;

public class NagivationBarDTO {
    ComponentNavigationDTO navigationBar;

    private String suspend;
    private String topTitle;
    /**
     * 是否显示toolbar
     */
    private boolean showTop;
    /**
     * Each entry becomes one floating button, stacked upward by its list position in
     * HoverButtonUtils.
     */
    private List<HoverItemDTO> hoverButton;

    public ComponentNavigationDTO getNavigationBar() {
        return navigationBar;
    }

    public void setNavigationBar(ComponentNavigationDTO navigationBar) {
        this.navigationBar = navigationBar;
    }

    public String getSuspend() {
        return suspend;
    }

    public void setSuspend(String suspend) {
        this.suspend = suspend;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public boolean isShowTop() {
        return showTop;
    }

    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }

    public List <HoverItemDTO> getHoverButton() {
        return hoverButton;
    }

    public void setHoverButton(List <HoverItemDTO> hoverButton) {
        this.hoverButton = hoverButton;
    }
}
