// Stand-in for AndroidPicker's ScreenUtils (cn.qqtheme.framework, served only from JCenter, not Maven Central):
// the screen height the app reads.
package cn.qqtheme.framework.util;

import android.content.Context;

public class ScreenUtils {

    public static int heightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
