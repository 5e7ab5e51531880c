/*
 * Asks for runtime permissions through one shared instance and reports the outcome to a
 * PermissionCallback. requestPermissions first keeps only the permissions not yet granted. If none
 * are left, or the platform predates runtime permissions, onGranted fires at once. Otherwise a
 * rationale may be reported first, and the next call for the same permissions adds a view-less
 * ResultFragment and asks the system. That fragment splits granted from denied and then removes
 * itself. The rationaleReported set is the state carried between consecutive calls.
 */
package com.pelnetro.licence.util.permissionUtil;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Asks for runtime permissions and reports the answer to a PermissionCallback. The answer is
 * received by a view-less fragment added to the activity for the time of the request.
 */
public class PermissionHelper {

    private static final String TAG = "licence_permission_helper";
    private static final int REQUEST_CODE = 0x1ce;
    private static final PermissionHelper INSTANCE = new PermissionHelper();
    /**
     * Holds missing permissions whose rationale was already reported. A repeat request for them
     * goes on to the system dialog, and they leave the set when it does.
     */
    private final Set<String> rationaleReported = new HashSet<>();

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    /** Whether the camera and storage, which taking a material's photos needs, are both granted. */
    public static boolean hasPermissions(Context context) {
        // Only checks CAMERA and WRITE_EXTERNAL_STORAGE; it requests nothing.
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        boolean rationale = false;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
                // If any single missing permission wants a rationale, the rationale is reported
                // for the whole request.
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
            }
        }
        // Below Android M, permissions are granted at install time, so onGranted receives the full
        // input array rather than only the missing ones.
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onGranted(permissions);
            return;
        }
        String[] asked = missing.toArray(new String[0]);
        // addAll is true when at least one missing permission is new to the set. For example, a
        // first call with CAMERA refused earlier reports the rationale. A repeat call finds CAMERA
        // already present, addAll returns false, and the dialog is shown.
        if (rationale && rationaleReported.addAll(missing)) {
            callback.onRationaleNeeded(asked);
            return;
        }
        rationaleReported.removeAll(missing);
        callback.onRequestStart();
        FragmentManager fm = activity.getFragmentManager();
        ResultFragment fragment = new ResultFragment();
        fragment.callback = callback;
        // Committing and then executing pending transactions attaches the fragment synchronously,
        // which Fragment.requestPermissions below needs.
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        fm.executePendingTransactions();
        fragment.requestPermissions(asked, REQUEST_CODE);
    }

    public static class ResultFragment extends Fragment {
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Results with another request code are ignored, as are results on a fragment whose
            // callback field was never set.
            if (requestCode != REQUEST_CODE || callback == null) return;
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // A permission with no matching entry in grantResults counts as denied.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
            }
            if (denied.isEmpty()) callback.onGranted(permissions);
            else callback.onDenied(denied.toArray(new String[0]));
            // The fragment removes itself after reporting, so each request works with a fresh one.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
