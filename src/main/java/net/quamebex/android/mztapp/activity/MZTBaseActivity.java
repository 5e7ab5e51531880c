/*
 * Base screen that adds a shared title bar and an image-picking flow on top of
 * MZTBaseConfigActivity. findViewById wires whichever title-bar views the layout contains.
 * Subclasses then adjust the title and right-hand items through the protected helpers.
 * showPicSheet stores its options in fields and offers camera or gallery. onActivityResult reads
 * those fields to route each result by request code, sometimes through a crop screen, before
 * handing a list of paths to the stored listener. showPicSheet must therefore run before any of
 * these results arrive.
 */
package net.quamebex.android.mztapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.dialog.MZTSheetDialog;
import net.quamebex.android.mztapp.myinterface.OnMZTItemClickListener;
import net.quamebex.android.mztapp.myinterface.OnMZTResultListener;
import net.quamebex.android.mztapp.utils.LoadingUtils;
import net.quamebex.android.mztapp.utils.SoftInputUtils;
import net.quamebex.image.CropImageActivity;
import net.quamebex.image.CropViewActivity;
import net.quamebex.image.MultiImageSelector;
import net.quamebex.image.utils.FileUtils;

public abstract class MZTBaseActivity extends MZTBaseConfigActivity {
    /**
     * Request codes for the four sub-screens whose results return through onActivityResult;
     * subclasses must avoid reusing them for their own requests.
     */
    public static final int SELECT_IMAGE = 10001;
    public static final int CROP_CIRCLE = 10002;
    public static final int CROP_RECTANGLE = 10003;
    public static final int SELECT_CAMERA = 10004;

    private ImageView ivBack;
    private ImageView ivClose;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivRight;

    /**
     * Set by showPicSheet and read later in onActivityResult; each new sheet overwrites the
     * previous options.
     */
    private boolean isCut = false;
    private boolean isCircle = false;
    private OnMZTResultListener listener;
    private int maxCount = 9;
    /**
     * Path returned by FileUtils.startTakePhoto; the camera result is handled from this field,
     * which is used to crop, to return, or to delete the photo.
     */
    private String cameraPath;

    @Override
    protected void findViewById() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back hides the keyboard before finishing; close only finishes.
                    SoftInputUtils.hideSoftInput(MZTBaseActivity.this);
                    finish();
                }
            });
        }
        ivClose = (ImageView) findViewById(R.id.iv_close);
        if (ivClose != null) {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        tvTitle = (TextView) findViewById(R.id.tv_title);
        if (tvTitle != null) {
            // getTitleName goes through the parent's getString(String), so a null title shows as
            // an empty string.
            tvTitle.setText(getString(getTitleName()));
        }
        tvRight = (TextView) findViewById(R.id.tvRight);
        if (tvRight != null) {
            // Right-hand text and image start hidden until showRightText or showRightImage is
            // called.
            tvRight.setVisibility(View.GONE);
        }
        ivRight = (ImageView) findViewById(R.id.iv_right);
        if (ivRight != null) {
            ivRight.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        SoftInputUtils.hideSoftInput(this);
        super.onPause();
    }

    protected abstract String getTitleName();

    protected void showRightImage(int id) {
        if (ivRight != null) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(id);
        }
    }

    /**
     * Returns the view so callers can attach a click listener; the result is null when the layout
     * has no tvRight.
     */
    protected TextView showRightText(String text) {
        if (tvRight != null) {
            tvRight.setText(text);
            tvRight.setVisibility(View.VISIBLE);
        }
        return tvRight;
    }

    protected void hideRightText() {
        if (tvRight != null) {
            tvRight.setVisibility(View.GONE);
        }
    }

    protected void setTitle(String title) {
        if (tvTitle != null) {
            // Same null-to-empty conversion as the initial title.
            tvTitle.setText(getString(title));
        }
    }

    protected void setBackListener(View.OnClickListener listener) {
        if (ivBack != null) {
            ivBack.setOnClickListener(listener);
        }
    }

    protected void setCloseListener(View.OnClickListener listener) {
        if (ivClose != null) {
            ivClose.setOnClickListener(listener);
        }
    }

    /**
     * 对话框显示
     */
    protected void showLoadingDialog(String title) {
        LoadingUtils.showProgress(this, title);
    }

    /**
     * 对话框隐藏
     */
    protected void hideLoadingDialog() {
        LoadingUtils.hideProgress();
    }

    /**
     * Cropping applies to camera shots whenever isCut is true, but to gallery picks only when
     * maxCount is 1. Because paths is cast to ArrayList for preselection, callers must pass an
     * ArrayList when maxCount exceeds 1.
     */
    protected void showPicSheet(boolean isCut, boolean isCircle, final int maxCount, final List<String> paths, OnMZTResultListener listener) {
        this.isCut = isCut;
        this.isCircle = isCircle;
        this.maxCount = maxCount;
        this.listener = listener;
        List<String> data = new ArrayList<>();
        data.add("拍摄");
        data.add("从手机相册选择");
        new MZTSheetDialog(this)
                .setData(data)
                .setOnClickListener(new OnMZTItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        switch (position) {
                            case 0:
                                // Position 0 is the camera option; its path is kept for the
                                // SELECT_CAMERA result.
                                cameraPath = FileUtils.startTakePhoto(MZTBaseActivity.this, SELECT_CAMERA);
                                break;
                            case 1:
                                // With maxCount above 1, the gallery opens in multi-select mode
                                // capped at maxCount, with paths preselected; otherwise it opens
                                // in single-select mode.
                                if (maxCount > 1) {
                                    MultiImageSelector selector = MultiImageSelector
                                            .create(MZTBaseActivity.this);
                                    selector.showCamera(false);
                                    selector.count(maxCount);
                                    selector.multi();
                                    selector.origin((ArrayList<String>) paths);
                                    selector.start(MZTBaseActivity.this, SELECT_IMAGE);
                                } else {
                                    MultiImageSelector selector = MultiImageSelector
                                            .create(MZTBaseActivity.this);
                                    selector.showCamera(false);
                                    selector.single();
                                    selector.start(MZTBaseActivity.this, SELECT_IMAGE);
                                }
                                break;
                        }
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_IMAGE && resultCode == RESULT_OK) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            // Crops only a single pick made with maxCount 1. For example, isCut true with maxCount
            // 3 skips cropping and returns the whole list.
            if (isCut && maxCount == 1 && paths != null && paths.size() == 1) {
                // Circle crops go to CropViewActivity with is_circle, and rectangles go to
                // CropImageActivity; both reply with save_path.
                if (isCircle) {
                    Intent intent = new Intent(this, CropViewActivity.class);
                    intent.putExtra("crop_path", paths.get(0));
                    intent.putExtra("is_circle", true);
                    startActivityForResult(intent, CROP_CIRCLE);
                } else {
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.putExtra("crop_path", paths.get(0));
                    startActivityForResult(intent, CROP_RECTANGLE);
                }
            } else {
                if (listener != null) {
                    listener.onResult(paths);
                }
            }
        } else if (requestCode == CROP_CIRCLE && resultCode == RESULT_OK) {
            // Each crop returns one saved path, which is wrapped in a one-element list for the
            // listener.
            String path = data.getStringExtra("save_path");
            List<String> list = new ArrayList<>();
            list.add(path);
            if (listener != null) {
                listener.onResult(list);
            }
        } else if (requestCode == CROP_RECTANGLE && resultCode == RESULT_OK) {
            String path = data.getStringExtra("save_path");
            List<String> list = new ArrayList<>();
            list.add(path);
            if (listener != null) {
                listener.onResult(list);
            }
        } else if (requestCode == SELECT_CAMERA) {
            if (resultCode == RESULT_OK) {
                if (isCut) {
                    if (isCircle) {
                        Intent intent = new Intent(this, CropViewActivity.class);
                        intent.putExtra("crop_path", cameraPath);
                        intent.putExtra("is_circle", true);
                        startActivityForResult(intent, CROP_CIRCLE);
                    } else {
                        Intent intent = new Intent(this, CropImageActivity.class);
                        intent.putExtra("crop_path", cameraPath);
                        startActivityForResult(intent, CROP_RECTANGLE);
                    }
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(cameraPath);
                    if (listener != null) {
                        listener.onResult(list);
                    }
                }
            } else {
                // Any result other than RESULT_OK discards the file at the reserved camera path.
                FileUtils.deleteFile(cameraPath);
            }
        }
    }
}
