package com.pelnetro.common.pulllistview;

import java.io.Serializable;

/**
 * What a RecyclerViewFragment lists: the service it pages through (GET, or POST with the JSON body
 * defaultVisitorParams), the row layout, and the R.id class whose names match the fields shown in each row.
 */
public class ListParams implements Serializable {
    private String serviceUrl;
    private int itemLayoutId;
    private Class<?> rClass;
    private String defaultVisitorParams;
    private boolean post = true;
    private boolean loadLocal;

    public String getServiceUrl() { return serviceUrl; }
    public void setServiceUrl(String serviceUrl) { this.serviceUrl = serviceUrl; }
    public int getItemLayoutId() { return itemLayoutId; }
    public void setItemLayoutId(int itemLayoutId) { this.itemLayoutId = itemLayoutId; }
    public Class<?> getrClass() { return rClass; }
    public void setrClass(Class<?> rClass) { this.rClass = rClass; }
    public String getDefaultVisitorParams() { return defaultVisitorParams; }
    public void setDefaultVisitorParams(String defaultVisitorParams) { this.defaultVisitorParams = defaultVisitorParams; }
    public boolean isPost() { return post; }
    public void setPost(boolean post) { this.post = post; }
    public boolean isLoadLocal() { return loadLocal; }
    public void setLoadLocal(boolean loadLocal) { this.loadLocal = loadLocal; }
}
