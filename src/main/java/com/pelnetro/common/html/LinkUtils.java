package com.pelnetro.common.html;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;

/**
 * Opens an ad's link: a component route (Id://...) through the router, a web address in the browser.
 */
public class LinkUtils {

    /** The intent that shows a web address outside the app (null for none); title names the page. */
    public static Intent getOutLinkIntent(Activity activity, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra(Intent.EXTRA_TITLE, title);
        return intent;
    }

    public static void handleAdLinks(Activity activity, String linkUrl) {
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        if (linkUrl.startsWith("http://") || linkUrl.startsWith("https://")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)));
        } else if (linkUrl.contains("://")) {
            ACRouter.getACRouter().getmClient().invoke(activity, new ACUri(linkUrl), new RouterCallback() {
                @Override
                public void callback(Result result) {
                }
            });
        }
    }

    /** An online form's link, titled; position is the material's number on the page that opens it. */
    public static void handleAdLinks(Activity activity, String linkUrl, String title, String position) {
        Intent intent = getOutLinkIntent(activity, linkUrl, title);
        if (intent != null && (linkUrl.startsWith("http://") || linkUrl.startsWith("https://"))) {
            activity.startActivity(intent);
        } else {
            handleAdLinks(activity, linkUrl);
        }
    }

    /** The same, for a link shown under a title. */
    public static void handleAdLinks(Activity activity, String linkUrl, String title) {
        handleAdLinks(activity, linkUrl);
    }

    /**
     * The parameters of a link as a JSON object: "Id://method/name?id=1&pageId=2" and "id=1&pageId=2" give
     * {"id":"1","pageId":"2"}; a JSON object's text is read as it is; an empty link gives an empty object.
     */
    public static JsonObject urlToJsonObject(String url) {
        JsonObject params = new JsonObject();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        if (url.trim().startsWith("{")) {
            return new JsonParser().parse(url).getAsJsonObject();
        }
        String query = url.contains("?") ? url.substring(url.indexOf('?') + 1) : url.contains("://") ? "" : url;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.addProperty(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    /** The intent that opens a message's link (openParams) of the given open type: a web address; null for anything else. */
    public static Intent getLinkIntent(Context context, String openType, String openParams) {
        if (TextUtils.isEmpty(openParams) || !(openParams.startsWith("http://") || openParams.startsWith("https://"))) {
            return null;
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse(openParams));
    }
}
