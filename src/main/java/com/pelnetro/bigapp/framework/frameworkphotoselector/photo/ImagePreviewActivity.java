/*
 * Builds the intent that opens the inherited full-screen image browser for a list of image URLs.
 * For each URL it adds image-processing suffixes, so the browser gets a thumbnail list and a
 * full-size list next to the plain URLs. Callers use startAction, which passes this class to
 * getActionIntent and starts the result from the given Activity.
 */
package com.pelnetro.bigapp.framework.frameworkphotoselector.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelnetro.common.bigimage.ImageBrowserActivity;
import com.pelnetro.common.utils.SystemUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends ImageBrowserActivity {

    /**
     * 较好
     */
    public final static String S_446 = "/resize,m_lfit,limit_1,w_446,h_446";
    /**
     * Mid-size variant: fit within 656 by 4096, center-crop to at most 656 by 2562, then JPEG at
     * quality 50.
     */
    public final static String S_PIC = "/resize,m_lfit,limit_1,w_656,h_4096/crop,g_center,w_656,h_2562/format,jpg/quality,Q_50";
    /**
     * 最大
     */
    public final static String S_SOURCE_PIC = "/resize,m_lfit,limit_1,w_4096,h_4096/format,jpg/quality,Q_100";


    /**
     * @param position 图片所属索引值
     * @param imageUrl 所有图片url
     */
    public static void startAction(Activity activity, int position, List<String> imageUrl) {
        // Same as the four-argument form with originalUrl false, so suffixes are always appended.
        activity.startActivity(getActionIntent(activity, ImagePreviewActivity.class, position, imageUrl, false));
    }

    public static void startAction(Activity activity, int position, List<String> imageUrl, boolean originalUrl) {
        activity.startActivity(getActionIntent(activity, ImagePreviewActivity.class, position, imageUrl, originalUrl));
    }

    /**
     * With originalUrl true, each list gets the URL unchanged. Otherwise a URL that already holds
     * the processing query gets the suffixes appended directly. A URL without it gets the query
     * plus the suffix, e.g. "a.jpg" becomes
     * "a.jpg?x-oss-process=image/resize,m_lfit,limit_1,w_4096,h_4096/format,jpg/quality,Q_100" in
     * the full-size list.
     */
    public static Intent getActionIntent(Activity activity, Class targetClass, int position, List<String> imageUrl,
                                         boolean originalUrl) {
        List<String> tImageUrlList = new ArrayList<>();
        List<String> tImageThumbUrl = new ArrayList<>();
        List<String> tImageOrignalUrl = new ArrayList<>();
        Intent intent = new Intent(activity, targetClass);
        for (String url : imageUrl) {
            //后台原始图地址
            if (originalUrl) {
                tImageUrlList.add(url);
                tImageThumbUrl.add(url);
                tImageOrignalUrl.add(url);
                continue;
            }
            String toAliUrl = url;
            if (toAliUrl.contains("?x-oss-process=image")) {
                //阿里云处理后的图地址
                tImageUrlList.add(url + S_446);//较好清晰大图
                // The network type is checked once per URL: on Wi-Fi the thumbnail is the
                // full-size variant, otherwise the 656-wide one. URLs without the query always get
                // the 656-wide thumbnail, whatever the network.
                if (SystemUtils.getNetConnectType(activity).equalsIgnoreCase("wifi")) {//wifi下载大图
                    tImageUrlList.add(url + S_SOURCE_PIC);//原始大图
                    tImageThumbUrl.add(url + S_SOURCE_PIC);//原始大图
                } else {
                    tImageUrlList.add(url + S_446);//较好清晰大图
                    tImageThumbUrl.add(url + S_PIC);
                }
                tImageOrignalUrl.add(url + S_SOURCE_PIC);//原始大图
            } else {
                tImageUrlList.add(url + "?x-oss-process=image" + S_446);//较好清晰大图
                tImageThumbUrl.add(url + "?x-oss-process=image" + S_PIC);
                tImageOrignalUrl.add(url + "?x-oss-process=image" + S_SOURCE_PIC);//原始大图
            }
        }
        // A negative position is clamped to 0, so the browser opens on the first image.
        intent.putExtra("imagePosition", position < 0 ? 0 : position);
        // The caller's list goes out unchanged as imageUrls; the cast needs that List to be
        // Serializable, which ArrayList is.
        intent.putExtra("imageUrls", (Serializable) imageUrl);
        intent.putExtra("imageThumbUrls", (Serializable) tImageThumbUrl);
        intent.putExtra("imageOriUrls", (Serializable) tImageOrignalUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set after the base onCreate has run, so the inherited download name is fixed once setup
        // is done.
        mDownFileName = "citizencloud";
    }
}
