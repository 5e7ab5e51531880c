/*
 * Maps share type names to share entries and gives the channel, copy-link and favourite entries
 * their tap action. Taps read title, content, pic and url at tap time, so setters may be called
 * after the entries are built. A channel tap builds an ACTION_SEND intent for a fixed app package,
 * downloading the picture first when it is not a local file. hand then starts it, reports the link
 * and dismisses the dialog.
 */
package com.pelnetro.common.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import com.pelnetro.common.R;
import com.pelnetro.common.detail.ArticleDTO;
import com.pelnetro.common.html.H5FileDownloadUtil;
import com.pelnetro.common.utils.FileProviderUtils;
import com.pelnetro.common.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Builds the share sheet's entries from share type names, with what each does: copying the link, and the
 * third-party channels (their SDKs are not part of this build: a tap hands the title and link, or a picture without a
 * link, to the channel's app). Report,
 * QR code, blacklist and forward-to-chat entries get their action from the screen that shows the sheet.
 */
public class ThirdShareCreator {
    public static final String QQ = "qq";
    public static final String WECHAT = "wechat";
    public static final String WECHAT_CIRCLE = "wechatCircle";
    public static final String WEIBO = "weibo";
    public static final String COPY_URL = "copyUrl";
    public static final String REPORT = "report";
    public static final String QRCODE = "qrcode";
    public static final String BLACKLIST = "blacklist";
    public static final String TO_IM = "toIM";
    public static final String FAV = "fav";

    private final Activity activity;
    private final Dialog dialog;
    /**
     * May be null, as with the three-argument constructor; the favourite entry then starts as not
     * favourite.
     */
    private final ArticleDTO articleDTO;
    /**
     * These fields are read when an entry is tapped, not when it is built.
     */
    private String title;
    private String content;
    private String weiboContent;
    private String pic;
    private String url;
    private String shareId;
    private String categoryId;
    private String shareType;
    /**
     * Told the link after a channel app starts or the link is copied; may be null.
     */
    private ShareDialogNew.OnSuccessListener onSuccessListener;
    /**
     * Told the new favourite state; set only through its setter.
     */
    private ShareDialogNew.OnFavSuccessListener onFavSuccessListener;

    public ThirdShareCreator(Activity activity, Dialog dialog, ShareDialogNew.OnSuccessListener onSuccessListener) {
        this(activity, dialog, null, null, null, onSuccessListener);
    }

    public ThirdShareCreator(Activity activity, Dialog dialog, ArticleDTO articleDTO, String shareId, String shareType,
                             ShareDialogNew.OnSuccessListener onSuccessListener) {
        this.activity = activity;
        this.dialog = dialog;
        this.articleDTO = articleDTO;
        this.shareId = shareId;
        this.shareType = shareType;
        this.onSuccessListener = onSuccessListener;
    }

    /**
     * Keeps the order of types and skips unknown names; e.g. [qq, report, foo] gives the qq entry
     * then the report entry, and a null list gives an empty one.
     */
    public List<ShareItemBean> getShareItemBeans(List<String> types) {
        List<ShareItemBean> items = new ArrayList<>();
        if (types == null) {
            return items;
        }
        for (String type : types) {
            ShareItemBean item = getShareItemBean(type);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    private ShareItemBean getShareItemBean(String type) {
        switch (type) {
            case QQ: return getQQShareItemBean();
            case WECHAT: return getWechatShareItemBean();
            case WECHAT_CIRCLE: return getWechatCircleShareItemBean();
            case WEIBO: return getWeiboShareItemBean();
            case COPY_URL: return getCopyUrlShareItemBean();
            case REPORT: return getReportShareItemBean();
            case QRCODE: return getQrcodeShareItemBean();
            case BLACKLIST: return getBlackListShareItemBean();
            case TO_IM: return getToIMShareItemBean();
            case FAV: return getFavShareItemBean();
            default: return null;
        }
    }

    /**
     * A channel's entry: a tap hands the title and the link to that app, or a sheet's picture without a link as the
     * picture itself; not installed: the channel is unavailable.
     */
    private ShareItemBean thirdParty(String id, int name, int icon, final String appPackage) {
        // name is a string resource resolved now; icon is a drawable resource id.
        ShareItemBean item = new ShareItemBean(id, activity.getString(name), icon);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picture mode needs a url that is null, empty or only spaces and a non-empty pic;
                // e.g. url " " with pic set shares the picture, while a real url shares text even
                // when a picture is set.
                if (TextUtils.isEmpty(url == null ? null : url.trim()) && !TextUtils.isEmpty(pic)) {
                    sharePicture(appPackage);
                    return;
                }
                // The subject is the title; the text is the title and the url on two lines.
                hand(new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(appPackage)
                        .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, title + "\n" + url));
            }
        });
        return item;
    }

    private void hand(Intent intent) {
        // Success here means the app was started, not that the user finished sharing.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(activity, activity.getString(R.string.share_channel_unavailable));
            // Skips the listener and the dismiss, so the sheet stays open after the toast.
            return;
        }
        if (onSuccessListener != null) {
            onSuccessListener.success(url);
        }
        dialog.dismiss();
    }

    /** The picture is a file of the phone, or a web address downloaded first, as H5FileDownloadUtil does before it shares a file. */
    private void sharePicture(final String appPackage) {
        // An existing local path is shared as is; any other value is taken as a web address.
        if (new File(pic).exists()) {
            handPicture(appPackage, new File(pic));
            return;
        }
        // Saved in H5FileDownloadUtil's download directory under a name URLUtil guesses from the
        // address; a file of that name is overwritten.
        final File copy = new File(new H5FileDownloadUtil(activity, null).getFileDirPath(), URLUtil.guessFileName(pic, null, null));
        // Enqueued, so the callbacks run on an OkHttp background thread, off the UI thread.
        new OkHttpClient().newCall(new Request.Builder().url(pic).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed download only logs: no toast, and the sheet stays open.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx answer is closed and nothing is shared.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                BufferedSink sink = Okio.buffer(Okio.sink(copy));
                // Set only after the whole body is written, so the finally block deletes a partial
                // file; the exception then ends onResponse before anything is shared.
                boolean written = false;
                try {
                    sink.writeAll(response.body().source());
                    written = true;
                } finally {
                    sink.close();
                    response.close();
                    if (!written) {
                        copy.delete();
                    }
                }
                // Starting the intent and dismissing the dialog happen back on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handPicture(appPackage, copy);
                    }
                });
            }
        });
    }

    /** Hands the picture to the app, with the sheet's title and text where it has any. */
    private void handPicture(String appPackage, File file) {
        // FileProviderUtils gives a content URI, and the read grant lets the receiving app open
        // it.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage(appPackage)
                .putExtra(Intent.EXTRA_STREAM, FileProviderUtils.getUri(activity, file)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A title that is null, empty or only spaces is left out; the same holds for content
        // below.
        if (!TextUtils.isEmpty(title == null ? null : title.trim())) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        // Here EXTRA_TEXT carries the content, not the link.
        if (!TextUtils.isEmpty(content == null ? null : content.trim())) {
            intent.putExtra(Intent.EXTRA_TEXT, content);
        }
        hand(intent);
    }

    public ShareItemBean getWechatShareItemBean() {
        // Same package as the WeChat moments entry and the same intent, so the two differ only in
        // id, label and icon.
        return thirdParty(WECHAT, R.string.share_wechat, R.drawable.share_icon_wechat, "com.tencent.mm");
    }

    public ShareItemBean getWechatCircleShareItemBean() {
        return thirdParty(WECHAT_CIRCLE, R.string.share_wechat_circle, R.drawable.share_icon_wechat_circle, "com.tencent.mm");
    }

    public ShareItemBean getQQShareItemBean() {
        return thirdParty(QQ, R.string.share_qq, R.drawable.share_icon_qq, "com.tencent.mobileqq");
    }

    public ShareItemBean getWeiboShareItemBean() {
        return thirdParty(WEIBO, R.string.share_weibo, R.drawable.share_icon_weibo, "com.sina.weibo");
    }

    /** Copies the share link to the clipboard. */
    public ShareItemBean getCopyUrlShareItemBean() {
        // Unlike the channels, this entry needs no installed app and always reports success.
        ShareItemBean item = new ShareItemBean(COPY_URL, activity.getString(R.string.share_copy_url), R.drawable.share_icon_copy);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip's label is the title and its text the link.
                clipboard.setPrimaryClip(ClipData.newPlainText(title, url));
                ToastUtils.show(activity, activity.getString(R.string.share_copy_done));
                if (onSuccessListener != null) {
                    onSuccessListener.success(url);
                }
                dialog.dismiss();
            }
        });
        return item;
    }

    public ShareItemBean getReportShareItemBean() {
        // No click listener: getOnClickListener returns null, so the screen showing the sheet must
        // act on the REPORT id; the same holds for the QR code, blacklist and chat entries.
        return new ShareItemBean(REPORT, activity.getString(R.string.share_report), R.drawable.share_icon_report);
    }

    public ShareItemBean getQrcodeShareItemBean() {
        return new ShareItemBean(QRCODE, activity.getString(R.string.share_qrcode), R.drawable.share_icon_qrcode);
    }

    public ShareItemBean getBlackListShareItemBean() {
        return new ShareItemBean(BLACKLIST, activity.getString(R.string.share_blacklist), R.drawable.share_icon_blacklist);
    }

    public ShareItemBean getToIMShareItemBean() {
        return new ShareItemBean(TO_IM, activity.getString(R.string.share_to_im), R.drawable.share_icon_im);
    }

    /** Marks the article as a favourite or not (the favourite component keeps the list). */
    public ShareItemBean getFavShareItemBean() {
        // Captured when the entry is built: the label and the new state both follow the flag at
        // that moment; e.g. a non-favourite article shows the fav label and each tap sets true.
        final boolean fav = articleDTO != null && articleDTO.isFavorite();
        ShareItemBean item = new ShareItemBean(FAV, activity.getString(fav ? R.string.share_unfav : R.string.share_fav), R.drawable.share_icon_fav);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articleDTO != null) {
                    // The article object is changed in place; nothing here sends the change to a
                    // server.
                    articleDTO.setFavorite(!fav);
                }
                // Told even without an article; this entry never tells the success listener.
                if (onFavSuccessListener != null) {
                    onFavSuccessListener.success(!fav);
                }
                dialog.dismiss();
            }
        });
        return item;
    }

    public void setTitle(String title) { this.title = title; }
    public void setContent(String content) { this.content = content; }
    public void setWeiboContent(String weiboContent) { this.weiboContent = weiboContent; }
    public void setPic(String pic) { this.pic = pic; }
    public void setUrl(String url) { this.url = url; }
    public void setShareId(String shareId) { this.shareId = shareId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public void setShareType(String shareType) { this.shareType = shareType; }
    /**
     * Replaces the constructor's listener, also for entries already built, as they read the field
     * on tap.
     */
    public void setOnSuccessListener(ShareDialogNew.OnSuccessListener onSuccessListener) { this.onSuccessListener = onSuccessListener; }
    public void setOnFavSuccessListener(ShareDialogNew.OnFavSuccessListener onFavSuccessListener) { this.onFavSuccessListener = onFavSuccessListener; }
}
