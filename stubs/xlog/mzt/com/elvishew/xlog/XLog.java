/* Stand-in for the SDK's shaded copy of the xlog logger (shaded name never served): writes to Android's log. */
package mzt.com.elvishew.xlog;

import android.util.Log;

public class XLog {
    public static void e(String msg) {
        Log.e("XLog", String.valueOf(msg));
    }
}
