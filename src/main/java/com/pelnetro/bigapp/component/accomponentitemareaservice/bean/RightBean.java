package com.pelnetro.bigapp.component.accomponentitemareaservice.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelnetro.common.service.ServiceListDTO;

/** One row of a category page's grid: a category title (type 0) or one of its services (type 1). */
public class RightBean implements MultiItemEntity {

    private final String name;
    private String titleName;
    private String tag;
    private boolean title;
    private int itemType;
    private ServiceListDTO serviceSubset;

    public RightBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public ServiceListDTO getServiceSubset() {
        return serviceSubset;
    }

    public void setServiceSubset(ServiceListDTO serviceSubset) {
        this.serviceSubset = serviceSubset;
    }
}
