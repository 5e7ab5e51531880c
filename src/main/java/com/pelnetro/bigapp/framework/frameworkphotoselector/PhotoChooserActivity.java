/*
 * Portrait variant of the media selector that replaces the stock action bar with the toolbar, back
 * button and centered title from its layout. setContentView disables the framework toolbar,
 * inflates the layout, then stretches the toolbar under a translucent status bar and wires the
 * back button. onCreate then clears the action bar's home, logo and title and shows a photo or
 * video heading based on the inherited isVideo flag.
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
 * 框架内部封装，拍照录像相关方页面
 */

public class PhotoChooserActivity extends MediaSelectorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing home, logo and title leaves only the layout's own backBtn and centerTitle
        // visible.
        ActionBar mActionBar = this.getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(false);
            mActionBar.setDisplayShowHomeEnabled(false);
            mActionBar.setDisplayUseLogoEnabled(false);
            mActionBar.setTitle("");
        }
        View backBtn = findViewById(R.id.backBtn);
        // A view keeps only one click listener, so this replaces the finish listener from
        // bindCommonView if that already ran. Unlike in bindCommonView, backBtn is not
        // null-checked here.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoChooserActivity.this.onBackPressed();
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
        // initStatusBar and bindCommonView come after this because both look up views that exist
        // only once the layout is inflated.
        super.setContentView(layoutResId);
        // 初始化状态栏
        initStatusBar();
        // 绑定公用view
        bindCommonView();
    }

    protected void initStatusBar() {
        // The translucent flag is used from KitKat on. Below that level, or when the layout has no
        // toolbar, nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            if (toolbar != null) {
                // 让布局向上移来，以实现真正的全屏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                int statusBarLightMode = StatusBarUtil.StatusBarLightMode(this);
                // A positive light-mode result sets the tint color to 0, which is a fully
                // transparent ARGB value.
                if (statusBarLightMode > 0) {
                    tintManager.setStatusBarTintColor(0);
                }
                tintManager.setStatusBarTintEnabled(true);
                // Example: if 44dp converts to 132px and the status bar is 72px, the toolbar
                // becomes 204px tall with 72px top padding, leaving 132px for its content below
                // the status bar.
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
                    PhotoChooserActivity.this.finish();
                }
            });
        }
    }


}
