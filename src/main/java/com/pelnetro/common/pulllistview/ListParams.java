package com.pelnetro.common.pulllistview;

import java.io.Serializable;

/** Settings of a RecyclerViewFragment list: the item layout and the R.id class its views are looked up in, the list url, GET or POST, and the request body (JSON) sent with each page. */
public class ListParams implements Serializable {

    private Class<?> rClass;
    private int itemLayoutId;
    private String serviceUrl;
    private String defaultVisitorParams;
    private boolean post = true;
    private boolean loadLocal;

    public Class<?> getrClass() {
        return rClass;
    }

    public void setrClass(Class<?> rClass) {
        this.rClass = rClass;
    }

    public int getItemLayoutId() {
        return itemLayoutId;
    }

    public void setItemLayoutId(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getDefaultVisitorParams() {
        return defaultVisitorParams;
    }

    public void setDefaultVisitorParams(String defaultVisitorParams) {
        this.defaultVisitorParams = defaultVisitorParams;
    }

    public boolean isPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public boolean isLoadLocal() {
        return loadLocal;
    }

    public void setLoadLocal(boolean loadLocal) {
        this.loadLocal = loadLocal;
    }

    /** true: the list is one page (no next page is asked). */
    private boolean forbidDown;

    public boolean isForbidDown() {
        return forbidDown;
    }

    public void setForbidDown(boolean forbidDown) {
        this.forbidDown = forbidDown;
    }
}
