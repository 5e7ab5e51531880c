/*
 * Wraps a JSON reply in two parts: HeadBean with status and message strings, and DataBean with the
 * material's ids, names, paths, sign settings and parameters. All fields are private and reached
 * through getter and setter pairs, none of which validate or convert values. head, data and
 * HeadBean's fields carry no @Expose or @SerializedName, so Gson binds them by field name, and
 * only when it is not limited to @Expose fields.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * des: 调用yundun web应用界面返回实体
 */
public class MaterialWebEntity extends SerialiBaseEntity {


    /**
     * head : {"status":"0","message":""}
     * data : {"filePaths":"77B80D94-6188-8737-017C-9CDB59BBC0DC;77B80D94-6188-8737
     * -01D1-F7C8B8FAD827","savePaths":"1839"}
     */

    private HeadBean head;
    private DataBean data;

    /**
     * Returns whatever Gson or setHead stored, which is null if nothing filled it.
     */
    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested head part; status stays a String, so callers compare text, not numbers.
     */
    public static class HeadBean extends SerialiBaseEntity {
        /**
         * status : 0
         * message :
         */

        private String status;
        private String message;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Nested data part. Each annotated field binds a JSON key of the same name, and the getters
     * return the raw strings unchanged.
     */
    public static class DataBean extends SerialiBaseEntity {
        /**
         * filePaths : 77B80D94-6188-8737-017C-9CDB59BBC0DC;77B80D94-6188-8737-01D1
         * -F7C8B8FAD827
         * savePaths : 1839
         */

        @Expose
        @SerializedName("docSignUrl")
        private String docSignUrl;
        /**
         * 材料id
         */
        @Expose
        @SerializedName("materialId")
        private String materialId;
        /**
         * 家中材料名
         */
        @Expose
        @SerializedName("savePaths")
        private String savePaths;
        /**
         * filePaths holds several ids in one string, as the example above shows, and no splitting
         * happens in this class.
         */
        @Expose
        @SerializedName("filePaths")
        private String filePaths;
        /**
         * 填写材料参数
         */
        @Expose
        @SerializedName("transParams")
        private String transParams;
        @Expose
        @SerializedName("materialName")
        private String materialName;
        @Expose
        @SerializedName("materialType")
        private String materialType;
        @Expose
        @SerializedName("materialTypeName")
        private String materialTypeName;

        /**
         * catalogId and signType have no defaults, so they read null until JSON or a setter fills
         * them.
         */
        @Expose
        @SerializedName("catalogId")
        private String catalogId ;

        @Expose
        @SerializedName("signType")
        private String signType ;

        public String getSignType() {
            return signType;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

        /**
         * 0,//签名类型 1：印章 2:印章加签名
         */
        @Expose
        @SerializedName("signModel")
        private String  signModel ;

        /**
         * signModel is stored as text even though the comment above lists numeric codes, so
         * comparisons need string values such as "1".
         */
        public String getSignModel() {
            return signModel;
        }

        public void setSignModel(String signModel) {
            this.signModel = signModel;
        }

        public String getDocSignUrl() {
            return docSignUrl;
        }

        public void setDocSignUrl(String docSignUrl) {
            this.docSignUrl = docSignUrl;
        }

        public String getMaterialId() {
            return materialId;
        }

        public void setMaterialId(String materialId) {
            this.materialId = materialId;
        }

        public String getSavePaths() {
            return savePaths;
        }

        public void setSavePaths(String savePaths) {
            this.savePaths = savePaths;
        }

        public String getFilePaths() {
            return filePaths;
        }

        public void setFilePaths(String filePaths) {
            this.filePaths = filePaths;
        }

        /**
         * The material name and type fields have setters as well as getters, so callers can fill
         * them without JSON.
         */
        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
        }

        public void setMaterialTypeName(String materialTypeName) {
            this.materialTypeName = materialTypeName;
        }

        public String getMaterialName() {
            return materialName;
        }

        public String getMaterialType() {
            return materialType;
        }


        public String getMaterialTypeName() {
            return materialTypeName;
        }


        public String getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        /**
         * transParams is kept as one raw string, and any structure inside it is not parsed here.
         */
        public String getTransParams() {
            return transParams;
        }

        public void setTransParams(String transParams) {
            this.transParams = transParams;
        }


    }
}
