/*
 * Builds send intents for plain text, one image or several images, and can pin them to a fixed
 * package and activity picked by one of the SHARE_ keys. setTargetComponent maps the key to a
 * component, and any other key or an empty one leaves the intent implicit. Text is always sent
 * through a titled chooser. The image methods start the intent directly and, if no activity
 * matches, retry with the component cleared through an untitled chooser. A single instance comes
 * from getInstance.
 */
package com.pelnetro.licence.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ShareHelper {
    /************* 分享目标 ************/

    public static final String SHARE_QQ = "QQ";

    public static final String SHARE_QZONE = "QZONE";

    public static final String SHARE_QFAVORITE = "QFAVORITE";

    public static final String SHARE_QLINKSHARE = "QLINKSHARE";

    public static final String SHARE_QFILE = "QFILE";

    public static final String SHARE_WECHAT = "WECHAT";

    public static final String SHARE_WECHAT_MOMENT = "WECHAT_MOMENT";

    public static final String SHARE_WECHAT_FAVORITE= "WECHATFAVORITE";

    /************* 应用包名 ************/

    private static final String PACKAGE_QQ = "com.tencent.mobileqq";

    private static final String PACKAGE_WECHAT = "com.tencent.mm";

    private static final String PACKAGE_QZONE = "com.qzone";

    /************* 分享目标页类名 ************/

    private static final String CLASS_QQ_JUMP = "com.tencent.mobileqq.activity.JumpActivity";

    private static final String CLASS_QZONE_SPLASH = "com.tencent.sc.activity.SplashActivity";

    private static final String CLASS_QFAVORITE_JUMP = "cooperation.qqfav.widget.QfavJumpActivity";

    private static final String CLASS_QLINK_JUMP = "cooperation.qlink.QlinkShareJumpActivity";

    private static final String CLASS_QFILE_JUMP = "com.tencent.mobileqq.activity.qfileJumpActivity";

    private static final String CLASS_WECHAT_IMG = "com.tencent.mm.ui.tools.ShareImgUI";

    private static final String CLASS_WECHAT_TIMELINE = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    private static final String CLASS_WECHAT_FAVORITE = "com.tencent.mm.ui.tools.AddFavoriteUI";

    /**
     * The holder class is only initialised on the first getInstance call, so class initialisation
     * creates the instance lazily and exactly once.
     */
    private static class ShareHelperHolder{
        private static ShareHelper INSTANCE = new ShareHelper();
    }

    public static ShareHelper getInstance(){
        return ShareHelperHolder.INSTANCE;
    }

    private ShareHelper(){}



    /**
     * 分享文本
     */
    public void shareText(Activity activity, String shareSubject, String shareText, String title, String shareTarget){
        // Subject and text travel as the standard send extras; title becomes the chooser heading.
        Intent intent =new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        setTargetComponent(intent, shareTarget);
        activity.startActivity(Intent.createChooser(intent,title));
    }

    /**
     * 根据分享目标设置对应的原生Activity
     */
    private void setTargetComponent(Intent intent, String shareTarget){
        // Guards the switch, which would throw NullPointerException on a null string; an empty or
        // unknown key matches no case and leaves the intent without a component.
        if (!TextUtils.isEmpty(shareTarget)) {
            switch (shareTarget) {
                case SHARE_QQ:
                    intent.setClassName(PACKAGE_QQ,CLASS_QQ_JUMP);
                    break;
                case SHARE_WECHAT:
                    intent.setClassName(PACKAGE_WECHAT,CLASS_WECHAT_IMG);
                    break;
                case SHARE_WECHAT_FAVORITE:
                    intent.setClassName(PACKAGE_WECHAT,CLASS_WECHAT_FAVORITE);
                    break;
                case SHARE_WECHAT_MOMENT:
                    intent.setClassName(PACKAGE_WECHAT,CLASS_WECHAT_TIMELINE);
                    break;
                case SHARE_QZONE:
                    intent.setClassName(PACKAGE_QZONE,CLASS_QZONE_SPLASH);
                    break;
                // Several keys share one package and differ only in the activity they open.
                case SHARE_QFAVORITE:
                    intent.setClassName(PACKAGE_QQ,CLASS_QFAVORITE_JUMP);
                    break;
                case SHARE_QFILE:
                    intent.setClassName(PACKAGE_QQ,CLASS_QFILE_JUMP);
                    break;
                case SHARE_QLINKSHARE:
                    intent.setClassName(PACKAGE_QQ,CLASS_QLINK_JUMP);
                    break;
            }
        }
    }

    public Uri getResourceUri(Context context, int resId){
        Resources r = context.getResources();
        Uri uri=Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +"://"
                + r.getResourcePackageName(resId) +"/"
                + r.getResourceTypeName(resId) +"/"
                + r.getResourceEntryName(resId) );
        return uri;
    }

    /**
     * 分享图片
     */
    public void shareImage(Activity activity, Uri uri, String shareTarget){
        Intent intent =new Intent();
        setTargetComponent(intent, shareTarget);
        intent.setAction(Intent.ACTION_SEND);
        // NEW_TASK starts the receiving activity in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // An explicit component whose app is not installed throws ActivityNotFoundException, as
        // does an implicit intent that nothing handles; the catch then drops the component and
        // offers every matching app through a chooser with no title.
        try {
            activity.startActivity(intent); //强制指定分享到哪个应用
        } catch (ActivityNotFoundException e) {
            intent.setComponent(null);
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }

    /**
     * 分享多张图片
     */
    public void shareImages(@NotNull Activity activity, ArrayList<Uri> imageUris, String shareTarget) {
        Intent intent = new Intent();
        setTargetComponent(intent, shareTarget);

        // The whole list goes under EXTRA_STREAM with SEND_MULTIPLE; the fallback below mirrors
        // shareImage.
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUris);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setComponent(null);
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }

    public void shareLink(Activity activity, String url, String title, String description, boolean isQQShare, String extra, String type) {

    }

    private void restoreState(Activity activity, Bundle outState) {

    }

    private void saveState(Activity activity,Bundle outState){

    }
}
