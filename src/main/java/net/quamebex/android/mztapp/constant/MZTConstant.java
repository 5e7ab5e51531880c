/*
 * Static endpoint addresses for service calls, file upload and the agreement pages, plus two
 * mutable caller code fields that start empty and can be reassigned by other classes.
 */
package net.quamebex.android.mztapp.constant;

public class MZTConstant {

    //公共调用标识
    public static String INVOKECALLER_CODE = "";
    public static String INVOKECALLER_CODE_TEMP = "";
    public static final String MAIN_IP = "https://gov-portal.example:8303/dataset/AppSerController/invokeservice.do";
    //文件上传地址
    public static final String POST_FILE_URL = "https://gov-portal.example:8192/mztAppFile/upload/file";
    //用户协议
    public static final String MZT_XIE_YI = "https://gov-portal.example:8304/webpages/background/unifiedlogin/userprotocol.html";
    //实名协议
    public static final String MZT_SHI_MING_XIE_YI = "https://gov-portal.example:8304/webpages/background/unifiedlogin/userprotocol.html";
}
