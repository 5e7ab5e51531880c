package com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.dto;

import java.io.Serializable;

/** One recommended resource: its picture, texts, what it opens (resourceType 1: a service) and its to-do count. */
public class ResourceRecommendManageDTO implements Serializable {

    private String id;
    private String name;
    private String remark;
    private String picPath;
    private String url;
    private String resourceId;
    private Integer resourceType;
    private String todoCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getUrl() {
        return url;
    }

    public String getResourceId() {
        return resourceId;
    }

    public Integer getResourceType() {
        return resourceType;
    }

    public String getTodoCount() {
        return todoCount;
    }

    public void setTodoCount(String todoCount) {
        this.todoCount = todoCount;
    }
}
