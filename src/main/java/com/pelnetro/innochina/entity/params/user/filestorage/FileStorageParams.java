/*
 * Carries one material: its id, the category it belongs to, a name and the pictures it is built
 * from.
 */
package com.pelnetro.innochina.entity.params.user.filestorage;

import com.pelnetro.innochina.core.entity.params.base.BaseParams;

/** Request body of a material: its category, name and the stored pictures it is made of. */
public class FileStorageParams extends BaseParams {

    private String id;
    private String categoryId;
    private String name;
    /**
     * All picture ids travel in this single string rather than as a list. How several ids are
     * joined is left to the sender and the reader.
     */
    private String picIds;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicIds() {
        return picIds;
    }

    public void setPicIds(String picIds) {
        this.picIds = picIds;
    }
}
