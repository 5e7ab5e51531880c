/*
 * Shows one material, either as a web page or as a set of images paged with previous and next
 * buttons, along with a title-bar menu of actions. initView sets up the WebView and the popup
 * panel. Content then arrives through the public methods loadUrl, setImages, setMaterial,
 * setTitleText, showError and buildSharePanel. An entry picked in the panel comes back as its
 * title string in onShareItemSelected, which opens the QR page, the footprint page or a delete,
 * rename or validate dialog. index, maxIndex and imagePaths are shared by setImages, previous,
 * next and showImage, so setImages must run before the buttons have anything to page through.
 */
package com.pelnetro.licence.ui.license.material;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.GlideException;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.MaterialDetailEntity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.entity.SharePanelEntity;
import com.pelnetro.licence.glide.GlideImageView;
import com.pelnetro.licence.glide.progress.ImageProgressListener;
import com.pelnetro.licence.ui.license.FootprintActivity;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.view.SharePopupWindow;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.dialog.ZDDialog.DialogButtonListener;
import com.pelnetro.licence.view.dialog.ZDDialog;

import java.util.ArrayList;
import java.util.List;

public class MaterialDetailActivity extends BaseActivity<MaterialDetailPresenter> {
    @BindView(R.id.qr_layout)
    GlideImageView mQrLayout;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.hyWebView)
    WebView mHyWebView;
    @BindView(R.id.errLayout)
    LinearLayout mErrLayout;
    @BindView(R.id.resubmit)
    Button mResubmit;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.up_btn)
    Button upBtn;
    @BindView(R.id.count)
    TextView mCountView;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;

    private SharePopupWindow sharePanel;
    private MaterialValidateDialog validateDialog;
    private ZDDialog deleteDialog;
    private MaterialReNameDialog renameDialog;
    /**
     * Entries for the title-bar panel; buildSharePanel clears and refills this list each time it
     * is called with true.
     */
    private List<SharePanelEntity> sharePanelItems = new ArrayList<>();

    /**
     * The start variants differ only in their extras: "isShowRightTitle" or "data" carries the
     * boolean, and startWithUrl passes "url" with no material id.
     */
    public static void startWithRightTitle(Context cxt, String materialId, boolean isShow) {
        Intent intent = new Intent(cxt, MaterialDetailActivity.class);
        intent.putExtra("materialId", materialId);
        intent.putExtra("isShowRightTitle", isShow);
        cxt.startActivity(intent);
    }

    public static void start(Context cxt, String materialId) {
        Intent intent = new Intent(cxt, MaterialDetailActivity.class);
        intent.putExtra("materialId", materialId);
        cxt.startActivity(intent);
    }

    public static void startWithData(Context cxt, String materialId, boolean isShow) {
        Intent intent = new Intent(cxt, MaterialDetailActivity.class);
        intent.putExtra("materialId", materialId);
        intent.putExtra("data", isShow);
        cxt.startActivity(intent);
    }

    public static void startWithUrl(Context cxt, String url) {
        Intent intent = new Intent(cxt, MaterialDetailActivity.class);
        intent.putExtra("url", url);
        cxt.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        // The background takes the theme colour string from AppConstants; parseColor throws if
        // that string is not a valid colour.
        mainLayout.setBackgroundColor(Color.parseColor(AppConstants.ThemeState.themeColor));
        mTitleBar.setRightTextEnable(false);
        WebSettings webSettings = mHyWebView.getSettings();
        // JavaScript is on and the cache is bypassed, so each load fetches the page fresh from the
        // network.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // A wide viewport with overview mode fits the page to the screen width; zoom works by
        // gesture, with the on-screen controls hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mHyWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning the default result lets the WebView load links itself rather than
                // handing them to another app.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        webSettings.setBlockNetworkImage(false);
        // Mixed http and https content is allowed in compatibility mode only on API levels above
        // 21.
        if (Build.VERSION.SDK_INT > 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The panel reports the title of the chosen entry. Dismissing the panel restores the full
        // window opacity that was lowered to 0.7 when it opened.
        sharePanel = new SharePopupWindow(this, (String msg) -> {
            onShareItemSelected(msg);
        });
        sharePanel.setOnDismissListener(() -> resetWindowAlpha());
    }

    private void onShareItemSelected(String msg) {
        LogUtils2.logInfo("" + msg);
        // Matches the titles given to SharePanelEntity; any other string does nothing.
        switch (msg) {
            case "验证":
                //显示验证弹出框
                showValidateDialog();
                break;
            case "二维码":
                //开启二维码页面
                if (material != null) {
                    QRData qrData = new QRData();
                    qrData.isShowDatileBtn = false;
                    qrData.isMaterial = true;
                    qrData.titleName = "材料码";
                    // The material id travels in the licenseIds field, with isMaterial set to
                    // true.
                    qrData.licenseIds = presenter.getMaterialId();
                    qrData.licenseNames = material.materialName;
                    QRCodeActivity.start(this, qrData, null);
                }
                break;
            case "重命名":
                //重命名弹出框
                showRenameDialog();
                break;
            case "删除":
                //删除确认弹出框
                showDeleteDialog();
                break;
            case "足迹":
                //足迹页面
                FootprintActivity.startForMaterial(this, presenter.getMaterialId(), true);
                break;
        }
    }

    private void resetWindowAlpha() {
        setWindowAlpha(1.0f);
    }

    /**
     * 显示出错布局
     */
    public void showError(boolean isErr) {
        // Switches between the error layout and the web page; in both cases the background becomes
        // white, replacing the theme colour.
        mErrLayout.setVisibility(isErr ? View.VISIBLE : View.GONE);
        mHyWebView.setVisibility(isErr ? View.GONE : View.VISIBLE);
        mainLayout.setBackgroundResource(R.color.white);
    }

    /**
     * 构建右上角的分享面板
     */
    public void buildSharePanel(boolean isShow) {
        if (isShow) {
            sharePanelItems.clear();
            // The QR entry appears when the presenter's data flag is set or its state is "2".
            // Footprint appears only for state "2", and delete is always added.
            if (presenter.getDataFlag() || "2".equals(presenter.getState())) {
                sharePanelItems.add(new SharePanelEntity(R.drawable.qrcode_gray, "二维码"));
            }

            if ("2".equals(presenter.getState())) {
                sharePanelItems.add(new SharePanelEntity(R.drawable.footprint_icon,"足迹"));
            }
            sharePanelItems.add(new SharePanelEntity(R.drawable.delete, "删除"));
            mTitleBar.setRightIamg(R.drawable.stillmore);
            mTitleBar.setRightBtnOnClickListen(new TitleBar.RightClickListener() {
                @Override
                public void rightBtnOnClick() {
                    // The window dims to 0.7 while the panel is open; resetWindowAlpha brings it
                    // back to 1.0 on dismiss.
                    setWindowAlpha(0.7f);
                    sharePanel.showWithEntries(mTitleBar, sharePanelItems);
                }
            });
        }
    }

    /**
     * 删除确认弹窗
     */
    private void showDeleteDialog() {
        if (null == deleteDialog) {
            // The dialog is built once and reused; the isShowing check below keeps it from being
            // shown twice.
            deleteDialog = new ZDDialog.Builder(this)
                    .setBannerVisible(false)
                    .setTitleVisible(false)
                    .setContentText("\n\n确定删除?\n")
                    .setContentGravity(Gravity.CENTER)
                    .setContentTextColor("#191919")
                    .setOkText("取消")
                    .setOkTextColor(Color.BLACK)
                    .setCancelText("删除")
                    .setCancelTextColor(AppConstants.ThemeState.themeColor)
                    .setCanceledOnTouchOutside2(false)
                    .setCancelable3(false)
                    .setButtonListener(new DialogButtonListener() {
                        @Override
                        public void onCancelClick(View v) {
                            // The cancel slot carries the "删除" label, so this callback is the
                            // delete action; the OK slot is labelled "取消" and its callback is
                            // empty.
                            presenter.deleteMaterial();
                        }

                        @Override
                        public void onOkClick(View v) {
                        }
                    }).create();
        }
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    /**
     * Detail data needed by the QR entry; it is null until setMaterial is called.
     */
    private MaterialDetailEntity material;

    public void setMaterial(MaterialDetailEntity material) {
        this.material = material;
    }

    /**
     * 重命名弹出框
     */
    private void showRenameDialog() {
        if (renameDialog == null) {
            // The rename and validate dialogs are likewise created on first use and then reused.
            renameDialog = new MaterialReNameDialog(this);
        }
        renameDialog.show();
    }

    /**
     * 验证弹出框
     */
    private void showValidateDialog() {
        if (null == validateDialog) {
            validateDialog = new MaterialValidateDialog(this);
        }
        validateDialog.show();
        // The title state is set after show, on every opening.
        validateDialog.setTitleStatus(false);
    }

    /**
     * 设置弹窗阴影
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        // FLAG_DIM_BEHIND is added on every call, including when alpha goes back to 1.0.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Paths of the images being paged; null until setImages receives a non-empty list.
     */
    private List<String> imagePaths;
    /**
     * index is the current image and maxIndex the last valid position; with 3 images maxIndex is
     * 2, and the counter runs from "1/3" to "3/3".
     */
    private int index;
    private int maxIndex;

    public void setImages(List<String> images) {
        //创建一个初始的图片index为0来显示
        if (images != null && images.size() > 0) {
            index = 0;
            imagePaths = images;
            maxIndex = imagePaths.size() - 1;
            // The counter is 1-based: index 0 of 3 images shows "1/3".
            mCountView.setText(index + 1 + "/" + (maxIndex + 1));
            showLoading();
            // The loading indicator closes when the progress listener reports the load finished.
            mQrLayout.load(imagePaths.get(0), R.drawable.ic_launcher).setProgressListener(new ImageProgressListener() {
                @Override
                public void onProgress(int percentage, boolean isFinished, GlideException e) {
                    if (isFinished) {
                        closeLoading();
                    }
                }
            });

            // With one image both buttons turn black. With more, only the next button takes the
            // theme colour, and previous keeps its current colour.
            if (null != imagePaths && imagePaths.size() == 1) {
                //如果只有一张图，上一张和下一张都设为黑色
                upBtn.setTextColor(getResources().getColor(R.color.black));
                nextBtn.setTextColor(getResources().getColor(R.color.black));
            } else {
                //如果有多张，当前是第一张，下一张设为当前主题颜色
                nextBtn.setTextColor(Color.parseColor(AppConstants.ThemeState.themeColor));
            }

        }
    }

    @OnClick(R.id.qr_layout)
    public void qrLayoutClick() {

    }

    @OnClick(R.id.up_btn)
    public void previous() {
        // Trace with 3 images, where maxIndex is 2. From 2, index becomes 1 and both buttons take
        // the theme colour. From 1 it becomes 0, so previous turns black and next takes the theme
        // colour. From 0 it drops to -1 and is reset to 0 without loading an image.
        index--;
        LogUtils2.logError("upBtn------>" + index);
        if (index >= 0) {
            showImage(index);
            upBtn.setTextColor(Color.parseColor(AppConstants.ThemeState.themeColor));
            if (index < maxIndex && index > 0) {
                nextBtn.setTextColor(Color.parseColor(AppConstants.ThemeState.themeColor));
            } else {
                upBtn.setTextColor(getResources().getColor(R.color.black));
                nextBtn.setTextColor(Color.parseColor(AppConstants.ThemeState.themeColor));
            }
        } else {
            index = 0;
            if (null != imagePaths && imagePaths.size() > 1) {
                upBtn.setTextColor(getResources().getColor(R.color.black));
                nextBtn.setTextColor(Color.parseColor(AppConstants.ThemeState.themeColor));
            }
        }
    }

    @OnClick(R.id.next_btn)
    public void next() {
        // Mirrors previous, again with 3 images. Going from 0 to 1 colours both buttons with the
        // theme; going from 1 to 2 turns next black. At 2, index goes to 3, is pulled back to
        // maxIndex, and nothing is reloaded. With one image or none, maxIndex is 0, so index just
        // returns to 0.
        index++;
        LogUtils2.logError("nextBtn------>" + index);
        if (index <= maxIndex) {
            showImage(index);
            nextBtn.setTextColor(Color.parseColor(AppConstants.ThemeState.themeColor));
            if (index < maxIndex && index > 0) {
                upBtn.setTextColor(Color.parseColor(AppConstants.ThemeState.themeColor));
            } else {
                nextBtn.setTextColor(getResources().getColor(R.color.black));
                upBtn.setTextColor(Color.parseColor(AppConstants.ThemeState.themeColor));
            }
        } else {
            index = maxIndex;
            if (null != imagePaths && imagePaths.size() > 1) {
                nextBtn.setTextColor(getResources().getColor(R.color.black));
                upBtn.setTextColor(Color.parseColor(AppConstants.ThemeState.themeColor));
            }
        }
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectMaterialDetailActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_detail;
    }

    public void showImage(final int index) {
        // Loading is shown before the image is requested and closed by the progress listener once
        // the load finishes. runOnUiThread runs the body at once when already on the UI thread.
        // The parameter shadows the field, so the counter shows the value passed in.
        showLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCountView.setText(index + 1 + "/" + (maxIndex + 1));
                if (imagePaths != null) {
                    mQrLayout.load(imagePaths.get(index), R.drawable.ic_launcher).setProgressListener(new ImageProgressListener() {
                        @Override
                        public void onProgress(int percentage, boolean isFinished, GlideException e) {
                            LogUtils2.logError(isFinished + ":图片进度：" + percentage);
                            if (isFinished) {
                                closeLoading();
                            }
                        }
                    });
                }
            }
        });
    }

    public void loadUrl(String url) {
        // Does nothing when the WebView field is not bound.
        if (null != mHyWebView) {
            mHyWebView.loadUrl(url);
        }
    }

    @OnClick(R.id.resubmit)
    public void resubmit() {
        // Resubmits using the material id held by the presenter.
        presenter.submitMaterial(presenter.getMaterialId());
    }

    public void setTitleText(String title){
        mTitleBar.setTitle(title);
    }
}
