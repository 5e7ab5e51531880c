/*
 * Holds one navigation bar's configuration as NavigationBarUtils reads it. The addFunction list
 * gives the bar's items in order. The bar-level title and iconId fill in the title and icon items.
 */
package com.pelnetro.bigapp.component.accommponentcontainerlisttab.dto;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * 导航栏对象.
 */
public class ComponentNavigationDTO {
    /**
     * addFunction: 导航栏中的组件项，每项携带组件id和实例id，后续更新时根据实例id更新对应视图
     */

    public JsonObject options;
    private String style;
    private String suspend;
    /**
     * Text put into the bar when the item list contains a title item; the title item itself
     * carries no text.
     */
    private String title;
    private List<NavigationItemDTO> addFunction;
    /**
     * Drawable resource name used by an icon item; when it is empty the icon is hidden.
     */
    private String iconId;

    public JsonObject getOptions() {
        return options;
    }
    public void setOptions(JsonObject options) {
        this.options = options;
    }

    public String getSuspend() {
        return suspend;
    }

    public void setSuspend(String suspend) {
        this.suspend = suspend;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List <NavigationItemDTO> getAddFunction() {
        return addFunction;
    }

    public void setAddFunction(List <NavigationItemDTO> addFunction) {
        this.addFunction = addFunction;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }
}
