/*
 * Licence details from JSON: ids, category, state, name, number, holder, department, abstract code
 * and a validity range, all kept as strings.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WindowLincenseEntity extends SerialiBaseEntity{

        @SerializedName("imgSignFileId")
        @Expose
        public String imgSignFileId;
        @SerializedName("category")
        @Expose
        public String category;
        @SerializedName("licenseId")
        @Expose
        public String licenseId;
        @SerializedName("validTimeEnd")
        @Expose
        public String validTimeEnd;
        /**
         * Bound to the snake_case key valid_time_begin, apart from validTimeBegin below. The two
         * are filled independently and can differ if the JSON carries both keys.
         */
        @SerializedName("valid_time_begin")
        @Expose
        public String valid_time_begin;
        @SerializedName("licenseState")
        @Expose
        public String licenseState;
        /**
         * Defaults to "", so a missing name reads as empty rather than null.
         */
        @SerializedName("licenseName")
        @Expose
        public String licenseName="";
        @SerializedName("fileNumber")
        @Expose
        public String fileNumber;
        @SerializedName("holder")
        @Expose
        public String holder;
        @SerializedName("licenseNumber")
        @Expose
        public String licenseNumber;
        @SerializedName("dept")
        @Expose
        public String dept;
        @SerializedName("abstractCode")
        @Expose
        public String abstractCode;
        @SerializedName("validTimeBegin")
        @Expose
        public String validTimeBegin;

}
