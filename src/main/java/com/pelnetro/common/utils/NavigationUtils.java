package com.pelnetro.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/** Hands a route to the map app the phone has (a geo: link from here to the destination). */
public class NavigationUtils {

    public static void openThirdNavi(Activity activity, String fromLatitude, String fromLongitude, String toLatitude, String toLongitude) {
        Uri uri = Uri.parse("geo:" + fromLatitude + "," + fromLongitude + "?q=" + toLatitude + "," + toLongitude);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(activity, "未找到地图应用");
        }
    }
}
