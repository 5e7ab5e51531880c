package com.melverio.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.melverio.data.ACDataService;
import com.melverio.engine.config.AppJsonParse;
import com.melverio.engine.plugin.PluginAc;
import com.melverio.engine.ui.browser.webview.ACBrowserActivity;

import java.io.File;

/**
 * The micro-app engine: knows the running micro-app (id, version, where its pages are) and opens its pages, each in
 * its own ACBrowserActivity. A micro-app synced from the IDE (runner) is read from
 * {@code <external storage>/ac/runner/wgt/<appId>/}; an installed one from its version folder's {@code dist/}.
 */
public class AcWeEngine {

    private static AcWeEngine instance;

    private String appId;
    private String version;
    private String appName = "";
    private String appIcon;
    private String indexUrl;
    private boolean runner;

    public static synchronized AcWeEngine getInstance() {
        if (instance == null) {
            instance = new AcWeEngine();
        }
        return instance;
    }

    /**
     * Opens the micro-app's first page and closes the loading screen. There is no micro-app store here to download
     * from, so a micro-app that is not on the device is only reported.
     */
    public void startMicroApp(Activity activity, String appId, String version, boolean firstNoDownload) {
        File runnerDir = new File(Environment.getExternalStorageDirectory(), AppJsonParse.WGT_ROOT + appId);
        File root = runnerDir.isDirectory() ? runnerDir : new File(ACDataService.getMicroAppFullPath(appId, version), "dist");
        if (!new File(root, "index.html").exists()) {
            Toast.makeText(activity, "微应用不存在", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        this.appId = appId;
        this.version = version;
        this.runner = runnerDir.isDirectory();
        this.indexUrl = AppJsonParse.PROT + root.getAbsolutePath().replaceFirst("^/", "") + "/index.html#/";
        startWidget(activity, indexUrl, (String) null);
        activity.finish();
    }

    /** Opens a page on top of the current one, with the page's own title bar settings. */
    public void startWidget(Context context, String url, PluginAc.NavigateParam.ConfigBean config) {
        Intent intent = new Intent(context, ACBrowserActivity.class);
        intent.putExtra("url_key", url);
        intent.putExtra("config_key", config);
        context.startActivity(intent);
    }

    /**
     * Shows the tab page {@code tabPath} (the tab bar's pagePath) in place of the current page, its tab selected.
     */
    public void startWidget(Context context, String tabPath, String switchButtom) {
        String url = tabPath;
        if (!TextUtils.isEmpty(tabPath) && !tabPath.contains("://") && !TextUtils.isEmpty(indexUrl)) {
            url = indexUrl + (tabPath.startsWith("/") ? tabPath.substring(1) : tabPath);
        }
        Intent intent = new Intent(context, ACBrowserActivity.class);
        intent.putExtra("url_key", url);
        intent.putExtra("switchButtom", switchButtom);
        context.startActivity(intent);
        if (switchButtom != null && context instanceof ACBrowserActivity) {
            ((ACBrowserActivity) context).finish();
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getVersion() {
        return version;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getIndexUrl() {
        return indexUrl;
    }

    public boolean isRunner() {
        return runner;
    }
}
