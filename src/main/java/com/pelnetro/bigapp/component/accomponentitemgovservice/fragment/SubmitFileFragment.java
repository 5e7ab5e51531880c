/*
 * Shows one declared material of an online application (its index, name and explanation), lets the
 * user pick a submission way from the material's saveState entries, and collects the files,
 * licences, EZT materials or photos that go with it. renderChooseView applies the picked way: it
 * sets which picker the choose button opens and what getDeclareMaterialsParams attaches. Picked
 * items come back through onActivityResult or a router callback and are appended to fileIds,
 * declareFileDTOList and the certificate or EZT list. addFileResult then shows them in the
 * FileResultAdapter, and FileUploadUtils uploads local files, with uploadingThreadCount and
 * OnFileUploadListener tracking progress. mHandler redraws the list and count label and feeds
 * restored photos to a child SubmitFilePhotoFragment. The fragment must be built through
 * newInstance so its arguments exist, and onCreate must set mActivity before onCreateCustomView
 * uses it.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.bigapp.component.accomponentitemgovservice.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.bigapp.component.accomponentitemgovservice.activity.AppendFilesActivity;
import com.pelnetro.bigapp.component.accomponentitemgovservice.activity.OnlineAffairsReceivedFilesActivity;
import com.pelnetro.bigapp.component.accomponentitemgovservice.common.filechoose.FileResultAdapter;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclareFileDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.DeclareMaterialsDTO;
import com.pelnetro.common.utils.form.DictTypeDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.FileDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.LincenseEntityDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.dto.MaterialDetailDTO;
import com.pelnetro.bigapp.component.accomponentitemgovservice.params.DeclareCertificateFileParams;
import com.pelnetro.bigapp.component.accomponentitemgovservice.params.DeclareMaterialFileParams;
import com.pelnetro.bigapp.component.accomponentitemgovservice.params.DeclareMaterialsParams;
import com.pelnetro.bigapp.framework.frameworkphotoselector.photo.PhotoFragment;
import com.pelnetro.common.activity.CommonFragment;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.custom.PopItemsBottomDialog;
import com.pelnetro.common.exception.BugReporter;
import com.pelnetro.common.html.LinkUtils;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.http.upload.FileResultDTO;
import com.pelnetro.common.http.upload.FileUploadUtils;
import com.pelnetro.common.http.upload.UploadResultHandler;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.IdiUtils;
import com.pelnetro.common.utils.LogUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.view.FontIconText;
import com.pelnetro.common.detail.FileListDTO;
import com.pelnetro.innochina.core.entity.params.base.IDParams;
import com.pelnetro.innochina.entity.dto.user.filestorage.FileStorageDTO;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @Description 在线办事提交申请附件
 */
public class SubmitFileFragment extends CommonFragment {

    /**
     * Way values compared with DictTypeDTO.getDictValue() in renderChooseView, in the
     * choose-button click handler and in getDeclareMaterialsParams to decide how this material is
     * submitted.
     */
    public final static String PAPER = "paper";
    public final static String UPLOAD = "upload";
    public final static String UPLOAD_AND_PAPER = "uploadAndPaper";
    public final static String PHOTOGRAPH_OR_ALBUM = "photographOrAlbum";
    public final static String ONLINE_FORM = "onlineForm";
    public final static String ON_LINE_FORM = "onlineForm";
    public final static String LICENSE = "license";
    public static final String KEY_OLD_PHOTO_LIST = "KEY_OLD_PHOTO_LIST";
    public static final String AGENT_LICENSE = "agentLicense";
    public static final String EZT_UPLOAD = "eztUpload";

    /**
     * Passed to the material picker in its router URI and matched in onActivityResult, where the
     * KEY_DATA extra is read as a JSON list of FileStorageDTO.
     */
    public static final int REQUEST_CODE_MATERIAL_SELECT = 9999;//材料

    /**
     * Shared by the licence picker and the agent-licence picker, so both results go through the
     * same onActivityResult branch, which reads KEY_DATA as a JSON list of LincenseEntityDTO.
     */
    public static final int REQUEST_CODE_LICENCE_SELECT = 9998;//证照


    /**
     * Redraws the file list and sets the count label to the submitted text; arg1 decides whether
     * curChooseCount is added to uploadSucCount.
     */
    private static final int MSG_REFRESH_FILE = 0;
    /**
     * Copies mPicList paths and ids into the photo grid; sent with a delay from initView.
     */
    private static final int MSG_REFRESH_PHOTO = 10;


    /**
     * Assigned in onCreate. It supplies resources, dialogs and runOnUiThread, and the instanceof
     * checks use it to reach the host activity types.
     */
    private Activity mActivity;
    private DeclareMaterialsDTO declareMaterialsDTO;
    /**
     * 序号
     */
    private TextView numTV;
    /**
     * 材料名称
     */
    private TextView titleTV;
    /**
     * 材料数量
     */
    private TextView submitFileCountTV;

    /**
     * 上传文件RecyclerView
     */
    private RecyclerView recyclerView;
    /**
     * 右侧下拉按钮
     */
    private FontIconText arrowDownFIT;
    /**
     * 上传文件显示隐藏
     */
    private LinearLayout submitFileArrowDownLL;

    /**
     * 上传文件布局
     */
    private View submitFileRl;
    /**
     * 选择文件的按钮
     */
    private View chooseFileRootView;
    /**
     * 选择类型
     */
    private TextView valueTV, valueKeyTV;
    /**
     * 显示隐藏文件列表的View
     */
    private View fileUploadLL;
    /**
     * 理由说明
     */
    private TextView explainTV;

    /**
     * Visible only for the uploadAndPaper way, where it holds the hint text; renderChooseView
     * clears it on every way change.
     */
    private TextView remarkTV;

    /**
     * 文件是否显示隐藏标志
     */
    private boolean showFile = true;


    /**
     * 项目编号
     */
    private String position;
    /**
     * 文件结果适配器
     */
    private FileResultAdapter mFileResultAdapter;
    /**
     * 最大上传文件数量
     */
    private int maxFileCount = 5;

    /**
     * 最小上传文件数量
     */
    private int minFileCount = 0;
    /**
     * 文件上传的监听器
     */
    private OnFileUploadListener onFileUploadListener;
    /**
     * 正在上传文件的线程数
     */
    private int uploadingThreadCount = 0;
    /**
     * Monitor that onUploadSuccess and onUploadFail synchronize on around their work with
     * uploadingThreadCount.
     */
    private String lock = "LOCK_THREAD";
    /**
     * 是否支持上传文件
     */
    private boolean uploadEnable = true;

    /**
     * Handed to the adapter constructor in bindFileResultAdapter before it has been assigned.
     * initFileResult then points it at the adapter's data, and onAllComplete receives it.
     */
    private List<FileDTO> mFiles;

    /**
     * Handles both refresh kinds. Upload callbacks and the private addFileResult post here, so
     * view updates run where this handler dispatches rather than in the HTTP callbacks.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_FILE:
                    // Inserting a placeholder at index 0 and then removing index 0 leaves the list
                    // as it was; the effect is the notifyDataSetChanged call redrawing every row
                    // with its current upload status.
                    FileDTO fileDTO = new FileDTO();
                    fileDTO.setFile(new File(""));
                    mFileResultAdapter.getData().add(0, fileDTO);
                    mFileResultAdapter.getData().remove(0);
                    mFileResultAdapter.notifyDataSetChanged();
                    // Only the refresh sent by the private addFileResult (arg1 == 1) adds
                    // curChooseCount. Upload results and re-uploads only redraw.
                    if (msg.arg1 == 1) {
                        uploadSucCount += curChooseCount;
                    }
                    // Each refresh shows the submitted text in the checked colour with
                    // uploadSucCount. Example: restoring two files in initView sets curChooseCount
                    // to 2, the arg1 == 1 message raises uploadSucCount from 0 to 2, and the label
                    // reads "2个材料已提交".
                    submitFileCountTV.setTextColor(mActivity.getResources().getColor(R.color.checkedColor));
                    submitFileCountTV.setText(uploadSucCount + "个材料已提交");
                    arrowDownFIT.setVisibility(View.VISIBLE);
                    submitFileArrowDownLL.setVisibility(View.VISIBLE);
                    // Only a new batch reports its size to OnlineAffairsReceivedFilesActivity;
                    // plain redraws do not change the host's count.
                    if (msg.arg1 == 1 && mActivity instanceof OnlineAffairsReceivedFilesActivity) {
                        ((OnlineAffairsReceivedFilesActivity) mActivity).setCount(curChooseCount, 0, true);
                    }
                    break;
                case MSG_REFRESH_PHOTO:
                    // Needs photoGridFragment to exist, which is why initView posts this message
                    // with a delay.
                    if (mPicList != null && mPicList.size() > 0 && photoGridFragment != null) {
                        List<String> uploadFromSource = new ArrayList<>();
                        List<String> newUploadFromSource = new ArrayList<>();

                        // Entries with an empty path are skipped. For kept entries the two lists
                        // stay index-aligned, with an empty string where the id is missing, so
                        // addPhotoResult can pair path i with id i.
                        for (FileListDTO fileListDTO1 : mPicList) {
                            if (!TextUtils.isEmpty(fileListDTO1.getFilePath())) {
                                uploadFromSource.add(fileListDTO1.getFilePath());
                                if (!TextUtils.isEmpty(fileListDTO1.getFileId())) {
                                    newUploadFromSource.add(fileListDTO1.getFileId());

                                } else {
                                    newUploadFromSource.add("");

                                }
                            }
                        }
                        // Hands the restored photos to the grid as already-known items with their
                        // ids.
                        photoGridFragment.addPhotoResult(uploadFromSource, newUploadFromSource);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 文件上传监听器
     */
    public interface OnFileUploadListener {
        /**
         * Gets the whole batch once, after uploadingThreadCount has been raised by its size and
         * before any request is sent.
         */
        void onStart(File[] files);

        /**
         * Called after a success while the counter is still above zero or the adapter still
         * reports files not uploaded.
         */
        void onComplete(File[] files);

        /**
         * Called after a success once the counter is at or below zero and the adapter's
         * isAllUpload is true; it receives mFiles.
         */
        void onAllComplete(List<FileDTO> files);

        /**
         * Called once for each failed request, with the batch that request belonged to.
         */
        void onError(File[] files);

        /**
         * Called after a row is deleted, with the adapter's remaining data.
         */
        void closeComplete(List<FileDTO> files);
    }


    /**
     * The position string is later parsed with Integer.valueOf in the choose-button handler, so it
     * must be a whole number. The material is stored as a Serializable under KEY_DATA and read
     * back in onCreateCustomView.
     */
    public static final SubmitFileFragment newInstance(String position, DeclareMaterialsDTO material) {
        SubmitFileFragment fragment = new SubmitFileFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("position", position);
        bundle.putSerializable("KEY_DATA", material);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Looks inside the inflated root, so it only works after onCreateCustomView has assigned view.
     */
    private View findViewById(int id) {
        return view.findViewById(id);
    }

    /**
     * 是否需要打开Dialog并上传
     */
    private boolean publishAfterUpload;

    /**
     * Created and attached as a child fragment in initPhotoFragment. The photo way shows its
     * container, and getDeclareMaterialsParams reads its upload adapter.
     */
    private SubmitFilePhotoFragment photoGridFragment;

    /**
     * Created on the first photo upload start while publishAfterUpload is true, then reused.
     */
    private ProgressDialog progressDialog = null;

    /**
     * 选择方式
     */
    private String curChooseWay = "";
    /**
     * 选择的保存方式dto
     */
    private DictTypeDTO curChooseDictyDTO;
    /**
     * 成功上传的数量
     */
    private int uploadSucCount;

    /**
     * The paper and photo branches of renderChooseView check it for null, but the upload branches
     * call it directly. It must therefore be set before an upload way is rendered, including the
     * first render during onCreateCustomView.
     */
    private WayOnclickListener onClickListener;

    /**
     * Submitted as the files of the upload and uploadAndPaper ways; delete removes entries from it
     * by file id.
     */
    private List<DeclareFileDTO> declareFileDTOList = new ArrayList<>();

    private List<FileListDTO> localPicList = new ArrayList<>();
    /**
     * Replaced by the material's own picture list in initView, then read by the MSG_REFRESH_PHOTO
     * handler.
     */
    private List<FileListDTO> mPicList = new ArrayList<>();

    //证照
    private List<DeclareCertificateFileParams> certificateFileList = new ArrayList<>();
    //材料
    private List<DeclareMaterialFileParams> declareEZTMaterilFileParamsList = new ArrayList<>();

    /**
     * 文件id列表
     */
    private List<String> fileIds = new ArrayList<>();
    /**
     * Size of the latest batch, which the handler adds to uploadSucCount. After an EZT pick it is
     * set to the size of the whole EZT list instead.
     */
    private int curChooseCount = 0;

    /**
     * True while an upload-type way is shown. It decides whether switching to an upload way
     * reports the full amount or 0 as hasSize to WayOnclickListener.
     */
    private boolean uploadWay;

    /**
     * 选择文件的唯一标志
     */
    public final static int FILE_SELECT_CODE = 10021;
    /**
     * 补录文件的唯一标志
     */
    public final static int REQUEST_CODE_PICK_FILE = 10022;


    /**
     * Dropping pending messages keeps a delayed photo refresh or a late upload refresh from
     * touching views after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Root view inflated in onCreateCustomView; findViewById and renderChooseView look up children
     * through it.
     */
    private View view;

    /**
     * The arguments must be read before initView, which uses declareMaterialsDTO and position.
     * bindViews runs last because it attaches listeners to views that initView looked up.
     */
    @Override
    public View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_submit_file, container, false);
        position = getArguments().getString("position");
        declareMaterialsDTO = (DeclareMaterialsDTO) getArguments().getSerializable("KEY_DATA");
        initView(view);
        bindViews();
        return view;
    }

    /**
     * maxFileCount is replaced by the material's amount before the adapter is built, so the
     * default 5 never reaches the adapter from here. An amount of 0 or less hides the count label
     * and turns off every limit check.
     */
    private void initView(View view) {
        maxFileCount = declareMaterialsDTO.getAmount();
        numTV = (TextView) view.findViewById(R.id.num_tv);
        numTV.setText(position);

        titleTV = (TextView) view.findViewById(R.id.item_base_form_view_title);
        titleTV.setText(declareMaterialsDTO.getName());


        submitFileCountTV = (TextView) view.findViewById(R.id.submited_file_tv);

        // Example: an amount of 3 shows "3个材料待提交" in red until files are restored or added.
        if (maxFileCount > 0) {
            submitFileCountTV.setVisibility(View.VISIBLE);
            submitFileCountTV.setTextColor(mActivity.getResources().getColor(R.color.red));
            submitFileCountTV.setText(maxFileCount + "个材料待提交");
        } else {
            submitFileCountTV.setVisibility(View.GONE);
        }

        explainTV = (TextView) view.findViewById(R.id.submited_explain_tv);
        remarkTV = (TextView) view.findViewById(R.id.submited_remark_tv);

        if (!TextUtils.isEmpty(declareMaterialsDTO.getExplain())) {
            explainTV.setText(declareMaterialsDTO.getExplain());
            explainTV.setVisibility(View.VISIBLE);

        } else {
            explainTV.setVisibility(View.GONE);
        }
        arrowDownFIT = (FontIconText) view.findViewById(R.id.icon_arrow_down_view);
        submitFileArrowDownLL = (LinearLayout) view.findViewById(R.id.submited_file_ll);
        submitFileRl = view.findViewById(R.id.submited_file_rl);
        recyclerView = (RecyclerView) findViewById(R.id.file_upload_rv);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        bindFileResultAdapter();
        recyclerView.setAdapter(mFileResultAdapter);

        chooseFileRootView = findViewById(R.id.choose_file_button_ll);
        fileUploadLL = view.findViewById(R.id.file_upload_ll);


        valueTV = (TextView) view.findViewById(R.id.item_base_form_view_value);
        valueKeyTV = (TextView) view.findViewById(R.id.item_base_form_view_key_value);
        // A saved name/value pair takes priority; otherwise the saveState entry marked selected is
        // used. If neither gives a value, renderChooseView returns early and no way is applied.
        if (!TextUtils.isEmpty(declareMaterialsDTO.getSaveStateValue()) && !TextUtils.isEmpty(declareMaterialsDTO.getSaveStateName())) {
            DictTypeDTO d = new DictTypeDTO();
            d.setDictValue(declareMaterialsDTO.getSaveStateValue());
            d.setDictName(declareMaterialsDTO.getSaveStateName());
            renderChooseView(d);
        } else {
            renderChooseView(SubmitFileFragment.getDictTypeDTO(declareMaterialsDTO.getSaveState()));
        }


        //绑定显示文件数据
        try {
            List<DeclareFileDTO> fileArrayList = declareMaterialsDTO.getFiles();
            if (fileArrayList != null && fileArrayList.size() > 0) {
                arrowDownFIT.setVisibility(View.VISIBLE);
                submitFileArrowDownLL.setVisibility(View.VISIBLE);
                submitFileCountTV.setTextColor(mActivity.getResources().getColor(R.color.checkedColor));
                submitFileCountTV.setText(fileArrayList.size() + "个材料已提交");
                curChooseCount = fileArrayList.size();

                ArrayList<String> path = new ArrayList<>();
                ArrayList<String> mName = new ArrayList<>();
                for (DeclareFileDTO f : fileArrayList) {
                    // A restored file without an id gets a number from IdiUtils.generateViewId()
                    // instead, so its row, its fileIds entry and its path still have a key.
                    String fileid = f.getFileId();
                    if (TextUtils.isEmpty(fileid)) {
                        fileid = IdiUtils.generateViewId() + "";
                    }
                    path.add(fileid);
                    mName.add(f.getFileName());
                    fileIds.add(fileid);
                    declareFileDTOList.add(f);
                }

                List<DeclareCertificateFileParams> list = declareMaterialsDTO.getCertificateFile();
                if (list != null && list.size() > 0) {
                    // Each restored certificate is copied with its systemName replaced by the
                    // current application's label from getAppName.
                    for (DeclareCertificateFileParams declareCertificateFileParams : list) {
                        DeclareCertificateFileParams f = new DeclareCertificateFileParams();
                        f.setCategory(declareCertificateFileParams.getCategory());
                        f.setCertificateIdentifier(declareCertificateFileParams.getCertificateIdentifier());
                        f.setCertificateName(declareCertificateFileParams.getCertificateName());
                        f.setSystemName(getAppName(mActivity));
                        f.setContent(declareCertificateFileParams.getContent());
                        certificateFileList.add(f);
                    }
                }

                List<DeclareMaterialFileParams> eztList = declareMaterialsDTO.getMaterialFile();
                if (eztList != null && eztList.size() > 0) {
                    declareEZTMaterilFileParamsList.addAll(eztList);
                }

                // Restored items are ids rather than local files, so the private overload only
                // adds rows and posts a refresh with arg1 == 1; nothing is uploaded.
                addFileResult(path, mName);
            }
            // The restored picture list replaces the empty list the field started with.
            mPicList = declareMaterialsDTO.getPicList();
            if (mPicList != null && mPicList.size() > 0) {
                // The 100 ms delay lets initPhotoFragment, which runs after this block, assign
                // photoGridFragment before the message is handled.
                mHandler.sendEmptyMessageDelayed(MSG_REFRESH_PHOTO, 100);
            }

        } catch (Exception e) {

            // Any failure while restoring is reported to BugReporter; initPhotoFragment below
            // still runs.
            BugReporter.getInstance().postException(e);
        }


        initPhotoFragment();

    }

    /**
     * Uses commitAllowingStateLoss, so the child is added even after state has been saved. The
     * setters that follow act on the instance directly, not through the transaction.
     */
    private void initPhotoFragment() {
        photoGridFragment = SubmitFilePhotoFragment.newInstance();
        FragmentTransaction trainsaction = getChildFragmentManager().beginTransaction();
        trainsaction.add(R.id.framelayout_photo_grid, photoGridFragment);
        trainsaction.commitAllowingStateLoss();
        // The photo grid has its own limit of 20, separate from maxFileCount.
        photoGridFragment.setMaxPhotoCount(20);

        // When the grid calls back, this fragment's position goes to whichever of the two host
        // activity types is present; other hosts get nothing.
        photoGridFragment.setSubmitFilePhotoFragmentCallBack(new SubmitFilePhotoFragment.SubmitFilePhotoFragmentCallBack() {
            @Override
            public void callBack() {
                if (mActivity instanceof OnlineAffairsReceivedFilesActivity) {
                    ((OnlineAffairsReceivedFilesActivity) mActivity).setPosition(position);
                } else if (mActivity instanceof AppendFilesActivity) {
                    ((AppendFilesActivity) mActivity).setPosition(position);
                }

            }
        });
        // Drives the progress dialog for photo uploads and reports failed batches through a toast
        // when publishAfterUpload is set.
        photoGridFragment.setOnPhotoUploadListener(new PhotoFragment.OnPhotoUploadListener() {
            @Override
            public void onStart(File[] files) {
                if (publishAfterUpload) {
                    if (progressDialog == null) {
                        progressDialog = createProgressDialog(mActivity, " 图片上传中...");
                    }
                    progressDialog.show();
                }

            }

            @Override
            public void onComplete(File[] files) {
                // A single finished photo closes the dialog only when no publish is pending;
                // during a publish the dialog stays up until the whole batch ends.
                if (!publishAfterUpload && progressDialog != null) {
                    progressDialog.cancel();
                }
            }

            @Override
            public void onAllComplete(List<File> files) {
                if (publishAfterUpload) {
                    // During a publish the dialog is closed only when some photo failed. On full
                    // success it stays open.
                    if (!photoGridFragment.isAllUploadSuccess()) {
                        ToastUtils.show(mActivity, R.string.pic_upload_fail);
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.cancel();
                    }
                }
            }

            // Any error closes the dialog and clears publishAfterUpload, so later uploads run
            // without a dialog until the flag is set again.
            @Override
            public void onError(File[] files) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                publishAfterUpload = false;

            }

            @Override
            public void closeComplete(List<File> list) {
            }
        });

    }

    /**
     * cancel is overridden to do nothing once the activity is null or finishing. The dialog can be
     * cancelled with the back key but not by touching outside it.
     */
    public ProgressDialog createProgressDialog(final Activity acitvity, String msg) {
        ProgressDialog dialog = new ProgressDialog(acitvity) {
            @Override
            public void cancel() {
                if (acitvity != null && !acitvity.isFinishing()) {
                    super.cancel();
                }
            }
        };
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        return dialog;
    }


    /**
     * mActivity must be set here because initView, called later from onCreateCustomView, reads
     * resources through it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();


    }

    /**
     * Returns the first entry with selected == 1, or an empty DTO when none is marked. A null
     * list also gives an empty DTO.
     */
    public static DictTypeDTO getDictTypeDTO(List<DictTypeDTO> list) {
        if (list == null) {
            return new DictTypeDTO();
        }
        for (DictTypeDTO d : list) {
            if (d.getSelected() == 1) {
                return d;
            }
        }
        return new DictTypeDTO();
    }


    /**
     * Routes each picker's result by request code. Every branch acts only on RESULT_OK, and super
     * is called in all cases.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //补录附件
        if (requestCode == REQUEST_CODE_PICK_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                // The supplementary picker returns local File objects under ResultPickFILE; the
                // public addFileResult shows them and uploads the ones that exist.
                ArrayList<File> selectFileList = (ArrayList<File>) data.getSerializableExtra("ResultPickFILE");
                ArrayList<String> path = new ArrayList<>();
                for (File f : selectFileList) {
                    path.add(f.getPath());
                }
                addFileResult(path);
            }
        }
        //更新附件
        else if (requestCode == FILE_SELECT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Get the Uri of the selected file
                Uri uri = data.getData();
                ArrayList<String> path = new ArrayList<>();
                // Only the URI's path part is kept; the public addFileResult uploads it only if a
                // file exists at that path.
                path.add(uri.getPath());
                addFileResult(path);
            }
        } else if (requestCode == REQUEST_CODE_MATERIAL_SELECT) {
            if (resultCode == Activity.RESULT_OK) {
                // Stored files are added by file id and name. Each id also goes into fileIds and
                // declareFileDTOList, so delete can find it.
                List<FileStorageDTO> _list = GsonUtil.jsonToBean(data.getStringExtra("KEY_DATA"), new TypeToken<List<FileStorageDTO>>() {
                }.getType());
                ArrayList<String> path = new ArrayList<>();
                ArrayList<String> mName = new ArrayList<>();
                for (FileStorageDTO storageDTO : _list) {
                    path.add(storageDTO.getFileId());
                    mName.add(storageDTO.getName());
                    fileIds.add(storageDTO.getFileId());
                    DeclareFileDTO declareFileDTO = new DeclareFileDTO();
                    declareFileDTO.setFileId(storageDTO.getFileId());
                    declareFileDTO.setFileName(storageDTO.getName());
                    // The extension is the text after the last dot in fileUrl. For example,
                    // "docs/report.v2.pdf" splits into "docs/report", "v2" and "pdf", giving
                    // ".pdf".
                    String[] _strs = storageDTO.getFileUrl().split("\\.");
                    declareFileDTO.setFileExt("." + _strs[_strs.length - 1]);
                    declareFileDTOList.add(declareFileDTO);
                }

                // Tells the MSG_REFRESH_FILE handler how many items this pick added.
                curChooseCount = _list.size();
                addFileResult(path, mName);
            }
        } else if (requestCode == REQUEST_CODE_LICENCE_SELECT) {
            if (resultCode == Activity.RESULT_OK) {
                List<LincenseEntityDTO> _list = GsonUtil.jsonToBean(data.getStringExtra("KEY_DATA"), new TypeToken<List<LincenseEntityDTO>>() {
                }.getType());
                ArrayList<String> path = new ArrayList<>();
                ArrayList<String> mName = new ArrayList<>();
                // Each licence is keyed by its licenseId in the rows, fileIds, declareFileDTOList
                // and certificateFileList, so one delete can remove it from all of them.
                for (LincenseEntityDTO licenseEntityDTO : _list) {
                    path.add(licenseEntityDTO.getLicenseId());
                    mName.add(licenseEntityDTO.getLicenseName());
                    fileIds.add(licenseEntityDTO.getLicenseId());
                    DeclareFileDTO declareFileDTO = new DeclareFileDTO();
                    declareFileDTO.setFileId(licenseEntityDTO.getLicenseId());
                    declareFileDTO.setFileName(licenseEntityDTO.getLicenseName());
                    declareFileDTOList.add(declareFileDTO);
                    //添加证照
                    DeclareCertificateFileParams certificateFileParams = new DeclareCertificateFileParams();
                    certificateFileParams.setCategory(licenseEntityDTO.getCategory());
                    certificateFileParams.setCertificateIdentifier(licenseEntityDTO.getLicenseId());
                    certificateFileParams.setCertificateName(licenseEntityDTO.getLicenseName());
                    certificateFileParams.setSystemName(getAppName(mActivity));
                    certificateFileParams.setContent(licenseEntityDTO.getContent());
                    certificateFileList.add(certificateFileParams);
                }

                curChooseCount = _list.size();
                addFileResult(path, mName);
            }
        } else if (requestCode == 22 || requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                if (photoGridFragment != null) {
                    photoGridFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wires three click handlers: the choose button, the way selector and the list toggle.
     */
    private void bindViews() {
        //选择文件(证照等)
        chooseFileRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Converts the 1-based position to a 0-based index for the picker, so "1" gives 0.
                // A position that is not a whole number throws NumberFormatException here.
                int callBackExtraParam = Integer.valueOf(position) - 1;
                if (curChooseWay.equals(UPLOAD) || curChooseWay.equals(UPLOAD_AND_PAPER)) {
                    // The URI carries size, callBackExtraParam and REQUEST_CODE_MATERIAL_SELECT;
                    // the REQUEST_CODE_MATERIAL_SELECT branch of onActivityResult reads the
                    // selection.
                    String uri = "ACComponentItemMaterial://method/startMaterialSelectListActivityExtra?size=" +
                            Long.MAX_VALUE + "&callBackExtraParam=" + callBackExtraParam + "&requestCode=" + REQUEST_CODE_MATERIAL_SELECT;
                    ACRouter.getACRouter().getmClient().invoke(mActivity, new ACUri(uri), new RouterCallback<Boolean>() {
                        @Override
                        public void callback(RouterCallback.Result<Boolean> result) {
                            boolean isOpen = result.getData();
                        }
                    });
                } else if (curChooseWay.equals(LICENSE)) {
                    String uri = "ACComponentItemEcezt://method/startLicencesSelectListActivityExtra?callBackExtraParam=" + callBackExtraParam + "&requestCode=" + REQUEST_CODE_LICENCE_SELECT;
                    ACRouter.getACRouter().getmClient().invoke(mActivity, new ACUri(uri), new RouterCallback<Boolean>() {
                        @Override
                        public void callback(RouterCallback.Result<Boolean> result) {
                            boolean isOpen = result.getData();
                        }
                    });
                } else if (curChooseWay.equals(AGENT_LICENSE)) {//打开证照数据
                    // The agent-licence picker uses REQUEST_CODE_LICENCE_SELECT, so its result is
                    // handled exactly like a normal licence pick.
                    String uri = "ACComponentItemEcezt://method/SelectAgentLicenseDataActivity?callBackExtraParam=" + callBackExtraParam + "&requestCode=" + REQUEST_CODE_LICENCE_SELECT;
                    ACRouter.getACRouter().getmClient().invoke(mActivity, new ACUri(uri), new RouterCallback<Boolean>() {
                        @Override
                        public void callback(RouterCallback.Result<Boolean> result) {
                            boolean isOpen = result.getData();
                        }
                    });
                } else if (curChooseWay.equals(EZT_UPLOAD)) {
                    // Unlike the other pickers, the EZT list returns its JSON in this callback.
                    // Each map value is a list of materials, and each one is re-serialized and
                    // parsed as a MaterialDetailDTO.
                    ACRouter.getACRouter().getmClient().invoke(mActivity, new ACUri("ACComponentItemEcezt://method/selectMaterialList"), new RouterCallback<String>() {
                        @Override
                        public void callback(RouterCallback.Result<String> result) {
                            String json = result.getData();
                            Map<String, List<Object>> map = GsonUtil.jsonToBean(json, Map.class);
                            ArrayList<String> path = new ArrayList<>();
                            ArrayList<String> mName = new ArrayList<>();
                            Iterator iter = map.values().iterator();
                            while (iter.hasNext()) {
                                List<Object> materialList = (List<Object>) iter.next();
                                for (Object o : materialList) {
                                    String jsonStr = GsonUtil.getJsonStr(o);
                                    MaterialDetailDTO materialDetailDTO = GsonUtil.jsonToBean(jsonStr, MaterialDetailDTO.class);
                                    DeclareMaterialFileParams declareMaterialFileParams = new DeclareMaterialFileParams();
                                    declareMaterialFileParams.setMaterialId(materialDetailDTO.getMaterialId());
                                    declareMaterialFileParams.setMaterialName(materialDetailDTO.getMaterialName());
                                    // Each material id goes into the EZT list, fileIds and
                                    // declareFileDTOList, and also becomes the row key, so delete
                                    // can match it.
                                    declareEZTMaterilFileParamsList.add(declareMaterialFileParams);
                                    path.add(materialDetailDTO.getMaterialId());
                                    mName.add(materialDetailDTO.getMaterialName());
                                    fileIds.add(materialDetailDTO.getMaterialId());
                                    DeclareFileDTO declareFileDTO = new DeclareFileDTO();
                                    declareFileDTO.setFileId(materialDetailDTO.getMaterialId());
                                    declareFileDTO.setFileName(materialDetailDTO.getMaterialName());
                                    declareFileDTOList.add(declareFileDTO);
                                }
                            }
                            // The count comes from the whole EZT list, including materials picked
                            // earlier, and not from this batch alone.
                            curChooseCount = declareEZTMaterilFileParamsList.size();
                            addFileResult(path, mName);
                        }
                    });
                }
            }
        });

        //选择方式
        valueTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<DictTypeDTO> list = declareMaterialsDTO.getSaveState();
                if (list != null) {
                    List<PopItemsBottomDialog.DialogBean> dialogBeans = new ArrayList<>();
                    for (final DictTypeDTO dictTypeDTO : list) {
                        PopItemsBottomDialog.DialogBean dialogBean = new PopItemsBottomDialog.DialogBean();
                        dialogBean.setText(dictTypeDTO.getDictName());
                        dialogBean.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                renderChooseView(dictTypeDTO);
                            }
                        });
                        dialogBeans.add(dialogBean);
                    }
                    PopItemsBottomDialog dialog = new PopItemsBottomDialog(mActivity, dialogBeans);
                    dialog.show();
                }
            }
        });


        //显示、隐藏已选择文件列表
        submitFileArrowDownLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showFile) {
                    arrowDownFIT.setText(R.string.icon_arrow_up);
                    fileUploadLL.setVisibility(View.GONE);
                } else {
                    arrowDownFIT.setText(R.string.icon_arrow_down);
                    fileUploadLL.setVisibility(View.VISIBLE);
                }
                showFile = !showFile;
            }
        });
    }

    /**
     * An empty value is ignored. Otherwise the labels always update, but picking the way that is
     * already current stops here, except for onlineForm, which opens its link every time.
     */
    private void renderChooseView(DictTypeDTO d) {

        if (TextUtils.isEmpty(d.getDictValue())) {
            return;
        }

        this.curChooseDictyDTO = d;

        valueTV.setText(d.getDictName());

        valueKeyTV.setText(d.getDictValue());

        if (!d.getDictValue().equals(ONLINE_FORM)) {
            if (curChooseWay.equals(d.getDictValue())) {
                return;
            }
        }

        // The minimum count, the remark and the photo grid are reset so that each branch below
        // starts from a clean layout.
        minFileCount = 0;
        //清空相关UI
        remarkTV.setVisibility(View.GONE);
        remarkTV.setText("");
        view.findViewById(R.id.framelayout_photo_grid).setVisibility(View.GONE);

        // Paper hides the upload area and reports isPaper true and isUpload false with the full
        // amount.
        if (d.getDictValue().equals(PAPER)) {
            submitFileRl.setVisibility(View.GONE);


            uploadWay = false;
            if (onClickListener != null) {
                onClickListener.onclick(true, uploadWay, declareMaterialsDTO.getAmount());
            }


        } else if (d.getDictValue().equals(UPLOAD_AND_PAPER)) {
            remarkTV.setVisibility(View.VISIBLE);
            remarkTV.setText("相应纸质材料请提交至窗口");
            submitFileRl.setVisibility(View.VISIBLE);
            int hasSize = 0;
            if (!uploadWay) {
                hasSize = declareMaterialsDTO.getAmount();
            }
            uploadWay = true;
            onClickListener.onclick(true, uploadWay, hasSize);


        } else if (d.getDictValue().equals(UPLOAD)) {
            // Plain upload needs at least one file, and getDeclareMaterialsParams enforces this
            // when over is true.
            minFileCount = 1;
            submitFileRl.setVisibility(View.VISIBLE);
            int hasSize = 0;
            if (!uploadWay) {
                hasSize = declareMaterialsDTO.getAmount();
            }
            uploadWay = true;
            onClickListener.onclick(false, uploadWay, hasSize);
        } else if (d.getDictValue().equals(LICENSE)
                || d.getDictValue().equals(AGENT_LICENSE)
                || d.getDictValue().equals(EZT_UPLOAD)) {
            // The licence, agent-licence and EZT ways share the same layout and listener call as
            // upload; only the picker and the submitted list differ.
            minFileCount = 1;
            submitFileRl.setVisibility(View.VISIBLE);
            int hasSize = 0;
            if (!uploadWay) {
                hasSize = declareMaterialsDTO.getAmount();
            }
            uploadWay = true;
            onClickListener.onclick(false, uploadWay, hasSize);
        } else if (d.getDictValue().equals(PHOTOGRAPH_OR_ALBUM)) {
            // The photo way shows the child grid, hides the file area, and reports the full amount
            // with isUpload false.
            minFileCount = 1;
            view.findViewById(R.id.framelayout_photo_grid).setVisibility(View.VISIBLE);
            submitFileRl.setVisibility(View.GONE);
            uploadWay = false;
            if (onClickListener != null) {
                onClickListener.onclick(false, uploadWay, declareMaterialsDTO.getAmount());
            }

        } else if (d.getDictValue().equals(ONLINE_FORM)) {
            // Opens the form link under the title "在线填表" with this position; uploadWay and the
            // visible areas stay as the reset above left them.
            LinkUtils.handleAdLinks(getActivity(), d.getUrl(), "在线填表", position);
        }
        // Assigned last, so the early-return comparison above still sees the previous way.
        curChooseWay = d.getDictValue();


    }


    public void setOnFileUploadListener(OnFileUploadListener onFileUploadListener) {
        this.onFileUploadListener = onFileUploadListener;
    }

    public OnFileUploadListener getOnFileUploadListener() {
        return onFileUploadListener;
    }

    /**
     * The chooser visibility is decided after this batch is added, so the check counts the new
     * entries too. With a limit of 5, 4 existing files and 1 new one, the chooser is hidden.
     * Every path gets a list entry, but only paths that exist as files are uploaded.
     */
    public void addFileResult(List<String> path) {
        // A null or empty list changes nothing and starts no upload.
        if (path == null || path.size() == 0) {
            return;
        }
        List<FileDTO> data = mFileResultAdapter.getData();
        List<FileDTO> files = new ArrayList<>();
        List<File> uploadFiels = new ArrayList<>();

        for (String s : path) {
            File file = new File(s);
            FileDTO fileDTO = new FileDTO();
            fileDTO.setFile(file);
            files.add(fileDTO);
            if (file.exists()) {
                uploadFiels.add(file);
            }
        }
        data.addAll(files);
        initFileResult(data);
        if (maxFileCount > 0) {
            if (mFileResultAdapter.getData().size() >= maxFileCount) {
                chooseFileRootView.setVisibility(View.GONE);
            } else {
                chooseFileRootView.setVisibility(View.VISIBLE);
            }
        }

        // Only paths that exist on disk are uploaded; uploadFile returns at once when none exist.
        uploadFile(uploadFiels.toArray(new File[0]));
    }

    /**
     * mName is paired with path by index and must be at least as long. The rows are ids, not local
     * files, so nothing is uploaded; the arg1 == 1 message makes the handler count this batch.
     */
    private void addFileResult(ArrayList<String> path, ArrayList<String> mName) {
        if (path == null || path.size() == 0 || mName == null || mName.size() == 0) {
            return;
        }

        List<FileDTO> data = mFileResultAdapter.getData();
        List<FileDTO> files = new ArrayList<>();
        List<File> uploadFiels = new ArrayList<>();
        int pathSize = path.size();
        for (int i = 0; i < pathSize; i++) {
            File file = new File(path.get(i));
            FileDTO fileDTO = new FileDTO();
            fileDTO.setName(mName.get(i));
            fileDTO.setFile(file);
            files.add(fileDTO);
            uploadFiels.add(file);
        }
        data.addAll(files);
        initFileResult(data);
        if (maxFileCount > 0) {
            if (mFileResultAdapter.getData().size() >= maxFileCount) {
                chooseFileRootView.setVisibility(View.GONE);
            } else {
                chooseFileRootView.setVisibility(View.VISIBLE);
            }
        }
        mHandler.obtainMessage(MSG_REFRESH_FILE, 1, 0).sendToTarget();
    }


    /**
     * Adds rows like the private addFileResult, then sends each id to
     * InnochinaServiceConfig.UPLOAD as IDParams, one request per id.
     */
    private void uploadFileByID(ArrayList<String> path, ArrayList<String> mName) {
        if (path == null || path.size() == 0 || mName == null || mName.size() == 0) {
            return;
        }

        // The limit is checked against the rows present before this batch. For example, with a
        // limit of 5, 4 rows and 1 new id, the chooser stays visible.
        if (mFileResultAdapter.getData().size() >= maxFileCount) {
            chooseFileRootView.setVisibility(View.GONE);
        } else {
            chooseFileRootView.setVisibility(View.VISIBLE);
        }
        List<FileDTO> data = mFileResultAdapter.getData();
        List<FileDTO> files = new ArrayList<>();
        List<File> uploadFiels = new ArrayList<>();
        int pathSize = path.size();
        for (int i = 0; i < pathSize; i++) {
            File file = new File(path.get(i));
            FileDTO fileDTO = new FileDTO();
            fileDTO.setName(mName.get(i));
            fileDTO.setFile(file);
            files.add(fileDTO);
            uploadFiels.add(file);
        }
        data.addAll(files);
        initFileResult(data);

        if (!uploadEnable) {
            return;
        }
        final File[] files_ = uploadFiels.toArray(new File[0]);
        if (files_ == null || files_.length == 0) {
            return;
        }
        // The counter rises by the batch size before any request; each request's success or
        // failure lowers it by one.
        uploadingThreadCount += files_.length;
        if (onFileUploadListener != null) {
            onFileUploadListener.onStart(files_);
        }
        for (int i = 0, size = path.size(); i < size; i++) {
            IDParams params = new IDParams();
            params.setId(path.get(i));
            final File file = new File(path.get(i));
            // 0：上传中
            mFileResultAdapter.setUploadStatus(file.getPath(), 0);
            AppHttpUtils.postJson(mActivity, InnochinaServiceConfig.UPLOAD, params,
                    new AppHttpResultHandler<Object>() {
                        @Override
                        public void onSuccess(Object o, JsonObject jsonObject) {//上传成功
                            if (o != null) {
                                // The response is parsed into a DeclareFileDTO for the submitted
                                // files, and its raw string is stored as the row's upload URL.
                                DeclareFileDTO entity = GsonUtil.jsonToBean(o.toString(), DeclareFileDTO.class);
                                declareFileDTOList.add(entity);
                                List<String> paths = new ArrayList<>();
                                paths.add(o.toString());
                                mFileResultAdapter.setUploadFileUrls(Arrays.asList(file), paths);
                            }
                            // 1：上传成功
                            mFileResultAdapter.setUploadStatus(file.getPath(), 1);
                            onUploadSuccess(files_);
                        }

                        @Override
                        public void onFail(String msg) {
                            // On failure the row's URL is cleared and a redraw is posted so the
                            // row shows its failed state.
                            onUploadFail(files_);
                            LogUtils.e("test", "onFail 下载线程: " + uploadingThreadCount);
                            mFileResultAdapter.setUploadFileUrl(file.getPath(), "");
                            mHandler.sendEmptyMessage(MSG_REFRESH_FILE);
                            super.onFail(msg);
                        }

                        @Override
                        public boolean onSysFail(JsonObject json) {
                            onUploadFail(files_);
                            mFileResultAdapter.setUploadFileUrl(file.getPath(), "");
                            mHandler.sendEmptyMessage(MSG_REFRESH_FILE);
                            return super.onSysFail(json);
                        }
                    });
        }


    }

    /**
     * Rows and uploads come from the single-list overload, then the names are handed to
     * setUploadFileUrls paired by index with the same paths. Calls in this class that pass two
     * ArrayLists resolve to the more specific private overload instead.
     */
    public void addFileResult(List<String> path, List<String> mName) {
        if (path == null || path.size() == 0) {
            return;
        }
        addFileResult(path);

        List<File> files = new ArrayList<>();
        for (String s : path) {
            files.add(new File(s));
        }
        mFileResultAdapter.setUploadFileUrls(files, mName);
    }

    /**
     * Builds the adapter with delete, re-upload and click hooks. It runs inside initView after
     * maxFileCount has been taken from the amount.
     */
    private void bindFileResultAdapter() {
        mFileResultAdapter = new FileResultAdapter(mActivity, mFiles) {

            @Override
            public void onCloseClick(final View v, final int position) {
                new CustomDialog.Builder(mActivity)
                        .setTitle("确认删除该材料吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                List<FileDTO> fileDTOList = mFileResultAdapter.getData();
                                // The lists are not index-aligned with the adapter data: the
                                // certificate and EZT lists hold only rows of their kind, and an
                                // uploaded file's id comes in when its upload ends. Each entry is
                                // found by the row's id: the id a restored or picked row is shown
                                // by (its path), or the server's id of an uploaded file.
                                String id = fileDTOList.get(position).getFile().getPath();
                                // A row whose upload finished is matched by the server's file id
                                // and not by its local path; otherwise its path, which for picked
                                // and restored rows is the id itself, is used.
                                if (mFileResultAdapter.getUploadFileUrl(id) != null) {
                                    id = mFileResultAdapter.getUploadFileUrl(id);
                                }
                                fileIds.remove(id);
                                for (int i = 0; i < declareFileDTOList.size(); i++) {
                                    if (id.equals(declareFileDTOList.get(i).getFileId())) {
                                        declareFileDTOList.remove(i);
                                        break;
                                    }
                                }
                                for (int i = 0; i < certificateFileList.size(); i++) {
                                    if (id.equals(certificateFileList.get(i).getCertificateIdentifier())) {
                                        certificateFileList.remove(i);
                                        break;
                                    }
                                }
                                for (int i = 0; i < declareEZTMaterilFileParamsList.size(); i++) {
                                    if (id.equals(declareEZTMaterilFileParamsList.get(i).getMaterialId())) {
                                        declareEZTMaterilFileParamsList.remove(i);
                                        break;
                                    }
                                }
                                fileDTOList.remove(position);
                                // One delete always lowers uploadSucCount by one, whatever the
                                // row's upload state.
                                uploadSucCount--;
                                initFileResult(fileDTOList);
                                if (maxFileCount > 0) {
                                    submitFileCountTV.setVisibility(View.VISIBLE);
                                    chooseFileRootView.setVisibility(View.VISIBLE);
                                    // Example: with an amount of 3 and three submitted rows,
                                    // deleting one leaves 2 rows below the limit, so the chooser
                                    // returns and the label reads "1个材料待提交" in red.
                                    if (mFileResultAdapter.getData().size() >= maxFileCount && uploadSucCount > 0) {
                                        chooseFileRootView.setVisibility(View.GONE);
                                        submitFileCountTV.setText(uploadSucCount + "个材料已提交");
                                    } else {
                                        chooseFileRootView.setVisibility(View.VISIBLE);
                                        submitFileCountTV.setText((maxFileCount - uploadSucCount) + "个材料待提交");
                                        submitFileCountTV.setTextColor(mActivity.getResources().getColor(R.color.red));
                                    }
                                    // Reports a single removal to
                                    // OnlineAffairsReceivedFilesActivity, the opposite of the
                                    // setCount call made for a new batch.
                                    if (mActivity instanceof OnlineAffairsReceivedFilesActivity) {
                                        ((OnlineAffairsReceivedFilesActivity) mActivity).setCount(1, 0, false);
                                    }
                                } else {
                                    submitFileCountTV.setVisibility(View.GONE);
                                    submitFileArrowDownLL.setVisibility(View.GONE);
                                }
                                if (onFileUploadListener != null) {
                                    onFileUploadListener.closeComplete(fileDTOList);
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create().show();

            }

            // Re-sends only the tapped row's file, then redraws so its status shows as uploading.
            @Override
            public void onReUpload(View v, int position) {
                List<FileDTO> data = mFileResultAdapter.getData();
                uploadFile(new File[]{data.get(position).getFile()});
                mHandler.sendEmptyMessage(MSG_REFRESH_FILE);
            }

            @Override
            public void onItemClick(View v, int position) {

            }


        };
        if (maxFileCount > 0) {
            mFileResultAdapter.setMaxCount(maxFileCount);
        }
        mFileResultAdapter.setShowCover(true);
        mFileResultAdapter.setUploadEnable(uploadEnable);

    }

    /**
     * Replacing the adapter data also repoints mFiles, so onAllComplete receives the current rows.
     */
    private void initFileResult(List<FileDTO> files) {
        mFileResultAdapter.setData(files);
        mFileResultAdapter.notifyDataSetChanged();

        mFiles = mFileResultAdapter.getData();
    }

    /**
     * 重新上传未上传成功的文件
     */
    public void reUpload() {
        // Retries every file the adapter lists as not uploaded; an empty list makes uploadFile
        // return at once.
        uploadFile(mFileResultAdapter.getNotUploadedList().toArray(new File[0]));
    }

    /**
     * Does nothing when uploading is disabled or the array is empty. Each file gets its own
     * request and status, while the counter rises by the batch size once.
     */
    private void uploadFile(final File[] files) {
        if (!uploadEnable) {
            return;
        }
        if (files == null || files.length == 0) {
            return;
        }
        uploadingThreadCount += files.length;
        if (onFileUploadListener != null) {
            onFileUploadListener.onStart(files);
        }
        for (final File file : files) {
            // 0：上传中
            mFileResultAdapter.setUploadStatus(file.getPath(), 0);
            FileUploadUtils.uploadFiles(mActivity, Arrays.asList(file),
                    new UploadResultHandler<Object>() {
                        @Override
                        public boolean onSuccess(Object o, List<FileResultDTO> list) {
                            if (list != null && list.size() > 0) {

                                // The returned ids reach the adapter and are also kept in the
                                // fileIds field sent in getDeclareMaterialsParams.
                                List<String> resultIds = new ArrayList<String>();
                                // Every returned id goes to the adapter for this file and into
                                // fileIds, which getDeclareMaterialsParams submits.
                                for (FileResultDTO dto : list) {
                                    resultIds.add(dto.getFileId());
                                    fileIds.add(dto.getFileId());
                                }
                                mFileResultAdapter.setUploadFileUrls(Arrays.asList(file), resultIds);
                                // The whole batch array is passed, so listeners receive every file
                                // of the batch, not only the one that finished.
                                onUploadSuccess(files);
                            }
                            return true;

                        }

                        @Override
                        public boolean onFail(Object o, String code, String msg) {
                            // A failure lowers the counter, tells the listener, clears the row's
                            // URL and posts a redraw.
                            onUploadFail(files);
                            LogUtils.e("test", "onFail 下载线程: " + uploadingThreadCount);
                            mFileResultAdapter.setUploadFileUrl(file.getPath(), "");
                            mHandler.sendEmptyMessage(MSG_REFRESH_FILE);
                            return super.onFail(o, code, msg);
                        }

                        @Override
                        public boolean onSysFail(Object o, String code, String msg) {
                            onUploadFail(files);
                            mFileResultAdapter.setUploadFileUrl(file.getPath(), "");
                            mHandler.sendEmptyMessage(MSG_REFRESH_FILE);
                            return super.onSysFail(o, code, msg);
                        }
                    });

        }

    }

    /**
     * The counter drops on the activity's UI thread. The batch counts as complete only when the
     * counter is at or below zero and the adapter reports every file uploaded; otherwise a plain
     * onComplete is sent. The refresh uses arg1 0, so uploadSucCount stays the same.
     */
    private void onUploadSuccess(final File[] files) {
        synchronized (lock) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadingThreadCount--;
                    LogUtils.e("test", "onUploadSuccess 下载线程: " + uploadingThreadCount);
                    if (uploadingThreadCount <= 0 && mFileResultAdapter.isAllUpload()) {
                        if (onFileUploadListener != null) {
                            onFileUploadListener.onAllComplete(mFiles);
                        }
                    } else {
                        if (onFileUploadListener != null) {
                            onFileUploadListener.onComplete(files);
                        }
                    }
                    mHandler.sendEmptyMessage(MSG_REFRESH_FILE);
                }
            });

        }
    }

    /**
     * Unlike success, the counter drops and onError fires directly on the calling thread, inside
     * the lock.
     */
    private void onUploadFail(File[] files) {
        synchronized (lock) {
            uploadingThreadCount--;
            if (onFileUploadListener != null) {
                onFileUploadListener.onError(files);
            }
        }
    }

    /**
     * True while any request from uploadFile or uploadFileByID has not reported back.
     */
    public boolean isUploading() {
        return uploadingThreadCount > 0;
    }

    /**
     * Requires both that no request is pending and that the adapter reports every row uploaded.
     */
    public boolean isAllUploadSuccess() {
        return mFileResultAdapter.isAllUpload() && (uploadingThreadCount <= 0);
    }

    public int getFileSize() {
        return mFileResultAdapter.getData().size();
    }

    public FileResultAdapter getFileResultAdapter() {
        return mFileResultAdapter;
    }

    /**
     * initView replaces this with the material's amount, so a value set before the view exists is
     * lost; a later value changes the limit checks but not the adapter's own maximum.
     */
    public void setMaxFileCount(int maxFileCount) {
        this.maxFileCount = maxFileCount;
    }

    /**
     * 设置是否支持上传文件
     * @param uploadEnable
     */
    public void setUploadEnable(boolean uploadEnable) {
        this.uploadEnable = uploadEnable;
        if (mFileResultAdapter != null) {
            mFileResultAdapter.setUploadEnable(uploadEnable);
        }
    }

    public void setWayOnclickListener(WayOnclickListener listener) {
        this.onClickListener = listener;
    }


    /**
     * isPaper is true for paper and uploadAndPaper. isUpload is true for the upload-type ways.
     * hasSize is the amount, or 0 when moving between upload-type ways.
     */
    public interface WayOnclickListener {
        void onclick(boolean isPaper, boolean isUpload, int hasSize);
    }


    /**
     * With over set to true, an incomplete upload-type way or photo way shows a toast and returns
     * null; with over false no check runs.
     */
    public DeclareMaterialsParams getDeclareMaterialsParams(boolean over) {
        if (curChooseDictyDTO != null && (curChooseDictyDTO.getDictValue().equals(UPLOAD)
                || curChooseDictyDTO.getDictValue().equals(LICENSE)
                || curChooseDictyDTO.getDictValue().equals(AGENT_LICENSE)
                || curChooseDictyDTO.getDictValue().equals(EZT_UPLOAD))) {
            // Example: with an amount of 3 and the upload way, two fileIds with over true fails
            // the first test. An amount of 0 with no ids fails the second, because minFileCount is
            // 1.
            if ((maxFileCount > 0 && fileIds.size() < maxFileCount && over) || (fileIds.size() < minFileCount && over)) {
                ToastUtils.show(mActivity, "请提交完整相关材料~");
                return null;
            }
        }

        if (curChooseDictyDTO != null && curChooseDictyDTO.getDictValue().equals(PHOTOGRAPH_OR_ALBUM)) {
            // The photo way compares the grid's uploaded list with minFileCount, which is 1 for
            // this way.
            if (photoGridFragment.getPhotoResultAdapter().getUploadList().size() < minFileCount && over) {
                ToastUtils.show(mActivity, "请提交完整相关材料~");
                return null;
            }
        }


        DeclareMaterialsParams materialsParams = new DeclareMaterialsParams();
        materialsParams.setMaterialId(declareMaterialsDTO.getMaterialId());
        materialsParams.setAmount(declareMaterialsDTO.getAmount());
        materialsParams.setName(declareMaterialsDTO.getName());
        // The save state is the dict value shown in valueKeyTV, which renderChooseView keeps in
        // step with the current way.
        materialsParams.setSaveState(valueKeyTV.getText().toString());
        materialsParams.setFileIds(fileIds);
        // fileIds is always sent. Only the list that matches the current way is attached, and
        // onlineForm and paper attach none.
        if (curChooseWay.equals(UPLOAD) || curChooseWay.equals(UPLOAD_AND_PAPER)) {
            materialsParams.setFiles(declareFileDTOList);
        } else if (curChooseWay.equals(LICENSE) || curChooseWay.equals(AGENT_LICENSE)) {
            materialsParams.setCertificateFile(certificateFileList);
        } else if (curChooseWay.equals(PHOTOGRAPH_OR_ALBUM)) {
            materialsParams.setPicList(photoGridFragment.getPhotoResultAdapter().getUploadFileListDTO());
        } else if (curChooseWay.equals(EZT_UPLOAD)) {
            materialsParams.setEztMaterialFile(declareEZTMaterilFileParamsList);
        }
        return materialsParams;
    }

    /**
     * 获取当前应用的名称
     */
    private static synchronized String getAppName(Context context) {
        String appName = "";
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0).applicationInfo;
            int labelRes = applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
            return appName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
