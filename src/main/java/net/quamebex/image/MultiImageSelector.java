/*
 * Fluent builder for the image picker. Setters record camera visibility, a maximum count that
 * defaults to 9, single or multi mode, and preselected paths. start packs these into extras for
 * MultiImageSelectorActivity and launches it for a result, which is read back under EXTRA_RESULT.
 */
package net.quamebex.image;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 图片选择入口：设置是否显示拍照、最多张数、单选/多选及已选图片，启动选择页，结果在 select_result 中返回
 */
public class MultiImageSelector {
    public static final String EXTRA_RESULT = "select_result";

    private boolean showCamera = true;
    private int maxCount = 9;
    private boolean multi = true;
    private ArrayList<String> origin;

    public static MultiImageSelector create(Activity activity) {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public MultiImageSelector count(int count) {
        maxCount = count;
        return this;
    }

    public MultiImageSelector single() {
        multi = false;
        return this;
    }

    public MultiImageSelector multi() {
        multi = true;
        return this;
    }

    public MultiImageSelector origin(ArrayList<String> images) {
        origin = images;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
        // Single mode is sent as a limit of 1 whatever count was set, so count(5).single() still
        // yields one image.
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, multi ? maxCount : 1);
        // Preselection is optional; without it the picker starts with nothing checked.
        if (origin != null) {
            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, origin);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
