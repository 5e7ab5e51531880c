package com.pelnetro.common.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

/** Base fragment of the common library. */
public class CommonFragment extends Fragment {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
