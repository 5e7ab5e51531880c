/*
 * Serializable bean for one enterprise in detail: its id, name, legal person's name in
 * corporationName, photo and a creation time as text, each with a plain getter and setter and no
 * checks. The list bean AgentEnterpriseListDTO carries the name, corporationName and photo that
 * AgentSelectListFragment shows.
 */
package com.pelnetro.bigapp.componet.accomponentltementerpriseagent.dto;

import java.io.Serializable;

/** An enterprise the user acts for, in detail. */
public class AgentEnterpriseDetailDTO implements Serializable {

    private String id;
    private String name;
    private String corporationName;
    private String photo;
    private String createTimeStr;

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

    public String getCorporationName() {
        return corporationName;
    }

    public void setCorporationName(String corporationName) {
        this.corporationName = corporationName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }
}
