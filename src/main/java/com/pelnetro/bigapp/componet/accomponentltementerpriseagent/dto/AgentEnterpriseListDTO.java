/*
 * A plain serializable bean for one enterprise row. Each of its six fields has a matching getter
 * and setter, and nothing is computed or checked, so every value is exactly what the caller set.
 * The boolean getter is named isHasDefault, so bean-style mappers read it as the property
 * "hasDefault".
 */
package com.pelnetro.bigapp.componet.accomponentltementerpriseagent.dto;

import java.io.Serializable;

/** An enterprise the user acts for, as listed; hasDefault: the one used by default. */
public class AgentEnterpriseListDTO implements Serializable {

    private String id;
    private String name;
    private String corporationName;
    private String photo;
    /**
     * Stays false until set. The class itself never makes sure that only one row in a list has it.
     */
    private boolean hasDefault;
    /**
     * Stays 0 until set. The class gives the number no unit or meaning beyond the stored long.
     */
    private long lastdate;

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

    public boolean isHasDefault() {
        return hasDefault;
    }

    public void setHasDefault(boolean hasDefault) {
        this.hasDefault = hasDefault;
    }

    public long getLastdate() {
        return lastdate;
    }

    public void setLastdate(long lastdate) {
        this.lastdate = lastdate;
    }
}
