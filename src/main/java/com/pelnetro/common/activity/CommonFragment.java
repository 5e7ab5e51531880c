package com.pelnetro.common.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/** Base fragment of the common library: the host activity and context, and the host's loading view. */
public class CommonFragment extends Fragment {

    protected Activity mActivity;
    protected Context mContext;

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (Activity) context;
    }

    /** Hides the loading view of the host screen, when it is a CommonActivity. */
    public void hideLoadingView() {
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).hideLoadingView();
        }
    }
}
