/*
 * Shows picked photos in a draggable grid and uploads each local file, one request per file. New
 * paths arrive from the photo chooser or the camera through onActivityResult, or from the
 * arguments set by newInstance. addPhotoResult appends them to the adapter's list and starts their
 * uploads. uploadingThreadCount counts uploads in flight: it rises by the batch size and falls
 * once per file on success or failure, and OnPhotoUploadListener hears each stage. Setters such as
 * setParentId, setMaxPhotoCount and setUploadEnable take effect in bindViews when called before
 * the view is created.
 */
package com.pelnetro.bigapp.framework.frameworkphotoselector.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.bigapp.framework.frameworkphotoselector.AgainsterHelper;
import com.pelnetro.bigapp.framework.frameworkphotoselector.PhotoChooser;
import com.pelnetro.bigapp.framework.frameworkphotoselector.PhotoChooserActivity;
import com.pelnetro.common.R;
import com.pelnetro.common.exception.BugReporter;
import com.pelnetro.common.http.upload.FileResultDTO;
import com.pelnetro.common.http.upload.FileUploadUtils;
import com.pelnetro.common.http.upload.UploadResultHandler;
import com.pelnetro.common.utils.PermissionUtils;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.view.draggridview.DragGridView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhotoFragment extends Fragment {
    public final static String KEY_SHOW_COVER = "KEY_SHOW_COVER";
    public final static String KEY_SHOW_GUIDE = "KEY_SHOW_GUIDE";
    public final static String KEY_BAN_MOVE = "KEY_BAN_MOVE";
    public final static String KEY_OLD_PHOTO_LIST = "KEY_OLD_PHOTO_LIST";
    public final static String KEY_NUM_COLUMNS = "KEY_NUM_COLUMNS";
    /**
     * 增加按钮资源
     */
    public final static String KEY_ADD_RES_ID = "KEY_ADD_RES_ID";
    /**
     * The only message the handler acts on; it redraws the grid without changing its contents.
     */
    private final static int MSG_REFRESH_PHOTO = 0;
    protected View view;
    private Activity mActivity;
    private PhotoResultAdapter mPhotoResultAdapter;
    protected int maxPhotoCount = 4;
    private DragGridView gridView;
    //上传进度通知
    private OnPhotoUploadListener onPhotoUploadListener;
    /**
     * Raised in uploadPhoto by the number of files sent and lowered once per file in
     * onUploadSuccess or onUploadFail; zero or less means no upload is pending.
     */
    private int uploadingThreadCount = 0;
    /**
     * Shared monitor object for the two upload-finish paths.
     */
    private String lock = "LOCK_THREAD";
    private int parentId;
    /**
     * Mirrors the adapter's list after each initPhotoResult, so a rebuilt adapter starts from the
     * photos already shown.
     */
    private List<File> mFiles;
    /**
     * Must match the code the chooser was launched with, because onActivityResult compares against
     * this field.
     */
    private int requestCodeSelectPhoto = 22;
    /**
     * Set by the camera path in onAddButtonClick and read when a result arrives under request code
     * 0.
     */
    private String currentPhotoPath;

    //选择单张
    private boolean singleMode = false;
    private boolean uploadEnable = true;
    private boolean showCamera = true;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_PHOTO:
                    // Adding and then removing the same index leaves the list as it was; the
                    // visible refresh comes from notifyDataSetChanged.
                    mPhotoResultAdapter.getDataList().add(0, new File(""));
                    mPhotoResultAdapter.getDataList().remove(0);
                    mPhotoResultAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };
    private boolean openPhotoSelector = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending refresh messages and the delayed success runnables posted in uploadPhoto,
        // so none runs against the adapter after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Only the old photo list is stored. Because arguments are still set, bindPhotoResultAdapter
     * reads KEY_SHOW_COVER as false and turns the cover off.
     */
    public static
    @NonNull
    final PhotoFragment newInstance(ArrayList<String> oldPhotoList) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle(1);
        if (oldPhotoList != null) {
            args.putStringArrayList(KEY_OLD_PHOTO_LIST, oldPhotoList);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public static @NonNull
    final PhotoFragment newInstance(ArrayList<String> oldPhotoList, boolean showCover,
                                    boolean showGuide, boolean banMove) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle(1);
        if (oldPhotoList != null) {
            args.putStringArrayList(KEY_OLD_PHOTO_LIST, oldPhotoList);
        }
        args.putBoolean(KEY_SHOW_GUIDE, showGuide);
        args.putBoolean(KEY_SHOW_COVER, showCover);
        args.putBoolean(KEY_BAN_MOVE, banMove);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * numColumns 0 or less leaves the layout's own column count, since bindViews applies it only
     * when positive.
     */
    public static @NonNull
    final PhotoFragment newInstance(ArrayList<String> oldPhotoList, boolean showCover,
                                    boolean showGuide, boolean banMove, int numColumns) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle(1);
        if (oldPhotoList != null) {
            args.putStringArrayList(KEY_OLD_PHOTO_LIST, oldPhotoList);
        }
        args.putBoolean(KEY_SHOW_GUIDE, showGuide);
        args.putBoolean(KEY_SHOW_COVER, showCover);
        args.putBoolean(KEY_BAN_MOVE, banMove);
        args.putInt(KEY_NUM_COLUMNS, numColumns);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * resId becomes the add-button resource handed to the adapter; forms without it give 0.
     */
    public static @NonNull
    final PhotoFragment newInstance(ArrayList<String> oldPhotoList, boolean showGuide, int resId) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle(1);
        if (oldPhotoList != null) {
            args.putStringArrayList(KEY_OLD_PHOTO_LIST, oldPhotoList);
        }
        args.putBoolean(KEY_SHOW_GUIDE, showGuide);
        args.putInt(KEY_ADD_RES_ID, resId);
        fragment.setArguments(args);
        return fragment;
    }

    public static @NonNull
    final PhotoFragment newInstance(ArrayList<String> oldPhotoList, boolean showGuide) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle(1);
        if (oldPhotoList != null) {
            args.putStringArrayList(KEY_OLD_PHOTO_LIST, oldPhotoList);
        }
        args.putBoolean(KEY_SHOW_GUIDE, showGuide);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // bindViews needs the inflated view, because findViewById below reads from this field.
        view = inflater.inflate(R.layout.fragment_photo_grid, container, false);
        bindViews();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chooser branch is tested first, so a select code set to 0 takes the camera result
        // here too.
        if (requestCode == requestCodeSelectPhoto) {
            //选择图片/拍照
            if (resultCode == Activity.RESULT_OK) {
                if (singleMode) {
                    // In single mode the chooser runs in CUT mode, so the result holds a cropped
                    // image URI that is turned into a local file path.
                    final Uri resultUri = UCrop.getOutput(data);
                    //uri转file
                    try {
                        File file = new File(new URI(resultUri.toString()));
                        addPhotoResult(new ArrayList<String>() {{
                            add(file.getAbsolutePath());
                        }});
                    } catch (URISyntaxException e) {
                        BugReporter.getInstance().postException(e);
                        e.printStackTrace();
                    }

                } else {
                    // Multi and single-photo selection return their paths as a string list under
                    // "key_data".
                    ArrayList<String> result = data.getStringArrayListExtra("key_data");
                    addPhotoResult(result);
                }
            }
        }
        else if(requestCode == 0){
            if (resultCode == Activity.RESULT_OK) {
                // Adds only when the camera path set earlier is non-empty.
                if (!StringUtil.isEmpty(currentPhotoPath)) {
                    File file = new File(currentPhotoPath);
                    addPhotoResult(new ArrayList<String>() {{
                        add(file.getAbsolutePath());
                    }});
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private View findViewById(int id) {
        return view.findViewById(id);
    }

    /**
     * Builds the adapter, attaches it to the grid, then loads the argument list through
     * addPhotoResult, which uploads any of those paths that exist on disk.
     */
    public void bindViews() {
        Bundle bundle = getArguments();
        int resId = 0;
        if (bundle != null) {
            resId = bundle.getInt(KEY_ADD_RES_ID);
        }
        gridView = (DragGridView) findViewById(R.id.gridview);
        bindPhotoResultAdapter(resId);
        gridView.setDragAdapter(mPhotoResultAdapter);
        // The drag parent is looked up in the activity window, so setParentId must be called
        // before the view is created.
        if (parentId != 0) {
            gridView.setParent((ViewGroup) mActivity.getWindow().getDecorView()
                    .findViewById(parentId));
        }
        if (bundle != null) {
            addPhotoResult(bundle.getStringArrayList(KEY_OLD_PHOTO_LIST));
            Boolean banMove = bundle.getBoolean(KEY_BAN_MOVE);
            // When KEY_BAN_MOVE is true, the drag delay becomes 1,000,000 ms (about 16.7
            // minutes). A press then practically never starts a drag.
            if (banMove) {
                gridView.setDragResponseMS(1000000);
            }
            int numColumns = bundle.getInt(KEY_NUM_COLUMNS, 0);
            if (numColumns > 0) {
                gridView.setNumColumns(numColumns);
            }
        }
    }

    public void setParentId(@IdRes int id) {
        this.parentId = id;
    }

    public void setParent(ViewGroup parent) {
        if (gridView != null) {
            gridView.setParent(parent);
        }
    }

    public void setOnPhotoUploadListener(OnPhotoUploadListener onPhotoUploadListener) {
        this.onPhotoUploadListener = onPhotoUploadListener;
    }

    public OnPhotoUploadListener getOnPhotoUploadListener() {
        return onPhotoUploadListener;
    }

    /**
     * Every path is appended to the adapter's own list, including ones that are not files on this
     * device such as stored remote URLs, so they still show. Only paths that exist are uploaded.
     * The adapter must already be bound, so this works only after bindViews.
     */
    public void addPhotoResult(List<String> result) {
        if (result == null || result.size() == 0) {
            return;
        }
        List<File> old = mPhotoResultAdapter.getDataList();
        List<File> now = new ArrayList<>();
        List<File> list = new ArrayList<>();
        for (String aResult : result) {
            File file = new File(aResult);
            now.add(file);
            if (file.exists()) list.add(file);
        }
        old.addAll(now);
        // The adapter's list was changed in place; initPhotoResult pushes it back to refresh the
        // grid and the add tile.
        initPhotoResult(old);
        File[] files = list.toArray(new File[]{});
        uploadPhoto(files);
    }

    /**
     * Adds and uploads as above, then links each of the same paths to the given URLs.
     */
    public void addPhotoResult(List<String> result, List<String> imageurls) {
        if (result == null || result.size() == 0) {
            return;
        }
        addPhotoResult(result);
        List<File> list = new ArrayList<>();
        for (String aResult : result) {
            File file = new File(aResult);
            list.add(file);
        }
        mPhotoResultAdapter.setImageUrls(list, imageurls);
    }

    private void bindPhotoResultAdapter(int resId) {
        // On the first bind mFiles is still null; after the view is rebuilt it holds the previous
        // list.
        mPhotoResultAdapter = new PhotoResultAdapter(mActivity, mFiles, resId) {
            @Override
            public void onCloseClick(View v, final int position) {
                List<File> datas = mPhotoResultAdapter.getDataList();
                // closeFile runs before removal, so a subclass still sees the file and its
                // original position.
                File file = datas.get(position);
                closeFile(file, position);
                datas.remove(position);
                initPhotoResult(datas);
                if (onPhotoUploadListener != null) {
                    onPhotoUploadListener.closeComplete(datas);
                }
            }

            @Override
            public void onAddClick() {
                onAddButtonClick(mActivity);
            }

            @Override
            public void onItemClick(View view, int position) {
                List<File> datas = mPhotoResultAdapter.getDataList();
                // Status 2 marks a failed upload, so a tap retries that file instead of opening
                // the preview.
                if (2 == mPhotoResultAdapter.getUploadStatus(datas.get(position).getPath())) {
                    //失败，重新上传
                    uploadPhoto(new File[]{datas.get(position)});
                    mHandler.sendEmptyMessage(MSG_REFRESH_PHOTO);
                } else {
                    //图片浏览
                    ArrayList<String> imageUrlList = new ArrayList<>();
                    for (File f : datas) {
                        if (f.exists()) {
                            imageUrlList.add(f.getPath());
                        } else {
                            String url = f.getPath().replaceAll(":/", "://");
                            imageUrlList.add(url);
                        }
                    }
                    // The tapped position is passed straight on, so the preview opens on the same
                    // photo.
                    ImagePreviewActivity.startAction(mActivity, position, imageUrlList);
                }
            }

            ;
        };

        mPhotoResultAdapter.setMaxCount(maxPhotoCount);
        // Default only; when arguments exist, KEY_SHOW_COVER overrides it just below.
        mPhotoResultAdapter.setShowCover(true);
        mPhotoResultAdapter.setUploadEnable(uploadEnable);
        Bundle bundle = getArguments();
        if (bundle != null) {
            Boolean showGuide = bundle.getBoolean(KEY_SHOW_GUIDE);
            Boolean showCover = bundle.getBoolean(KEY_SHOW_COVER);
            if (showGuide) {
                mPhotoResultAdapter.setShowGuide(true);
            } else {
                mPhotoResultAdapter.setShowGuide(false);
            }
            if (showCover) {
                mPhotoResultAdapter.setShowCover(true);
            } else {
                mPhotoResultAdapter.setShowCover(false);
            }
        }
        mPhotoResultAdapter.setHint("上传图片\n（可选）");
    }

    /**
     * Hook for subclasses, called before a closed photo leaves the list; it does nothing here.
     */
    protected void closeFile(File file, int position) {
    }

    protected void initPhotoResult(List<File> datas) {
        mPhotoResultAdapter.setData(datas);
        mPhotoResultAdapter.notifyDataSetChanged();//刷新
        // The add tile stays while there are fewer photos than the maximum, e.g. 3 of 4 keeps it
        // and 4 of 4 hides it.
        gridView.setHasLoadMore(mPhotoResultAdapter.getDataList().size() <
                mPhotoResultAdapter.getMaxCount());
        mFiles = mPhotoResultAdapter.getDataList();
    }

    /**
     * 打开相册选择图片
     */
    public void openPhotoChooser(final Activity activity) {
        // Each branch runs only after the storage permission is granted; a denial does nothing.
        PermissionUtils
                .requestPermission(activity, PermissionUtils.WRITE_EXTERNAL_STORAGE,
                        new PermissionUtils.OnPermissionResultListener() {
                            @Override
                            public void onSuccess(int requestCode, @NonNull String[] perms) {
                                if (singleMode) {
                                    PhotoChooser.create(activity)
                                            .setMode(PhotoChooser.Mode.CUT)
                                            .setTargetClass(PhotoChooserActivity.class)
                                            .setMaxSingleSize(1024 * 1024 * 10)
                                            .showCamera(showCamera)
                                            .show(requestCodeSelectPhoto);
                                }
                                else {
                                    if (maxPhotoCount == 1) {
                                        PhotoChooser.create(activity)
                                                .setMode(PhotoChooser.Mode.SINGLE_PHOTO)
                                                .setTargetClass(PhotoChooserActivity.class)
                                                .setMaxSingleSize(1024 * 1024 * 10)
                                                .showCamera(showCamera)
                                                .show(requestCodeSelectPhoto);
                                    }
                                    else {
                                        int currentSize = 0;
                                        if (mPhotoResultAdapter != null) {
                                            currentSize = mPhotoResultAdapter.getDataList().size();
                                        }
                                        PhotoChooser.create(activity)
                                                .setMode(PhotoChooser.Mode.MULTIPLE_PHOTO)
                                                .setTargetClass(PhotoChooserActivity.class)
                                                .setMaxSelectCount(maxPhotoCount - currentSize)
                                                .setMaxSingleSize(1024 * 1024 * 10)
                                                .showCamera(showCamera)
                                                .show(requestCodeSelectPhoto);
                                    }
                                }
                            }

                            @Override
                            public void onCancel(int requestCode, @NonNull String[] perms) {

                            }
                        });
    }

    /**
     * Retries every file the adapter lists as not uploaded, through the same path as new photos.
     */
    public void reUpload() {
        uploadPhoto(mPhotoResultAdapter.getNotUploadedList().toArray(new File[]{}));
    }

    public void uploadPhoto(final File[] files) {
        // With uploads disabled, or an empty batch, neither the counter nor the listener is
        // touched.
        if (!uploadEnable) return;
        if (files == null || files.length == 0) return;
        // The counter is raised for the whole batch up front, so isUploading is true before the
        // first request returns.
        uploadingThreadCount += files.length;
        if (onPhotoUploadListener != null) {
            onPhotoUploadListener.onStart(files);
        }
        for (final File file : files) {
            // A known status other than failed means the file was already uploaded or is in
            // progress. It is reported as a success after 500 ms without a new request, which
            // still balances the counter.
            if (mPhotoResultAdapter.getUploadStatusReal(file.getPath()) != -1
                    && mPhotoResultAdapter.getUploadStatusReal(file.getPath()) != 2) {
                //已上传或上传中：稍后直接按成功处理
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onUploadSuccess(new File[]{file});
                    }
                }, 500);
            } else {
                mPhotoResultAdapter
                        .setUploadStatus(file.getPath(), 0);
                final File[] filesTemp = {file};
                List<File> list = new ArrayList<File>();
                list.add(file);
                FileUploadUtils.uploadPics(mActivity, list, new UploadResultHandler<Object>() {
                    @Override
                    public boolean onSuccess(Object result, List<FileResultDTO> list) {
                        if (list == null) {
                            return true;
                        }
                        Log.e("test", "onSuccess 下载线程: " + uploadingThreadCount);
                        StringBuffer stringBuffer = new StringBuffer();
                        boolean isFirst = true;
                        if (list != null && list.size() > 0) {
                            List<String> tImageIds = new ArrayList<>();
                            for (FileResultDTO fileResultDTO : list) {
                                if (isFirst) {
                                    stringBuffer.append(fileResultDTO.getFileId());
                                    isFirst = false;
                                } else {
                                    stringBuffer.append("," + fileResultDTO.getFileId());
                                }
                                tImageIds.add(fileResultDTO.getFileId());
                            }
                            // Links the uploaded file to the file ids the server returned.
                            mPhotoResultAdapter.setImageUrls(Arrays.asList(filesTemp), tImageIds);
                        }
                        onUploadSuccess(filesTemp);
                        return true;
                    }

                    @Override
                    public boolean onFail(Object result, String failCode, String failMessage) {
                        // Failure lowers the counter and tells the listener first; then the file's
                        // URL is cleared and the grid redraws.
                        onUploadFail(filesTemp);
                        Log.e("test", "onFail 下载线程: " + uploadingThreadCount);
                        mPhotoResultAdapter.setImageUrl(file.getPath(), "");
                        mHandler.sendEmptyMessage(MSG_REFRESH_PHOTO);
                        return false;
                    }
                });
            }
        }
    }

    private void onUploadSuccess(final File[] files) {
        synchronized (lock) {
            // The decrement and the listener calls run on the UI thread, so the lock covers only
            // the posting of this task.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadingThreadCount--;
                    // onAllComplete needs both no pending uploads and the adapter reporting every
                    // photo uploaded; otherwise only this batch is reported through onComplete.
                    if (uploadingThreadCount <= 0 && mPhotoResultAdapter.isAllUpload()) {
                        if (onPhotoUploadListener != null) {
                            onPhotoUploadListener.onAllComplete(mFiles);
                        }
                    } else {
                        if (onPhotoUploadListener != null) {
                            onPhotoUploadListener.onComplete(files);
                        }
                    }
                    mHandler.sendEmptyMessage(MSG_REFRESH_PHOTO);
                }
            });

        }
    }

    private void onUploadFail(final File[] files) {
        synchronized (lock) {
            // Lowers the counter under the lock on the thread that reported the failure.
            uploadingThreadCount--;
            if (onPhotoUploadListener != null) {
                onPhotoUploadListener.onError(files);
            }
        }
    }

    public boolean isUploading() {
        return uploadingThreadCount > 0;
    }

    public boolean isAllUploadSuccess() {
        // True only when the adapter reports every photo uploaded and no upload is pending.
        return mPhotoResultAdapter.isAllUpload() && uploadingThreadCount <= 0;
    }

    public int getPhotoSize() {
        return mPhotoResultAdapter.getDataList().size();
    }

    public PhotoResultAdapter getPhotoResultAdapter() {
        return mPhotoResultAdapter;
    }

    /**
     * Stored for a later bind, and passed to an existing adapter at once. The grid's add tile
     * updates only on the next initPhotoResult.
     */
    public void setMaxPhotoCount(int maxPhotoCount) {
        this.maxPhotoCount = maxPhotoCount;
        if (mPhotoResultAdapter != null) {
            mPhotoResultAdapter.setMaxCount(maxPhotoCount);
        }
    }

    public void setUploadEnable(boolean uploadEnable) {
        this.uploadEnable = uploadEnable;
        if (mPhotoResultAdapter != null) {
            mPhotoResultAdapter.setUploadEnable(uploadEnable);
        }
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /**
     * Set this before opening the chooser, because the result is matched against the current
     * value.
     */
    public void setRequestCodeSelectPhoto(int requestCodeSelectPhoto) {
        this.requestCodeSelectPhoto = requestCodeSelectPhoto;
    }

    /**
     * Single mode launches the chooser in crop mode and reads its result as a UCrop output URI.
     */
    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }

    /**
     * Progress callbacks: onStart with each batch, onComplete or onAllComplete as uploads succeed,
     * onError per failed file, closeComplete with the list left after a removal.
     */
    public interface OnPhotoUploadListener {

        void closeComplete(List<File> datas);

        void onComplete(File[] files);

        void onAllComplete(List<File> files);

        void onError(File[] files);

        void onStart(File[] files);
    }

    public void setOpenPhotoSelector(boolean openPhotoSelector) {
        this.openPhotoSelector = openPhotoSelector;
    }

    /**
     * With openPhotoSelector false, the button takes a camera photo instead of opening the
     * chooser. The returned path is kept so onActivityResult can add it.
     */
    public void onAddButtonClick(final Activity activity){

        if (!openPhotoSelector) {
            PermissionUtils.requestPermission(activity, PermissionUtils.WRITE_EXTERNAL_STORAGE,
                    new PermissionUtils.OnPermissionResultListener() {
                        @Override
                        public void onSuccess(int requestCode, @NonNull String[] perms) {
                            AgainsterHelper again = new AgainsterHelper();
                            currentPhotoPath = again.takePhoto(activity);

                        }

                        @Override
                        public void onCancel(int requestCode, @NonNull String[] perms) {

                        }
                    });

        } else {
            openPhotoChooser(activity);
        }
    }
}
