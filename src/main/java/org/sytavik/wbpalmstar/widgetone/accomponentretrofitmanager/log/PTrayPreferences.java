/*
 * A Tray preferences store for a module name chosen by the caller, always opened at version 1
 * through the fixed VERSION constant.
 */
package org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.log;

import android.content.Context;
import android.support.annotation.NonNull;

import net.grandcentrix.tray.TrayPreferences;

public class PTrayPreferences  extends TrayPreferences {

    private static final int VERSION = 1;

    public PTrayPreferences(@NonNull Context context, @NonNull String module) {
        super(context, module,VERSION);
    }
}
