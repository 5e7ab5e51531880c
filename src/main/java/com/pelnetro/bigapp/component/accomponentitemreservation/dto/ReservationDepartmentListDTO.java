/*
 * Models a booking department as a tree node: each department may hold children of the same type,
 * a group label, an image address, an open flag and the message shown when it is closed. The class
 * only stores values; any rule about what they mean is applied by the code that reads them.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation.dto;

import java.io.Serializable;
import java.util.List;

/** A booking department: its children, group, whether it is open (isShow 1) and the message when it is not. */
public class ReservationDepartmentListDTO implements Serializable {

    private String id;
    private String name;
    private String group;
    private String imageUrl;
    /**
     * An int flag rather than a boolean; the class comment treats 1 as open and hideMsg as the
     * text to show otherwise.
     */
    private int isShow;
    private String hideMsg;
    /**
     * Also an int flag, about whether the children carry groups; nothing here checks its value.
     */
    private int childHasGroup;
    private List<ReservationDepartmentListDTO> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getHideMsg() {
        return hideMsg;
    }

    public void setHideMsg(String hideMsg) {
        this.hideMsg = hideMsg;
    }

    public int getChildHasGroup() {
        return childHasGroup;
    }

    public void setChildHasGroup(int childHasGroup) {
        this.childHasGroup = childHasGroup;
    }

    public List<ReservationDepartmentListDTO> getChildren() {
        return children;
    }

    public void setChildren(List<ReservationDepartmentListDTO> children) {
        this.children = children;
    }
}
