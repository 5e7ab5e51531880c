package net.quamebex.android.mztapp.utils;

import android.content.Context;

import net.quamebex.base.loading.MZTLoading;

public class LoadingUtils {

    /**
     * Only the most recently shown dialog is held. Each show call replaces the reference, and
     * hideProgress dismisses only that one.
     */
    private static MZTLoading loading;

    public static void showLoadProgress(Context context) {
        loading = new MZTLoading(context, "加载中...");
        loading.show();
    }

    public static void showSubmitProgress(Context context) {
        loading = new MZTLoading(context, "提交中...");
        loading.show();
    }

    public static void showProgress(Context context, String state) {
        loading = new MZTLoading(context, state);
        loading.show();
    }

    /**
     * 修改状态
     *
     * @param state
     */
    public static void modifyProgress(String state) {
        // Changes the text only while the dialog is on screen; otherwise the call does nothing.
        if (loading != null && loading.isShowing()) {
            loading.setState(state);
        }
    }

    public static void hideProgress() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }
}
