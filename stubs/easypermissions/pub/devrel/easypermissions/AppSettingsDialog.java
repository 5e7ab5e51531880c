/*
 * Stand-in for pub.devrel:easypermissions' AppSettingsDialog (the support-library line is not served by
 * Maven Central): a dialog with a title and a rationale whose button opens the app's settings page.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * A title or rationale left unset stays null here, so the dialog shows none, where the library
 * falls back to its default texts.
 */
public class AppSettingsDialog {

    private final Activity activity;
    private final String title;
    private final String rationale;

    private AppSettingsDialog(Activity activity, String title, String rationale) {
        this.activity = activity;
        this.title = title;
        this.rationale = rationale;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The settings page is started without a result, unlike the library, which
                        // starts it for a result under its own request code.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String rationale;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity, title, rationale);
        }
    }
}
