package com.pelnetro.common.detail;

import java.io.Serializable;

/**
 * One picture of a gallery article, with its caption.
 */
public class GalleryListDTO implements Serializable {
    private String filePath;
    private String remark;

    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
