/*
 * Shows the update prompt for an AppUpgradeDTO and opens its download link in a viewer.
 * getNewestVersion hands the check to AppVersionAPI, whose answer reaches the caller's
 * AppVersionResultHandler; the caller then passes the upgrade to a show method. An upgrade type of
 * 2 makes the dialog uncancelable, drops the "later" button and keeps the dialog open after
 * "update now".
 */
package com.pelnetro.common.versionupdater;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.pelnetro.common.R;
import com.pelnetro.innochina.entity.dto.generalconfig.appversion.AppUpgradeDTO;

/** The update dialog: the new version and its notes; a required update (type 2) can't be put off. */
public class UpdateVersion {

    private final Activity activity;

    public UpdateVersion(Activity activity) {
        this.activity = activity;
    }

    /** Asks the server for the newest version above the given one. */
    public <T> void getNewestVersion(String version, AppVersionResultHandler<T> handler, String tag) {
        // Uses the configured service URL; the result arrives through the handler, not as a return
        // value.
        AppVersionAPI.getInstance(com.pelnetro.common.config.CommonConfig.getServiceUrl()).getAppLastVersion(activity, version, handler);
    }

    /** The update dialog of a check the user asked for. */
    public void showManualUpdateDialog(AppUpgradeDTO upgrade) {
        showAutoUpdateDialog(upgrade);
    }

    public void showAutoUpdateDialog(AppUpgradeDTO upgrade) {
        showAutoUpdateDialog(upgrade, null);
    }

    public void showAutoUpdateDialog(final AppUpgradeDTO upgrade, String message) {
        // Nothing is shown for a missing upgrade or a screen that is finishing.
        if (upgrade == null || activity.isFinishing()) {
            return;
        }
        // A non-empty message replaces the upgrade's own notes; the title is formatted with the
        // new version.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.common_update_title, upgrade.getVersion()))
                .setMessage(TextUtils.isEmpty(message) ? upgrade.getContent() : message)
                .setCancelable(upgrade.getUpgradeType() != 2)
                .setPositiveButton(R.string.common_update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!TextUtils.isEmpty(upgrade.getDownloadUrl())) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(upgrade.getDownloadUrl())));
                        }
                    }
                });
        // Only optional updates get a "later" button.
        if (upgrade.getUpgradeType() != 2) {
            builder.setNegativeButton(R.string.common_update_later, null);
        }
        // The buttons exist only once the dialog is shown, so the positive listener can be
        // replaced only after show().
        AlertDialog dialog = builder.show();
        if (upgrade.getUpgradeType() == 2) {
            // A required update keeps the dialog open after the tap.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(upgrade.getDownloadUrl())) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(upgrade.getDownloadUrl())));
                    }
                }
            });
        }
    }
}
