/*
 * Shows the signed-in user's profile and lets the user edit parts of it. initData asks the server
 * for a fresh profile (service 033), saves it locally, reloads userInfo from local storage and
 * calls refreshView, which fills the avatar, level, name and contact rows and a completion
 * percentage. Person accounts (USER_TYPE 1) also load an identity list and an auth-status row;
 * other account types switch to the legal-person section. Row taps open edit screens for a result,
 * and onActivityResult reloads the stored user, redraws the affected views, sets RESULT_OK and
 * broadcasts the updated user inside the app.
 */
package net.quamebex.android.mztapp.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.bean.BaseBean;
import net.quamebex.android.mztapp.bean.MZTUserInfo;
import net.quamebex.android.mztapp.bean.file.FileResult;
import net.quamebex.android.mztapp.bean.mine.AuthenCode;
import net.quamebex.android.mztapp.constant.CardValues;
import net.quamebex.android.mztapp.constant.CommonValues;
import net.quamebex.android.mztapp.constant.MZTConstant;
import net.quamebex.android.mztapp.myinterface.OnMZTPermissionListener;
import net.quamebex.android.mztapp.myinterface.OnMZTResultListener;
import net.quamebex.android.mztapp.okhttp.MZTOkHttp;
import net.quamebex.android.mztapp.utils.CardUtils;
import net.quamebex.android.mztapp.utils.JsonUtils;
import net.quamebex.android.mztapp.utils.ToastUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;

/**
 * 个人资料
 */
public class MZTPersonCenterActivity extends MZTBaseActivity {

    public static final int PERSON_CENTER_REQUEST_CODE = 151;

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.ll_person)
    LinearLayout llPerson;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;

    @BindView(R.id.iv_address_next)
    ImageView ivAddressNext;
    @BindView(R.id.ll_ledger)
    LinearLayout llLedger;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_used_address)
    TextView tvUsedAddress;
    @BindView(R.id.ll_auth_status)
    LinearLayout llAuthStatus;
    @BindView(R.id.tv_auth_status)
    TextView tvAuthStatus;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_progress_tip)
    TextView tvProgressTip;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_social_code)
    TextView tvSocialCode;
    @BindView(R.id.tv_social_code_label)
    TextView tvSocialCodeLabel;
    @BindView(R.id.tv_ledger_name)
    TextView tvLedgerName;
    @BindView(R.id.tv_ledger_idcard)
    TextView tvLedgerIdcard;
    @BindView(R.id.tv_name_label)
    TextView tvNameLabel;
    @BindView(R.id.tv_address_label)
    TextView tvAddressLabel;
    @BindView(R.id.tv_email_label)
    TextView tvEmailLabel;
    @BindView(R.id.ll_legalperson_elecurl)
    LinearLayout llLegalpersonElecurl;

    /**
     * Working copy of the user. It is first filled in getTitleName, then replaced from local
     * storage after each server refresh and each returned child screen, so every view reads the
     * stored copy.
     */
    private MZTUserInfo userInfo;
    /**
     * Replaced, not appended to, by each successful getIdentityList call; onClick only ever hands
     * its first entry to the real-name screen.
     */
    private List<AuthenCode> authenCodes = new ArrayList<>();

    /**
     * Read by getPercent: -1 drops the status item from the total, 0 counts it as missing, 1
     * counts it as done.
     */
    private int authStatus = -1;//-1:无需完善,0:去完善,1:去查看

    @Override
    protected void initView() {

    }

    @Override
    protected String getTitleName() {
        // getUserInfoByServe reads userInfo for its token and id, so it relies on this assignment
        // having happened before initData runs.
        userInfo = UserInfoUtils.getUserInfo(this);
        // The account-type label comes from hashMap17 keyed by USER_TYPE, followed by the word for
        // "profile".
        return CardValues.hashMap17.get(userInfo.getUSER_TYPE()) + "资料";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mzt_activity_person_center;
    }

    @Override
    protected void initData() {
        getUserInfoByServe();
    }

    /**
     * Posts the request fields as one JSON string under POSTPARAM_JSON, the same wrapping used by
     * every service call in this class.
     */
    private void getUserInfoByServe() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("INVOKESERVICE_CODE", "033");
        paramsMap.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        paramsMap.put("USER_ID", userInfo.getUSER_ID());
        paramsMap.put("USER_TOKEN", userInfo.getUSER_TOKEN());

        Map<String, String> postMap = new HashMap<>();
        postMap.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(paramsMap));

        new MZTOkHttp().postMap("https://service.example:8303/dataset/AppSerController/invokeservice.do",
                postMap, new MZTOkHttp.OnPostListener() {
            @Override
            public void onFailure(String errorInfo) {
                // On failure the screen is still drawn, using the userInfo already loaded from
                // local storage.
                hideLoadingDialog();
                refreshView();
            }

            @Override
            public void onSuccess(String response) {
                hideLoadingDialog();
                BaseBean baseBean = (BaseBean) JsonUtils.toObject(response, BaseBean.class);
                if (baseBean.isSuccess()) {
                    //重新本地保存用户信息
                    MZTUserInfo mztUserInfo =
                            JsonUtils.objectFromJson(baseBean.getData(), MZTUserInfo.class);
                    UserInfoUtils.localStorageUserInfo(MZTPersonCenterActivity.this,
                            mztUserInfo,
                            baseBean.getData());
                }
                // Reloaded whether or not the call succeeded, so the views always show what is in
                // local storage.
                userInfo = UserInfoUtils.getUserInfo(MZTPersonCenterActivity.this);
                refreshView();
            }
        });
    }

    /**
     * For person accounts getIdentityList is asynchronous and its list arrives later; setStatus2
     * does not need it because it reads the stored user fields. setStatus2 must run before
     * initProgressBar because getPercent depends on authStatus.
     */
    private void refreshView() {
        if (userInfo.getUSER_TYPE() == 1) {
            getIdentityList();
            setStatus2();
            initProgressBar();
        } else {
            initProgressBar();
        }
        initAvatar();
        initAuthLevel();
        initOther();
    }

    /**
     * Fetches identity records through service 117 and fills authenCodes from the "datas" array
     * inside the response data; failures and unsuccessful replies show the message as a toast and
     * leave the list as it was.
     */
    private void getIdentityList() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("INVOKESERVICE_CODE", "117");
        paramsMap.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        paramsMap.put("USER_ID", userInfo.getUSER_ID());
        paramsMap.put("USER_TOKEN", userInfo.getUSER_TOKEN());

        Map<String, String> postMap = new HashMap<>();
        postMap.put("POSTPARAM_JSON", JsonUtils.toJson(paramsMap));

        new MZTOkHttp().postMap("https://service.example:8303/dataset/AppSerController/invokeservice.do",
                postMap, new MZTOkHttp.OnPostListener() {
            @Override
            public void onFailure(String errorInfo) {
                hideLoadingDialog();
                ToastUtils.showBad(MZTPersonCenterActivity.this, errorInfo);
            }

            @Override
            public void onSuccess(String response) {
                hideLoadingDialog();
                BaseBean baseBean = (BaseBean) JsonUtils.toObject(response, BaseBean.class);
                if (baseBean.isSuccess()) {
                    authenCodes.clear();
                    authenCodes.addAll(JsonUtils.toList(JsonUtils.toString(baseBean.getData(),
                            "datas"),
                            AuthenCode.class));
                } else {
                    ToastUtils.showBad(MZTPersonCenterActivity.this, baseBean.getMsg());
                }
            }
        });
    }

    /**
     * Applies the status of each entry whose AUTHRECORD_LEVEL is 3; if several entries match, the
     * last one decides.
     */
    private void setStatus() {
        for (AuthenCode authenCode : authenCodes) {
            if (authenCode.getAUTHRECORD_LEVEL() == 3) {
                setStatusText(authenCode.getAUTHRECORD_STATUS());
            }
        }
    }

    /**
     * Two checks run in order, and the second one overrides the first. Example: ID card present
     * but issuing authority empty gives 0 and "去完善"; ID card plus all four certificate fields
     * filled and a nonzero sex gives 1 and "去查看". If neither check passes, authStatus and the
     * row's visibility are left as they were.
     */
    private void setStatus2() {
        if (!TextUtils.isEmpty(userInfo.getUSER_IDCARD())) {//身份证
            authStatus = 0;
            llAuthStatus.setVisibility(View.VISIBLE);
            tvAuthStatus.setText("去完善");
        }
        if (!(TextUtils.isEmpty(userInfo.getCERTS_SIGNORG())//签发机关
                || TextUtils.isEmpty(userInfo.getCERTS_EFFECTDATE())//有效期
                || TextUtils.isEmpty(userInfo.getSFZ_VALIDYEAR())//有效期年数
                || userInfo.getPOPULATION_SEX() == 0)//性别
                ) {
            authStatus = 1;
            llAuthStatus.setVisibility(View.VISIBLE);
            tvAuthStatus.setText("去查看");
        }
    }

    /**
     * Status -1 only resets authStatus and leaves the row's visibility alone; any value other than
     * -1, 0 or 1 changes nothing.
     */
    private void setStatusText(int status) {
        switch (status) {
            case -1: //初始化
                authStatus = -1;
                break;
            case 0: //未认证
                authStatus = 0;
                llAuthStatus.setVisibility(View.VISIBLE);
                tvAuthStatus.setText("去完善");
                break;
            case 1://进度完善
                authStatus = 1;
                llAuthStatus.setVisibility(View.VISIBLE);
                tvAuthStatus.setText("去查看");
                break;
            default:
                break;
        }
    }

    private void initProgressBar() {
        int percent = getPercent();
        tvPercent.setText(percent + "%");
        // Only an exact 100 shows the praise text; every lower value shows the encouragement text.
        tvProgressTip.setText((percent == 100) ? "非常棒！" : "加把劲！");
        progressBar.setProgress(percent);
    }

    /**
     * With an empty URL nothing is loaded, so whatever image the view already holds stays; the
     * default avatar is used while loading and when loading fails.
     */
    private void initAvatar() {
        if (!TextUtils.isEmpty(userInfo.getUSER_PHOTOURL())) {
            Glide.with(this).load(userInfo.getUSER_PHOTOURL())
                    .placeholder(R.mipmap.mzt_default_avatar)
                    .error(R.mipmap.mzt_default_avatar)// 设置错误图片
                    .fitCenter()
                    .dontAnimate()
                    .into(ivAvatar);
        }
    }

    private void initAuthLevel() {
        if (userInfo.getUSER_TYPE() == 1) {
            tvName.setText(CardUtils.getIgnoreStr(userInfo.getUSER_NAME(), "NAME"));
            tvSex.setText(CardValues.hashMap11.get(userInfo.getPOPULATION_SEX()));
            // NATION_LEVEL values 3 to 5 are shifted down by 2 to reuse the hashMap13 keys 1 to 3;
            // for example 4 becomes key 2. Any other value falls back to USER_AUTHLEVEL as the
            // key.
            if (userInfo.getNATION_LEVEL() >= 3 && userInfo.getNATION_LEVEL() <= 5) {
                tvLevel.setText(CardValues.hashMap13.get(userInfo.getNATION_LEVEL() - 2));
            } else {
                tvLevel.setText(CardValues.hashMap13.get(userInfo.getUSER_AUTHLEVEL()));
            }
        } else {
            // Any YWTYDM other than 1 relabels the code row; for 1 the layout's own label stays.
            if (1 != userInfo.getYWTYDM()) {
                tvSocialCodeLabel.setText("工商注册号");
            }
            llPerson.setVisibility(View.GONE);
            llLedger.setVisibility(View.VISIBLE);
            //判断用户是否实名认证 0:未认证，1：已认证
            if (TextUtils.isEmpty(userInfo.getLEGAL_KEYID())) {
                tvLevel.setText(CardValues.hashMap15.get(0));
                tvLevel.setTextColor(getResources().getColor(R.color.mzt_red));
            } else {
                tvLevel.setText(CardValues.hashMap15.get(1));
                tvLevel.setTextColor(getResources().getColor(R.color.mzt_login_text_black_color));
            }

            tvName.setText(userInfo.getUSER_NAME());//企业名称
            tvSocialCode.setText(CardUtils.getIgnoreStr(userInfo.getUSER_IDCARD(), "SHXYDM"));
            tvLedgerName.setText(CardUtils.getIgnoreStr(userInfo.getLEGALPERSON_NAME(), "NAME"));
            tvLedgerIdcard.setText(CardUtils.getIgnoreStr(userInfo.getLEGALPERSON_IDCARD(),
                    userInfo.getCARD_TYPE()));
            tvNameLabel.setText("企业名称");
            tvAddressLabel.setText("公司地址");
            tvEmailLabel.setText("公司邮箱");
        }
    }

    private void initOther() {
        tvAccountName.setText(getString(userInfo.getUSER_ACCOUNT()));//用户名
        tvPhone.setText(getString(CardUtils.getIgnoreStr(userInfo.getUSER_MOBILE(), "MOBILE")));//手机号
        tvEmail.setText(getString(userInfo.getUSER_EMAIL()));//邮箱
        // The city name is looked up in hashMap19 using the shared CommonValues.ssqh code, not a
        // field of the user.
        tvCity.setText(getString(CardValues.hashMap19.get(getString(CommonValues.ssqh))));//地市
        if (!TextUtils.isEmpty(userInfo.getCZD_ADDRESS())) {
            ivAddressNext.setVisibility(View.VISIBLE);
            tvUsedAddress.setText(getString(userInfo.getCZD_ADDRESS()));//常住地址
            tvUsedAddress.setTextColor(getResources().getColor(R.color.mzt_mine_fragment_text_black_color));
        } else {
            // INVISIBLE keeps the arrow's space so the row layout does not shift, and the address
            // text is not updated on this branch.
            ivAddressNext.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Asks for storage and camera permissions; only when they are granted does it open the picture
     * sheet, whose first returned path is uploaded. The callback reads data.get(0), so it expects
     * at least one path.
     */
    private void agreePermissions() {
        getPermissions(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA},
                new OnMZTPermissionListener() {
                    @Override
                    public void onPermissionOk() {
                        showPicSheet(true, true, 1, null, new OnMZTResultListener() {
                            @Override
                            public void onResult(List<String> data) {
                                submitAvatar(data.get(0));
                            }
                        });
                    }
                });
    }

    @OnClick({R.id.ll_avatar,
            R.id.ll_account_name,
            R.id.ll_mobile_number,
            R.id.ll_email,
            R.id.ll_used_address,
            R.id.ll_auth_status,
            R.id.ll_account_level,
            R.id.ll_legalperson_elecurl})
    public void onClick(View view) {
        // Each row opens its screen with its own request code, and onActivityResult uses that code
        // to decide what to redraw.
        int id = view.getId();
        if (id == R.id.ll_avatar) {//修改头像
            agreePermissions();
        } else if (id == R.id.ll_account_level) {//账号等级
            // Person accounts go to one authentication screen and all other account types to the
            // second one; both return under REQUEST_AUTH_LEVEL.
            if (userInfo.getUSER_TYPE() == 1) {
                startActivityForResult(new Intent(this, MZTAuthenticationActivity.class),
                        REQUEST_AUTH_LEVEL);
            } else {
                startActivityForResult(new Intent(this, MZTAuthentication2Activity.class),
                        REQUEST_AUTH_LEVEL);
            }
        } else if (id == R.id.ll_account_name) {//账号名
            Intent intent = new Intent(this, MZTModifyInfoActivity.class);
            // The title depends on whether a username exists yet; TYPE 1 tells the shared edit
            // screen to edit the username, while the email branch below sends TYPE 2.
            if (TextUtils.isEmpty(userInfo.getUSER_ACCOUNT())) {
                intent.putExtra("TITLE", "设置用户名");
            } else {
                intent.putExtra("TITLE", "修改用户名");
            }
            intent.putExtra("TYPE", 1);
            startActivityForResult(intent, REQUEST_ACCOUNT);
        } else if (id == R.id.ll_mobile_number) {//手机号
            startActivityForResult(new Intent(this, MZTModifyMobileActivity.class),
                    REQUEST_MOBILE);
        } else if (id == R.id.ll_email) {//邮箱
            Intent intent = new Intent(this, MZTModifyInfoActivity.class);
            if (TextUtils.isEmpty(userInfo.getUSER_EMAIL())) {
                intent.putExtra("TITLE", "设置电子邮箱");
            } else {
                intent.putExtra("TITLE", "修改电子邮箱");
            }
            intent.putExtra("TYPE", 2);
            startActivityForResult(intent, REQUEST_EMAIL);
        } else if (id == R.id.ll_used_address) {//常用地址
            Intent intent = new Intent(this, MZTAddAddressActivity.class);
            // isAdd is true only when no address is stored, so the address screen starts in add
            // mode rather than edit mode.
            if (TextUtils.isEmpty(userInfo.getCZD_ADDRESS())) {
                intent.putExtra("isAdd", true);
            } else {
                intent.putExtra("isAdd", false);
            }
            startActivityForResult(intent, REQUEST_ADDRESS);
        } else if (id == R.id.ll_auth_status) {//认证状态
            Intent intent = new Intent(this, MZTIdentityRealNameActivity.class);
            // The tap is ignored until getIdentityList has loaded at least one entry. Only the
            // first entry is passed on.
            if (authenCodes.isEmpty()) {
                return;
            }
            intent.putExtra("authen_code", authenCodes.get(0));
            startActivityForResult(intent, REQUEST_REAL_NAME);
        } else if (id == R.id.ll_legalperson_elecurl) {//法人电子营业执照
            // Opened without a result code, so nothing on this screen is refreshed when the web
            // page closes.
            Intent intent = new Intent(this, MZTCordovaWebViewActivity.class);
            intent.putExtra("webview_title", "电子营业执照");
            intent.putExtra("webview_url", userInfo.getLEGALPERSON_ELECURL());
            startActivity(intent);
        }
    }

    /**
     * Person accounts score out of 8: the auth-status item plus USER_AUTHLEVEL of 1 or more, plus
     * the six shared fields below. When authStatus is -1 the status item is dropped and the total
     * becomes 7. Other accounts score out of 10: four company and legal-person fields plus the
     * same six.
     */
    private int getPercent() {
        int count = 0;
        int allCount = 0;

        if (userInfo.getUSER_TYPE() == 1) {
            allCount = 8;
            if (-1 != authStatus) {
                if (authStatus == 1) {
                    count = count + 1;
                }
            } else {
                allCount = allCount - 1;
            }
            if (userInfo.getUSER_AUTHLEVEL() >= 1) {
                count = count + 1;
            }
        } else {
            allCount = 10;
            // An empty LEGAL_KEYID adds nothing; only a present key counts.
            if (TextUtils.isEmpty(userInfo.getLEGAL_KEYID())) {
            } else {
                count = count + 1;
            }

            if (!TextUtils.isEmpty(userInfo.getUSER_IDCARD())) {
                count = count + 1;
            }
            if (!TextUtils.isEmpty(userInfo.getLEGALPERSON_NAME())) {
                count = count + 1;
            }
            if (!TextUtils.isEmpty(userInfo.getLEGALPERSON_IDCARD())) {
                count = count + 1;
            }
        }

        // These six fields count for every account type; each one that is not empty adds one.
        if (!TextUtils.isEmpty(userInfo.getUSER_NAME())) {
            count++;
        }
        if (!TextUtils.isEmpty(userInfo.getUSER_ACCOUNT())) {
            count++;
        }
        if (!TextUtils.isEmpty(userInfo.getUSER_PHOTOURL())) {
            count++;
        }
        if (!TextUtils.isEmpty(userInfo.getUSER_MOBILE())) {
            count++;
        }
        if (!TextUtils.isEmpty(userInfo.getUSER_EMAIL())) {
            count++;
        }
        if (!TextUtils.isEmpty(userInfo.getCZD_ADDRESS())) {
            count++;
        }
        // Rounds half up on a float. Example: person with authStatus -1, auth level 1, and name,
        // account and mobile filled gives count 4 and total 7, so 400/7 = 57.14, shown as 57. The
        // total is always 7, 8 or 10, never zero.
        return Math.round((count * 100f) / allCount);
    }

    /**
     * Uploads the picked image as a multipart "file" part, naming the uploader by user name or by
     * mobile when the name is empty. The loading dialog stays open through the follow-up call in
     * submitAvatarData; the failure paths here close it.
     */
    private void submitAvatar(String path) {
        showLoadingDialog("编辑中");
        HashMap<String, String> params = new HashMap<>();
        params.put("uploaderId", userInfo.getUSER_ID());
        params.put("uploaderName", (TextUtils.isEmpty(userInfo.getUSER_NAME())) ?
                userInfo.getUSER_MOBILE() :
                userInfo.getUSER_NAME());
        params.put("ssqh", CommonValues.ssqh);
        params.put("name", new File(path).getName());
        params.put("typeId", "2");
        new MZTOkHttp().postImage("https://service.example:8192/mztAppFile/upload/file",
                params,
                "file",
                new File(path),
                new MZTOkHttp.OnPostListener() {
                    @Override
                    public void onFailure(String errorInfo) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String response) {
                        BaseBean baseBean = (BaseBean) JsonUtils.toObject(response, BaseBean.class);
                        if (baseBean.isSuccess()) {
                            FileResult fileResult = (FileResult) JsonUtils.toObject(baseBean.getData(),
                                    FileResult.class);
                            // The new URL is saved locally before the server profile is updated,
                            // so it stays stored even if the following service call fails.
                            userInfo.setUSER_PHOTOURL(fileResult.getFileFullPath());
                            UserInfoUtils.setUserInfo(MZTPersonCenterActivity.this, userInfo);
                            submitAvatarData(fileResult.getFileFullPath());
                        } else {
                            hideLoadingDialog();
                            ToastUtils.showBad(MZTPersonCenterActivity.this, baseBean.getMsg());
                        }
                    }
                });

    }

    /**
     * Saves the uploaded URL to the account through service 010; only on success does it redraw
     * the avatar and percentage and notify the rest of the app.
     */
    private void submitAvatarData(String fullPath) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("INVOKESERVICE_CODE", "010");
        paramsMap.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        paramsMap.put("USER_ID", userInfo.getUSER_ID());
        paramsMap.put("USER_TOKEN", userInfo.getUSER_TOKEN());
        paramsMap.put("USER_PHOTOURL", fullPath);
        Map<String, String> postMap = new HashMap<>();
        postMap.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(paramsMap));
        new MZTOkHttp().postMap("https://service.example:8303/dataset/AppSerController/invokeservice.do",
                postMap, new MZTOkHttp.OnPostListener() {
            @Override
            public void onFailure(String errorInfo) {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(String response) {
                hideLoadingDialog();
                BaseBean baseBean = (BaseBean) JsonUtils.toObject(response, BaseBean.class);
                if (baseBean.isSuccess()) {
                    ToastUtils.showOk(MZTPersonCenterActivity.this, "头像编辑成功");
                    initProgressBar();
                    initAvatar();
                    setResult(RESULT_OK);
                    // setPackage limits delivery of the broadcast to receivers in this app's own
                    // package; the extras carry the updated user and a modifyInfo flag.
                    Intent intent = new Intent("net.quamebex.android.mztapp.constant.BroadcastReceiver");
                    intent.setPackage(getPackageName());
                    intent.putExtra("modifyInfo", true);
                    intent.putExtra("MZTUserInfo", userInfo);
                    sendBroadcast(intent);
                } else {
                    // The server message goes through getString before being shown in the toast.
                    ToastUtils.showBad(MZTPersonCenterActivity.this,
                            getString(baseBean.getMsg()));
                }
            }
        });
    }

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to choose which
     * views to redraw.
     */
    private static final int REQUEST_AUTH_LEVEL = 0;//认证等级

    private static final int REQUEST_ACCOUNT = 1;//设置用户名
    private static final int REQUEST_MOBILE = 2;//修改手机号
    private static final int REQUEST_RESET_PASSWORD = 3;//修改密码
    private static final int REQUEST_SECRET = 4;//修改密保
    private static final int REQUEST_EMAIL = 5;//邮箱
    private static final int REQUEST_ADDRESS = 6;//常用地址
    private static final int REQUEST_REAL_NAME = 7;//实名认证

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloaded for every returning screen, including cancelled ones, so changes the child
        // screen stored locally are picked up.
        userInfo = UserInfoUtils.getUserInfo(this);
        // The auth-level screen triggers a full redraw and RESULT_OK whatever its result code is;
        // every other branch requires RESULT_OK.
        if (requestCode == REQUEST_AUTH_LEVEL) {//认证等级
            refreshView();
            setResult(RESULT_OK);
        } else if ((requestCode == REQUEST_ACCOUNT
                || requestCode == REQUEST_EMAIL
                || requestCode == REQUEST_MOBILE
                || requestCode == REQUEST_SECRET
                || requestCode == REQUEST_ADDRESS) && resultCode == RESULT_OK) {
            initProgressBar();
            initOther();
            setResult(RESULT_OK);
            Intent intent = new Intent("net.quamebex.android.mztapp.constant.BroadcastReceiver");
            intent.setPackage(getPackageName());
            intent.putExtra("modifyInfo", true);
            intent.putExtra("MZTUserInfo", userInfo);
            sendBroadcast(intent);
        } else if (requestCode == REQUEST_RESET_PASSWORD && resultCode == RESULT_OK) {
            initProgressBar();
            setResult(RESULT_OK);
            Intent intent = new Intent("net.quamebex.android.mztapp.constant.BroadcastReceiver");
            intent.setPackage(getPackageName());
            intent.putExtra("modifyInfo", true);
            intent.putExtra("MZTUserInfo", userInfo);
            sendBroadcast(intent);
        } else if (requestCode == REQUEST_REAL_NAME && resultCode == RESULT_OK) {
            // setStatus2 runs before initProgressBar so the percentage uses the new authStatus.
            setStatus2();
            initProgressBar();
            setResult(RESULT_OK);
            Intent intent = new Intent("net.quamebex.android.mztapp.constant.BroadcastReceiver");
            intent.setPackage(getPackageName());
            intent.putExtra("modifyInfo", true);
            intent.putExtra("MZTUserInfo", userInfo);
            sendBroadcast(intent);
        }

    }

}
