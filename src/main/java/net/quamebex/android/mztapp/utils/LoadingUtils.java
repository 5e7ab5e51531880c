package net.quamebex.android.mztapp.utils;

import android.content.Context;

import net.quamebex.base.loading.MZTLoading;

public class LoadingUtils {

    /**
     * Only the most recently shown dialog is held. Each show call first dismisses the one shown
     * before, so hideProgress always reaches the dialog on screen.
     */
    private static MZTLoading loading;

    public static void showLoadProgress(Context context) {
        hideProgress();
        loading = new MZTLoading(context, "加载中...");
        loading.show();
    }

    public static void showSubmitProgress(Context context) {
        hideProgress();
        loading = new MZTLoading(context, "提交中...");
        loading.show();
    }

    public static void showProgress(Context context, String state) {
        hideProgress();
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
