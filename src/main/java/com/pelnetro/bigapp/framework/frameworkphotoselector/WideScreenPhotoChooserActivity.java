/*
 * Landscape variant of the media selector with the same toolbar handling as the portrait one, plus
 * a 16:9 crop shape. setContentView disables the framework toolbar, inflates the layout, extends
 * the toolbar under a translucent status bar and wires the back button. onCreate then clears the
 * action bar's home, logo and title and sets a photo or video heading from the inherited isVideo
 * flag. getCutWidthRatio and getCutHeightRatio override the parent's crop proportions.
 */
package com.pelnetro.bigapp.framework.frameworkphotoselector;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelnetro.common.utils.StatusBarUtil;
import com.pelnetro.common.utils.SystemBarTintManager;
import com.pelnetro.common.utils.SystemUtils;

/**
 * 横屏选择图片
 */
public class WideScreenPhotoChooserActivity extends MediaSelectorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing home, logo and title leaves only the layout's backBtn and centerTitle visible.
        ActionBar mActionBar = this.getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(false);
            mActionBar.setDisplayShowHomeEnabled(false);
            mActionBar.setDisplayUseLogoEnabled(false);
            mActionBar.setTitle("");
        }
        View backBtn = findViewById(R.id.backBtn);
        // A view keeps only one listener, so this replaces the finish listener from bindCommonView
        // if that already ran. backBtn is not null-checked here.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WideScreenPhotoChooserActivity.this.onBackPressed();
            }
        });
        TextView title = (TextView) findViewById(R.id.centerTitle);
        title.setText(isVideo ? R.string.video : R.string.photo);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // Set before the layout is applied, so the flag is already in place when the base
        // setContentView runs.
        setEnableToolbar(false);
        // The status bar setup and back-button binding follow because both look up views from this
        // layout.
        super.setContentView(layoutResId);
        // 初始化状态栏
        initStatusBar();
        // 绑定公用view
        bindCommonView();
    }

    protected void initStatusBar() {
        // Changes nothing below KitKat or when the layout lacks a toolbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            if (toolbar != null) {
                // 让布局向上移来，以实现真正的全屏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                int statusBarLightMode = StatusBarUtil.StatusBarLightMode(this);
                // A positive light-mode result sets the tint to color 0, which is fully
                // transparent.
                if (statusBarLightMode > 0) {
                    tintManager.setStatusBarTintColor(0);
                }
                tintManager.setStatusBarTintEnabled(true);
                // Example: 132px for 44dp plus a 72px status bar gives a 204px toolbar with 72px
                // top padding.
                toolbar.getLayoutParams().height = getAppBarHeight();
                toolbar.setPadding(toolbar.getPaddingLeft(), tintManager.getConfig().getStatusBarHeight(), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
            }
        }

    }

    /**
     * 获取电池条 + 的高度
     */
    public int getAppBarHeight() {
        // Returns the 44dp toolbar height converted by dip2px plus the status-bar height, in
        // pixels.
        return SystemUtils.dip2px(this, 44) + getStatusBarHeight();
    }

    /**
     * 获取电池条的高度
     */
    public int getStatusBarHeight() {
        // Builds a new SystemBarTintManager on each call only to read the status-bar height.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
        return config.getStatusBarHeight();
    }


    /**
     * 绑定公用view
     */
    private void bindCommonView() {
        View backBtn = findViewById(R.id.backBtn);
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes directly, without going through onBackPressed.
                    WideScreenPhotoChooserActivity.this.finish();
                }
            });
        }
    }

    @Override
    public int getCutHeightRatio() {
        // Paired with the 16 from getCutWidthRatio, this gives a 16:9 width-to-height shape. For
        // example, a 1600px-wide crop in that ratio is 900px tall.
        return 9;
    }

    @Override
    public int getCutWidthRatio() {
        return 16;
    }
}
