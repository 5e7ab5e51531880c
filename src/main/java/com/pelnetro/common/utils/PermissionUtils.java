package com.pelnetro.common.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import com.pelnetro.common.StaticApplication;

import java.util.List;

/**
 * Asks for one runtime permission: a permission already held answers onSuccess at once; otherwise the system
 * dialog is shown (through a fragment without view) and its answer comes back to the listener; a plain Activity is
 * asked directly and hands the answer to the listener itself. A screen that has closed leaves the asking to the one
 * in front.
 */
public class PermissionUtils {
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String READ_CAMERA = "android.permission.CAMERA";
    public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    private static final int REQUEST_CODE = 12345;
    private static final String TAG = "PermissionUtils";

    public interface OnPermissionResultListener {
        void onSuccess(int requestCode, @NonNull String[] permissions);

        void onCancel(int requestCode, @NonNull String[] permissions);
    }

    public static void requestPermission(Activity activity, String permission, OnPermissionResultListener listener) {
        String[] permissions = {permission};
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onSuccess(REQUEST_CODE, permissions);
            return;
        }
        // a screen that has closed (the scanner, while the request it started was under way) can't show the dialog:
        // the screen now in front asks
        List<Activity> screens = StaticApplication.getActivityList();
        for (int i = screens.size() - 1; i >= 0 && (activity.isFinishing() || activity.isDestroyed()); i--) {
            activity = screens.get(i);
        }
        if (!(activity instanceof FragmentActivity)) {
            // a plain Activity takes the answer in its own onRequestPermissionsResult (request code 12345)
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.permissions = permissions;
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        OnPermissionResultListener listener;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            if (listener != null) {
                if (granted) {
                    listener.onSuccess(requestCode, permissions);
                } else {
                    listener.onCancel(requestCode, permissions);
                }
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
