/*
 * Full-screen image viewer that pages through images by swiping. onCreate reads from the Intent a
 * set of parallel URL lists, per-image size and type lists, a start position and a long-press
 * flag, then gives them to a ViewPager adapter that builds one BigImageView page per URL. Each
 * page shows the thumbnail first and then a larger image. It uses the original URL when that image
 * is already in Fresco's disk cache or the device is on Wi-Fi, and otherwise offers a button to
 * load it. Page changes update an "n/total" label and the URL kept for saving. The more button or
 * a long press opens a bottom dialog whose save action asks for storage permission, then starts
 * SavePicToLocalRunable on a new thread, which reports back through a Handler that shows a toast.
 */
package com.pelnetro.common.bigimage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator;
import com.github.piasy.biv.view.BigImageView;
import com.pelnetro.common.R;
import com.pelnetro.common.activity.PortraitActivity;
import com.pelnetro.common.exception.BugReporter;
import com.pelnetro.common.utils.PermissionUtils;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.utils.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片 浏览 界面
 */
public class ImageBrowserActivity extends PortraitActivity implements ViewPager.OnPageChangeListener {
    /**
     * Shown only when there is more than one original URL.
     */
    protected TextView pageText;
    /**
     * 图片位置
     */
    public static final String IMAGE_POSITION_PARAM = "imagePosition";
    /**
     * 图片网址
     */
    public static final String IMAGE_URL_PARAM = "imageUrls";
    /**
     * 图片的小图网址
     */
    public static final String IMAGE_THUMB_URL_PARAM = "imageThumbUrls";
    /**
     * 原图的大小
     */
    public static final String IMAGE_ORI_SIZE_PARAM = "imageOriSize";
    /**
     * 原图的网络路径
     */
    public static final String IMAGE_ORI_URL_PARAM = "imageOriUrls";
    /**
     * 是否是原图的类型
     */
    public static final String IMAGE_TYPE_PARAM = "IMAGE_TYPE_PARAM";
    /**
     * 当前图片位置
     */
    protected int imagePosition;
    protected SlideViewPager mViewPager;

    /**
     * 图片地址列表
     */
    private List<String> imageUrls = null;

    /**
     * May be null or shorter than imageUrls; setCurImage and instantiateItem check the size before
     * indexing it.
     */
    private List<String> imageThumbUrls = null;

    /**
     * onCreate calls size() on this directly, so the Intent must carry it; the adapter on its own
     * treats null or empty as "use imageUrls".
     */
    private List<String> imageOriUrls = null;

    /**
     * 原图大小列表
     */
    private ArrayList<Double> mPicSizeList;
    /**
     * 是否是原图的类型List
     */
    private ArrayList<Boolean> mPicTypeList;
    private String mCurImage;

    private View mSaveToLocalView;

    /**
     * 是否能够长按图片
     */
    protected static boolean canImageLongClick = true;
    /**
     * The default download Local file name.
     */
    protected String mDownFileName = "citizencloud";
    /**
     * Always the full imageUrls entry for the current page, never the thumbnail; the save task
     * receives this value.
     */
    private String mDownImage;

    /**
     * Null unless setViewPagerListener is called before onCreate builds the adapter, because the
     * adapter copies the reference once.
     */
    private ViewPagerListener mViewPagerListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setEnableToolbar(false);
        super.onCreate(savedInstanceState);
        setTitle("");
        // Set before setContentView so the first layout already fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(getLayoutId());
        setCenterTitle(R.string.photo_browser);
        Intent intent = getIntent();
        /**获取当前点击图片的位置**/
        imagePosition = intent.getIntExtra(IMAGE_POSITION_PARAM, 0);
        /**获取所有图片的URL List**/
        imageUrls = (List<String>) intent.getSerializableExtra(IMAGE_URL_PARAM);
        /**获取缩略图 List**/
        imageThumbUrls = (List<String>) intent.getSerializableExtra(IMAGE_THUMB_URL_PARAM);
        /**获取原图的 List**/
        imageOriUrls = (List<String>) intent.getSerializableExtra(IMAGE_ORI_URL_PARAM);
        /** 是否是原图 */
        mPicTypeList = (ArrayList<Boolean>) intent.getSerializableExtra(IMAGE_TYPE_PARAM);
        /** 原图大小 的List*/
        mPicSizeList = (ArrayList<Double>) intent.getSerializableExtra(IMAGE_ORI_SIZE_PARAM);
        /** 是否可以长按 */
        canImageLongClick = intent.getBooleanExtra("canImageLongClick", true);
        mViewPager = (SlideViewPager) findViewById(R.id.id_viewpager);
        /** 初始化新的 pagerAdpater **/
        ViewPagerAdapter mMyAdapter = new ViewPagerAdapter(this, imageUrls, imageThumbUrls, imageOriUrls, mPicSizeList, mPicTypeList, getItemImageLayoutId(), getViewPagerListener());
        mViewPager.setAdapter(mMyAdapter);
        mViewPager.setOnPageChangeListener(this);
        /** 图片浏览的页数 */
        pageText = (TextView) findViewById(R.id.page_text);
        /** 只有在 图片大于1张的时候 才显示 当前页面 **/
        if (imageOriUrls.size() > 1) {
            // imagePosition is 0-based, so starting on the third of five images shows "3/5"; the
            // total comes from imageUrls even though the test uses imageOriUrls.
            pageText.setText((imagePosition + 1) + "/" + imageUrls.size());
            pageText.setVisibility(View.VISIBLE);
        } else {
            pageText.setVisibility(View.GONE);
        }
        /**设置点击的图片为当前的 page**/
        mViewPager.setCurrentItem(imagePosition);
        /**当前正在查看的图片**/
        setCurImage(imagePosition);
        View pop_btn = findViewById(R.id.more_btn);
        pop_btn.setOnClickListener(mMoreBtnOnclickListener);
    }


    /**
     * 获取点击的Acitvity布局
     *
     * @return layoutid
     */
    protected int getLayoutId() {
        return R.layout.activity_image_browser;
    }

    /**
     * 获取viewpager的 图片布局
     *
     * @return layoutId
     */
    protected int getItemImageLayoutId() {
        return R.layout.item_image_browser;
    }


    @Override
    protected void onDestroy() {
        // Drops pending toast messages so none runs after the activity is gone; mDialog is static,
        // so clearing it releases this activity's dialog.
        mHandle.removeCallbacksAndMessages(null);
        mDialog = null;
        super.onDestroy();
    }

    /**
     * 将图片的绝对路径转换成bitmap
     *
     * @param pathString
     * @return
     */
    private Bitmap getDiskBitmap(String pathString) {
        if (TextUtils.isEmpty(pathString)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            File file = new File(pathString);
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();// 创建 BitmapFactory.Options
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inPurgeable = true;
                options.inInputShareable = true;
                bitmap = BitmapFactory.decodeFile(pathString, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 根据位置设置当前正在查看的图片的url
     */
    private void setCurImage(int position) {
        //设置当前需要保存的图片
        mDownImage = imageUrls.get(position);
        // A thumbnail is used only when the list has an entry at this position; with three URLs
        // and two thumbnails, position 2 falls back to imageUrls.get(2).
        if (null == imageThumbUrls || imageThumbUrls.size() <= position) {
            mCurImage = imageUrls.get(position);
        } else {
            mCurImage = imageThumbUrls.get(position);
        }
    }


    @Override
    public void onPageSelected(int position) {
        // Converts the 0-based page index to a 1-based label.
        pageText.setText((position + 1) + "/" + imageUrls.size());
        setCurImage(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * Static nested class, so it reaches the activity through mActivity. It builds a fresh page
     * for each instantiateItem and removes it in destroyItem.
     */
    private static class ViewPagerAdapter extends PagerAdapter {

        private List<String> mImageUrls;
        private List<String> mThumbUrls;
        private List<String> mOriUrls;
        private ImageBrowserActivity mActivity;
        /**
         * Scratch field overwritten for each page; the final local oriUrl below keeps each
         * button's click handler tied to its own page.
         */
        private String mOriUrl;
        private ArrayList<Double> mPicSizeList;
        private ArrayList<Boolean> mPicTypeList;
        private int mItemImageLayoutId;
        private ViewPagerListener mViewPagerListener;

        /**
         * 直接使用第三个路径
         *
         * @param activity
         * @param fileList
         * @param imageUrls
         */
        public ViewPagerAdapter(ImageBrowserActivity activity, List<String> fileList,
                                List<String> imageUrls) {
            super();
            this.mImageUrls = imageUrls;
            this.mActivity = activity;
        }

        /**
         * @param activity       PhotoActivity对象
         * @param imageUrls      远程路径
         * @param thumbImageUrls 缩略图路径
         */
        public ViewPagerAdapter(ImageBrowserActivity activity,
                                List<String> imageUrls, List<String> thumbImageUrls, ArrayList<Boolean> arrayList) {
            super();
            this.mImageUrls = imageUrls;
            this.mActivity = activity;
            this.mThumbUrls = thumbImageUrls;
            mPicTypeList = arrayList;
        }

        /**
         * 适用于原图的缩略图处理 *
         *
         * @param activity        PhotoActivity对象
         * @param imageUrls       图片的网络路径
         * @param thumbImageUrls  缩略图的网络路径
         * @param oringinImageUrl 原图的网络路径
         */
        public ViewPagerAdapter(ImageBrowserActivity activity,
                                List<String> imageUrls, List<String> thumbImageUrls, List<String> oringinImageUrl,
                                ArrayList<Double> picSizeList, ArrayList<Boolean> arrayList, int itemImageLayoutId, ViewPagerListener viewPagerListener) {
            super();
            this.mImageUrls = imageUrls;
            this.mActivity = activity;
            this.mThumbUrls = thumbImageUrls;
            mPicTypeList = arrayList;
            mPicSizeList = picSizeList;
            mOriUrls = oringinImageUrl;
            this.mItemImageLayoutId = itemImageLayoutId;
            this.mViewPagerListener = viewPagerListener;
        }

        @Override
        public int getCount() {
            // imageUrls decides the page count; every other list is indexed with the same
            // position.
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = ((View) object);
            container.removeView(view);
            // Release runs only when the page root is itself an ImageView.
            if (view instanceof ImageView) {
                ViewUtil.releaseImageView((ImageView) view);
            }

        }

        @SuppressWarnings("unused")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            String url = mImageUrls.get(position);
            // Without originals, a page's original is its own URL, which also hides the
            // view-original button because oriUrl then equals url.
            if (null == mOriUrls || mOriUrls.size() == 0) {
                mOriUrl = url;
            } else {
                mOriUrl = mOriUrls.get(position);
            }
            final String oriUrl = mOriUrl;
            String thumbUrl = "";
            // A missing thumbnail leaves an empty string, which is parsed into an empty Uri.
            if (null != mThumbUrls && mThumbUrls.size() > position) {
                thumbUrl = mThumbUrls.get(position);
            }
            View view = LayoutInflater.from(mActivity).inflate(mItemImageLayoutId, container, false);
            final BigImageView photoView = (BigImageView) view.findViewById(R.id.big_image);
            photoView.setOptimizeDisplay(false);
            //查看缓存中是否有原图
            boolean isLoadOri = Fresco.getImagePipelineFactory().getMainFileCache().hasKey(new SimpleCacheKey(Uri.parse(mOriUrl).toString()));
            //获取当前网络链接
            boolean isWifi = SystemUtils.getNetConnectType(mActivity).equals("wifi") ? true : false;
            /** 如果原图存在 就加载 原图 */
            if (isLoadOri) {
                url = mOriUrl;
            }
            // On Wi-Fi the original is always loaded, with a progress pie, whether or not it was
            // cached.
            if (isWifi) {
                url = mOriUrl;
                photoView.setProgressIndicator(new ProgressPieIndicator());
            }
            File file = null;
            try {
                // new File throws NullPointerException only when url is null; that case is
                // reported and the code falls through to the remote branch.
                file = new File(url);
            } catch (NullPointerException mE) {
                BugReporter.getInstance().postException(mE);
            }
            // A path that exists on disk, such as a file on external storage, loads as a file Uri;
            // an http URL never exists as a File, so it is parsed as a network Uri.
            if (null != file && file.exists()) {
                photoView.showImage(Uri.parse(thumbUrl), Uri.fromFile(file));
            } else {
                photoView.showImage(Uri.parse(thumbUrl), Uri.parse(url));
            }
            if (canImageLongClick)
                photoView.setOnLongClickListener(photoViewOnLongclickListener);
            photoView.setOnClickListener(photoOnclickListener);
            final Button remindButt = (Button) view.findViewById(R.id.button_check_ori);
            /** 如果原图存在 并且原图不是正在加载图片  就展示原图查看的按钮*/
            if (null != mOriUrls && mOriUrls.size() > position && !StringUtil.isEmpty(oriUrl) &&
                    !oriUrl.equals(url)) {
                // If the size list is empty the button keeps its layout text; otherwise the list
                // is read at this position, so it must match the URL lists in length.
                if (mPicSizeList != null && mPicSizeList.size() > 0) {
                    Double picSize = mPicSizeList.get(position);
                    // A size of 3145728 bytes formats through getDataSize as "3M"; zero or
                    // negative sizes use the plain "look" text instead.
                    if (picSize > 0) {
                        String value = ResourceStringUtils.getResourceStringValue(mActivity, R.string.image_brower_look_size, getDataSize(picSize));
                        remindButt.setText(value);
                    } else {
                        remindButt.setText(R.string.image_brower_look);
                    }
                }
                remindButt.setVisibility(View.VISIBLE);
                remindButt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Loads the original with a progress pie and hides the button, so it is
                        // only used once per page instance.
                        photoView.setProgressIndicator(new ProgressPieIndicator());
                        photoView.showImage(Uri.parse(oriUrl));
                        v.setVisibility(View.GONE);
                    }
                });
            } else {
                remindButt.setVisibility(View.GONE);
            }

            if (mViewPagerListener != null) {
                // The hook runs before the page is added to the container.
                mViewPagerListener.onchange(view, position);
            }
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        /**
         * 长按监听
         */
        private View.OnLongClickListener photoViewOnLongclickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Stored in the static mDialog so the save click can dismiss it; it is shown only
                // while the activity is not finishing.
                mDialog = new PopItemsBottomDialog(mActivity);
                if (!mActivity.isFinishing()) {
                    mDialog.show();
                }
                return true;
            }
        };

        /**
         * 点击监听
         */
        private View.OnClickListener photoOnclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A single tap on the image closes the viewer.
                mActivity.finish();
            }
        };
    }

    private View.OnClickListener mMoreBtnOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            /**
             * 更多按钮 直接弹出底部dialog
             */
            mDialog = new PopItemsBottomDialog(ImageBrowserActivity.this);
            mDialog.show();
        }
    };

    /**
     * Holds the most recently opened dialog so the save listener can dismiss it; onDestroy clears
     * it.
     */
    private static PopItemsBottomDialog mDialog;

    /**
     * Bottom-sheet dialog that reaches its activity through a weak reference to get the shared
     * save listener.
     */
    private static class PopItemsBottomDialog extends Dialog {
        private Context mContext;
        private WeakReference<ImageBrowserActivity> activityWeakReference;

        public PopItemsBottomDialog(ImageBrowserActivity imageBrowserActivity) {
            super(imageBrowserActivity, R.style.common_dialog);
            mContext = imageBrowserActivity;
            activityWeakReference = new WeakReference<>(imageBrowserActivity);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            init();
        }

        private void init() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.pop_items_bottom, null);
            setContentView(view);//设置对话框的内容
            // The save button reuses the activity's own listener, which dismisses this dialog
            // through mDialog.
            view.findViewById(R.id.pop_items_bottom_save_btn).setOnClickListener(activityWeakReference.get().mSavePicToLocalOnclickListener);
            view.findViewById(R.id.pop_items_bottom_cancle_btn).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            Window dialogWindow = getWindow();
            View decorView = dialogWindow.getDecorView();
            decorView.setPadding(0, 0, 0, 0);//让内容铺满整个dialog
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//铺满宽
            layoutParams.gravity = Gravity.BOTTOM;//对话框位于底部
            dialogWindow.setAttributes(layoutParams);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            // Any press that reaches the dialog itself, outside the buttons, closes it.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();//点击任何地方隐藏dialog
            }
            return super.onTouchEvent(event);
        }
    }

    /**
     * Created during field initialisation on the activity's thread, so messages from the save
     * thread are handled on that thread's looper.
     */
    private Handler mHandle = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // Only IMAGE_DOWN_LOAD shows the toast; other messages are left unhandled.
            if (msg.what == SavePicToLocalRunable.IMAGE_DOWN_LOAD) {
                ToastUtils.show(ImageBrowserActivity.this, getResources().getString(R.string.save_to_local));
            }
            // Returning false lets Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * Save to photo album button Clicks on the monitoring.
     */
    private View.OnClickListener mSavePicToLocalOnclickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The dialog is closed before the permission prompt appears.
            if (null != mDialog) {
                mDialog.dismiss();
            }

            PermissionUtils.requestPermission(ImageBrowserActivity.this, PermissionUtils.WRITE_EXTERNAL_STORAGE,
                    new PermissionUtils.OnPermissionResultListener() {
                        @Override
                        public void onSuccess(int requestCode, @NonNull String[] permissions) {
                            // mDownImage is read when permission is granted, so it saves whichever
                            // page is current at that moment.
                            new Thread(new SavePicToLocalRunable(ImageBrowserActivity.this, mHandle, mDownImage, mDownFileName)).start();
                        }

                        @Override
                        public void onCancel(int requestCode, @NonNull String[] permissions) {

                        }
                    });
        }
    };

    /**
     * Converted into bytes to display units
     *
     * @param fileS
     * @return
     */
    private static String getDataSize(double fileS) {// 转换为kb
        // Negative sizes are treated as 0, which displays "0KB".
        if (fileS < 0) {
            fileS = 0;
        }
        // Pattern "####" keeps no decimals and rounds half-even: 512000 bytes gives "500KB",
        // 1572864 gives 1.5 and so "2M", 3221225472 gives "3G".
        DecimalFormat df = new DecimalFormat("####");
        String fileSizeString = "";
        if (fileS < 1024 * 1024) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1024 * 1024 * 1024) {
            fileSizeString = df.format((double) fileS / (1024 * 1024)) + "M";
        } else if (fileS >= 1024 * 1024 * 1024) {
            fileSizeString = df.format((double) fileS / (1024 * 1024 * 1024)) + "G";
        } else {
            fileSizeString = "0";
        }
        return fileSizeString;
    }

    /**
     * 设置自定义的 ViewPagerListenr
     */
    public void setViewPagerListener(ViewPagerListener viewPagerListener) {
        // Must be called before onCreate builds the adapter, because the adapter reads the
        // listener only once.
        this.mViewPagerListener = viewPagerListener;
    }

    /**
     * ViewPager每次滑动之后 获取的ViewPager的化的介面
     */
    public interface ViewPagerListener {
        /**
         * 当ViewPager切换过后 会回调这个接口.
         *
         * @param view     当前view
         * @param position 当前view的位置
         */
        void onchange(View view, int position);
    }

    /**
     * Read once by onCreate when it creates the adapter.
     */
    public ViewPagerListener getViewPagerListener() {
        return mViewPagerListener;
    }

}
