/*
 * String constants shared across the app as tags. Each value is the exact key, and the constant
 * name and its value do not always match.
 */
package com.pelnetro.licence.base;

public class LicenseConstants {
    public static  final String SELECT_LICENSE_TAG="select_license";
    public static  final String ZXING_ACTIVITY_TAG="ZxingActivity";
    public static  final String SELECT_MATERIAL_LIST_TAG="SelectMaterialListActivity";
    public static  final String LICENSE_LIFE_WITH_INFO_TAG="licenseLifeWithInfo";
    /**
     * The name and the value are spelled differently; callers use the value as written.
     */
    public static  final String YINGSHAN_DEV_TAG="YINGSHANGDEV";
    public static  final String LICENSE_LIFE_VIEW_TAG="LicenseLifeView";
    public static  final String ONLINE_FORM_TAG="onlineForm";
    public static  final String MY_AGENCY_LIST_TAG="myAgencyList";
    /**
     * The value is spelled differently from the constant name, and any comparison uses the value
     * exactly as written.
     */
    public static  final String SELECT_MATERIAL_TAG="selsect_material";
    public static  final String ENTRUST_DATA_TAG="entrust_data";
    public static  final String ENTRUST_LICENSES_TAG="entrust_licenses";

}
