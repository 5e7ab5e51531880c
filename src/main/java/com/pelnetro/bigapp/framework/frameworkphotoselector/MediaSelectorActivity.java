/*
 * Lets the user pick photos or videos from the device's albums in a grid, either several at once
 * or a single one, which can then be cropped with UCrop. The chosen file paths go back to the
 * caller under KEY_DATA; after a crop, UCrop's own result intent is returned instead. Albums are
 * loaded on a worker thread, and then messages to mHandler on the main thread build the album list
 * and fill the grid. The adapter's selected map holds the selection, and its TextCallback reports
 * count changes that refresh the finish and preview buttons. Results from the preview screen are
 * merged back into the album lists.
 */
package com.pelnetro.bigapp.framework.frameworkphotoselector;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.ListPopupWindow;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnetro.common.activity.PortraitActivity;
import com.pelnetro.common.utils.LogUtils;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MediaSelectorActivity extends PortraitActivity {

    public final String TAG = this.getClass().getSimpleName();

    /**
     * Prefix of each cropped file's name in the external storage root. startPicUcrop appends a
     * random UUID and the source extension to it directly, with no separator.
     */
    public static final String CUT_RESULT_ROOT = "innochina";

    public static final int REQUEST_CODE = 22;
    /**
     * Used as maxSelectedCount when the starting intent has no KEY_MAX_SELECT_COUNT.
     */
    public static final int DEFAULT_MAX_SELECT_COUNT = 10;

    /**
     * 最大允许选择的照片或视频数
     */
    public int maxSelectedCount = 0;
    /**
     * 最大允许选择的单个片大小
     */
    public long maxSingleSize = 0L;
    /**
     * 总数
     */
    public static final String KEY_MAX_SELECT_COUNT = "key_max_select_count";
    /**
     * 单个文件大小
     */
    public static final String KEY_MAX_SINGLE_SIZE = "key_max_single_size";
    /**
     * true: 选择视频， false：选择照片(默认)
     */
    public static boolean isVideo;
    /**
     * 是否选择视频 TRUE：选择视频 FALSE：选择图片
     */
    public static final String KEY_IS_VIDEO = "key_is_video";
    /**
     * 核心数据
     */
    public static final String KEY_DATA = "key_data";
    /**
     * 已选择
     */
    private static final String KEY_CHECKED_LIST = "key_checked_list";
    /**
     * true:单选模式 false:多选模式 (默认)
     */
    public static final String KEY_SINGLE_MODE = "KEY_SINGLE_MODE";
    /**
     * 是否裁剪（裁剪前提是单选）
     */
    public static final String KEY_CUT_MODE = "KEY_CUT_MODE";
    /**
     * 是否显示拍照按钮
     */
    public static final String KEY_SHOW_TAKE_PHOTO = "KEY_SHOW_TAKE_PHOTO";
    /**
     * 当前相册下标
     */
    private int imageBucketIndex = 0;
    /**
     * 传出是否已进入预览界面标识
     */
    public static final String IS_PREVIEW = "is_preview";
    /**
     * 传出已选择的图片列表
     */
    public static final String EXTRA_IMAGE_LIST = "imagelist";
    /**
     * 传出目前所在相册的位置
     */
    public static final String IMAGE_BUKET_INDEX = "imageBucketIndex";
    /**
     * 是否单选模式
     */
    private boolean singleMode = false;
    /**
     * 是否需要裁剪
     */
    private boolean cutMode = false;
    /**
     * 是否显示拍照按钮
     */
    private boolean showCamera = true;

    /**
     * Request code for ResourcePreviewActivity. onActivityResult tells it apart from camera (0),
     * gallery (1) and UCrop.REQUEST_CROP.
     */
    public static final int MEDIA_SELECTOR_ACTIVITY_REQUEST_CODE = 1221;

    /**
     * Shared instance from AlbumHelper.getHelper(), set up with the application context in
     * onCreate.
     */
    private AlbumHelper helper;
    private GridView gridView;
    private TextView bucketsBtn;
    private MediaGridAdapter adapter;
    private TextView btPreview;
    private TextView rightBtn;
    /**
     * Filled on the worker thread. Index 0 is treated as the all-photos album: it is shown first
     * and every new camera image is added to it.
     */
    private List<ImageBucket> mBucketList;
    /**
     * Stays null until the albums have loaded, and the album button ignores clicks while it is
     * null.
     */
    ImageBucketAdapter imageBucketAdapter;
    /**
     * Points at the shown album's own list, so sorting it reorders that album in place.
     */
    private List<ImageItem> dataList;
    /**
     * Static, so it is shared by every instance; initView decodes it again each time.
     */
    public static Bitmap bimap;
    /**
     * Created lazily on the first click of the album button.
     */
    private ListPopupWindow mFolderPopupWindow;
    /**
     * 底部View：用于作为相册弹窗的anchor
     */
    private View mPopupAnchorView;
    private Menu mMenu;


    /**
     * 更新GridView的handler
     */
    private static final int MSG_UPDATE_GRIDVIEW = 1;
    /**
     * 初始化图片的Handler
     */
    private static final int MSG_UPDATE_BUCKETS = 2;

    /**
     * Its obj is the path of a newly taken picture that should be added to the lists and selected.
     */
    private static final int MSG_NEW_IMAGE = 3;

    /**
     * Created without a Looper on the thread that builds the activity, so every list and adapter
     * change made in handleMessage runs on the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_GRIDVIEW:// 初始化gridview
                    // destory() sets adapter to null, so messages that arrive after leaving the
                    // screen are dropped.
                    if (adapter == null) {
                        break;
                    }
                    ImageBucket imageBucket = (ImageBucket) msg.obj;
                    dataList = imageBucket.getImageList();
                    adapter.setMaxSelectCount(maxSelectedCount);
                    adapter.setMaxPhotoSize(maxSingleSize);
                    // The camera cell appears only in the album whose id is "all_photo_id", and
                    // only if the caller allowed it.
                    if (imageBucket.getBucketId().equals("all_photo_id")
                            && showCamera) {
                        adapter.setmShowCamera(true);
                    } else {
                        adapter.setmShowCamera(false);
                    }
                    // Uses ImageItem's natural ordering.
                    Collections.sort(dataList);
                    adapter.setDataList(dataList);
                    break;
                case MSG_UPDATE_BUCKETS:// 初始化图片分组列表
                    initBucketsSpinner();
                    break;
                case MSG_NEW_IMAGE:// 新图片加入列表并选中，未查到时稍后重试
                    String imgPath = (String) msg.obj;
                    // The media index may not know the file yet, so the message posts itself again
                    // after 100 ms until the helper finds it.
                    ImageItem imageItem = helper.getImageByPath(imgPath);
                    if (imageItem == null) {
                        Message m = this.obtainMessage(MSG_NEW_IMAGE);
                        m.obj = imgPath;
                        this.sendMessageDelayed(m, 100);
                        return;
                    }
                    imageItem.setSelected(true);
                    // The all-photos list is sorted here and sorted again by the
                    // MSG_UPDATE_GRIDVIEW message posted below.
                    Collections.sort(mBucketList.get(0).getImageList());
                    // If the image's album already exists, the image goes to the head of that
                    // album and of all-photos. The grid then shows all-photos, and the image is
                    // added to the adapter's selected map, keyed by path.
                    for (ImageBucket ib : mBucketList) {
                        if (ib.getBucketId().equals(imageItem.getBucketId())) {
                            ib.getImageList().add(0, imageItem);
                            mBucketList.get(0).getImageList().add(0, imageItem);
                            Message m = this.obtainMessage(MSG_UPDATE_GRIDVIEW);
                            m.obj = mBucketList.get(0);
                            this.sendMessage(m);
                            adapter.getSelectedMap().put(imgPath, imageItem);
                            adapter.autoAddOneSelected();
                            return;
                        }
                    }
                    // For an album not seen before, a one-item album is appended and all-photos
                    // gets the image. The album list is then rebuilt after 80 ms, which shows
                    // album 0 again.
                    ImageBucket bucket = new ImageBucket();
                    bucket.setBucketId(imageItem.getBucketId());
                    bucket.setBucketName(imageItem.getBucketName());
                    List<ImageItem> list = new ArrayList<ImageItem>();
                    list.add(0, imageItem);
                    bucket.setImageList(list);
                    mBucketList.add(bucket);
                    mBucketList.get(0).getImageList().add(0, imageItem);
                    Message m = this.obtainMessage(MSG_UPDATE_BUCKETS);
                    this.sendMessageDelayed(m, 80);
                    break;
                // Shows the over-limit toast. The format argument is the adapter's maximum count,
                // not maxSelectedCount.
                case 0:
                    String stringTips = isVideo ? getString(R.string.out_of_video_count_tips) : getString(R.string.out_of_count_tips);
                    String toastTips = String.format(stringTips, adapter.getMaxSelectCount());
                    Toast.makeText(MediaSelectorActivity.this, toastTips, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_grid);
        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());

        // Count defaults to DEFAULT_MAX_SELECT_COUNT and size to 0. changeFinishBtnText shows a "n
        // of max" text only when the count is not 0.
        maxSelectedCount = getIntent().getIntExtra(KEY_MAX_SELECT_COUNT, DEFAULT_MAX_SELECT_COUNT);
        maxSingleSize = getIntent().getLongExtra(KEY_MAX_SINGLE_SIZE, 0L);
        // isVideo is static, so the value from the most recently created instance applies
        // everywhere.
        isVideo = getIntent().getBooleanExtra(KEY_IS_VIDEO, false);
        cutMode = getIntent().getBooleanExtra(KEY_CUT_MODE, false);
        showCamera = getIntent().getBooleanExtra(KEY_SHOW_TAKE_PHOTO, true);
        // Cropping takes exactly one image, so cut mode forces single mode and KEY_SINGLE_MODE is
        // then ignored.
        if (cutMode) {
            singleMode = true; // 裁剪视作单选
        } else {
            singleMode = getIntent().getBooleanExtra(KEY_SINGLE_MODE, false);
        }
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowHomeEnabled(true);
            bar.setDisplayUseLogoEnabled(true);
            bar.setLogo(R.drawable.ic_action_bar_logo);
            bar.setTitle(isVideo ? R.string.video : R.string.photo);
        }
        initView(savedInstanceState);
    }

    /**
     * Saves image ids, not paths, under KEY_CHECKED_LIST. initView passes them back to the adapter
     * when the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        ArrayList<String> checkedImgs = new ArrayList<String>();
        Collection<ImageItem> items = adapter.getSelectedMap().values();
        for (ImageItem item : items) {
            checkedImgs.add(item.getImageId());
        }
        outState.putStringArrayList(KEY_CHECKED_LIST, checkedImgs);
        super.onSaveInstanceState(outState);
    }

    /**
     * Clears the adapter's selection and drops the adapter and album list. Every finish() call in
     * this class comes after it, and the null adapter makes late handler messages no-ops.
     */
    private void destory() {
        clearSelect();
        adapter = null;
        mBucketList = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        LogUtils.e(TAG, "onDestroy");
        super.onDestroy();

        // Removes pending retries and delayed updates so that none run after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void clearSelect() {
        if (adapter != null) {
            adapter.clearSelected();
        }
    }

    @Override
    public void onBackPressed() {
        destory();
        super.onBackPressed();
    }

    /**
     * 初始化界面
     */
    private void initView(Bundle savedInstanceState) {
        gridView = (GridView) findViewById(R.id.gridview);
        // On a new instance adapter is null, so the grid adapter is built here and the albums are
        // loaded in the background.
        if (adapter == null) {
            adapter = new MediaGridAdapter(this, new ArrayList<ImageItem>(), mHandler) {
                @Override
                public void onSingleModeClick(ImageItem item) {
                    handleSingleSeclet(item.getImagePath());
                }
            };
            adapter.setSingleMode(singleMode);
            adapter.setmShowCamera(showCamera);
            initAllPhotoInTHread();
        } else {
            Message msg = mHandler.obtainMessage(MSG_UPDATE_BUCKETS);
            mHandler.sendMessageDelayed(msg, 80);

        }
        // Restores the selection from the ids saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            ArrayList<String> checkedImgs = savedInstanceState.getStringArrayList(KEY_CHECKED_LIST);
            if (checkedImgs != null && checkedImgs.size() != 0) {
                adapter.setSavedSelectList(checkedImgs);
            }
        }
        gridView.setAdapter(adapter);
        // Each change to the selection count refreshes the finish text and the preview button.
        adapter.setTextCallback(new MediaGridAdapter.TextCallback() {
            @Override
            public void onListen(int count) {
                MediaSelectorActivity.this.onChange(count);
            }
        });

        mPopupAnchorView = findViewById(R.id.image_grid_footer);
        bucketsBtn = ((TextView) findViewById(R.id.bt_buckets));
        bucketsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageBucketAdapter == null) {
                    return;
                }
                if (mFolderPopupWindow == null) {
                    createPopupFolderList();
                }
                if (mFolderPopupWindow.isShowing()) {
                    mFolderPopupWindow.dismiss();
                } else {
                    mFolderPopupWindow.show();
                    // Scrolls to the row before the checked one, so the checked row sits second in
                    // the list. For example, a checked index of 5 scrolls to 4, while 0 stays 0.
                    int index = imageBucketAdapter.getCheckedIndex();
                    if (index != 0) {
                        index--;
                    }
                    mFolderPopupWindow.getListView().setSelection(index);
                    mFolderPopupWindow.getListView().setSelector(R.drawable.listitem_click_selector);
                    mFolderPopupWindow.getListView().setDivider(getResources().getDrawable(R.drawable.padding_divider_line));
                }
            }
        });

        btPreview = ((TextView) findViewById(R.id.bt_image_preview));
        if (singleMode) {// 单选隐藏
            btPreview.setVisibility(View.GONE);
        } else {
            AgainsterHelper.onChangeBtPreview(this, btPreview, 0);
            btPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview gets only the selected items, in the map's iteration order.
                    Map<String, ImageItem> btpLists = adapter.getSelectedMap();
                    List<ImageItem> dList = new ArrayList<>();
                    for (Map.Entry<String, ImageItem> image : btpLists.entrySet()) {
                        dList.add(image.getValue());
                    }
                    previewImage(dList);
                }
            });
        }
        bimap = BitmapFactory.decodeResource(
                getResources(),
                R.drawable.ic_empty);

        rightBtn = ((TextView) findViewById(R.id.right_fit));
        // The cast assumes the button's parent is a RelativeLayout. The width is set to wrap
        // content, with a 12 dp right margin and 14 sp text.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) rightBtn.getLayoutParams();
        rlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        rlp.setMargins(0, 0, SystemUtils.dip2px(this, 12.0F), 0);
        rightBtn.setLayoutParams(rlp);
        rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // In multi mode the finish button shows the count and stays disabled until something is
        // chosen. In single mode a tap returns the result, so the button is hidden.
        if (!singleMode) {
            changeFinishBtnText(0);
            rightBtn.setVisibility(View.VISIBLE);
        } else {
            changeFinishBtnTextSingleMode();
            rightBtn.setVisibility(View.GONE);
        }
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns paths, whereas the saved state stores ids.
                ArrayList<String> selectedlist = new ArrayList<String>();
                Collection<ImageItem> items = adapter.getSelectedMap().values();
                for (ImageItem item : items) {
                    selectedlist.add(item.getImagePath());
                }
                setResult(selectedlist);
            }
        });
    }

    /**
     * Example: size 3 with max 10 gives finish_select with "3" and "10"; max 0 gives
     * finish_select_type_1 with "3". Size 0 keeps the plain finish text and disables the button.
     */
    private void changeFinishBtnText(int size) {
        String text = getString(R.string.finish);
        if (size > 0) {
            if (maxSelectedCount != 0) {
                text = String.format(
                        getString(R.string.finish_select), "" + size, "" + maxSelectedCount);
            } else {
                text = String.format(
                        getString(R.string.finish_select_type_1), "" + size);
            }
            rightBtn.setEnabled(true);
        } else {
            rightBtn.setEnabled(false);
        }
        rightBtn.setText(text);
    }

    private void changeFinishBtnTextSingleMode() {
        String text = getString(R.string.finish);
        rightBtn.setEnabled(true);
        rightBtn.setText(text);
    }

    private void onChange(int selectedCount) {
        changeFinishBtnText(selectedCount);
        AgainsterHelper.onChangeBtPreview(this, btPreview, selectedCount);
    }

    /**
     * 预览照片
     */
    public void previewImage(List<ImageItem> list) {
        // onActivityResult reads the same list key and IS_PREVIEW back from the preview's result.
        Intent intent = new Intent(this, ResourcePreviewActivity.class);
        intent.putExtra("preview_select_count", list.size());
        // The cast needs the list, and every ImageItem in it, to be Serializable when it is put
        // into the intent.
        intent.putExtra("image_item_data_list", (Serializable) list);
        intent.putExtra(KEY_MAX_SINGLE_SIZE, maxSingleSize);
        intent.putExtra(KEY_MAX_SELECT_COUNT, maxSelectedCount);
        intent.putExtra(IS_PREVIEW, true);
        startActivityForResult(intent, MEDIA_SELECTOR_ACTIVITY_REQUEST_CODE);
    }

    /**
     * 初始化主界面数据
     */
    private void initAllPhotoInTHread() {
        // Only the album query runs off the main thread. The UI work is posted as
        // MSG_UPDATE_BUCKETS after 80 ms.
        new Thread(new Runnable() {

            @Override
            public void run() {
                mBucketList = helper.getImagesBucketList(true);
                Message msg = mHandler.obtainMessage(MSG_UPDATE_BUCKETS);
                mHandler.sendMessageDelayed(msg, 80);

            }
        }).start();
    }

    private void initBucketsSpinner() {
        // A new adapter is built on every rebuild, and an existing popup is rebound to it.
        imageBucketAdapter = new ImageBucketAdapter(this, mBucketList);
        if (mFolderPopupWindow != null) {
            mFolderPopupWindow.setAdapter(imageBucketAdapter);
        }
        imageBucketAdapter.notifyDataSetChanged();

        // With no albums, the list adapter is still refreshed but the grid is left as it is.
        if (mBucketList == null || mBucketList.size() == 0) {
            return;
        }
        ImageBucket imBt = mBucketList.get(0);
        bucketsBtn.setText(imBt.getBucketName());
        Message msg = mHandler.obtainMessage(MSG_UPDATE_GRIDVIEW);
        msg.obj = imBt;
        mHandler.sendMessage(msg);
    }


    private void createPopupFolderList() {
        mFolderPopupWindow = new ListPopupWindow(this);
        mFolderPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mFolderPopupWindow.setAdapter(imageBucketAdapter);
        mFolderPopupWindow.setContentWidth(ListPopupWindow.MATCH_PARENT);
        mFolderPopupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
        int height = getResources().getDisplayMetrics().heightPixels;
        // The popup is 60% of the screen height; for example, 1920 px gives 1152 px.
        mFolderPopupWindow.setHeight(Math.round(height * 0.6f));
        mFolderPopupWindow.setAnchorView(mPopupAnchorView);
        mFolderPopupWindow.setModal(true);
        mFolderPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int index, long id) {
                // The row is marked checked at once. Dismissing the popup and switching the grid
                // happen 100 ms later on a new main-thread Handler.
                imageBucketAdapter.setCheckedIndex(index);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFolderPopupWindow.dismiss();
                        // Remembered so that updateData reloads this album after a preview.
                        imageBucketIndex = index;
                        // The activity may have been left during the delay.
                        if (adapter == null) {
                            return;
                        }
                        adapter.setImageBucketIndex(index);
                        ImageBucket imBt = mBucketList.get(index);
                        bucketsBtn.setText(imBt.getBucketName());
                        Message msg = mHandler.obtainMessage(MSG_UPDATE_GRIDVIEW);
                        msg.obj = imBt;
                        mHandler.sendMessage(msg);

                    }
                }, 100);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        // The options menu is only set up in multi mode.
        if (!singleMode) {
            AgainsterHelper.onChangeOptionsMenu(this, menu, maxSelectedCount, 0);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // There is no early return here, so the code goes on to the title check and to super.
        if (item.getItemId() == android.R.id.home) {// 返回箭头
            destory();
            finish();
        }
        CharSequence title = item.getTitle();
        if (title != null) {//完成
            // The finish item is recognised by its title containing the finish string, not by its
            // id.
            if (title.toString().contains(getString(R.string.finish))) {
                ArrayList<String> selectedlist = new ArrayList<String>();
                Collection<ImageItem> items = adapter.getSelectedMap().values();
                for (ImageItem item1 : items) {
                    selectedlist.add(item1.getImagePath());
                }
                setResult(selectedlist);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Always answers RESULT_OK, even with an empty list, then clears the selection and closes.
     */
    private void setResult(ArrayList<String> selectedlist) {// 无图返回也要清空
        Intent list = new Intent();
        list.putExtra(KEY_DATA, selectedlist);
        setResult(Activity.RESULT_OK, list);
        destory();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogUtils.e(TAG, "onActivityResult" + requestCode + " " + resultCode);
        switch (requestCode) {
            // Camera result: the path comes from the adapter. On Samsung devices the file is
            // rotated first, and the photo is then returned as a single pick even in multi mode.
            case 0:
                if (resultCode == RESULT_OK) {
                    String path = adapter.getCurrentPhotoPath();
                    if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
                        File file = new File(path);
                        AgainsterHelper.changePhotoAngle(this, file, path);
                    }
                    handleSingleSeclet(path);
                    LogUtils.e(TAG, "path" + path);
                } else {
                    return;
                }
                break;
            // Gallery result: the URI is turned into a file path through the MediaStore DATA
            // column.
            case 1:
                if (resultCode == RESULT_OK) {
                    if (intent != null) {
                        Uri uri = intent.getData();
                        String path = new AgainsterHelper().getRealPathFromURI(this, uri, MediaStore.Images.Media.DATA);
                        handleSingleSeclet(path);
                    }
                } else {
                    return;
                }
                break;
            case MEDIA_SELECTOR_ACTIVITY_REQUEST_CODE:
                // Without an intent there is no list to merge, so nothing changes.
                if (intent == null) {
                    return;
                }
                @SuppressWarnings("unchecked")
                List<ImageItem> altereddataList = (List<ImageItem>) intent
                        .getSerializableExtra("image_item_data_list");
                boolean isPreview = intent.getBooleanExtra(IS_PREVIEW, false);
                if (resultCode == RESULT_OK) {
                    updateData(isPreview, altereddataList);
                } else if (resultCode == ResourcePreviewActivity.PREVIEW_FINISH_RESULT_CODE) {
                    finish(isPreview, altereddataList);
                    return;
                }
                break;
            // 裁剪结果
            case UCrop.REQUEST_CROP:
                // Forwards UCrop's intent as it is, so the caller gets UCrop's output rather than
                // KEY_DATA.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, intent);
                    destory();
                    finish();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    Log.e("UCrop", UCrop.getError(intent).getMessage());
                    ToastUtils.show(this, "裁剪失败，请重试");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理单选点击
     */
    private void handleSingleSeclet(String picPath) {
        ArrayList<String> selectedlist = new ArrayList<String>();
        selectedlist.add(picPath);
        // The crop source is the chosen file. Otherwise the single path is returned directly.
        if (cutMode) { // 裁剪逻辑
            startPicUcrop(this, Uri.fromFile(new File(picPath)));
        } else { // 非裁剪
            setResult(selectedlist);
        }
    }

    private void updateData(boolean isPreview, List<ImageItem> altereddataList) {
        // Each album item is swapped for the preview's copy with the same path, so selection flags
        // set in the preview carry over. Example: if 4 items come back and 3 are selected,
        // choiceMap holds 3 and the count shows 3.
        if (isPreview) {// 如果在预览界面有操作
            Map<String, ImageItem> itemMap = new HashMap<String, ImageItem>();
            for (ImageItem item : altereddataList) {
                itemMap.put(item.getImagePath(), item);
            }
            // Needs mBucketList to be loaded.
            int size = mBucketList.size();
            for (int i = 0; i < size; i++) {
                List<ImageItem> items = mBucketList.get(i).getImageList();
                int listSize = items.size();
                for (int j = 0; j < listSize; j++) {
                    ImageItem item = itemMap.get(items.get(j).getImagePath());
                    if (item != null) {
                        items.set(j, item);
                    }
                }
            }
            adapter.setDataList(mBucketList.get(imageBucketIndex).getImageList());
        } else {
            List<ImageItem> bucketDataList = AgainsterHelper.getDataList(getApplicationContext(), imageBucketIndex);
            adapter.setDataList(bucketDataList);
            altereddataList = AgainsterHelper.getDataList(getApplicationContext(), 0);
        }
        Map<String, ImageItem> choiceMap = new HashMap<String, ImageItem>();
        for (ImageItem item : altereddataList) {
            if (item.isSelected()) {
                choiceMap.put(item.getImagePath(), item);
            }
        }
        adapter.setChoiceMap(choiceMap);
        onChange(choiceMap.size());
    }

    /**
     * 完成并回传数据
     */
    private void finish(boolean isPreview, List<ImageItem> altereddataList) {
        List<ImageItem> itemList;
        // Outside preview, the selection is read from album 0's list.
        if (!isPreview) {
            itemList = AgainsterHelper.getDataList(getApplicationContext(), 0);
        } else {
            itemList = altereddataList;
        }
        ArrayList<String> choicelList = new ArrayList<String>();
        for (ImageItem item : itemList) {
            if (item.isSelected()) {
                String path = item.getImagePath();
                choicelList.add(path);
            }
        }
        setResult(choicelList);
    }

    /**
     * 启动裁剪
     */
    private void startPicUcrop(Activity activity, Uri source) {
        if (source == null) {
            return;
        }
        String uriString = source.getPath();
        // The extension keeps its dot: "/a/IMG_1.jpg" gives ".jpg". A path without a dot makes
        // lastIndexOf return -1, and substring then throws.
        String ext = uriString.substring(uriString.lastIndexOf("."));
        // For example, "<external storage>/innochina<uuid>.jpg".
        Uri dest = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath()
                + File.separator + CUT_RESULT_ROOT + UUID.randomUUID() + ext));
        UCrop.of(source, dest)
                .withAspectRatio(getCutWidthRatio(), getCutHeightRatio())
                .withOptions(getCutOptions())
                .start(activity);
    }

    /**
     * Public, so it can be overridden; together with the height ratio the default is a 1:1 square
     * crop.
     */
    public int getCutWidthRatio() {
        return 1;
    }

    public int getCutHeightRatio() {
        return 1;
    }

    /**
     * White widgets on a brand-colored toolbar and status bar, with a fixed title.
     */
    public UCrop.Options getCutOptions() {
        UCrop.Options options = new UCrop.Options();
        int targetColor = getResources().getColor(R.color.colorWhite);
        int toolBarColor = getResources().getColor(R.color.brandColor_light);
        options.setActiveWidgetColor(targetColor);
        options.setToolbarWidgetColor(targetColor);
        options.setToolbarColor(toolBarColor);
        options.setStatusBarColor(toolBarColor);
        options.setToolbarTitle("选择图片");
        return options;
    }
}
