/*
 * Serializable bean for one service category: an id, a display name, an icon URL, a sequence
 * number kept as a string, its ServiceListDTO entries and two flags. Every field is private and
 * reached through a getter and setter pair. The fixed serialVersionUID keeps earlier serialized
 * forms readable as long as the fields stay compatible.
 */
package com.pelnetro.bigapp.component.accomponentitemareaservice.dto;

import com.pelnetro.common.service.ServiceListDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceCategoryDTO implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -4785615424267589091L;
    private String id;
    /**
     * Typed as ArrayList rather than List; the setter keeps the caller's list itself, so the
     * caller's later changes show up here.
     */
    private ArrayList<ServiceListDTO> serviceList;
    private String seqNum;
    private String iconUrl;
    private String name;
    private boolean showMore;
    /**
     * Starts false; when the default constructor is used and the flag is never set, it stays
     * false, just as showMore does by language default.
     */
    private boolean hasNew = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<ServiceListDTO> getServiceList() {
        return serviceList;
    }

    public void setServiceList(ArrayList<ServiceListDTO> serviceList) {
        this.serviceList = serviceList;
    }

    public String getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(String seqNum) {
        this.seqNum = seqNum;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }
}
