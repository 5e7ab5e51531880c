/*
 * Prefixes strings with a fixed test marker; addTestPrefix(null) returns "testttttt,null" by
 * string concatenation.
 */
package com.pelnetro.licence.db;

import android.content.Context;

public class CommonUtils {

    public CommonUtils(Context context) {
    }


    public String addTestPrefix(String sss){
        return "testttttt," + sss;

    }

}
