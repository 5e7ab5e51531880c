/*
 * Builds an Intent for the media selector screen through chained setters, then launches it for a
 * result once storage-write permission is granted. create fixes the activity that owns the launch
 * and points the Intent at MediaSelectorActivity. Every setter writes into the same Intent and
 * returns this, so calls can be chained in any order before show.
 */
package com.pelnetro.bigapp.framework.frameworkphotoselector;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.pelnetro.common.utils.PermissionUtils;

public class PhotoChooser {

    /**
     * Activity that resolves the target class and receives the result through
     * startActivityForResult.
     */
    private Activity activity;

    /**
     * Shared Intent that all setters fill. Extras are only ever added, so a later setMode does not
     * clear flags that an earlier call set.
     */
    private Intent intent = new Intent();


    /**
     * 图片选择模式类型
     */
    public enum Mode {
        /**
         * 选择单图
         */
        SINGLE_PHOTO,
        /**
         * 选择多图
         */
        MULTIPLE_PHOTO,
        /**
         * 选择单个视频
         */
        SINGLE_VIDEO,
        /**
         * 选择多个视频
         */
        MULTIPLE_VIDEO,
        /**
         * 裁剪
         */
        CUT
    }

    public static PhotoChooser create(Activity activity) {
        PhotoChooser chooser = new PhotoChooser(activity);
        // Default target. A later setTargetClass call replaces it, because Intent.setClass
        // overwrites the component.
        chooser.setTargetClass(MediaSelectorActivity.class);
        return chooser;
    }

    private PhotoChooser(Activity activity) {
        this.activity = activity;
    }

    /**
     * 选择模式，默认：{@link Mode#MULTIPLE_PHOTO 多选照片}
     */
    public PhotoChooser setMode(Mode mode) {
        // MULTIPLE_PHOTO adds no extra, so the selector sees it when none of the single, video or
        // cut flags are present. SINGLE_VIDEO combines the single flag and the video flag.
        switch (mode) {
            case CUT:
                intent.putExtra("KEY_CUT_MODE", true);
                break;
            case MULTIPLE_PHOTO:
                break;
            case MULTIPLE_VIDEO:
                intent.putExtra("key_is_video", true);
                break;
            case SINGLE_PHOTO:
                intent.putExtra("KEY_SINGLE_MODE", true);
                break;
            case SINGLE_VIDEO:
                intent.putExtra("KEY_SINGLE_MODE", true);
                intent.putExtra("key_is_video", true);
                break;
        }
        return this;
    }

    /**
     * 当前可以选择的最大资源数量
     */
    public PhotoChooser setMaxSelectCount(int count) {
        // Stored as an int extra. The preview screen reads the same key, defaults it to 10 and
        // treats 0 as no limit.
        intent.putExtra("key_max_select_count", count);
        return this;
    }

    /**
     * 当前可以选择的最大单个资源大小
     */
    public PhotoChooser setMaxSingleSize(long maxSizeByte) {
        // Size in bytes, stored as a long extra under the key that the preview screen also reads,
        // where it defaults to 0.
        intent.putExtra("key_max_single_size", maxSizeByte);
        return this;
    }

    /**
     * 是否显示拍照入口
     */
    public PhotoChooser showCamera(boolean showCamera) {
        intent.putExtra("KEY_SHOW_TAKE_PHOTO", showCamera);
        return this;
    }

    /**
     * 设置自定义选择器拓展类，Class类型，需继承自{@link MediaSelectorActivity}
     *
     * @param targetClass 自定义选择器
     */
    public PhotoChooser setTargetClass(Class targetClass) {
        intent.setClass(activity, targetClass);
        return this;
    }

    /**
     * 开始启动选取器
     */
    public void show() {
        // Uses 22 as the request code, so onActivityResult in the caller must match 22.
        show(22);
    }

    /**
     * 开始启动选取器
     *
     * @param requestCode 设置请求码，默认：{@code 22}
     */
    public void show(final int requestCode) {
        // The selector starts only after WRITE_EXTERNAL_STORAGE is granted. The Intent field is
        // read at that moment, so setters called before the grant arrives still take effect.
        PermissionUtils.requestPermission(activity, PermissionUtils.WRITE_EXTERNAL_STORAGE, new PermissionUtils.OnPermissionResultListener() {
            @Override
            public void onSuccess(int permissionRequestCode, @NonNull String[] permission) {
                activity.startActivityForResult(intent, requestCode);
            }

            // On refusal nothing starts and the caller receives no result.
            @Override
            public void onCancel(int permissionRequestCode, @NonNull String[] permission) {

            }
        });
    }

}
