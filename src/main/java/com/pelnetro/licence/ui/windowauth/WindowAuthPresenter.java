/*
 * Drives a window authorization screen. It takes the scanned QR payload from the launching intent,
 * asks the licence API which materials that payload requests, and renders each requested material
 * as an expandable row in the activity. The user picks licences or materials on other screens, and
 * the picks come back as EventBus events. Each event edits the shared `contents` list and triggers
 * a full re-render. Entries whose signing is not finished are tracked by certificate identifier in
 * one list and two maps, and a five-second poll refreshes their rows. Submitting first runs a
 * signing request, then posts the selected contents together with the sign result and opens the
 * success screen.
 */
package com.pelnetro.licence.ui.windowauth;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.entity.MaterialstateEntity;
import com.pelnetro.licence.entity.QrContent;
import com.pelnetro.licence.entity.RadomCode;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.entity.WindowAuthEntity;
import com.pelnetro.licence.entity.WindowMaterialEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.web.MaterialWebActivity;
import com.pelnetro.licence.util.DeviceUtils;
import com.pelnetro.licence.util.FaceRecognitionUtils;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.NetworkUtil;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.dialog.ZDDialog.DialogButtonListener;
import com.pelnetro.licence.view.dialog.ZDDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import api.LicenseApi;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import sign.SignCallback;
import sign.SignRequest;

/**
 * 窗口授权
 */
@SetEventBus
public class WindowAuthPresenter extends BasePresenter2<WindowAuthActivity> {

    //授权的内容
    private List<QrContent> contents = new ArrayList<>();
    //根据名字查到的QrContetn对象
    private HashMap<String, QrContent> contentsByName = new HashMap<>();
    /**
     * Row content layout and left icon from the last header tap. They are only assigned, in
     * onMaterialClicked.
     */
    private LinearLayout contentLayout;
    private ImageView arrowView;
    /**
     * Title of the last tapped row. The add and addMaterial events append their picks only to
     * QrContent entries whose materialName equals this value.
     */
    private String selectedMaterialName;
    /**
     * Button tint captured from the first unchecked checkbox that updateCheckBoxTint sees. It is
     * then reused for every later unchecked box.
     */
    private ColorStateList defaultTint;
    /**
     * Stays true until defaultTint has been captured once, then becomes false for the rest of the
     * presenter's life.
     */
    private boolean tintSaved = true;
    /**
     * Identifiers the poll asks about, kept in insertion order and serialized by Gson as the query
     * argument. An identifier leaves the list when its state comes back as "2" or when
     * removeMaterial untracks it.
     */
    private ArrayList<String> pendingCertIds = new ArrayList<>();
    /**
     * Holds two views per tracked material in one map: the status text under identifier plus
     * DEPARTMENT_KEY, and the dot under identifier plus DIAN_VIEW_KEY.
     */
    private HashMap<String, TextView> pendingViews = new HashMap<>();
    /**
     * Tracked entities by identifier. They are the same objects held in `contents`, so poll
     * results written here also show up in later re-renders and in the submitted JSON.
     */
    private HashMap<String, WindowMaterialEntity> pendingEntities = new HashMap<>();
    private LicenseApi licenceService;
    private CachConfigDataUtil cache;
    /**
     * Filled from the cached user in onCreate; userId is passed to both the query and the submit
     * calls.
     */
    public String userId;
    public String userName;
    private String phone;
    private String pin;
    private Gson gson;
    /**
     * The raw scanned payload from the intent; the encrypted copy below is what the submit call
     * sends.
     */
    private String qrContent;
    /**
     * Set only from a non-empty qrcodeEncryptContent in the query response; it stays null until
     * then.
     */
    private String encryptedQrContent;
    /**
     * Suffixes appended to a material identifier so that one map can hold both of its views.
     */
    private static final String DIAN_VIEW_KEY = "dianView";
    private static final String DEPARTMENT_KEY = "department";
    /**
     * Sent as the source argument when requesting a random code for signing.
     */
    private static final String SIGN_SOURCE = "5";
    private String randomCode;
    /**
     * Result string from a successful signing run, forwarded to submitAuth as its pkChainData
     * argument.
     */
    private String signResult = "";
    /**
     * Status texts written to a row's department view: unsigned, signing in progress, and failed
     * with tap-to-retry.
     */
    private static final String UNSIGNED_TEXT = "未签章";
    private static final String SIGNING_TEXT = "签章中,请稍后";
    private static final String SIGN_FAILED_TEXT = "签章失败，点击重试";
    /**
     * Set when the user taps "点击填写" on a form material. The refrenMaterStute event later writes
     * the new identifier into this entity and updates these two views, so that event depends on
     * the tap happening first.
     */
    private WindowMaterialEntity pendingEntity;
    private TextView pendingStatusView;
    private TextView pendingDianView;

    /**
     * Dependencies are supplied through the injected constructor; nothing loads here, because the
     * view is only available from onCreate onward.
     */
    @Inject
    public WindowAuthPresenter(Gson gson, LicenseApi licenceService, CachConfigDataUtil cache) {
        this.licenceService = licenceService;
        this.cache = cache;
        this.gson = gson;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading and polling happen only when the intent carries a "qrContent" extra; without it
        // the screen stays empty and nothing is polled.
        if (view.getIntent().getStringExtra("qrContent") != null) {
            User user = getUser();
            qrContent = view.getIntent().getStringExtra("qrContent");
            view.showLoading();
            this.userName = user.userName;
            this.userId = user.userId;
            this.phone = user.phone;
            // The PIN is cached per user id and later handed to SignRequest.start.
            pin = cache.getPin(userId);
            queryWindowAuth(qrContent);
            // The poll starts right away even though nothing is tracked yet; ticks do nothing
            // while pendingCertIds is empty.
            startPolling();
        }


    }


    /**
     * Counts entries with no selected items and picks one of three outcomes. Example: with 3
     * entries and 1 empty, k = 1 and a confirmation dialog appears; with none empty, k = 0 and
     * signing starts directly; with all 3 empty, a toast asks the user to choose.
     */
    public void validateSelection() {
        //判断是否有证照未选取
        int k = 0;
        for (QrContent qrContent : getContents()) {
            if (qrContent.data.size() <= 0) {
                ++k;
            }
        }
        if (k > 0 && k < getContents().size()) {//过滤了某些证照
            // The buttons are labelled the other way round: the "ok" button reads "取消" and the
            // "cancel" button reads "确定". So the confirming tap arrives through onCancelClick.
            new ZDDialog.Builder(view).setBannerVisible(false).setTitleVisible(false)
                    .setContentText(view.getString(R.string.windoPut))
                    .setContentGravity(Gravity.CENTER).setContentTextColor("#191919")
                    .setOkText("取消").setOkTextColor("#191919")
                    .setCancelText("确定").setCancelTextColor(AppConstants.ThemeState.themeColor)
                    .setButtonListener(new DialogButtonListener() {
                        // Tapping "确定" goes ahead with signing even though some entries have no
                        // selection.
                        @Override
                        public void onCancelClick(View v) {
                            sign();
                        }
                    })
                    .create();
        } else {
            // Reached when k is 0 or equals the size. An empty contents list gives k = 0 and size
            // = 0, so it also ends at the toast.
            if (k < getContents().size()) {
                sign();
            } else {
                ToastUtil.showToast("你还未选择授权的证照！");
            }
        }
    }

    /*
    授权流程：先签章，签章完成后将选取的证照信息与签章结果一并提交，成功后进入 WindowAuthSuessActivity
     */
    public void sign() {
        // The spinner shown here is closed later, by the random-code request or by the submit call
        // completing.
        view.showLoading();
        // Signing runs only when a user is cached.
        if (getUser() != null) {
            //开始签章
            User user = getUser();
            // Callbacks from the signing request work as a loop. A step of type "CY_SJD", or any
            // failure, fetches a random code and sets it on the same request. Success stores the
            // result and submits it.
            SignRequest.create("").setCallback(new SignCallback() {
                @Override
                public void onStep(SignRequest signRequest) {
                    // Step types other than "CY_SJD" are ignored here.
                    if (signRequest.getType().equals("CY_SJD")) {//获取随机数签章
                        requestRandomCode(signRequest);
                    }
                }

                @Override
                public void onFailure(Object o, SignRequest signRequest) {
                    // A failed step is answered the same way as the random-code step, by
                    // requesting a new code for this request.
                    requestRandomCode(signRequest);
                }

                @Override
                public void onSuccess(String string) {
                    //签章的结果
                    signResult = string;
                    // Entries with a null or empty certificateName are dropped before the contents
                    // are serialized into the submit call.
                    for (QrContent qrContent : getContents()) {
                        for (int i = 0; i < qrContent.data.size(); i++) {
                            if (qrContent.data.get(i).certificateName == null || qrContent.data.get(i).certificateName.equals("")) {
                                qrContent.data.remove(i);
                            }
                        }
                    }
                    // The submit sends userId, the encrypted QR content, the JSON of `contents`,
                    // the sign result, the user name, device model and network type. The last
                    // argument is "2" when securityPasswdStatus is "1" and "3" otherwise.
                    LogUtils2.logError("ssssss-------------->1111signResult:" + signResult);
                    //签章成功
                    submitAuth(userId, encryptedQrContent, DzzzApplication.getComponent().gson().toJson(getContents()), signResult, getUser().userName, DeviceUtils.getModel(), NetworkUtil.getNetworkType(),
                            "1".equals(user.securityPasswdStatus) ? "2" : "3");
                }
            }).start(user, pin, false, "nojson");
        }

    }

    //获取随机数上传
    public void requestRandomCode(final SignRequest signRequest) {

        // Asks the API for a random code, using the phone, the IMEI, source "5" and the current
        // step type of the signing request.
        addSubscription(licenceService.makeLicenseUseRadomCode(phone, DeviceUtils.getImei(), SIGN_SOURCE, signRequest.getType(), "")
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        // Completion closes the spinner opened by sign().
                        view.closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message is shown as a toast. Error code "-200" also closes the
                        // screen.
                        MyException e1 = (MyException) e;
                        ToastUtil.showToast((e1).getMsg());
                        if (e instanceof MyException) {
                            if (e1.getCode().equals("-200")) {
                                view.finish();
                            }
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleRadomCode((RadomCode) o);
                    }

                    // A null response is ignored. Otherwise the value is saved in randomCode and
                    // handed to the waiting SignRequest so it can continue.
                    public void handleRadomCode(RadomCode radomCode) {
                        if (radomCode != null) {
                            randomCode = radomCode.value;
                            LogUtils2.logError("window------>makeRadomCode  onNext");
                            signRequest.setRandomCode(randomCode);
                        }
                    }
                }));
    }

    /**
     * With a cached user, asks FaceRecognitionUtils to check registration against the activity,
     * passing an empty JSON object, and closes the spinner.
     */
    public void startFaceRecognition() {
        if (getUser() != null) {
            getUser();
            FaceRecognitionUtils.getInstance().checkRegisterSuccess("{}", "", (BaseActivity) view);
            view.closeLoading();
        }
    }

    /**
     * Handles "add_window_licens" events carrying picked licences. Each licence is converted and
     * appended to the data of the row whose title matches selectedMaterialName. The rows are then
     * rebuilt with isInit false, so `contents` is not appended again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("RestrictedApi")
    public void add(EventEntity<ArrayList<LincenseEntity>> event) {
        // Events with another code, null data or an empty list leave everything unchanged.
        if (event.code.equals("add_window_licens") && event.data != null) {
            if (event.data.size() <= 0) {
                return;
            }
            LogUtils2.logError("添加---------》" + event.data.size());
            for (QrContent qrContent : contents) {
                if (qrContent.materialName.equals(selectedMaterialName)) {
                    for (LincenseEntity entity : event.data) {
                        //选择的证照
                        WindowMaterialEntity seleMaterial = new WindowMaterialEntity();
                        seleMaterial.certificateIdentifier = entity.licenseId;
                        // The licence name is used when present; otherwise its certificateName is
                        // used.
                        seleMaterial.certificateName = TextUtils.isEmpty(entity.licenseName) ? entity.certificateName : entity.licenseName;
                        seleMaterial.certificateIssuingOrganization = entity.dept;
                        seleMaterial.certificateNumber = entity.licenseNumber;
                        seleMaterial.certificateType = entity.licenseType;
                        seleMaterial.areaCode = entity.areaCode;
                        seleMaterial.certificateTypeCode = entity.licenseTypeCode;
                        // Cloud type fields are set to empty strings, not left null, so they
                        // serialize as empty values in the submit JSON.
                        seleMaterial.cloudCertificateType = "";
                        seleMaterial.cloudCertificateTypeCode = "";
                        // The licence's stateKey is copied, so a licence with stateKey "1" renders
                        // as a preselected valid entry.
                        seleMaterial.stateKey = entity.stateKey;
                        seleMaterial.state = entity.state;
                        qrContent.data.add(seleMaterial);
                    }

                }
            }
            renderContents(contents, false);
        }
    }

    /**
     * Handles "refrenMaterStute" events after a form page returns. The event data becomes the
     * identifier of the material whose "点击填写" link was tapped. Its views switch to the in-progress
     * look, and the material is tracked so the poll follows its signing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refrenMaterStute(EventEntity<String> event) {
        if (event.code.equals("refrenMaterStute") && event.data != null) {
            LogUtils2.logError("22idididididididi:" + event.data);
            pendingEntity.certificateIdentifier = event.data;
            pendingStatusView.setText("签章中,请稍后");
            // Grey text and the hollow dot match how a row in state "4" is drawn during a render.
            pendingStatusView.setTextColor(pendingStatusView.getResources().getColor(R.color.c_999999));
            pendingDianView.setBackground(pendingDianView.getResources().getDrawable(R.drawable.textview_yuan_huan));
            pendingStatusView.invalidate();
            // Clearing the listener stops a second tap from reopening the form for a material that
            // now has an identifier.
            pendingStatusView.setOnClickListener(null);
            trackPendingEntity(pendingEntity, pendingStatusView, pendingDianView);
        }
    }

    /**
     * Handles "remove_license": every entry in any row whose certificateIdentifier equals the
     * licence id is dropped, then the rows are rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void remove(EventEntity<LincenseEntity> event) {
        if (event.code.equals("remove_license") && event.data != null) {
            LogUtils2.logError("移除---------》" + event.data.licenseName);
            for (QrContent qrContent : contents) {
                for (int i = 0; i < qrContent.data.size(); i++) {
                    if (qrContent.data.get(i).certificateIdentifier.equals(event.data.licenseId)) {
                        LogUtils2.logError(qrContent.data.get(i).certificateNumber + ":id----------->" + event.data.licenseName);
                        qrContent.data.remove(i);
                    }
                }
            }
            renderContents(contents, false);
        }
    }

    /**
     * Handles "add_window_material_licens" events carrying picked materials and appends them to
     * the row named by selectedMaterialName, like the licence handler above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addMaterial(EventEntity<ArrayList<MaterialEntity>> event) {
        if (event.code.equals("add_window_material_licens") && event.data != null) {
            if (event.data.size() <= 0) {
                return;
            }
            LogUtils2.logError("添加---------》" + event.data.size());
            for (QrContent qrContent : contents) {
                if (qrContent.materialName.equals(selectedMaterialName)) {
                    for (MaterialEntity entity : event.data) {
                        //选择的证照
                        WindowMaterialEntity seleMaterial = new WindowMaterialEntity();
                        // The material id fills both the identifier and the type code, and the
                        // material name fills both the name and the type.
                        seleMaterial.certificateIdentifier = entity.materialId;
                        seleMaterial.certificateName = entity.materialName;
                        seleMaterial.certificateType = entity.materialName;
                        seleMaterial.certificateTypeCode = entity.materialId;
                        seleMaterial.cloudCertificateType = "";
                        seleMaterial.cloudCertificateTypeCode = "";
                        // The empty stateKey keeps these entries out of the stateKey "1" branch of
                        // renderContents. They are drawn by the sourceType branches using `state`
                        // instead.
                        seleMaterial.stateKey = "";
                        seleMaterial.state = entity.state;//state 1：未签章  2：已签章  3：签章失败  4：签章中
                        LogUtils2.logError("state:" + seleMaterial.state);
                        qrContent.data.add(seleMaterial);
                    }
                }
            }
            renderContents(contents, false);
        }
    }

    /**
     * Handles "remove_material_license". Matching entries are also untracked, so the poll stops
     * asking about them and their views are dropped from pendingViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeMaterial(EventEntity<MaterialEntity> event) {
        if (event.code.equals("remove_material_license") && event.data != null) {
            LogUtils2.logError("移除---------》" + event.data.materialId);
            for (QrContent qrContent : contents) {
                for (int i = 0; i < qrContent.data.size(); i++) {
                    if (qrContent.data.get(i).certificateIdentifier.equals(event.data.materialId)) {
                        LogUtils2.logError(qrContent.data.get(i).certificateIdentifier + ":id----------->" + event.data.materialId);
                        untrackPendingEntity(qrContent.data.get(i).certificateIdentifier);
                        qrContent.data.remove(i);
                    }
                }
            }
            renderContents(contents, false);
        }
    }

    /*
    提交授权
     */
    public void submitAuth(String concreteLicenseUserId, String encryQrCodeContent, String selectedLicenseIds,
                           String pkChainData, String applicantName, String deviceModel, String deviceNo,
                           String authResult) {
        // For role types "1" and "5", the cached company id is sent as the last argument; for
        // other roles an empty string is sent. queryWindowAuth applies the same rule.
        String roleType = cache.getRoleType();
        String deselectedLicenseIds = "";
        if (roleType.equals("1") || roleType.equals("5")) {
            deselectedLicenseIds = cache.getCompanyId();
        }
        addSubscription(licenceService.validateLicenseUseQrCode(concreteLicenseUserId, encryQrCodeContent, selectedLicenseIds, pkChainData,
                applicantName, deviceModel, deviceNo, authResult, deselectedLicenseIds).subscribe(new Observer<Object>() {

            @Override
            public void onError(Throwable error) {
                // Only MyException errors show their message.
                if (error instanceof MyException)
                    ToastUtil.showToast(((MyException) error).getMsg());
            }

            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onNext(Object o) {
                handleSubmitResult((String) o);
            }

            public void handleSubmitResult(String result) {
                // The response string is forwarded to the success screen, and this screen closes.
                WindowAuthSuessActivity.start(view, result);
                ToastUtil.showToast("授权成功");
                view.finish();
            }
        }));
    }

   /*
    查询扫码后证照
     */
    public void queryWindowAuth(String qrContent) {
        // qrType becomes "1" when the payload contains the host string checked here; any other
        // payload is "0".
        String qrType = "0";
        if (qrContent.contains("qr.alipay.com")) {
            qrType = "1";
        }
        String roleType = cache.getRoleType();
        String roleId = "";
        // Same role rule as submitAuth: the company id is sent only for role types "1" and "5".
        if (roleType.equals("1") || roleType.equals("5")) {
            roleId = cache.getCompanyId();
        }
        addSubscription(licenceService.getLicenseUseQrCodeInfo(qrContent, userId, qrType, roleId).subscribe(new Observer<Object>() {

            @Override
            public void onError(Throwable e) {
                // An API error with a message closes the screen. Any error closes the spinner.
                if (e instanceof MyException) {
                    ToastUtil.showToast(((MyException) e).getMsg());
                    view.finish();
                }
                view.closeLoading();
            }

            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onNext(Object o) {
                handleAuthEntity((WindowAuthEntity) o);
            }

            public void handleAuthEntity(WindowAuthEntity windowAuthEntity) {
                // This is the only call with isInit true, so it is what fills `contents`. Every
                // later render reuses that list.
                if (windowAuthEntity != null && windowAuthEntity.qrContents != null) {
                    renderContents(windowAuthEntity.qrContents, true);
                    view.showServiceInfo(windowAuthEntity.applyWindowInfo, windowAuthEntity.serviceName);
                }
                // The encrypted payload is kept only when non-empty; submitAuth sends whatever
                // value is stored when signing finishes.
                if (windowAuthEntity != null && !TextUtils.isEmpty(windowAuthEntity.qrcodeEncryptContent)) {
                    encryptedQrContent = windowAuthEntity.qrcodeEncryptContent;
                }
            }
        }));

    }

    /**
     * Checked boxes get the theme colour. Unchecked boxes get the tint captured from the first
     * unchecked box ever passed in. Example: the first call sees an unchecked box, saves its tint,
     * and every later uncheck restores that same tint.
     */
    @SuppressLint("RestrictedApi")
    private void updateCheckBoxTint(AppCompatCheckBox checkBox) {
        if (checkBox.isChecked()) {
            checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.ThemeState.themeColor)));
        } else {
            if (tintSaved) {
                defaultTint = checkBox.getSupportButtonTintList();
                tintSaved = false;
            }
            checkBox.setSupportButtonTintList(defaultTint);
        }
    }

    /**
     * Rebuilds every row from scratch. It clears the activity's row container and the name map,
     * then inflates one row per QrContent along with one child view per item. With isInit true,
     * each QrContent is also appended to `contents`.
     */
    @SuppressLint("RestrictedApi")
    public void renderContents(List<QrContent> qrContent, boolean isInit) {
        view.clearMatchingViews();
        contentsByName.clear();
        for (QrContent content : qrContent) {
            // A one-element array lets the expand lambda flip this per-row flag; it starts at true
            // again on every rebuild.
            boolean[] isShredown = {true};
            View inflate = LayoutInflater.from(view).inflate(R.layout.window_auth_licese_item, null);
            //整行
            LinearLayout addLisece = (LinearLayout) inflate.findViewById(R.id.addLisece);
            //整行下面的内容
            LinearLayout contents = (LinearLayout) inflate.findViewById(R.id.content);
            //整行右上角收起或展开icon
            ImageView arrows = (ImageView) inflate.findViewById(R.id.arrows);
            //内容左边的icon
            ImageView icon = (ImageView) inflate.findViewById(R.id.icon);
            TextView contentTitle = (TextView) inflate.findViewById(R.id.contentTitle);
            //添加证照icon
            ImageView licenAdd = (ImageView) inflate.findViewById(R.id.licenAdd);
            TextView changeIcon = (TextView) inflate.findViewById(R.id.changeIcon);
            contentTitle.setText(content.materialName);
            // Rows are looked up by their displayed title, so two rows with the same name share
            // one map entry, and the last one wins.
            contentsByName.put(contentTitle.getText().toString(), content);
            // The lambda parameter shadows the presenter's view field. It is only passed through,
            // and code that needs the activity uses this.view.
            addLisece.setOnClickListener(view -> {
                onMaterialClicked(contents, icon, contentTitle, content, view);
            });
            //展开收起
            arrows.setOnClickListener(view -> {
                toggleExpand(arrows, contents, addLisece, content, isShredown, contentTitle, view);
            });
            // Only the initial load adds rows to `contents`; rebuilds render the list they were
            // given.
            if (isInit)
                this.contents.add(content);

            // A row with items shows "更换". isNoMachin turns true when any item is not ready, and
            // that picks the row icon after the loop.
            if (content.data != null && content.data.size() > 0) {
                licenAdd.setImageResource(R.drawable.win_change);
                changeIcon.setText("更换");
                boolean isNoMachin = false;
                for (WindowMaterialEntity material : content.data) {
                    View nameView = LayoutInflater.from(this.view).inflate(R.layout.window_auth_licese_name_item, null);
                    TextView licenName = (TextView) nameView.findViewById(R.id.licenName);
                    //证书签发机构,如果是已作废或已过期就是(已过期) (已作废)
                    TextView department = (TextView) nameView.findViewById(R.id.department);
                    AppCompatCheckBox itemCheck = (AppCompatCheckBox) nameView.findViewById(R.id.itemCheck);
                    TextView dian = (TextView) nameView.findViewById(R.id.dian);
                    // Runs before any setChecked on a fresh box, so the first box seen here
                    // supplies defaultTint.
                    updateCheckBoxTint(itemCheck);
                    /*
                    证照名称优先显示material的certificateName，如果没有就显示certificateType
                     */
                    String certName = !TextUtils.isEmpty(material.certificateName) ? material.certificateName : material.certificateType;
                    // The name falls back to certificateType when certificateName is empty.
                    licenName.setText(certName);
                    LogUtils2.logError(material.certificateType + "ssssssssss：" + material.certificateName);
                    LogUtils2.logError("stateKey:" + material.stateKey);
                    // Items with stateKey "1" count as matched. They are shown checked, with the
                    // box and issuer hidden, and their dot gets the green background colour.
                    if (material.stateKey.equals("1")) {
                        //签发机构不显示
                        department.setVisibility(View.GONE);
                        //默认勾选
                        itemCheck.setChecked(true);
                        itemCheck.setVisibility(View.GONE);
                        //是否选取的标记背景
                        dian.setBackgroundColor(dian.getResources().getColor(R.color.c_50c67c));
                        licenName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LogUtils2.logError("选择222------");
                            }
                        });
                        itemCheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LogUtils2.logError("选择111------》：" + itemCheck.isChecked());
                            }
                        });
                        // Checking appends this material to the row whose name equals the row
                        // title. Unchecking removes that row's entries whose certificateName
                        // equals the displayed name.
                        itemCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                                LogUtils2.logError("选择------》：" + check);
                                if (check) {
                                    for (int i = 0; i < WindowAuthPresenter.this.contents.size(); i++) {
                                        QrContent qrContent1 = WindowAuthPresenter.this.contents.get(i);
                                        if (qrContent1.materialName.equals(contentTitle.getText().toString())) {
                                            qrContent1.data.add(material);
                                            LogUtils2.logError("sss 添加------>" + material.certificateName);
                                        }
                                    }
                                } else {
                                    for (int n = 0; n < WindowAuthPresenter.this.contents.size(); n++) {
                                        QrContent qrContent1 = WindowAuthPresenter.this.contents.get(n);
                                        if (qrContent1.data != null && qrContent1.data.size() > 0) {
                                            for (int i = 0; i < qrContent1.data.size(); i++) {
                                                if (qrContent1.materialName.equals(contentTitle.getText().toString())) {
                                                    if (qrContent1.data.get(i).certificateName.equals(licenName.getText().toString())) {
                                                        LogUtils2.logError("sss 移除------>" + licenName.getText().toString());
                                                        WindowAuthPresenter.this.contents.get(n).data.remove(i);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                updateCheckBoxTint(itemCheck);
                            }
                        });

                        contents.addView(nameView);
                    } else {
                        // Source type "2" holds form materials. An empty identifier means the form
                        // has not been filled in, and a filled form is drawn by its signing state.
                        if (content.sourceType.equals("2")) {
                            //为空就是未填写表单
                            if (StringUtils2.isEmpty(material.certificateIdentifier)) {
                                // The "点击填写" link opens the form page with the material's areaCode
                                // and remembers this material and its two views for the
                                // refrenMaterStute event.
                                department.setText("点击填写");
                                department.setTextColor(department.getResources().getColor(R.color.c_2e8bca));
                                department.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The global AppConstants.debugMode flag is cleared before
                                        // the form page opens.
                                        AppConstants.debugMode = false;
                                        MaterialWebActivity.start(WindowAuthPresenter.this.view, material.areaCode, "填写表单");
                                        pendingEntity = material;
                                        pendingStatusView = department;
                                        pendingDianView = dian;
                                    }
                                });
                                dian.setBackground(dian.getResources().getDrawable(R.drawable.textview_yuan_huan));
                                isNoMachin = true;
                            } else {//填了表单
                                //签章状态 1：未签章  2：已签章  3：签章失败  4：签章中
                                if (material.state.equals("2")) {
                                    // State "2" means signed, so the dot turns green and the row
                                    // stays matched.
                                    dian.setBackground(dian.getResources().getDrawable(R.drawable.textview_yuan_lv));
                                } else {
                                    if (!material.state.equals("2")) {
                                        if (!StringUtils2.isEmpty(material.certificateIdentifier)) {
                                            // States "1", "4" and "3" each set their status text,
                                            // and "3" also adds a tap-to-retry. Any other state
                                            // leaves the text as it is, but the item is still
                                            // tracked.
                                            switch (material.state) {
                                                case "1":
                                                    department.setText(UNSIGNED_TEXT);
                                                    break;
                                                case "4":
                                                    department.setText(SIGNING_TEXT);
                                                    department.setTextColor(department.getResources().getColor(R.color.c_999999));
                                                    break;
                                                case "3":
                                                    department.setText(SIGN_FAILED_TEXT);
                                                    department.setTextColor(department.getResources().getColor(R.color.c_feaf7b));
                                                    department.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {

                                                            //重签
                                                            retrySign(material.certificateIdentifier);
                                                        }
                                                    });
                                                    break;

                                            }
                                            // Tracking lets the poll refresh this item.
                                            // trackPendingEntity skips identifiers it already
                                            // holds, so repeated renders add no duplicates.
                                            trackPendingEntity(material, department, dian);
                                        }

                                    }
                                    // Every unsigned form item gets the hollow dot and marks the
                                    // row unmatched.
                                    dian.setBackground(dian.getResources().getDrawable(R.drawable.textview_yuan_huan));
                                    isNoMachin = true;

                                }
                            }

                        } else if (content.sourceType.equals("1")) {

                            // Source type "1" uses the same state handling. An item with an empty
                            // identifier and a state other than "2" shows no status and does not
                            // mark the row unmatched.
                            if (material.state.equals("2")) {
                                dian.setBackground(dian.getResources().getDrawable(R.drawable.textview_yuan_lv));
                            } else {
                                if (!StringUtils2.isEmpty(material.certificateIdentifier)) {
                                    switch (material.state) {
                                        case "1":
                                            department.setText(UNSIGNED_TEXT);
                                            break;
                                        case "4":
                                            department.setText(SIGNING_TEXT);
                                            department.setTextColor(department.getResources().getColor(R.color.c_999999));
                                            break;
                                        case "3":
                                            department.setText(SIGN_FAILED_TEXT);
                                            department.setTextColor(department.getResources().getColor(R.color.c_feaf7b));
                                            department.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    //重签
                                                    retrySign(material.certificateIdentifier);
                                                }
                                            });
                                            break;

                                    }
                                    // Registers this material with the poll, the same as in the
                                    // form branch.
                                    trackPendingEntity(material, department, dian);

                                    dian.setBackground(dian.getResources().getDrawable(R.drawable.textview_yuan_huan));
                                    isNoMachin = true;
                                }
                            }

                        } else {

                            // Plain licences that are not stateKey "1": "3" and "2" show expired,
                            // "0" shows revoked, and anything else shows not found. All of them
                            // mark the row unmatched.
                            if (material.stateKey.equals("3")) {
                                department.setText("(已过期)");
                            } else if (material.stateKey.equals("0")) {
                                department.setText("(已作废)");
                            } else if (material.stateKey.equals("2")) {
                                department.setText("(已过期)");
                            } else {
                                department.setText("(未查询到)");
                            }
                            dian.setBackground(dian.getResources().getDrawable(R.drawable.textview_yuan_huan));
                            isNoMachin = true;
                        }

                        // Applies to every item outside the stateKey "1" branch: the status line
                        // is shown, the name is greyed, and the checkbox is hidden.
                        department.setVisibility(View.VISIBLE);
                        licenName.setTextColor(licenName.getResources().getColor(R.color.c_999999));
                        itemCheck.setVisibility(View.GONE);
                        contents.addView(nameView);
                    }
                }
                // The row icon is the unmatched icon when at least one item set isNoMachin;
                // otherwise it is the matched icon.
                icon.setImageResource(isNoMachin ? R.drawable.no_pipei_icon : R.drawable.pipei_icon);
            } else {
                // A row with null or empty data shows "选取证照" and the unmatched icon.
                licenAdd.setImageResource(R.drawable.win_add);
                changeIcon.setText("选取证照");
                icon.setImageResource(R.drawable.no_pipei_icon);
            }
            // The activity owns the container, and clearMatchingViews at the start of each render
            // empties it.
            view.addMatchingView(inflate);
        }
    }

    /**
     * Records the tapped row, then opens a picker for it. Source types "1" and "2" open the
     * material picker and any other type opens the licence picker. Either picker receives the
     * QrContent found by the row title.
     */
    private void onMaterialClicked(LinearLayout content, ImageView icon, TextView contentTitle, QrContent content1, View view) {
        //选取证照
        contentLayout = content;
        arrowView = icon;
        selectedMaterialName = contentTitle.getText().toString();
        //是否是含材料取证照
        boolean isChageMaterial = content1.sourceType.equals("2") || content1.sourceType.equals("1");
        if (isChageMaterial) {//含材料取证照
            this.view.handleMaterialContent(contentsByName.get(selectedMaterialName));
        } else {//关联实体证照
            this.view.handleLicenseContent(contentsByName.get(selectedMaterialName));
        }
    }

    /**
     * Reads contents.isShown() before changing anything, so each tap reverses the previous one.
     * The header hides while the content shows, except that source type "2" keeps it INVISIBLE
     * either way. The title alternates between single-line end ellipsis on the first tap and
     * multi-line middle ellipsis on the next.
     */
    private static void toggleExpand(ImageView arrows, LinearLayout contents, LinearLayout addLisece, QrContent content, boolean[] isShredown, TextView contentTitle, View view) {
        arrows.setImageResource((contents.isShown()) ? R.drawable.upward_arrows : R.drawable.downward_arrows);
        addLisece.setVisibility((contents.isShown()) ? View.GONE : View.VISIBLE);
        //是否是含材料取证照
        boolean isChageMaterial = content.sourceType.equals("2");
        if (isChageMaterial) {//含材料取证照
            addLisece.setVisibility(View.INVISIBLE);
        } else {
            addLisece.setVisibility((contents.isShown()) ? View.GONE : View.VISIBLE);
        }
        contents.setVisibility((contents.isShown()) ? View.GONE : View.VISIBLE);
        // The flag starts true, so the first tap makes the title single-line.
        if (isShredown[0]) {//展开了
            isShredown[0] = false;
            contentTitle.setEllipsize(TextUtils.TruncateAt.END);
            contentTitle.setSingleLine(true);
        } else {//收起来
            isShredown[0] = true;
            contentTitle.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            contentTitle.setSingleLine(false);
        }
    }

    /**
     * Returns the live list, and callers such as sign() change it in place.
     */
    public List<QrContent> getContents() {
        return contents;
    }

    /**
     * Returns the cached user, or null when none is cached.
     */
    public User getUser() {
        if (cache.getUser() != null) {
            return cache.getUser();
        } else return null;
    }

    /**
     * Fires every 5000 ms after an initial 5000 ms delay. Ticks are delivered on the main thread
     * because the handlers change views.
     */
    public void startPolling() {
        addSubscription(Observable.interval(5000, 5000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onPoll((Long) o);
            }

            public void onPoll(Long tick) {
                // A network query is made only while at least one identifier is tracked.
                int size = pendingCertIds.size();
                if (size > 0) {
                    queryPendingStates();
                }
            }
        }));
    }

    /**
     * Asks the server to re-sign one material. Any emitted value shows the success toast, and the
     * row's new state arrives through the poll, because the identifier stays tracked until its
     * state becomes "2".
     */
    public void retrySign(String certId) {
        view.showLoading();
        addSubscription(licenceService.reSignMaterial(certId).subscribe(new Observer<Object>() {
            @Override
            public void onError(Throwable e) {
                view.closeLoading();
                // Failures show a generic retry toast and leave the row as it is.
                ToastUtil.showToast("提交失败,请稍后重试!");
            }

            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onNext(Object o) {
                handleRetryResult((Boolean) o);
            }

            public void handleRetryResult(Boolean success) {
                view.closeLoading();

                ToastUtil.showSuccess( "提交成功!");

            }
        }));
    }

    /**
     * Sends all tracked identifiers as one JSON array string and updates each returned material's
     * entity and views. Errors are ignored, so the next tick simply tries again.
     */
    private void queryPendingStates() {
        addSubscription(licenceService.queryMaterialState(gson.toJson(pendingCertIds)).subscribe(new Observer<Object>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(Object o) {
                handleMaterialStates((List<MaterialstateEntity>) o);
            }

            public void handleMaterialStates(List<MaterialstateEntity> materialstateEntities) {
                // Each reply entry updates the shared entity state, so a later re-render draws the
                // same status. Only state "2" stops tracking. Example: with ["a", "b"] tracked and
                // "a" returned as "2", the list becomes ["b"] and the rows are rebuilt with a
                // green dot for "a".
                for (MaterialstateEntity entity : materialstateEntities) {
                    switch (entity.state) {
                        case "1": {
                            TextView departmentView = pendingViews.get(entity.materialId + DEPARTMENT_KEY);
                            departmentView.setText(UNSIGNED_TEXT);
                            WindowMaterialEntity entity1 = pendingEntities.get(entity.materialId);
                            entity1.state = "1";
                            departmentView.setTextColor(departmentView.getResources().getColor(R.color.c_999999));
                            break;
                        }
                        case "2": {//签章成功
                            WindowMaterialEntity entity1 = pendingEntities.get(entity.materialId);
                            entity1.state = "2";
                            pendingViews.get(entity.materialId + DEPARTMENT_KEY).setText("");
                            TextView dianView = pendingViews.get(entity.materialId + DIAN_VIEW_KEY);
                            dianView.setBackground(view.getResources().getDrawable(R.drawable.textview_yuan_lv));
                            pendingCertIds.remove(entity.materialId);
                            // A full rebuild recomputes the row icon now that this item counts as
                            // signed.
                            renderContents(contents, false);
                            break;
                        }

                        case "3": {//签章失败
                            WindowMaterialEntity entity1 = pendingEntities.get(entity.materialId);
                            entity1.state = "3";
                            TextView departmentView = pendingViews.get(entity.materialId + DEPARTMENT_KEY);
                            departmentView.setText(SIGN_FAILED_TEXT);
                            departmentView.setTextColor(departmentView.getResources().getColor(R.color.c_feaf7b));
                            // Failed items get a tap-to-retry that calls retrySign with the same
                            // identifier.
                            departmentView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    //重签
                                    retrySign(entity.materialId);
                                }
                            });
                            break;
                        }
                        case "4": {//签章中
                            TextView departmentView = pendingViews.get(entity.materialId + DEPARTMENT_KEY);
                            WindowMaterialEntity entity1 = pendingEntities.get(entity.materialId);
                            entity1.state = "4";
                            departmentView.setText(SIGNING_TEXT);
                            departmentView.setTextColor(departmentView.getResources().getColor(R.color.c_999999));
                            break;
                        }
                    }
                }
            }
        }));
    }


    /**
     * Adds an identifier only once, together with its entity and both views. Example: identifier
     * "m1" stores views under "m1department" and "m1dianView".
     */
    private void trackPendingEntity(WindowMaterialEntity entity, TextView department, TextView machInfoView) {
        if (this.pendingCertIds != null && !this.pendingCertIds.contains(entity.certificateIdentifier)) {
            this.pendingCertIds.add(entity.certificateIdentifier);
            this.pendingViews.put(entity.certificateIdentifier + DEPARTMENT_KEY, department);
            this.pendingViews.put(entity.certificateIdentifier + DIAN_VIEW_KEY, machInfoView);
            this.pendingEntities.put(entity.certificateIdentifier, entity);
        }
    }

    /**
     * Drops the identifier and all three of its map entries. An identifier that is not tracked
     * changes nothing.
     */
    public void untrackPendingEntity(String materialId) {
        if (this.pendingCertIds != null && this.pendingCertIds.size() > 0
                && pendingCertIds.contains(materialId)) {
            pendingCertIds.remove(materialId);
            pendingViews.remove(materialId + DEPARTMENT_KEY);
            pendingViews.remove(materialId + DIAN_VIEW_KEY);
            pendingEntities.remove(materialId);
        }
    }
}
