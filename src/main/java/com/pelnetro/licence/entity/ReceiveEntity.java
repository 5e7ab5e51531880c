/*
 * Holds a set of values reached only through getters and setters: document urls, a status and a
 * commit status, a code and a message, a page string, a material id and the upload parameters.
 * None of its fields carry Gson annotations.
 */
package com.pelnetro.licence.entity;

public class ReceiveEntity extends SerialiBaseEntity{
    private String doc_last_urls;
    private int status;
    private String code;
    private String msg;


    /**
     * commitStatus, like status, is an int and reads 0 until it is set.
     */
    private int commitStatus;
    private String pageForm;


    private String materialId;


    private String transParams;//上传数据


    public String getDoc_last_urls() {
        return doc_last_urls;
    }

    public void setDoc_last_urls(String doc_last_urls) {
        this.doc_last_urls = doc_last_urls;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCommitStatus() {
        return commitStatus;
    }

    public void setCommitStatus(int commitStatus) {
        this.commitStatus = commitStatus;
    }

    /**
     * getPageFrom and setPageFrom work on the field pageForm, so a mapping done by field name sees
     * pageForm rather than pageFrom.
     */
    public String getPageFrom() {
        return pageForm;
    }

    public void setPageFrom(String pageForm) {
        this.pageForm = pageForm;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getTransParams() {
        return transParams;
    }

    public void setTransParams(String transParams) {
        this.transParams = transParams;
    }
}
