package com.pelnetro.bigapp.component.accomponentitemecezt.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable wrapper for licences grouped by type code, shaped like the JSON sample below: a
 * list of groups, each with a relation flag and its own licence list. Both nested classes are
 * static, so they can be built and filled without an outer instance.
 */
public class LicencesDTO implements Serializable {

    /**
     * certificateTypes : [{"licenseTypeCode":"2341","isRelation":"true","license":[{"licenseHolderCode":"123","licenseTypeCode":"2341","licenseName":"111","licenseId":"1111"},{"licenseHolderCode":"456","licenseTypeCode":"2","licenseName":"222","licenseId":"2222"}]},{"licenseTypeCode":"2342","isRelation":"false","license":[{"licenseHolderCode":"123","licenseTypeCode":"2342","licenseName":"111","licenseId":"1111"},{"licenseHolderCode":"456","licenseTypeCode":"2342","licenseName":"222","licenseId":"2222"}]}]
     */

    private List<CertificateTypesBean> certificateTypes;

    public List<CertificateTypesBean> getCertificateTypes() {
        return certificateTypes;
    }

    public void setCertificateTypes(List<CertificateTypesBean> certificateTypes) {
        this.certificateTypes = certificateTypes;
    }

    /**
     * One type group: a type code, a relation flag, and the licences filed under it.
     */
    public static class CertificateTypesBean {
        /**
         * licenseTypeCode : 2341
         * isRelation : true
         * license : [{"licenseHolderCode":"123","licenseTypeCode":"2341","licenseName":"111","licenseId":"1111"},{"licenseHolderCode":"456","licenseTypeCode":"2","licenseName":"222","licenseId":"2222"}]
         */

        private String licenseTypeCode;
        /**
         * Kept as text, as in the sample where "isRelation" holds "true" or "false". Callers
         * compare strings; a Java boolean is not parsed here.
         */
        private String isRelation;
        /**
         * Null until set, like the outer certificateTypes list; an empty JSON array and a missing
         * key are therefore told apart only by the caller.
         */
        private List<Licence> license;

        public String getLicenseTypeCode() {
            return licenseTypeCode;
        }

        public void setLicenseTypeCode(String licenseTypeCode) {
            this.licenseTypeCode = licenseTypeCode;
        }

        public String getIsRelation() {
            return isRelation;
        }

        public void setIsRelation(String isRelation) {
            this.isRelation = isRelation;
        }

        public List<Licence> getLicense() {
            return license;
        }

        public void setLicense(List<Licence> license) {
            this.license = license;
        }

    }

    /**
     * One licence entry inside a group, with all four values kept as strings.
     */
    public static class Licence {
        /**
         * licenseHolderCode : 123
         * licenseTypeCode : 2341
         * licenseName : 111
         * licenseId : 1111
         */


        private String licenseHolderCode;
        /**
         * Stored independently of the group's code. In the sample, the second licence under group
         * 2341 carries licenseTypeCode "2", so a licence's code is not forced to match its
         * group's.
         */
        private String licenseTypeCode;
        private String licenseName;
        private String licenseId;

        public String getLicenseHolderCode() {
            return licenseHolderCode;
        }

        public void setLicenseHolderCode(String licenseHolderCode) {
            this.licenseHolderCode = licenseHolderCode;
        }

        public String getLicenseTypeCode() {
            return licenseTypeCode;
        }

        public void setLicenseTypeCode(String licenseTypeCode) {
            this.licenseTypeCode = licenseTypeCode;
        }

        public String getLicenseName() {
            return licenseName;
        }

        public void setLicenseName(String licenseName) {
            this.licenseName = licenseName;
        }

        public String getLicenseId() {
            return licenseId;
        }

        public void setLicenseId(String licenseId) {
            this.licenseId = licenseId;
        }
    }
}
