/*
 * Holds the server paths used by the material screens, grouped in MATERIAL. The add screen passes
 * SAVE_FILE_STORAGE through CommonConfig.getUrl to build the full request address. BASE is read
 * once from CommonConfig when the class is first loaded.
 */
package com.pelnetro.bigapp.component.accomponentitemmaterial;

import com.pelnetro.common.config.CommonConfig;

public class InnochinaServiceConfig {

    private static String BASE = CommonConfig.getServiceUrl();

    public static class MATERIAL {
        //分页获取图片
        public static final String POST_PIC_STORAGE_LIST = "/tongplatform/base/user-info/v1/user/pic-storage/list";
        /**
         * SAVE_FILE_STORAGE, UPDATE_FILE_STORAGE and DELETE_FILE_STORAGE hold the same path
         * string.
         */
        public static final String DELETE_PIC_STORAGE = "/tongplatform/base/user-info/v1/user/pic-storage/picture";
        //运输资料相关
        //新建运输资料
        public static final String SAVE_FILE_STORAGE = "/tongplatform/base/user-info/v1/user/file-storage/";
        //资料分类树相关
        public static final String POST_CATEGORY_FILE_STORAGE_LIST = "/tongplatform/base/user-info/v1/user/file-storage/list-category";
        //运输资料分页
        public static final String POST_FILE_STORAGE_LIST = "/tongplatform/base/user-info/v1/user/file-storage/list";
        public static final String UPDATE_FILE_STORAGE = "/tongplatform/base/user-info/v1/user/file-storage/";
        public static final String REUPLOAD_FILE_STORAGE = "/tongplatform/base/user-info/v1/user/file-storage/re-upload/";
        public static final String DELETE_FILE_STORAGE = "/tongplatform/base/user-info/v1/user/file-storage/";

        public static final String GET_CATEGORY_COUNT_MAKED = "user/file-storage/countFile";
    }
}
