/*
 * Full-screen pager that previews photos or videos one page at a time, lets the user tick items
 * within count and size limits, and returns the selection to the caller. onCreate sets the layout
 * and fixes the status bar. initView then binds widgets, and initViewPagerData reads the Intent,
 * builds one page view per usable item and wires the listeners. dataList, pageView and curViewPage
 * are shared by the pager listener, the tick handler and the lazy image loader, so they must stay
 * index-aligned. The exit buttons and the back key go through goBack, which returns the count, the
 * preview flag and, in preview mode, the edited list.
 */
package com.pelnetro.bigapp.framework.frameworkphotoselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnetro.common.activity.PortraitActivity;
import com.pelnetro.common.exception.BugReporter;
import com.pelnetro.common.utils.FileUtil;
import com.pelnetro.common.utils.LogUtils;
import com.pelnetro.common.utils.StatusBarUtil;
import com.pelnetro.common.utils.SystemBarTintManager;
import com.pelnetro.common.utils.SystemUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ResourcePreviewActivity extends PortraitActivity {


    /**
     * Intent key for the serializable ImageItem list. It is read on entry and, in preview mode,
     * written back on exit.
     */
    public static final String IMAGET_ITEM_LIST = "image_item_data_list";
    public static final String IMAGET_ITEM_CURRENT_INDEX = "image_item_current_index";

    /**
     * Key that carries the selected count both into and out of this screen.
     */
    public static final String PREVIEW_SELECT_COUNT = "preview_select_count";

    /**
     * Result code for the finish action. It differs from the RESULT_OK used by back, so the caller
     * can tell confirming from leaving.
     */
    public static final int PREVIEW_FINISH_RESULT_CODE = 2121;

    private Menu mMenu;

    private List<ImageItem> dataList;

    private ViewPager viewPager;//页卡
    private ImageView cBox;//checkbox 选择按钮
    private TextView title;//当前页总页
    private TextView tvSelect;//文字
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Index of the page shown last. The tick handler acts on it, and loadImg compares it with the
     * new position to tell the scroll direction.
     */
    private int curViewPage;
    /**
     * One inflated page per entry of dataList, in the same order. The adapter shares this list.
     */
    private List<View> pageView;
    private TextView rightBtn;

    private int selectCount = 0;
    /**
     * A value of 0 means no limit, both for the tick check and for the finish-button text.
     */
    private int maxSelectCount = 10;
    private boolean isVideo = false;
    private long maxSingleSize = 0;
    /**
     * True when the caller supplies the list itself. When false, the list is reloaded from a
     * bucket index and is not returned on exit.
     */
    private boolean isPreview = false;
    /**
     * Set from KEY_SINGLE_MODE near the end of initViewPagerData and false until then.
     */
    private boolean singleMode = false;

    private FinalBitmap fb = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEnableToolbar(false);
        setContentView(R.layout.activity_resource_preview);
        // 初始化状态栏
        initStatusBar();
        // 绑定公用view
        bindCommonView();

        mContext = getApplicationContext();
        mInflater = LayoutInflater.from(mContext);
        // FinalBitmap loads image pages lazily, with ic_empty configured as the loading image.
        fb = FinalBitmap.create(this);
        fb.configLoadingImage(R.drawable.ic_empty);

        // initView must run first, because initViewPagerData calls changeFinishBtnText, which
        // writes to rightBtn.
        initView();
        initViewPagerData();

    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.vp_resource_preview);
        cBox = (ImageView) findViewById(R.id.cb_selected);
        tvSelect = (TextView) findViewById(R.id.tv_preview_choice);
        title = (TextView) findViewById(R.id.centerTitle);
        rightBtn = (TextView) findViewById(R.id.right_fit);

        // The cast requires rightBtn to sit in a RelativeLayout. Its width is set to wrap its
        // text, with a 12dp right margin.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) rightBtn.getLayoutParams();
        rlp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        rlp.setMargins(0, 0, SystemUtils.dip2px(this, 12), 0);
        rightBtn.setLayoutParams(rlp);
        rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The finish button returns with PREVIEW_FINISH_RESULT_CODE.
                goBack(PREVIEW_FINISH_RESULT_CODE);

            }
        });

    }

    private void initViewPagerData() {
        this.pageView = new ArrayList<View>();
        Intent intent = getIntent();
        // In preview mode this caller-supplied list is the data. Otherwise it is replaced just
        // below.
        dataList = (List<ImageItem>) intent.getSerializableExtra(IMAGET_ITEM_LIST);
        int currentIndex = intent.getIntExtra(IMAGET_ITEM_CURRENT_INDEX, 0);
        maxSelectCount = intent.getIntExtra("key_max_select_count", 10);
        maxSingleSize = intent.getLongExtra("key_max_single_size", 0);
        isPreview = intent.getBooleanExtra("is_preview", false);
        selectCount = intent.getIntExtra(PREVIEW_SELECT_COUNT, 0);
        // Runs before singleMode is read, so the first text always follows the count rules.
        // onCreateOptionsMenu and later taps switch to the single-mode text.
        changeFinishBtnText(selectCount);
        if (!isPreview) {
            int bucketIndex = intent.getIntExtra("imageBucketIndex", 0);
            // A non-preview entry loads the items of the bucket given by imageBucketIndex, which
            // defaults to 0.
            dataList = AgainsterHelper.getDataList(mContext,bucketIndex);
        }

        // Items with an empty path are removed through the iterator, so pageView stays aligned
        // with dataList index for index. For example, three items whose second path is empty leave
        // two items and two pages.
        for (Iterator<ImageItem> it = dataList.listIterator(); it.hasNext(); ) {
            ImageItem item = it.next();
            String imagePath = item.getImagePath();
            if (imagePath.isEmpty()) {
                it.remove();
                continue;
            }
            // The video flag is copied from MediaSelectorActivity's static field for each usable
            // item.
            isVideo = MediaSelectorActivity.isVideo;
            View pageViewLayout = mInflater.inflate(R.layout.resource_preview_page, null);
            ImageView ivPage = (ImageView) pageViewLayout.findViewById(R.id.iv_resource_preview_page);
            // Video pages get a play overlay and load their thumbnail at once through BitmapCache.
            // Image pages start empty and are filled by FinalBitmap.
            if (isVideo) {
                ImageView play = (ImageView) pageViewLayout.findViewById(R.id.iv_resource_preview_shortcut);
                play.setVisibility(View.VISIBLE);
                play.setOnClickListener(onVideoClickListener);
                BitmapCache cache = new BitmapCache();
                cache.displaySource(ivPage, imagePath, isVideo, callback);
            }
            pageView.add(pageViewLayout);
        }


        viewPager.setAdapter(new ResourcePreviewPageAdapter(mContext, pageView));
        viewPager.setOnPageChangeListener(new MyPageChangeListener());
        // An index beyond the cleaned list leaves the pager on page 0 and skips the preload below.
        if (currentIndex < dataList.size()) {
            viewPager.setCurrentItem(currentIndex);
        }

        // 图片模式下加载当前页及前一页
        if (!isVideo && currentIndex < dataList.size()) {
            // The following page is left to loadImg, which runs on the first scroll.
            ImageView ivPage = (ImageView) pageView.get(currentIndex).findViewById(R.id.iv_resource_preview_page);
            fb.display(ivPage, dataList.get(currentIndex).getImagePath());
            if (currentIndex > 0) {
                ivPage = (ImageView) pageView.get(currentIndex - 1).findViewById(R.id.iv_resource_preview_page);
                fb.display(ivPage, dataList.get(currentIndex - 1).getImagePath());
            }
        }

        singleMode = getIntent().getBooleanExtra("KEY_SINGLE_MODE", false);
        // Single mode hides the bottom bar and never attaches the checkbox handler.
        if (singleMode) {
            findViewById(R.id.bottom_operate_bar).setVisibility(View.GONE);
        } else {
            cBox.setOnClickListener(new MyOnClickListener());
        }
        // tvSelect gets the toggle handler in both modes.
        tvSelect.setOnClickListener(new MyOnClickListener());

    }

    private View.OnClickListener onVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the item behind the current pager page. Failures to open are reported and
            // logged, not thrown.
            int viewPageIndex = viewPager.getCurrentItem();
            String videoPath = dataList.get(viewPageIndex).getImagePath();
            try {
                FileUtil.openFile(mContext, new File(videoPath));
            } catch (Exception e) {
                BugReporter.getInstance().postException(e);
                LogUtils.e("", e.getMessage() + "");
            }
        }
    };

    BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
            // A null view or bitmap is ignored, leaving the page as it was.
            if (imageView != null && bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    };

    protected void initStatusBar() {
        // Applies the same toolbar stretch as the selector screens, only on KitKat and later and
        // only when a toolbar exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            if (toolbar != null) {
                // 让布局向上移来，以实现真正的全屏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                int statusBarLightMode = StatusBarUtil.StatusBarLightMode(this);
                if (statusBarLightMode > 0) {
                    tintManager.setStatusBarTintColor(0);
                }
                tintManager.setStatusBarTintEnabled(true);
                // Height becomes 44dp plus the status bar, and the top padding equals the status
                // bar, so the toolbar content sits just below it.
                toolbar.getLayoutParams().height = getAppBarHeight();
                toolbar.setPadding(toolbar.getPaddingLeft(), tintManager.getConfig().getStatusBarHeight(), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
            }
        }

    }

    /**
     * 获取电池条 + 的高度
     */
    public int getAppBarHeight() {
        return SystemUtils.dip2px(this, 44) + getStatusBarHeight();
    }

    /**
     * 获取电池条的高度
     */
    public int getStatusBarHeight() {
        // Builds a fresh SystemBarTintManager on each call.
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
                    // Back returns with RESULT_OK.
                    goBack(Activity.RESULT_OK);
                }
            });
        }
    }

    /**
     * 页面切换时更新标题和选中状态
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int arg0) {


        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPix) {
            // Fires repeatedly during a drag, with position being the page at the left edge, so
            // lazy loading and the title follow that page.
            if (!isVideo) {
                // curViewPage still holds the previous position here. loadImg needs it to tell the
                // direction before it is overwritten below.
                loadImg(fb, dataList, pageView, curViewPage, position);
            }
            curViewPage = position;
            // For example, position 2 of 5 items shows 3/5.
            title.setText((position + 1) + "/" + dataList.size());
            ImageItem selectedImage = dataList.get(position);
            cBox.setImageResource(selectedImage.isSelected() ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);

        }

        @Override
        public void onPageSelected(int position) {
        }

    }


    /**
     * 点击事件
     */
    private class MyOnClickListener implements View.OnClickListener {

        public void onClick(View v) {
            // Acts on curViewPage, which only onPageScrolled updates.
            ImageItem selectedImage = dataList.get(curViewPage);
            boolean isPreviewImageSelected = selectedImage.isSelected();
            // Selecting checks the size limit first, then the count limit. Deselecting always
            // succeeds and only decrements the count.
            if (!isPreviewImageSelected) {
                // 当前图片的大小超过支持的范围
                if (AgainsterHelper.isOutOfSizeLimit(ResourcePreviewActivity.this, maxSingleSize, selectedImage.getSize())) {
                    return;
                }
                // 超出选择个数的限制
                if (selectCount >= maxSelectCount && maxSelectCount != 0) {
                    // Example: with a limit of 9 and 9 already chosen, the tip formatted with 9 is
                    // shown and nothing changes. A limit of 0 skips this check.
                    String tips = String.format(getString(isVideo ? R.string.out_of_video_count_tips : R.string.out_of_count_tips), maxSelectCount);
                    Toast.makeText(ResourcePreviewActivity.this, tips, Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedImage.setSelected(true);
                selectCount++;
            } else {
                selectedImage.setSelected(false);
                selectCount--;
            }

            // Uses the state from before the toggle, so the icon flips to the new state.
            cBox.setSelected(!isPreviewImageSelected);
            cBox.setImageResource(isPreviewImageSelected ? R.drawable.checkbox_unchecked : R.drawable.checkbox_checked);
            //设置已选多少个
            if (singleMode) {
                changeFinishBtnTextSingleMode();
            } else {
                changeFinishBtnText(selectCount);
            }
        }
    }

    /**
     * 预加载滑动方向上相邻页面的图片
     */
    private void loadImg(FinalBitmap bitmapCache, List<ImageItem> dataList, List<View> pageView, int lastPage, int curPage) {
        // Moving forward or staying on a page preloads curPage + 1, and returns at the last page.
        // Moving back preloads curPage - 1. Moving back onto page 0 leaves loadPage at 0, so page
        // 0 itself is loaded if still empty. Example: lastPage 2 and curPage 3 load page 4, while
        // lastPage 3 and curPage 2 load page 1.
        int loadPage = 0;
        if (lastPage <= curPage) {
            loadPage = curPage + 1;
            if (loadPage >= pageView.size()) {
                return;
            }
        } else if (lastPage > curPage && curPage != 0) {
            loadPage = curPage - 1;
        }

        ImageView ivPage = (ImageView) pageView.get(loadPage).findViewById(R.id.iv_resource_preview_page);
        Drawable drawable = ivPage.getDrawable();
        // Skips pages whose ImageView already has a drawable, so such a page is not requested
        // again.
        if (drawable == null) {
            bitmapCache.display(ivPage, dataList.get(loadPage).getImagePath());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept, but the finish text is written to rightBtn, not to a menu item.
        mMenu = menu;
        if (singleMode) {
            changeFinishBtnTextSingleMode();
        } else {
            changeFinishBtnText(selectCount);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 改变完成按钮的文案
     *
     * @param selectSize 当前选则的资源个数
     */
    private void changeFinishBtnText(int selectSize) {
        String btnText = getString(R.string.finish);
        // With at least one item selected, the button is enabled and shows the count with the
        // maximum, for example 3 and 9. A maximum of 0 uses the single-argument text instead. With
        // nothing selected, the button shows the plain finish text and is disabled.
        if (selectSize > 0) {
            String.format(getString(R.string.finish_select), selectSize + "", maxSelectCount + "");
            // 无限制不需要显示最大个数
            btnText = maxSelectCount == 0 ? String.format(getString(R.string.finish_select_type_1), selectSize + "") : String.format(getString(R.string.finish_select), selectSize + "", maxSelectCount + "");
            rightBtn.setEnabled(true);
        } else {
            rightBtn.setEnabled(false);
        }
        rightBtn.setText(btnText);
    }

    /**
     * 单选模式下修改“完成”文案
     */
    private void changeFinishBtnTextSingleMode() {
        String btnText = getString(R.string.finish);
        // In single mode the button is enabled whatever the count.
        rightBtn.setEnabled(true);
        rightBtn.setText(btnText);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts like back and returns RESULT_OK. Any other item finishes with
        // PREVIEW_FINISH_RESULT_CODE.
        if (item.getItemId() == android.R.id.home) {
            goBack(Activity.RESULT_OK);
        } else {
            goBack(PREVIEW_FINISH_RESULT_CODE);
        }

        return super.onOptionsItemSelected(item);
    }


    public void goBack(int resultCode) {
        // The result always carries the preview flag and the count. The list is added only in
        // preview mode, where the caller supplied it.
        Intent intent = new Intent();
        if (isPreview) {
            intent.putExtra(IMAGET_ITEM_LIST, (Serializable) dataList);
        }
        intent.putExtra("is_preview", isPreview);
        intent.putExtra(PREVIEW_SELECT_COUNT, selectCount);
        setResult(resultCode, intent);
        finish();
        AgainsterHelper.getDataList(mContext,1);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so that goBack sets the result before the screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack(Activity.RESULT_OK);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onNavigationBack() {
        // Toolbar navigation also returns RESULT_OK through goBack before the base handling runs.
        goBack(Activity.RESULT_OK);
        return super.onNavigationBack();
    }
}
