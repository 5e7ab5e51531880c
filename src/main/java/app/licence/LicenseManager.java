/*
 * Implements the SDK's public entry points as one shared, lazily created object. Most entry
 * methods first store their arguments and a replay code in fields. They then check that a cached
 * user is logged in and that a permission code appears in the comma list decrypted from that
 * user's license, and finally start an activity, call a server API through RxJava, or report a
 * numbered DzzzException. User, role, company id, area codes and the current function code all
 * live in CachConfigDataUtil, which every method reads and writes. When no usable user exists,
 * authenticateThenRun opens AuthActivity or registers the saved user info, and both paths end in
 * dispatchByFunctionCode, which calls the requested entry again with the stored arguments. Scanned
 * QR strings are routed by protocol markers in dispatchVerifyCode, and all request subscriptions
 * go into one CompositeSubscription that release cancels.
 */
package app.licence;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.AdministratorEntity;
import com.pelnetro.licence.entity.AllApps;
import com.pelnetro.licence.entity.AuthCodeEntity;
import com.pelnetro.licence.entity.AuthEntity;
import com.pelnetro.licence.entity.BannerEntity;
import com.pelnetro.licence.entity.CollectLicenseEntity;
import com.pelnetro.licence.entity.CompanyEntity;
import com.pelnetro.licence.entity.FootprintEntity;
import com.pelnetro.licence.entity.FromEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.entity.MaterialA7Entity;
import com.pelnetro.licence.entity.MaterialWebEntity;
import com.pelnetro.licence.entity.MaterialstateEntity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.entity.RadomCode;
import com.pelnetro.licence.entity.ServiceEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.entity.UserRole;
import com.pelnetro.licence.entity.VerifyTempEntity;
import com.pelnetro.licence.entity.WindowLincenseEntity;
import com.pelnetro.licence.entity.publicEntity;
import com.pelnetro.licence.entity.relevanceLicenseEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.sdk.config.CunzhengDetailConfig;
import com.pelnetro.licence.sdk.config.LicensePackageConfig;
import com.pelnetro.licence.sdk.config.LincenseTabConfig;
import com.pelnetro.licence.ui.AuthActivity;
import com.pelnetro.licence.ui.CunZhengMainActivity;
import com.pelnetro.licence.ui.IdentityQrResuitActivity;
import com.pelnetro.licence.ui.collect.BzBCollectLicenseActivity;
import com.pelnetro.licence.ui.collect.CollectLicenseStateActivity;
import com.pelnetro.licence.ui.collect.MultiLicenseListActivity;
import com.pelnetro.licence.ui.eid.EIDActivity;
import com.pelnetro.licence.ui.enterprise.AddLegalPersonActivity;
import com.pelnetro.licence.ui.enterprise.AdministratorActivity;
import com.pelnetro.licence.ui.enterprise.AdministratorListActivity;
import com.pelnetro.licence.ui.enterprise.LegalPersonListActivity;
import com.pelnetro.licence.ui.enterprise.YingshangEnvActivity;
import com.pelnetro.licence.ui.license.BatchLicenseActivity;
import com.pelnetro.licence.ui.license.LicenseClassifyActivity;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.ui.license.LincenseMianActivity;
import com.pelnetro.licence.ui.license.NewProverApplayActivity;
import com.pelnetro.licence.ui.license.ProveClassifyActivity;
import com.pelnetro.licence.ui.license.QrResultImageActivity;
import com.pelnetro.licence.ui.license.RepairLicenseActivity;
import com.pelnetro.licence.ui.license.SelectLicenseListActivity;
import com.pelnetro.licence.ui.license.delegate.SpecialLicenseActivity;
import com.pelnetro.licence.ui.license.kabao.KaoBaoClassifyActivity;
import com.pelnetro.licence.ui.license.kabao.KaoBaoDetailsActivity;
import com.pelnetro.licence.ui.license.legal.LegalLicenseMainActivity;
import com.pelnetro.licence.ui.license.licenseAuth.AuthResultActivity;
import com.pelnetro.licence.ui.license.licenseAuth.LicenceAuthoneActivity;
import com.pelnetro.licence.ui.license.material.MaterialChooseActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailInfoActivity;
import com.pelnetro.licence.ui.license.material.MaterialListActivity;
import com.pelnetro.licence.ui.license.material.MaterialSignerActivity;
import com.pelnetro.licence.ui.license.material.TakePhotosActivity;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialActivity;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialListActivity;
import com.pelnetro.licence.ui.license.print.LicensePrintMainActivity;
import com.pelnetro.licence.ui.license.publicity.PublicityActivity;
import com.pelnetro.licence.ui.lisencelife.LicenseLifeView;
import com.pelnetro.licence.ui.multisign.MultiSignActivity;
import com.pelnetro.licence.ui.multisign.MyAgentActivity;
import com.pelnetro.licence.ui.settings.MessageAlertActivity;
import com.pelnetro.licence.ui.web.MaterialWebActivity;
import com.pelnetro.licence.ui.web.WebActivity;
import com.pelnetro.licence.ui.windowauth.WindowAuthActivity;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.ui.zxing.WindowsQrCodeLoginActivity;
import com.pelnetro.licence.ui.zxing.ZxingActivity;
import com.pelnetro.licence.ui.zxing.ZxingNoDataActivity;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.util.DeviceUtils;
import com.pelnetro.licence.util.NetworkUtil;
import com.pelnetro.licence.util.permissionUtil.PermissionCallback;
import com.pelnetro.licence.util.permissionUtil.PermissionHelper;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.LicenseActionHandler;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import crypto.LicenseDecryptor;

import pub.devrel.easypermissions.AppSettingsDialog;

import rx.Observer;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

import sign.SignCallback;
import sign.SignRequest;

import static com.pelnetro.licence.DzzzApplication.getComponent;

/**
 * 名称：证照SDK主类
 */
public final class LicenseManager {

    /**
     * The single shared instance, created by getInstance. Every caller shares the fields below, so
     * a second feature request made before the first finishes overwrites the first one's replay
     * arguments.
     */
    private static LicenseManager instance;
    /**
     * Each network request adds its subscription here so that release can cancel them all at once;
     * the field is never replaced.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Context of the most recent entry call. The permission dialogs in requestPhoneStatePermission
     * read this field rather than their own parameter, so it must still point to a live Activity
     * when they show.
     */
    private Context context;
    /**
     * Replay code for the entry point last requested; dispatchByFunctionCode switches on it after
     * authentication finishes. It is not always the permission code that gets checked or the code
     * that setFunctionCode2 persists: for example, openMaterialList records "CL" but checks and
     * persists "CLZZ".
     */
    private String functionCode;
    /**
     * Shared string argument kept for replay. Depending on the entry it holds the scan or identity
     * title, the legal-license search keyword, the my-agent filter code or the form title.
     */
    private String keyword;
    /**
     * QR content kept so that a "SYS_VERIFY" replay and the permission retry dialog can re-run
     * verification with the same code.
     */
    private String verifyCode;
    /**
     * Permissions requested through PermissionHelper before an "LWA2" code is looked up by
     * openLicenseByCode.
     */
    String[] phonePermissions = {
            "android.permission.READ_PHONE_STATE",
    };
    /**
     * Replay argument for repair registration. openLicenseListByType also reuses it to hold its
     * instanceId for the "CLZZ" replay.
     */
    private String unitName;
    /**
     * Replay argument written by several entries (repair, QR code, collect license, result image);
     * only the latest writer's value survives.
     */
    private String licenseName;
    /**
     * Business id replayed by openAuthSubmit and openLicenseDownload, and read back by
     * fetchAuthListId's success handler.
     */
    private String applyId;
    /**
     * License type id that pairs with applyId in the same two flows.
     */
    private String itemId;
    /**
     * Only stored for the "LICENSEDOWNLOADFILE" replay.
     */
    private String authType;
    /**
     * Comma list or single id replayed for the "ZZEWM" and "ZZTP" entries.
     */
    private String licenseIds;
    /**
     * Holds the applyId argument of openQrResultImage for the "ZZTP" replay.
     */
    private String extraId;
    private String licenseId;//证照id
    private String relevanceCode;//关联业务ID
    /**
     * Material id list replayed by openMaterialState ("CLZTCX").
     */
    private List<String> materialIds;
    /**
     * Material id replayed by openMaterialDetailInfo ("CLXQ") and openMaterialDetail ("CLTP").
     */
    private String materialId;
    /**
     * 列表页码
     */
    private int pageNumber = 0;
    private List<String> typeCodes;//reqTypes 分类code列表，多个逗号隔开
    private String typeName;//typeName分类名称
    /**
     * Page size kept only for the "ZZTYPENAME" replay of loadTypeName.
     */
    private int pageSize;
    /**
     * Form id kept for the "CLZZ" replay of openLicenseListByType.
     */
    private String formId;
    /**
     * Page code kept for the same replay; openMaterialWebForm appends it to the form URL as
     * instanceId.
     */
    private String pageCode;
    /**
     * Whether the caller already holds the license, replayed by openCollectLicense ("LQZZ").
     */
    private boolean isCollect;
    /**
     * Certificate type code replayed by openCollectLicense.
     */
    private String certCode;
    private String roleId;//入参

    /**
     * Returns the shared manager, creating it on first use with double-checked locking.
     */
    public static LicenseManager getInstance() {

        // Fast path: once the instance exists, callers skip the lock entirely.
        if (instance == null) {
            synchronized (LicenseManager.class) {
                // Second check inside the lock, so two threads that both passed the outer check
                // create only one instance.
                if (instance == null) {
                    instance = new LicenseManager();
                }
            }
        }
        return instance;
    }

    /**
     * 登录接口
     *
     * @param appKey  用户所属app的appKey
     * @param secret  分配给用户所属app的密钥
     * @param loginId 用户登录账户
     * @param extra   扩展字段
     */
    public void login(@NonNull String appKey,
                      @NonNull String secret,
                      @NonNull String loginId,
                      String extra, DzzzCallback callback) {

        // The three credentials are required; a missing one fails with code 5 before any cached
        // state is touched.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(secret) || TextUtils.isEmpty(loginId)) {
            if (callback != null)
                callback.onFail(new DzzzException(5, "必填参数不能为空"));
            return;
        }


        // The app key is written to the cache before the token request, so it is stored even if
        // the request fails.
        CachConfigDataUtil util = getComponent().cachConfigDataUtil();
        util.setAppKey(appKey);
        // Compares the stored login id with the incoming one to detect an account switch.
        String preLoginID = util.getLoginID();
        // Only a change from one non-empty login id to a different one triggers logout, which
        // deletes the cached user and user info so the new account starts without the old
        // account's profile. Logging in again with the same id keeps them.
        if (!TextUtils.isEmpty(preLoginID) && !loginId.equals(preLoginID)) {
            logout();
        }
        // Written after the possible logout so the new id is what stays in the cache.
        util.setLoginID(loginId);
        // Clears the persisted function code so no earlier feature is still marked as current
        // during login.
        setFunctionCode2("");
        // Requests the session token; the result is handled asynchronously by the subscriber
        // below, while syncServerTime runs right after this call without waiting for it.
        subscriptions.add(getComponent().userApi().getToken(appKey, secret, loginId, extra)
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // A null error is ignored and the callback is left unanswered.
                        if (e == null) {
                            return;
                        }

                        // Only MyException carries a server code; any other throwable ends here
                        // without notifying the callback.
                        if (e instanceof MyException) {
                            MyException myException = (MyException) e;
                            // For code "1599" the server still sends a user payload inside the
                            // exception. It is turned into a User by serializing the result to
                            // JSON with Gson and parsing it back.
                            if ("1599".equals(myException.getCode())) {
                                String result = getComponent().gson().toJson(myException.getResult());
                                User user = getComponent().gson().fromJson(result, User.class);
                                // The status is forced to "1599", which isLoggedIn treats as not
                                // logged in, yet the user with its parsed permissions is still
                                // cached.
                                user.status = "1599";
                                //根据license和token，解析出权限内容
                                user.content = parseAuthContent(user.license, user.token);
                                util.setUser(user);
                                // The caller hears of this outcome only when the server message is
                                // non-empty; it then gets code 1 with that message.
                                if (callback != null && !TextUtils.isEmpty(myException.getMsg())) {
                                    DzzzException dzzzException = new DzzzException(1, myException.getMsg());
                                    callback.onFail(dzzzException);
                                }

                            } else if ("1699".equals(myException.getCode())) {
                                String result = getComponent().gson().toJson(myException.getResult());
                                User user = getComponent().gson().fromJson(result, User.class);
                                user.status = "1599";
                                //根据license和token，解析出权限内容
                                user.content = parseAuthContent(user.license, user.token);
                                util.setUser(user);

                                if (callback != null && !TextUtils.isEmpty(myException.getMsg())) {
                                    DzzzException dzzzException = new DzzzException(1, myException.getMsg());
                                    callback.onFail(dzzzException);
                                }

                            } else {
                                //把user改为未登录的
                                clearUserStatus();
                                if (callback != null) {
                                    DzzzException dzzzException = new DzzzException(13, myException.getMsg());
                                    callback.onFail(dzzzException);
                                }

                            }
                        }
                    }


                    @Override
                    public void onNext(User user) {
                        // A successful token response is passed to handleLoginUser.
                        handleLoginUser(user);

                    }

                    // Marks the user logged in (status "0"), decrypts its permission list, caches
                    // it, then refreshes the logo config and the company role before reporting
                    // success.
                    public void handleLoginUser(User user) {
                        //获取成功
                        user.status = "0";
                        //根据license和token，解析出权限内容
                        user.content = parseAuthContent(user.license, user.token);
                        util.setUser(user);

                        // The evidence-detail config is rebuilt on every login: the logo is shown
                        // only when authStatement is non-empty, and that text becomes the logo
                        // tip.
                        CunzhengDetailConfig config = new CunzhengDetailConfig();
                        config.setShowLogo(!TextUtils.isEmpty(user.authStatement));
                        if (!TextUtils.isEmpty(user.authStatement)) {
                            config.setLogoTip(user.authStatement);
                        }
                        getComponent().cachConfigDataUtil().setCunzhengLogoConfig(config);

                        LogUtils2.logError(" 企业：" + user.companyExist);
                        // When companyExist is 1 the user's role is cached with role type "1" and
                        // its company id. This reads userRole.companyId, so the server is expected
                        // to send userRole whenever companyExist is 1.
                        if (user.companyExist == 1) {

                            UserRole userRole = user.userRole;
                            util.setUserRole(userRole);
                            util.setRoleType("1");
                            util.setCompanyId(user.userRole.companyId);

                        } else {

                            // For a personal account the role, role type and company id keys are
                            // removed, so a previous company login does not carry over.
                            util.remove("user_role_entity");
                            //角色code
                            util.remove("ROLETYPE");
                            //企业id
                            util.remove("COMPANYID");
                        }

                        if (callback != null) {
                            // Success carries the integer 0, not the user object.
                            callback.onSuccess(0);
                        }

                    }

                }));

        // 同步服务器时间戳
        syncServerTime();
    }

    /**
     * user中的status改为未登录
     */
    private void clearUserStatus() {

        // Keeps the cached user, including its permission list, but sets status "1599" so
        // isLoggedIn returns false. With no cached user there is nothing to change.
        CachConfigDataUtil util = DzzzApplication.getComponent().cachConfigDataUtil();
        User user = util.getUser();
        if (user != null) {
            user.status = "1599";
            util.setUser(user);
        }
    }


    /**
     * Fetches the server clock once per login and stores it; failures are ignored silently.
     */
    private void syncServerTime() {

        // Clears the persisted function code again, the same step login takes before its own
        // request.
        setFunctionCode2("");
        subscriptions.add(DzzzApplication.getComponent()
                .licenseApi()
                .queryServerTime()
                .subscribe(new Observer<publicEntity>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(publicEntity data) {
                        // The response is handed to saveServerTime, which stores it only if it
                        // carries a time.
                        saveServerTime(data);
                    }

                    public void saveServerTime(publicEntity data) {
                        // An empty or missing serverTime leaves the previously stored time
                        // unchanged.
                        if (data != null && !TextUtils.isEmpty(data.serverTime)) {
                            CachConfigDataUtil util = getComponent().cachConfigDataUtil();
                            util.setTime(data.serverTime);
                        }
                    }
                }));

    }

    /**
     * 根据license和token，解析出权限内容
     *
     * @param license
     * @param token   最后一段以“-”分隔出两段解密参数
     */
    private String parseAuthContent(String license, String token) {
        // The two key parts default to empty and are set only when the token has the expected
        // shape.
        String firstKey = "";
        String secondKey = "";
        // Without a token there is nothing to decrypt, so the permission list is empty and every
        // hasFunctionPermission check fails.
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        // Splits the token on literal dots. For example "h.p.k1-k2" gives the segments "h", "p"
        // and "k1-k2".
        String[] tokenParts = token.split("\\.");
        int length = tokenParts.length;
        // At least two segments are needed; a token with no dot yields no keys and an empty
        // result.
        if (length > 1) {
            // The last segment is split on "-" and its first two parts become the keys. For
            // "k1-k2-k3" the keys are "k1" and "k2" and "k3" is ignored; for "k1" alone there are
            // no keys.
            String[] keyParts = tokenParts[length - 1].split("-");
            if (keyParts.length > 1) {
                firstKey = keyParts[0];
                secondKey = keyParts[1];
            }
        }
        // Decryption runs only when both keys are non-empty.
        if (!TextUtils.isEmpty(firstKey) && !TextUtils.isEmpty(secondKey)) {
            String content = "";
            try {
                // If the decryptor throws, the exception is printed and content stays "", so the
                // user ends up with no permissions.
                content = LicenseDecryptor.getInstance().decrypt(license, firstKey, secondKey);
                if (!TextUtils.isEmpty(content)) {
                    // Removes every space so that a list such as "SYS, ZZ" becomes "SYS,ZZ", which
                    // the exact item matching in hasFunctionPermission requires.
                    content = content.replace(" ", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return content;
        }
        return "";
    }

    /**
     * Reports whether the cached permission text contains "ZJB(ZY)" as a substring. It expects a
     * cached user with non-null content, which is the case after the ZJB permission checks made by
     * its callers.
     */
    public boolean hasZjbZyAuth() {
        CachConfigDataUtil util = DzzzApplication.getComponent().cachConfigDataUtil();
        User user = util.getUser();
        if (user.content.contains("ZJB(ZY)")) { //有企业资源接口权限

            return true;
        } else {

            return false;
        }
    }

    /**
     * 所有参数必填
     *
     * @param user
     */
    public void saveUserInfo(@NonNull User user, DzzzCallback callback) {

        // All five identity fields must be non-empty; address and company fields are optional here
        // and are checked later by submitUserInfo.
        if (TextUtils.isEmpty(user.userName)
                || TextUtils.isEmpty(user.sex)
                || TextUtils.isEmpty(user.phone)
                || TextUtils.isEmpty(user.idCard)
                || TextUtils.isEmpty(user.cardType)) {
            if (callback != null) {
                DzzzException dzzzException = new DzzzException(5, "必填参数不能为空!");
                callback.onFail(dzzzException);
            }
            return;
        }

        // An empty photo is replaced by a marker string, the same placeholder submitUserInfo and
        // updateUser use.
        if (TextUtils.isEmpty(user.userRealPhoto)) {

            user.userRealPhoto = "USER_REAL_PHOTO_EMPTY";
        }
        CachConfigDataUtil util = getComponent().cachConfigDataUtil();
        // Stored as the separate user-info record (setUserInfo), not as the logged-in user;
        // submitUserInfo reads it later to register the account.
        util.setUserInfo(user);

        if (callback != null) {

            callback.onSuccess(0);
        }
    }

    /**
     * Deletes the logged-in user and the saved user info. Role type, company id and login id keys
     * are not removed here.
     */
    public void logout() {

        CachConfigDataUtil util = getComponent().cachConfigDataUtil();
        util.delUser();
        util.delUserInfo();
    }

    /**
     * 打开扫码界面
     *
     * @param context
     * @param title
     */
    public void openZxingScan(Context context, String title, DzzzCallback callback) {
        // Context, replay code and title are stored before the login check so that
        // dispatchByFunctionCode can reopen the scanner after authentication.
        this.context = context;
        functionCode = "SYS";
        keyword = title;
        // Same gate as the other entries: a logged-in user goes on to the permission check,
        // otherwise authenticateThenRun takes over.
        if (isLoggedIn()) {//用户已获取

            // The scanner needs the "SYS" item in the decrypted permission list; without it the
            // caller gets code 3.
            if (hasFunctionPermission("SYS")) {//接口权限
                setFunctionCode2("SYS");
                // Registers a forwarding callback under "ZxingActivity" before the activity
                // starts, so the scan screen can report its result back to the caller through
                // CallbackManager.
                CallbackManager.getInstance().registerCallback("ZxingActivity", new DzzzCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (callback != null) {
                            callback.onSuccess(obj);
                        }
                    }

                    @Override
                    public void onFail(DzzzException dzzzException) {

                        if (callback != null) {
                            callback.onFail(dzzzException);
                        }
                    }
                });
                // The context is cast to Activity, so it must be one.
                ZxingActivity.startWithTitle(((Activity) context), title);

            } else {
                //权限不通过
                failNotOpen(3, callback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, callback);
        }

    }

    /**
     * 身份码
     *
     * @param context  入口上下文，可以是Activity，Service，FragmentActivity
     * @param title    标题
     * @param callback 回调。
     */
    public void openIdentityCode(Context context, String title, DzzzCallback callback) {

        this.context = context;
        // Stores the replay code before checking login, so that authentication resumes into this
        // same entry.
        functionCode = "SFM";
        keyword = title;
        if (isLoggedIn()) {//用户已获取
            if (hasFunctionPermission("SFM")) {//接口权限
                setFunctionCode2("SFM");
                CachConfigDataUtil util = getComponent().cachConfigDataUtil();
                User user = util.getUser();
                // A user holding an app eID code gets the eID screen; any other user gets a
                // generic identity QR screen.
                if (user != null && !TextUtils.isEmpty(user.appEidCode)) {

                    EIDActivity.start(context);
                } else {

                    // Builds fixed display data for the identity QR; only the title follows the
                    // argument, falling back to "身份码" when it is empty.
                    QRData data = new QRData();
                    data.isLicenseCode = false;
                    data.titleName = (TextUtils.isEmpty(title) ? "身份码" : title);
                    data.applicationId = "123";
                    data.applicationName = "身份码";
                    data.des = "居民身份证网上功能凭证[灰证]";
                    data.licenseNames = "我的数字身份";
                    data.isShowDatileBtn = false;
                    data.licenseApplica = 2;
                    QRCodeActivity.start(context, data, null);
                }
                // Success (0) is reported as soon as a screen is launched, not when the user
                // leaves it.
                if (callback != null) {
                    callback.onSuccess(0);
                }

            } else {
                //权限不通过
                failNotOpen(3, callback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, callback);

        }
    }

    /**
     * 证照生活
     *
     * @param callback 回调。
     */
    public void openLicenseLifeView(Context context, DzzzCallback callback) {

        this.context = context;
        // Replay code "ZZSH" maps back to this view builder, unlike loadAreaData, which shares the
        // permission but has its own code.
        functionCode = "ZZSH";
        if (isLoggedIn()) {//用户已获取
            if (hasFunctionPermission("ZZSH")) {//接口权限
                setFunctionCode2("ZZSH");
                // The cached area string has the form "cityCode,areaCode" as written by
                // saveAreaLocation; only the city part is used.
                String areaCodeStr = getComponent().cachConfigDataUtil().getAreaCode();
                if (!TextUtils.isEmpty(areaCodeStr)) {
                    String[] areaCodes = areaCodeStr.split(",");
                    // Exactly two parts are required. "A,B" gives city "A"; a string that splits
                    // into any other count builds no view and calls neither callback method.
                    if (areaCodes.length == 2) {
                        String cityCode = areaCodes[0];
                        // The built view itself is passed to onSuccess for the host app to place
                        // in its own layout.
                        LicenseLifeView view = new LicenseLifeView(context, cityCode, callback);
                        if (view != null && callback != null) {
                            callback.onSuccess(view);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(new DzzzException(8, "地区码不能为空"));
                    }
                }

            } else {
                //权限不通过
                failNotOpen(3, callback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, callback);

        }
    }

    /**
     * 获取地区所有的App
     *
     * @param callback 回调。
     */
    public void loadAreaData(Context context, DzzzCallback callback) {

        this.context = context;
        // A separate replay code lets a post-authentication replay fetch data again rather than
        // build the view, even though the permission checked is "ZZSH".
        functionCode = "ZZSH_DATA";

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("ZZSH")) {//接口权限
                setFunctionCode2("ZZSH");
                String areaCodeStr = getComponent().cachConfigDataUtil().getAreaCode();
                if (!TextUtils.isEmpty(areaCodeStr)) {
                    String[] areaCodes = areaCodeStr.split(",");
                    if (areaCodes.length == 2) {

                        String cityCode = areaCodes[0];

                        // Requests the service list for the city part of the cached area string.
                        subscriptions.add(getComponent().repository().queryServiceList(cityCode)
                                .subscribe(new Subscriber<AllApps>() {


                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Only MyException with a message reaches the caller, as
                                        // code 4 prefixed with "获取数据失败".
                                        if (e instanceof MyException) {
                                            MyException myException = (MyException) e;
                                            if (!TextUtils.isEmpty(myException.getMsg())) {


                                                if (callback != null) {
                                                    callback.onFail(new DzzzException(4, "获取数据失败" + myException.getMsg()));
                                                }

                                            }
                                        }
                                    }

                                    @Override
                                    public void onNext(AllApps allApps) {
                                        handleAllApps(allApps);
                                    }

                                    public void handleAllApps(AllApps allApps) {
                                        // A null response or an empty serviceList fails with code
                                        // 9. A non-null response is expected to carry a non-null
                                        // serviceList, since size() is read directly.
                                        if (allApps != null && allApps.serviceList.size() > 0) {


                                            if (callback != null) {
                                                // The list itself, not JSON, is passed to onSuccess.
                                                callback.onSuccess(allApps.serviceList);
                                            }
                                        } else {


                                            if (callback != null) {
                                                callback.onFail(new DzzzException(9, "获取数据为空"));
                                            }
                                        }
                                    }
                                }));

                    }

                } else {
                    if (callback != null) {
                        callback.onFail(new DzzzException(8, "地区码不能为空"));
                    }
                }

            } else {
                //权限不通过
                failNotOpen(3, callback);
            }

        } else {

            //获取用户
            authenticateThenRun(context, callback);

        }

    }


    /**
     * 获取执照企业所有信息
     *
     * @param callback 回调。
     */
    public void loadPublicEntity(Context context, DzzzCallback callback) {

        this.context = context;
        functionCode = "ZZSLHQ";

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("ZZSLHQ")) {//接口权限

                setFunctionCode2("ZZSLHQ");
                // Fetches the aggregate license counts; this request takes no user or area
                // arguments.
                subscriptions.add(getComponent().licenseApi().getLicensesAllCount()
                        .subscribe(new Subscriber<publicEntity>() {


                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (e instanceof MyException) {
                                    MyException myException = (MyException) e;
                                    if (!TextUtils.isEmpty(myException.getMsg())) {


                                        if (callback != null) {
                                            callback.onFail(new DzzzException(4, "获取数据失败" + myException.getMsg()));
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onNext(publicEntity entity) {

                                handlePublicEntity(entity);
                            }


                            public void handlePublicEntity(publicEntity entity) {


                                if (entity != null) {
                                    if (callback != null) {
                                        // The entity object is passed through unchanged.
                                        callback.onSuccess(entity);
                                    }

                                } else {


                                    if (callback != null) {
                                        callback.onFail(new DzzzException(9, "获取数据为空"));
                                    }

                                }
                            }
                        }));

            } else {
                //权限不通过
                failNotOpen(3, callback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, callback);

        }
    }

    /**
     * 证照生活
     *
     * @param callback 回调。
     */
    public void openLicenseLife(Context context, ServiceEntity serviceEntity, DzzzCallback callback) {

        this.context = context;
        // Registers the caller's callback under "licenseLifeWithInfo", the same key handed to
        // LicenseActionHandler below, so the handler's result reaches the caller.
        CallbackManager.getInstance().registerCallback("licenseLifeWithInfo", new DzzzCallback() {
            @Override
            public void onSuccess(Object obj) {

                if (callback != null) {
                    callback.onSuccess(obj);
                }
            }

            @Override
            public void onFail(DzzzException dzzzException) {

                if (callback != null) {
                    callback.onFail(dzzzException);
                }
            }
        });

        // No login or permission check is made here; the cached user, which may be null, is passed
        // as it is.
        User user = getComponent().cachConfigDataUtil().getUser();
        // The context is cast to Activity, so it must be one.
        LicenseActionHandler.getInstance().dispatchServiceAction(
                ((Activity) context),
                serviceEntity,
                user,
                "licenseLifeWithInfo");


    }

    /**
     * 打印主页
     *
     * @param callback 回调。
     */
    public void openPrintMain(Context context, DzzzCallback callback) {

        this.context = context;
        functionCode = "DZYM";

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("DZYM")) {//接口权限
                setFunctionCode2("DZYM");
                // Opens the print home with a fixed title.
                LicensePrintMainActivity.start(context, "多证一码");

                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                //权限不通过
                failNotOpen(3, callback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, callback);

        }
    }


    /**
     * 证照委托
     *
     * @param callback 回调。
     */
    public void openEntrust(Context context, String funcode, DzzzCallback callback) {

        this.context = context;
        functionCode = "ZZWT";

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("ZZWT")) {//接口权限
                setFunctionCode2("ZZWT");
                CachConfigDataUtil util = getComponent().cachConfigDataUtil();
                // Passes true when the cached role type is "1" (the company role set at login or
                // on role switch), together with the caller's funcode.
                LicenceAuthoneActivity.startWithType(context, util.getRoleType().equals("1"), funcode);

                // The forwarder is registered right after the activity starts. It drops null
                // results and null exceptions, so the caller is only told of real outcomes.
                CallbackManager.getInstance().registerCallback("entrust_data", new DzzzCallback() {
                    @Override
                    public void onSuccess(Object obj) {


                        if (obj != null && callback != null) {
                            callback.onSuccess(obj);
                        }
                    }

                    @Override
                    public void onFail(DzzzException dzzzException) {
                        if (callback != null && dzzzException != null) {
                            callback.onFail(dzzzException);
                        }
                    }
                });

            } else {
                //权限不通过
                failNotOpen(3, callback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, callback);

        }

    }


    /**
     * 公示公告
     *
     * @param callback 回调。
     */
    public void openPublicity(Context context, DzzzCallback callback) {

        this.context = context;
        functionCode = "ZZGS";

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("ZZGS")) {//接口权限
                setFunctionCode2("ZZGS");
                // Unlike most entries, no success is reported on launch; this callback only ever
                // receives failures.
                PublicityActivity.start(context);

            } else {
                //权限不通过
                failNotOpen(3, callback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, callback);

        }
    }


    /**
     * 证明申请
     *
     * @param callback 回调。
     */
    public void openProverApply(Context context, DzzzCallback callback) {

        this.context = context;
        functionCode = "ZMSQ";
        if (isLoggedIn()) {//用户已获取


            if (hasFunctionPermission("ZMSQ")) {//接口权限
                setFunctionCode2("ZMSQ");
                NewProverApplayActivity.start(context);

                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                //权限不通过
                failNotOpen(3, callback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, callback);

        }
    }


    /**
     * 报证登记
     *
     * @param callback 回调。
     */
    public void openRepairLicense(Context context, String licenseName, String unitName, DzzzCallback callback) {

        this.context = context;
        functionCode = "BZDJ";
        // Both names are stored before the login check for the "BZDJ" replay.
        this.licenseName = licenseName;
        this.unitName = unitName;
        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("BZDJ")) {//接口权限
                setFunctionCode2("BZDJ");

                // Without a license name an empty registration form opens; with one, the form is
                // prefilled with the license and unit names.
                if (TextUtils.isEmpty(licenseName)) {

                    RepairLicenseActivity.start(context);

                } else {

                    RepairLicenseActivity.startWithLicenseInfo(context, licenseName, unitName);

                }

                if (callback != null) {
                    callback.onSuccess(0);
                }

            } else {
                //权限不通过
                failNotOpen(3, callback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, callback);

        }
    }

    /**
     * 存证中心
     *
     * @param callback 回调。
     */
    public void openCunZhengMain(Context context, DzzzCallback callback) {

        this.context = context;

        functionCode = "ZZCZ";

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("ZZCZ")) {//接口权限
                setFunctionCode2("ZZCZ");
                CunZhengMainActivity.start(context);

                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                //权限不通过
                failNotOpen(3, callback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, callback);

        }
    }

    /**
     * 设置证照配置
     */
    public void setLicensePackageConfig2(@NonNull LicensePackageConfig licensePackageConfig) {

        // A null config is ignored and the stored config stays as it is.
        if (licensePackageConfig != null) {
            getComponent()
                    .cachConfigDataUtil()
                    .setLicensePackageConfig(licensePackageConfig);
        }

    }

    /**
     * 证件包
     *
     * @param callback 回调。
     */
    public void openLegalLicense(Context context, String keyword, DzzzCallback callback) {

        this.context = context;
        functionCode = "ZJB";
        // The keyword is kept for replay and passed to the personal license screen.
        this.keyword = keyword;
        if (isLoggedIn()) {//用户已获取

            // Either the plain or the "(ZY)" permission item opens this entry.
            if (hasFunctionPermission("ZJB")

                    || hasFunctionPermission("ZJB(ZY)")

                    ) {//接口权限

                CachConfigDataUtil util = getComponent().cachConfigDataUtil();
                User user = util.getUser();
                if (user != null && !TextUtils.isEmpty(user.content)) {
                    // A substring test on the raw permission text. When "ZJB(ZY)" is present, both
                    // the persisted code and the replay code switch to it; dispatchByFunctionCode
                    // maps that code back to this method.
                    if (user.content.contains("ZJB(ZY)")) { //有企业资源接口权限
                        functionCode = "ZJB(ZY)";
                        setFunctionCode2("ZJB(ZY)");
                    } else {

                        setFunctionCode2("ZJB");
                    }

                }


                // A cached role whose roleCode is anything but "0" opens the legal-person license
                // home; no role, or role "0", opens the personal license home with the keyword.
                UserRole userRole = util.getUserRole();
                if (userRole != null &&
                        !"0".equals(userRole.roleCode)) {
                    LegalLicenseMainActivity.start(context);

                } else {

                    LincenseMianActivity.start(context, keyword);
                }

                if (callback != null) {
                    callback.onSuccess(0);
                }

            } else {
                //权限不通过
                failNotOpen(3, callback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, callback);

        }
    }


    /**
     * 证件包-授权书提交
     *
     * @param callback 回调。
     * @param applyId  业务ID
     * @param itemId   证照类型
     */
    public void openAuthSubmit(Context context,
                               String applyId,
                               String itemId,
                               DzzzCallback callback) {

        this.context = context;
        functionCode = "ZJBSJJ";
        // Stored in fields because fetchAuthListId's success handler reads these fields rather
        // than its own parameters.
        this.applyId = applyId;
        this.itemId = itemId;
        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("ZJBSJJ")
                    ) {//接口权限
                setFunctionCode2("ZJBSJJ");

                // Starts a two-step chain: look up the list authorization id, then query the
                // authorization detail with it.
                fetchAuthListId(applyId, itemId, callback);


            } else {
                //权限不通过
                failNotOpen(3, callback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, callback);

        }
    }


    /**
     * 获取查询授权ID
     *
     * @param applyId
     * @param itemId
     */
    private void fetchAuthListId(String applyId, String itemId, DzzzCallback callback) {

        // First request of the chain: obtains listAuthId for the business and license type.
        subscriptions.add(getComponent().licenseApi().getLicenseListAuth(applyId, itemId)
                .subscribe(new Subscriber<AuthEntity>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Errors reach the caller only as MyException with a message, as code 3.
                        if (callback != null && e instanceof MyException) {
                            MyException myException = (MyException) e;
                            if (!TextUtils.isEmpty(myException.getMsg())) {

                                DzzzException dzzzException = new DzzzException(3, myException.getMsg());
                                callback.onFail(dzzzException);

                            }
                        }
                    }

                    @Override
                    public void onNext(AuthEntity authEntity) {

                        handleAuthEntity(authEntity);
                    }

                    public void handleAuthEntity(AuthEntity authEntity) {

                        // Proceeds only when a non-empty listAuthId came back; otherwise it fails
                        // with code 4.
                        if (authEntity != null && !TextUtils.isEmpty(authEntity.listAuthId)) {


                            //查询授权
                            fetchAuthDetail(LicenseManager.this.applyId, LicenseManager.this.itemId, authEntity.listAuthId, callback);

                        } else {

                            if (callback != null) {

                                DzzzException dzzzException = new DzzzException(4, "数据获取失败!");
                                callback.onFail(dzzzException);

                            }

                        }

                    }
                }));

    }

    /**
     * 获取查询授权
     *
     * @param applyId
     * @param itemId
     * @param listAuthId
     */
    private void fetchAuthDetail(String applyId,
                                 String itemId,
                                 String listAuthId,
                                 DzzzCallback callback) {

        // Second request of the chain; the response type is left as Object and serialized
        // afterwards.
        subscriptions.add(getComponent().licenseApi().getLicenseListByAuthId(applyId, itemId, listAuthId)
                .subscribe(new Subscriber<Object>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {


                        if (callback != null) {
                            // The error is cast to MyException to read its message, so this
                            // handler expects errors of that type.
                            MyException myException = (MyException) e;
                            if (!TextUtils.isEmpty(myException.getMsg())) {

                                DzzzException dzzzException = new DzzzException(4, "数据获取失败!" + myException.getMsg());
                                callback.onFail(dzzzException);
                            }
                        }
                    }

                    @Override
                    public void onNext(Object object) {


                        if (callback != null && object != null) {

                            // Whatever the server returned is re-serialized with the app's Gson,
                            // and the caller receives a JSON string.
                            String json = getComponent().gson().toJson(object);

                            //返回
                            callback.onSuccess(json);
                        }
                    }
                }));
    }

    /**
     * 分类查询
     *
     * @param callback 回调。
     */
    public void openLicenseClassify(Context context, DzzzCallback callback) {

        // This entry does not update the stored context; it records "ZZ", the replay code that
        // also maps openLicenseDetails and the type queries back to the classify screen.
        functionCode = "ZZ";
        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("ZZ")
                    ) {//接口权限
                setFunctionCode2("ZZ");

                // Opens the classify screen with an empty argument.
                LicenseClassifyActivity.start(context, "");

                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                //权限不通过
                failNotOpen(3, callback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, callback);

        }
    }

    /**
     * 证明分类查询
     *
     * @param callback 回调。
     */
    public void openProveClassify(Context context, DzzzCallback callback) {

        this.context = context;
        functionCode = "ZM";
        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("ZM")
                    ) {//接口权限
                setFunctionCode2("ZM");

                // Opens the proof classify screen; success is reported immediately after launch.
                ProveClassifyActivity.start(context);

                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                //权限不通过
                failNotOpen(3, callback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, callback);

        }
    }

    /**
     * 考证分类查询
     *
     * @param callback 回调。
     */
    public void openKaoBaoClassify(Context context, DzzzCallback callback) {
        this.context = context;
        functionCode = "KB";
        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("KB")
                    ) {//接口权限
                setFunctionCode2("KB");
                // Opens the KB classify screen; success is reported immediately after launch.
                KaoBaoClassifyActivity.start(context);

                if (callback != null) {
                    callback.onSuccess(0);
                }

            } else {
                //权限不通过
                failNotOpen(3, callback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, callback);

        }
    }

    /**
     * 材料主页
     *
     * @param callback 回调。
     */
    public void openMaterialList(Context context, DzzzCallback callback) {

        this.context = context;
        // Records "CL" for replay while the permission checked and persisted below is "CLZZ".
        functionCode = "CL";
        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("CLZZ")
                    ) {//接口权限
                setFunctionCode2("CLZZ");

                // Opens the material list with an empty argument.
                MaterialListActivity.start(context, "");

                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                //权限不通过
                failNotOpen(3, callback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, callback);

        }

    }


    /**
     * Applies the color to the in-memory theme state and persists it; an empty string changes
     * neither.
     */
    public void setThemeColor2(@NonNull String color) {

        if (!TextUtils.isEmpty(color)) {
            AppConstants.ThemeState.themeColor = color;
            getComponent().cachConfigDataUtil().setThemeColor(color);
        }
    }

    /**
     * 保存地区code
     *
     * @param cityCode     电子证照地区码
     * @param areaCode     出证地区码
     * @param provinceCode 归属地区码
     */
    public void saveAreaLocation(String cityCode,
                                 String areaCode,
                                 String provinceCode) {

        CachConfigDataUtil util = getComponent().cachConfigDataUtil();
        // Stored as "cityCode,areaCode". For ("C1","A1","P1") this gives "C1,A1", which
        // openLicenseLifeView and loadAreaData split into exactly two parts.
        String areaCodeStr = cityCode + "," + areaCode;
        util.setAreaCode(areaCodeStr);
        // Stored in reverse order as "provinceCode,areaCode,cityCode", so "P1,A1,C1". Readers take
        // index 2 as the city and index 1 as the area. String.split drops trailing empty parts, so
        // an empty cityCode leaves only two parts and the readers that require three fall back to
        // their defaults.
        String locationStr = provinceCode + "," + areaCode + "," + cityCode;
        util.setLocationInfo(locationStr);

    }

    /**
     * 二维码接口二维码验证
     *
     * @param context
     * @param funcode
     */
    public void verifyQrCode(Context context, String funcode, DzzzCallback dzzzCallback) {


        this.context = context;
        // Replay code "SYS_VERIFY" makes dispatchByFunctionCode re-run verification with the
        // stored code, while the permission checked is "SYS".
        functionCode = "SYS_VERIFY";
        this.verifyCode = funcode;
        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("SYS"
            )) {//接口权限

                // The empty-code check comes after the login and permission gates, so an empty
                // code from a user who is not logged in first goes through authentication.
                if (TextUtils.isEmpty(funcode)) {
                    if (dzzzCallback != null) {

                        dzzzCallback.onFail(new DzzzException(5, "必填参数为空!"));
                    }
                    return;
                }

                setFunctionCode2("SYS");

                // The code is routed by its protocol marker.
                dispatchVerifyCode(context, funcode, dzzzCallback);

            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }


    }

    /**
     * 二维码接口二维码验证
     *
     * @param context
     * @param funcode
     */
    public void verifyQrCodeSecond(Context context, String funcode, DzzzCallback dzzzCallback) {


        // Repeats verifyQrCode's logic step by step; a replay after authentication goes through
        // verifyQrCode, because both record "SYS_VERIFY".
        this.context = context;
        functionCode = "SYS_VERIFY";
        this.verifyCode = funcode;
        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("SYS"
            )) {//接口权限

                if (TextUtils.isEmpty(funcode)) {

                    if (dzzzCallback != null) {

                        dzzzCallback.onFail(new DzzzException(5, "必填参数为空!"));
                    }

                    return;
                }

                setFunctionCode2("SYS");

                dispatchVerifyCode(context, funcode, dzzzCallback);

            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }


    }


    private void requestPhoneStatePermission(Context context,
                                             String verifyCode,
                                             DzzzCallback dzzzCallback) {

        // Asks for READ_PHONE_STATE before the "LWA2" license lookup; the context is cast to
        // Activity.
        PermissionHelper.getInstance()
                .requestPermissions(((Activity) context),
                        phonePermissions,
                        new PermissionCallback() {
                            @Override
                            public void onGranted(String... perms) {

                                // On grant the license lookup runs with this call's own context
                                // and code.
                                LicenseManager.this.openLicenseByCode(context, verifyCode, dzzzCallback);
                            }

                            @Override
                            public void onDenied(String... perms) {
                                // On denial a settings dialog explains that the phone permission
                                // is needed. It is built on the stored context field, and the
                                // caller's callback is not told.
                                new AppSettingsDialog.Builder(((Activity) LicenseManager.this.context)).setTitle("必须权限")
                                        .setRationale("没有手机权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
                                        .build().show();
                            }

                            @Override
                            public void onRequestStart() {

                            }

                            @Override
                            public void onRationaleNeeded(String... perms) {


                                // When a rationale is needed, a confirm dialog is shown on the
                                // stored context.
                                AlertDialog.Builder builder = new AlertDialog.Builder(LicenseManager.this.context);
                                builder.setMessage("获取手机信息权限");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming asks again using the stored context and
                                        // verifyCode fields, which hold the values from the
                                        // verification that led here unless another entry has
                                        // overwritten them.
                                        LicenseManager.this.requestPhoneStatePermission(LicenseManager.this.context, LicenseManager.this.verifyCode, dzzzCallback);
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancelling only closes the dialog; the callback receives
                                        // nothing.
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();

                            }
                        });
    }


    /**
     * 验证二维码失败
     *
     * @param message
     * @param dzzzCallback
     */
    private void failWithMessage(String message,
                                 DzzzCallback dzzzCallback) {
        if (dzzzCallback != null) {

            // QR verification failures use code 7.
            dzzzCallback.onFail(new DzzzException(7, message));
        }
    }

    /**
     * 验证二维码成功
     *
     * @param dzzzCallback
     */
    private void succeed(DzzzCallback dzzzCallback) {

        if (dzzzCallback != null) {

            // Success value 0, used by the code branches that only launch a screen.
            dzzzCallback.onSuccess(0);
        }
    }

    /**
     * 根据协议码分发
     *
     * @param context
     * @param verifyCode
     */
    private void dispatchVerifyCode(Context context, String verifyCode, DzzzCallback dzzzCallback) {

        // Branches test substrings in this order and the first match wins, so a code containing
        // both "LWA1" and "LWA5" goes to the LWA1 branch. "LWA0ZZ" is tested first.
        if (verifyCode.contains("LWA0ZZ")) {
            openWindowLicense(context, verifyCode, dzzzCallback);

        } else if (verifyCode.contains("LWA1")) {
            // Identity QR result: the screen opens and success is reported at once.
            IdentityQrResuitActivity.start(context, verifyCode);

            succeed(dzzzCallback);
        } else if (verifyCode.contains("LWA2")) {

            // License QR: the phone permission is requested first, and openLicenseByCode runs only
            // after it is granted.
            requestPhoneStatePermission(context, verifyCode, dzzzCallback);


        } else if (verifyCode.contains("LWA3")) {
            WindowsQrCodeLoginActivity.start(context, verifyCode);

            succeed(dzzzCallback);

        } else if (verifyCode.contains("LWA4")) {

            WindowAuthActivity.start(context, verifyCode);
            succeed(dzzzCallback);


        } else if (verifyCode.contains("LWA5")) {
            // Form QR: the success or failure is reported by openFillForm.
            openFillForm(context, verifyCode, dzzzCallback);

        } else if (verifyCode.contains("LWA6")) {

            openMaterialPath(context, verifyCode, dzzzCallback);
        } else if (verifyCode.contains("LWA7")) {

            // Signing QR: the result is reported through the signing flow.
            openSignature(context, verifyCode, dzzzCallback);
        } else if (verifyCode.contains("LWT1")) {

            openMultiSign(context, verifyCode, dzzzCallback);
        } else if (verifyCode.contains("LWA8")) {
            // The "LWA8" and "LWB3" markers both open the authorization result. This branch and
            // the detail branches below pass no callback, so the caller receives no result from
            // them.
            openAuthResultByCode(context, verifyCode);

        } else if (verifyCode.contains("LWA9")) {
            openLicenseDetailByCode(context, verifyCode);
        } else if (verifyCode.contains("LWB1")) {
            openMaterialDetailByCode(context, verifyCode);
        } else if (verifyCode.contains("LWB2")) {
            openKaoBaoDetailsByCode(context, verifyCode);
        } else if (verifyCode.contains("LWB3")) {
            openAuthResultByCode(context, verifyCode);
        } else {

            // An unrecognised code opens the no-data screen and fails with code 7, "协议不支持".
            ZxingNoDataActivity.start(context, verifyCode);
            failWithMessage("协议不支持", dzzzCallback);


        }


    }

    /**
     * rrid
     *
     * @param context
     * @param rrid
     */
    public void openKaoBaoDetailsByCode(Context context, String rrid) {
        CachConfigDataUtil util = getComponent().cachConfigDataUtil();
        User user = util.getUser();

        // Runs only with a cached user and a non-empty location string; otherwise nothing happens
        // at all.
        if (user != null && !util.getLocationInfo().equals("")) {
            String rrType = rrid;
            // Location parts follow saveAreaLocation's "province,area,city" layout: index 2 is
            // sent as the city and index 1 as the area. For "P1,A1,C1" that gives "C1" and "A1".
            // At least three parts are needed.
            subscriptions.add(getComponent().licenseApi().validateCompanyCardQrCode(
                    rrType, user != null ? user.userId : "",
                    user != null ? user.userName : "",
                    DeviceUtils.getImei(),
                    NetworkUtil.getNetworkType(),
                    util.getLocationInfo().split(",")[2],
                    util.getLocationInfo().split(",")[1])
                    .subscribe(new Observer<LincenseEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Server errors are shown to the user as an error toast, since this
                            // method has no callback.
                            if (e instanceof MyException) {
                                MyException myException = (MyException) e;
                                ToastUtil.showError(myException.getMsg());
                            }
                        }

                        @Override
                        public void onNext(LincenseEntity LincenseEntity) {
                            handleLicense(LincenseEntity);
                        }

                        public void handleLicense(LincenseEntity LincenseEntity) {

                            if (LincenseEntity != null) {

                                // Opens the card details for the returned license, passing "1",
                                // the logo file id and false.
                                KaoBaoDetailsActivity.startWithQrVisibility(context, LincenseEntity.licenseId, "1", LincenseEntity.logoFileId, false);
                            }

                        }
                    }));
        }


    }
    /**
     * rrid
     *
     * @param context
     * @param rrid
     */
    public void openMaterialDetailByCode(Context context, String rrid) {

        CachConfigDataUtil util = getComponent().cachConfigDataUtil();

        User user = util.getUser();
        // Same precondition as the card variant: a cached user and a non-empty location string.
        if (user != null && !util.getLocationInfo().equals("")) {
            String rrType = rrid;
            subscriptions.add(getComponent().licenseApi().validateCompanyMaterialQrCode(
                    rrType,
                    user != null ? user.userId : "",
                    user != null ? user.userName : "",
                    DeviceUtils.getImei(),
                    NetworkUtil.getNetworkType(),
                    util.getLocationInfo().split(",")[2],
                    util.getLocationInfo().split(",")[1])
                    .subscribe(new Observer<LincenseEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof MyException) {
                                MyException myException = (MyException) e;
                                ToastUtil.showError(myException.getMsg());
                            }
                        }

                        @Override
                        public void onNext(LincenseEntity LincenseEntity) {
                            handleLicense(LincenseEntity);
                        }

                        public void handleLicense(LincenseEntity LincenseEntity) {

                            if (LincenseEntity != null) {

                                // Opens the material detail info for the returned material id,
                                // passing true and false.
                                MaterialDetailInfoActivity.start(context, LincenseEntity.materialId, true, false);

                            }

                        }
                    }));
        }



    }
    /**
     * rrid
     *
     * @param context
     * @param rrid
     */
    public void openLicenseDetailByCode(Context context, String rrid) {
        CachConfigDataUtil util = getComponent().cachConfigDataUtil();
        User user = util.getUser();

        // Same precondition as the other detail lookups.
        if (user != null && !util.getLocationInfo().equals("")) {
            String rrType = rrid;
            subscriptions.add(getComponent().licenseApi().validateCompanyCertQrCode(
                    rrType,
                    user != null ? user.userId : "",
                    user != null ? user.userName : "",
                    DeviceUtils.getImei(),
                    NetworkUtil.getNetworkType(),
                    util.getLocationInfo().split(",")[2],
                    util.getLocationInfo().split(",")[1])
                    .subscribe(new Observer<LincenseEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof MyException) {
                                MyException myException = (MyException) e;
                                ToastUtil.showError(myException.getMsg());
                            }
                        }

                        @Override
                        public void onNext(LincenseEntity LincenseEntity) {
                            handleLicense(LincenseEntity);
                        }

                        public void handleLicense(LincenseEntity LincenseEntity) {

                            if (LincenseEntity != null) {

                                // Opens the license details in company form with the returned ids,
                                // category and company id.
                                LicenseDetailsActivity.startWithCompany(context, LincenseEntity.licenseIds,
                                        LincenseEntity.category,
                                        true,
                                        LincenseEntity.companyId,
                                        false);
                            }

                        }
                    }));
        }


    }

    /**
     * 打开签名二维码
     *
     * @param verifyCode
     */
    private void openSignature(Context context, String verifyCode, DzzzCallback dzzzCallback) {

        // Signing QR codes are handled entirely by signAndSubmit.
        signAndSubmit(context, verifyCode, dzzzCallback);

    }

    /**
     * 签名并提交
     *
     * @param signCode
     * @param dzzzCallback
     */

    public void signAndSubmit(final Context context, String signCode, final DzzzCallback dzzzCallback) {

        CachConfigDataUtil util = getComponent().cachConfigDataUtil();
        User user = util.getUser();
        String PinStore;
        // Signing needs a cached user with a user id; otherwise it fails with code 16. The
        // callback is used without a null check, so callers must pass one.
        if (user == null || TextUtils.isEmpty(user.userId)) {

            dzzzCallback.onFail(new DzzzException(16, "获取用户信息失败!"));
            return;
        }
        // Uses the PIN stored for this user id when there is one, otherwise an empty PIN.
        if (util.getPin(user.userId) != null && !"".equals(util.getPin(user.userId))) {
            PinStore =  util.getPin(user.userId);
        } else {
            PinStore = "";
        }
        ((SignRequest) null).withPin("").setCallback(new SignCallback() {
            @Override
            public void onRandomCodeRequired(SignRequest signRequest) {

                // When the signer asks for a random factor, one is fetched from the server and set
                // on the same request.
                requestRandomCode(signRequest, dzzzCallback);
            }

            @Override
            public void onResult(Object o, SignRequest signRequest) {

            }

            @Override
            public void onSigned(String stringBuilderBase64) {
                try {
                    // The signer returns a JSON string; its "signatureValue" is sent together with
                    // the scanned code to fetch the material to sign.
                    JSONObject jsonObject = new JSONObject(stringBuilderBase64);
                    openMaterialSigner(context,
                            signCode,
                            jsonObject.getString("signatureValue"),
                            dzzzCallback);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing key or malformed JSON fails with code 16.
                    dzzzCallback.onFail(new DzzzException(16, "AES加密失败!"));
                }

            }
        }).sign(user, PinStore, false);
    }

    /**
     * 打开签名并提交界面
     *
     * @param context
     * @param signCode
     * @param signVal
     */
    private void openMaterialSigner(Context context, String signCode, String signVal, DzzzCallback dzzzCallback) {

        // An empty scanned code fails with code 16 without any request.
        if (!TextUtils.isEmpty(signCode)) {
            subscriptions.add(getComponent().licenseApi().getMaterialUseQrCodeInfo(signCode, signVal)
                    .subscribe(new Observer<MaterialA7Entity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only MyException with a message reaches the caller, as code 16.
                            if (e instanceof MyException) {
                                MyException myException = (MyException) e;
                                if (!TextUtils.isEmpty(myException.getMsg())) {
                                    dzzzCallback.onFail(new DzzzException(16, (TextUtils.isEmpty(myException.getMsg()) ? "验证二维码错误" : myException.getMsg())));
                                }
                            }
                        }

                        @Override
                        public void onNext(MaterialA7Entity MaterialA7Entity) {
                            handleMaterial(MaterialA7Entity);
                        }


                        public void handleMaterial(MaterialA7Entity MaterialA7Entity) {
                            if (MaterialA7Entity != null) {
                                MaterialWebEntity MaterialWebEntity = new MaterialWebEntity();
                                // A fresh entity may have no data bean, so one is created when
                                // getData returns null.
                                MaterialWebEntity.DataBean dataBean = MaterialWebEntity.getData();
                                if (dataBean == null) {
                                    dataBean = new MaterialWebEntity.DataBean();
                                }
                                dataBean.setMaterialId(MaterialA7Entity.materialId);
                                // The numeric material type is stored as a string.
                                dataBean.setMaterialType("" + MaterialA7Entity.materialType);
                                dataBean.setMaterialTypeName(MaterialA7Entity.materialTypeName);
                                dataBean.setDocSignUrl(MaterialA7Entity.docSignUrl);
                                dataBean.setMaterialName(MaterialA7Entity.materialName);
                                MaterialWebEntity.setData(dataBean);
                                CachConfigDataUtil cachConfigDataUtil = getComponent().cachConfigDataUtil();
                                // The web entity and the material id are cached for the signer
                                // screen to read after it starts.
                                cachConfigDataUtil.setMaterialWebEntity(MaterialWebEntity);

                                //保存材料ID
                                cachConfigDataUtil.setMaterialId(MaterialA7Entity.materialId);

                                String signType = MaterialA7Entity.signType;
                                String signModel = MaterialA7Entity.signModel;
                                String materialId = MaterialA7Entity.materialId;
                                int materilType = MaterialA7Entity.materialType;
                                String catalogId = MaterialA7Entity.catalogId;
                                // The caller's callback goes into the application's single
                                // callback slot, where any later flow that uses the slot replaces
                                // it.
                                DzzzApplication.getInstance().setCallback(dzzzCallback);

                                //转到材料签名和提交界面
                                MaterialSignerActivity.startWithParams(context,
                                        MaterialA7Entity.docSignUrl,
                                        "材料签名",
                                        signType,
                                        signModel,
                                        materialId,
                                        materilType,
                                        catalogId);

                            }
                        }


                    }));
        } else {
            dzzzCallback.onFail(new DzzzException(16, "二维码内容为空!"));
        }

    }


    /**
     * 申请随机因子
     *
     * @param signRequest
     * @param dzzzCallback
     */
    private void requestRandomCode(SignRequest signRequest, DzzzCallback dzzzCallback) {
        CachConfigDataUtil util = getComponent().cachConfigDataUtil();
        User user = util.getUser();
        String phone;
        // Without a phone number the user sees a toast and no factor is requested, so the sign
        // request never receives one and the caller is not notified.
        if (user != null && !TextUtils.isEmpty(user.phone)) {
            phone = user.phone;
        } else {
            ToastUtil.showToast("用户手机号为空");
            return;
        }
        String imei = DeviceUtils.getImei();
        // Requests a random factor for this phone and device with the fixed arguments "7",
        // "DEFAULT" and an empty string.
        subscriptions.add(getComponent().licenseApi().makeLicenseUseRadomCode(phone, imei, "7", "DEFAULT", "")
                .subscribe(new Observer<RadomCode>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            MyException myException = (MyException) e;
                            if (!TextUtils.isEmpty(myException.getMsg())) {
                                dzzzCallback.onFail(new DzzzException(16, (TextUtils.isEmpty(myException.getMsg()) ? "验证二维码错误" : myException.getMsg())));
                            }
                        }
                    }

                    @Override
                    public void onNext(RadomCode radomCode) {
                        handleRandomCode(radomCode);
                    }


                    public void handleRandomCode(RadomCode radomCode) {
                        // An empty factor fails with code 16; otherwise it is handed to the
                        // waiting sign request.
                        if (radomCode == null || TextUtils.isEmpty(radomCode.value)) {

                            dzzzCallback.onFail(new DzzzException(16, "随机因子生产失败"));


                        } else {
                            signRequest.setRandomCode(radomCode.value);
                        }

                    }
                }));
    }


    /**
     * 查询材料归档信息
     *
     * @param verifyCode
     */
    private void openMaterialPath(Context context, String verifyCode, DzzzCallback dzzzCallback) {

        // Fallback city code, used when the cached area string does not split into at least two
        // parts; the area code then stays empty.
        String cityCode = "350100";
        String areaCode = "";
        CachConfigDataUtil util = getComponent().cachConfigDataUtil();
        String areaCodeStr = util.getAreaCode();
        if (!TextUtils.isEmpty(areaCodeStr)) {
            String[] areaCodes = areaCodeStr.split(",");
            // With "C1,A1" cached, the city is "C1" and the area "A1".
            if (areaCodes.length > 1) {
                cityCode = areaCodes[0];
                areaCode = areaCodes[1];
            }
        }

        User user = util.getUser();
        String userId;
        String userName;
        // Needs both a user id and a user name; without them the method returns and the callback
        // is never called.
        if (user != null && !TextUtils.isEmpty(user.userId) && !TextUtils.isEmpty(user.userName)) {
            userId = user.userId;
            userName = user.userName;
        } else {
            return;
        }
        String imei = DeviceUtils.getImei();
        String netWork = NetworkUtil.getNetworkType();
        subscriptions.add(getComponent().licenseApi().checkMaterialAuthQrCode(verifyCode,
                userId,
                userName,
                imei,
                netWork,
                cityCode,
                areaCode)
                .subscribe(new Subscriber<LincenseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            MyException myException = (MyException) e;
                            if (!TextUtils.isEmpty(myException.getMsg())) {
                                if (dzzzCallback != null) {
                                    dzzzCallback.onFail(new DzzzException(7, myException.getMsg()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(LincenseEntity LincenseEntity) {
                        handleLicense(LincenseEntity);
                    }


                    public void handleLicense(LincenseEntity LincenseEntity) {


                        if (LincenseEntity != null) {

                            // Opens the material page at the returned materialPath and reports
                            // success.
                            MaterialDetailActivity.startWithUrl(context, LincenseEntity.materialPath);
                            if (dzzzCallback != null) {

                                dzzzCallback.onSuccess(0);
                            }

                        } else {

                            if (dzzzCallback != null) {

                                // A null response fails with code 7.
                                dzzzCallback.onFail(new DzzzException(7, "验证二维码错误"));
                            }
                        }

                    }
                }));

    }

    /**
     * rrid
     *
     * @param context
     * @param rrid
     */
    public void openAuthResultByCode(Context context, String rrid) {

        CachConfigDataUtil util = getComponent().cachConfigDataUtil();
        User user = util.getUser();
        String userId = "";
        String companyId = "";
        String isLegal = util.getRoleType();

        // In a company role (role type "1" or "5") the company id is sent and the user id stays
        // empty; otherwise the user id is sent and the company id stays empty.
        if (isLegal.equals("1") || isLegal.equals("5")) {

            companyId = util.getCompanyId();
        } else {

            if (user != null) {
                userId = user.userId;
            }

        }

        // Location indexes 2 and 1 are the city and area from the "province,area,city" string, so
        // a location with three parts is expected.
        subscriptions.add(getComponent().licenseApi().validateCompanyAuthQrCode(
                rrid,
                userId,
                user != null ? user.userName : "",
                DeviceUtils.getImei(),
                NetworkUtil.getNetworkType(),
                util.getLocationInfo().split(",")[2],
                util.getLocationInfo().split(",")[1],
                companyId,
                "")
                .subscribe(new Observer<LincenseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            MyException myException = (MyException) e;
                            // Errors are shown as a toast because no callback is passed in.
                            ToastUtil.showError(myException.getMsg());
                        }
                    }

                    @Override
                    public void onNext(LincenseEntity LincenseEntity) {
                        handleLicense(LincenseEntity);
                    }

                    public void handleLicense(LincenseEntity LincenseEntity) {
                        if (LincenseEntity != null) {
                            // Counts licenses from the comma list: "a,b,c" gives 3, and a value
                            // without commas counts as 1.
                            int count = 1;
                            if (LincenseEntity.licenseIds.contains(",")) {

                                String[] licenseArr = LincenseEntity.licenseIds.split(",");
                                count = licenseArr.length;
                            }

                            AuthResultActivity.startWithExistCount(context,
                                    LincenseEntity.companyName,
                                    count,
                                    true,
                                    LincenseEntity.isExistCount);

                        }

                    }
                }));
    }

    /**
     * 进入多人签名流程
     *
     * @param context
     * @param authCode
     */
    public void openMultiSign(Context context, String authCode, DzzzCallback dzzzCallback) {
        // Verifies the temporary multi-sign code; there is no login or permission gate on this
        // path.
        subscriptions.add(getComponent().licenseApi().verifyTempScanQrCode(authCode)
                .subscribe(new Observer<VerifyTempEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            MyException myException = (MyException) e;
                            if (!TextUtils.isEmpty(myException.getMsg())) {
                                if (dzzzCallback != null) {
                                    dzzzCallback.onFail(new DzzzException(7, myException.getMsg()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(VerifyTempEntity data) {
                        handleVerifyTemp(data);
                    }


                    public void handleVerifyTemp(VerifyTempEntity data) {
                        if (data != null) {
                            DzzzApplication instance = DzzzApplication.getInstance();
                            // The callback is stored in the application's callback slot before the
                            // signing page opens, for the page flow to report back through.
                            instance.setCallback(dzzzCallback);

                            CachConfigDataUtil util = getComponent().cachConfigDataUtil();
                            User user = util.getUser();

                            // Builds the signing page address from the returned base url and file
                            // id, plus the cached user's token and id, the host package name and
                            // interfaceType=1. A cached user is needed here.
                            String url = data.url + "?fileId=" + data.fileId + "&finish_callback_type=android&token=" + user.token + "&userId=" + user.userId + "&packageName=" + DzzzApplication.getAppContext().getPackageName() + "&interfaceType=1";

                            MultiSignActivity.start(context, url);

                        } else {

                            if (dzzzCallback != null) {

                                dzzzCallback.onFail(new DzzzException(7, "验证二维码错误"));
                            }
                            //反馈给原App显示
                        }

                    }
                }));
    }

    /**
     * 验证签名
     *
     * @param context
     * @param authCode
     */
    public void openVerifyWeb(Context context, String authCode, DzzzCallback dzzzCallback) {
        // Same verification request as openMultiSign, but the result opens a generic web page
        // titled "验证签名".
        subscriptions.add(getComponent().licenseApi().verifyTempScanQrCode(authCode)
                .subscribe(new Observer<VerifyTempEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            MyException myException = (MyException) e;
                            if (!TextUtils.isEmpty(myException.getMsg())) {
                                if (dzzzCallback != null) {
                                    dzzzCallback.onFail(new DzzzException(7, myException.getMsg()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(VerifyTempEntity data) {
                        handleVerifyTemp(data);
                    }


                    public void handleVerifyTemp(VerifyTempEntity data) {
                        if (data != null) {
                            DzzzApplication instance = DzzzApplication.getInstance();
                            // The callback goes into the application's single slot before the page
                            // opens.
                            instance.setCallback(dzzzCallback);
                            CachConfigDataUtil util = getComponent().cachConfigDataUtil();
                            User user = util.getUser();

                            // The address is built exactly as in openMultiSign.
                            String url = data.url + "?fileId=" + data.fileId + "&finish_callback_type=android&token=" + user.token + "&userId=" + user.userId + "&packageName=" + DzzzApplication.getAppContext().getPackageName() + "&interfaceType=1";

                            WebActivity.start(context, url, "验证签名");

                        } else {
                            if (dzzzCallback != null) {

                                dzzzCallback.onFail(new DzzzException(7, "验证二维码错误"));
                            }
                            //反馈给原App显示
                        }

                    }
                }));

    }

    /**
     * 填写表单
     *
     * @param context
     * @param verifyCode
     */
    private void openFillForm(Context context, String verifyCode, DzzzCallback dzzzCallback) {

        CachConfigDataUtil util = getComponent().cachConfigDataUtil();
        User user = util.getUser();
        String userId;
        // Without a cached user id the method returns and the callback is never called.
        if (user != null && !TextUtils.isEmpty(user.userId)) {
            userId = user.userId;
        } else {
            return;
        }
        // Asks the server for the form address tied to this user and scanned code.
        subscriptions.add(getComponent().licenseApi().getQrCodeFormUrl(userId, verifyCode)
                .subscribe(new Subscriber<FromEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            MyException myException = (MyException) e;
                            if (!TextUtils.isEmpty(myException.getMsg())) {
                                if (dzzzCallback != null) {
                                    dzzzCallback.onFail(new DzzzException(7, myException.getMsg()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(FromEntity fromEntity) {
                        handleFromEntity(fromEntity);
                    }

                    public void handleFromEntity(FromEntity fromEntity) {
                        // A response without a url fails with code 7.
                        if (fromEntity != null && !TextUtils.isEmpty(fromEntity.url)) {


                            //转到填表页面
                            MaterialWebActivity.start(context, fromEntity.url, "填写表单", verifyCode);

                            DzzzApplication instance = DzzzApplication.getInstance();
                            // The callback is stored in the application slot after the form screen
                            // has been started.
                            instance.setCallback(dzzzCallback);


                        } else {

                            if (dzzzCallback != null) {

                                dzzzCallback.onFail(new DzzzException(7, "验证二维码错误"));
                            }
                        }

                    }
                }));


    }

    /**
     * 证照详情页面
     *
     * @param context
     * @param rrid
     */
    private void openWindowLicense(Context context, String rrid, DzzzCallback dzzzCallback) {

        CachConfigDataUtil util = getComponent().cachConfigDataUtil();
        // Same fallback city code as openMaterialPath, replaced by the first part of a cached area
        // string with two or more parts.
        String cityCode = "350100";
        String areaCodeStr = util.getAreaCode();
        if (!TextUtils.isEmpty(areaCodeStr)) {
            String[] areaCodes = areaCodeStr.split(",");
            if (areaCodes.length > 1) {
                cityCode = areaCodes[0];
            }
        }

        // Looks up the license for the scanned value in that city.
        subscriptions.add(getComponent().licenseApi().getLicenseByQrValue(rrid, cityCode)
                .subscribe(new Observer<WindowLincenseEntity>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // A null error is ignored.
                        if (e == null) {
                            return;
                        }

                        if (e instanceof MyException) {
                            MyException myException = (MyException) e;
                            if (!TextUtils.isEmpty(myException.getMsg())) {
                                if (dzzzCallback != null) {
                                    dzzzCallback.onFail(new DzzzException(7, myException.getMsg()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(WindowLincenseEntity data) {
                        handleWindowLicense(data);
                    }

                    public void handleWindowLicense(WindowLincenseEntity data) {

                        if (data != null) {
                            // Details open in mode "10" with the scanned value attached.
                            LicenseDetailsActivity.startWithContent(context, data.licenseId, "10", rrid);
                        }

                        // Success is reported after any non-null response, and also when the
                        // returned data is null and no screen was opened.
                        if (dzzzCallback != null) {
                            dzzzCallback.onSuccess(0);
                        }
                    }

                }));

    }

    /**
     * rrid
     *
     * @param context
     * @param rrid
     */
    public void openLicenseByCode(Context context, String rrid, DzzzCallback dzzzCallback) {
        CachConfigDataUtil util = getComponent().cachConfigDataUtil();
        User user = util.getUser();
        String areaCodeStr = util.getAreaCode();
        String cityCode = "";
        String areaCode = "";
        // Needs a cached user id and a non-empty area string; otherwise it fails with code 7,
        // "验证二维码失败".
        if (user != null && !TextUtils.isEmpty(user.userId)

                && !TextUtils.isEmpty(areaCodeStr)) {

            String userId = user.userId;
            String userName = user.userName;

            String[] areaCodes = areaCodeStr.split(",");

            // With "C1,A1" the city is "C1" and the area "A1"; a string with a single part sends
            // both as empty strings.
            if (areaCodes.length > 1) {
                cityCode = areaCodes[0];
                areaCode = areaCodes[1];
            }
            // A missing user name is sent as an empty string.
            if (userName == null) {
                userName = "";
            }
            String imei = DeviceUtils.getImei();
            String netWork = NetworkUtil.getNetworkType();
            // Reports the scan with user, device and network details, and receives the license or
            // licenses behind the code.
            subscriptions.add(getComponent().licenseApi().scanLicenseQrCode(rrid,
                    userId,
                    userName,
                    imei,
                    netWork,
                    cityCode,
                    areaCode)
                    .subscribe(new Observer<LincenseEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                            if (e instanceof MyException) {
                                MyException myException = (MyException) e;
                                if (!TextUtils.isEmpty(myException.getMsg())) {
                                    if (dzzzCallback != null) {
                                        dzzzCallback.onFail(new DzzzException(7, myException.getMsg()));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNext(LincenseEntity LincenseEntity) {
                            handleLicense(LincenseEntity);
                        }

                        public void handleLicense(LincenseEntity LincenseEntity) {

                            if (LincenseEntity != null) {
                                // More than one license name (a comma in licenseNames) opens the
                                // batch screen; otherwise the single-license details open in mode
                                // "10".
                                if (LincenseEntity.licenseNames != null
                                        && !"".equals(LincenseEntity.licenseNames)
                                        && LincenseEntity.licenseNames.contains(",")) {
                                    // 执照批量接口

                                    BatchLicenseActivity.start(context, LincenseEntity.licenseIds, LincenseEntity.licenseNames, rrid);

                                } else {
                                    //执照单个接口
                                    LicenseDetailsActivity.startWithContent(context, LincenseEntity.licenseIds, "10", rrid);


                                }

                                // Success is reported only for a non-null response; a null
                                // response calls neither callback method.
                                if (dzzzCallback != null) {
                                    dzzzCallback.onSuccess(0);

                                }

                            }
                        }
                    }));

        } else {

            if (dzzzCallback != null) {
                dzzzCallback.onFail(new DzzzException(7, "验证二维码失败"));
            }

        }

    }


    /**
     * Persists the feature code in the cache, separate from the in-memory replay code; an empty
     * string clears it.
     */
    private void setFunctionCode2(String functionCode2) {
        CachConfigDataUtil util = getComponent().cachConfigDataUtil();
        util.setFunctionCode(functionCode2);
    }

    private void authenticateThenRun(Context context, DzzzCallback dzzzCallback) {

        final CachConfigDataUtil util = getComponent().cachConfigDataUtil();
        User activeUser = util.getUser();
        // Users flagged with autoAuth "1" go through the authentication screen; all others are
        // registered from the saved user info.
        if (activeUser != null && activeUser.autoAuth != null
                && !TextUtils.isEmpty(activeUser.autoAuth)
                && ("1".equals(activeUser.autoAuth))) {
            AuthActivity.start(context);
            // After authentication succeeds, the stored replay code reopens the requested feature
            // with this context and callback.
            AuthActivity.setOnAuthListener(() -> resumeFunction(context, dzzzCallback));
            // The screen also gets the callback so it can report its own failures.
            AuthActivity.setAuthCallback(dzzzCallback);
        } else {
            // The registration path also ends in dispatchByFunctionCode once registration
            // succeeds.
            submitUserInfo(dzzzCallback);
        }
    }

    /**
     * Replays the feature recorded in functionCode.
     */
    private void resumeFunction(Context context, DzzzCallback dzzzCallback) {
        dispatchByFunctionCode(context, dzzzCallback);
    }

    /**
     * Public way to register the saved user info; a successful registration also replays the
     * recorded feature.
     */
    public void ensureUserComplete(DzzzCallback dzzzCallback) {
        submitUserInfo(dzzzCallback);
    }


    private void dispatchByFunctionCode(Context context, DzzzCallback dzzzCallback) {

        // With no recorded feature, authentication finishes without opening anything.
        if (TextUtils.isEmpty(functionCode)) {
            return;
        }
        // Each case calls the entry point that recorded this code, passing the fields that entry
        // stored, so those fields must still hold its arguments.
        switch (functionCode) {
            case "SYS":
                openZxingScan(context, keyword, dzzzCallback);
                break;
            case "SYS_VERIFY":
                verifyQrCode(context, verifyCode, dzzzCallback);
                break;
            case "SFM":
                openIdentityCode(context, keyword, dzzzCallback);
                break;
            case "ZZSH":
                openLicenseLifeView(context, dzzzCallback);
                break;
            case "ZZSH_DATA":
                loadAreaData(context, dzzzCallback);
                break;
            case "DZYM":
                openPrintMain(context, dzzzCallback);
                break;
            case "ZZWT":
                // The funcode argument is not stored, so a replayed entrust always passes "1".
                openEntrust(context, "1", dzzzCallback);
                break;
            case "ZZGS":
                openPublicity(context, dzzzCallback);
                break;
            case "ZMSQ":
                openProverApply(context, dzzzCallback);
                break;
            case "BZDJ":
                openRepairLicense(context, licenseName, unitName, dzzzCallback);
                break;
            case "ZZCZ":
                openCunZhengMain(context, dzzzCallback);
                break;
            case "ZJB":
                openLegalLicense(context, keyword, dzzzCallback);
                break;
            case "ZJBSJJ":
                openAuthSubmit(context, applyId, itemId, dzzzCallback);
                break;
            case "LICENSEDOWNLOADFILE":
                openLicenseDownload(context, applyId, itemId, authType, dzzzCallback);
                break;
            // Both ZJB codes reopen openLegalLicense, which picks the variant from the permission
            // text again.
            case "ZJB(ZY)":
                openLegalLicense(context, keyword, dzzzCallback);
                break;
            case "ZZ":
                openLicenseClassify(context, dzzzCallback);
                break;
            case "ZZDATA":
                // Paging replays reuse the stored page number and relevance code.
                loadAreaLicenseData(context, pageNumber, relevanceCode, dzzzCallback);
                break;
            case "ZM":

                openProveClassify(context, dzzzCallback);
                break;
            case "ZMDATA":
                loadMaterialData(context, pageNumber, relevanceCode, dzzzCallback);
                break;
            case "KB":
                openKaoBaoClassify(context, dzzzCallback);
                break;
            case "ZZTXSZ":
                openMessageAlert(context, dzzzCallback);
                break;
            case "FRXXTX":
                loadCompanyFootprint(context, pageNumber, dzzzCallback);
                break;
            case "CYZZ":

                loadLicenseList(context, dzzzCallback);
                break;
            case "XXLB":
                loadFootprintList(context, pageNumber, dzzzCallback);
                break;
            case "HDLB":
                loadBannerList(context, dzzzCallback);
                break;
            case "ZZEWM":
                openQrCodeLicense(context, licenseIds, licenseName, dzzzCallback);
                break;
            case "ZZTYPENAME":
                loadTypeName(context, typeName, pageNumber, pageSize, dzzzCallback);
                break;
            case "ZZTYPELIST":
                loadTypeList(context, typeCodes, dzzzCallback);
                break;
            case "CL":
                openMaterialList(context, dzzzCallback);
                break;
            case "CLZZ":
                // "CLZZ" replays the form entry with the stored keyword, unitName (holding
                // instanceId), formId and pageCode.
                openLicenseListByType(context, keyword, unitName, formId, pageCode, dzzzCallback);
                break;
            case "CLXQ":
                openMaterialDetailInfo(context, materialId, dzzzCallback);
                break;
            case "TSZZ":
                openSpecialLicense(context, dzzzCallback);
                break;
            case "DLZZSJJ":
                openDelegateLicense(context, dzzzCallback);
                break;
            case "XZCL":
                openSelectMaterialList(context, dzzzCallback);
                break;
            case "XZZZ":
                openSelectLicenseList(context, dzzzCallback);
                break;
            case "WDDB":
                openMyAgent(context, keyword, dzzzCallback);
                break;
            case "LQZZ":
                openCollectLicense(context, licenseName, certCode, isCollect, dzzzCallback);
                break;
            case "ZZTP":
                openQrResultImage(context, licenseIds, licenseName, extraId, dzzzCallback);
                break;
            case "GLZZ":
                openRelevance(context, licenseId, relevanceCode, dzzzCallback);
                break;
            case "CLZTCX":
                openMaterialState(context, materialIds, dzzzCallback);
                break;
            case "CLTP":
                openMaterialDetail(context, materialId, dzzzCallback);
                break;
            case "FRGL":
                openLegalPerson(context, dzzzCallback);
                break;
            case "FRGLY":
                openAdministratorEntry(context, dzzzCallback);
                break;
            case "JSLIST":
                openJsList(context, dzzzCallback);
                break;
            case "JSQH":
                switchRoleById(context, roleId, dzzzCallback);
                break;
            case "YSHJ":
                openYingshangEnv(context, dzzzCallback);
                break;
            case "ZZLQBZB":
                openBzBCollect(context, dzzzCallback);
                break;
            // A code with no case here ends the flow without calling back.
            default:
                break;
        }

    }


    /**
     * 提交用户信息
     *
     * @param callback
     */
    public void submitUserInfo(DzzzCallback callback) {
        CachConfigDataUtil util = getComponent().cachConfigDataUtil();
        // Reads the profile saved by saveUserInfo, not the logged-in user.
        User user = util.getUserInfo();
        String log = "sssssssssssssssss:";

        if (user != null) {
            log = log + user.sex;
            LogUtils2.logError(log);

        }
        try {
            // Any of the five identity fields empty fails with code 5. If no profile was saved,
            // the field reads throw and the catch below answers with code 5 instead.
            if ((user != null && TextUtils.isEmpty(user.userName))
                    || (TextUtils.isEmpty(user.sex))
                    || (TextUtils.isEmpty(user.phone))
                    || (TextUtils.isEmpty(user.idCard))
                    || (TextUtils.isEmpty(user.cardType))) {


                if (callback != null) {
                    callback.onFail(new DzzzException(5, "必填参数不能为空"));
                }
                return;

            } else if (!(TextUtils.isEmpty(user.companyId) || (!TextUtils.isEmpty(user.companyId)//企业ID
                    && user.companyId.length() == 18//必须为18位
                    && !TextUtils.isEmpty(user.companyName)))) {//企业名称不能为空

                if (callback != null) {
                    callback.onFail(new DzzzException(5, "企业ID必须18位并且企业名称不能为空"));
                }
                return;
            }
        } catch (Exception e) {

            if (callback != null) {
                callback.onFail(new DzzzException(5, "必填参数不能为空!"));
            }
            return;
        }


        // An empty photo is replaced by the same placeholder used by saveUserInfo.
        if (TextUtils.isEmpty(user.userRealPhoto)) {

            user.userRealPhoto = "USER_REAL_PHOTO_EMPTY";
        }
        // Registers the profile with the fixed flag "0" and the host package name.
        subscriptions.add(getComponent().userApi().register(user.userName,
                user.sex,
                user.phone,
                user.idCard,
                user.cardType,
                user.address,
                user.userRealPhoto,
                "0",
                DzzzApplication.getAppContext().getPackageName(),
                user.companyId,
                user.companyName)
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (e instanceof MyException) {
                            MyException myException = (MyException) e;
                            if (callback != null) {
                                // Only server code "-1" with a message reaches the caller, as code
                                // 2; other errors are not reported.
                                if ("-1".equals(myException.getCode()) && !TextUtils.isEmpty(myException.getMsg())) {

                                    DzzzException dzzzException = new DzzzException(2, myException.getMsg());
                                    callback.onFail(dzzzException);
                                }
                            }

                        }
                    }

                    @Override
                    public void onNext(User user) {
                        handleSubmittedUser(user);

                    }

                    public void handleSubmittedUser(User user) {
                        // Copies the registered identity fields into the logged-in user and sets
                        // status "0", which makes isLoggedIn true. A logged-in user record must
                        // already be cached.
                        CachConfigDataUtil util = getComponent().cachConfigDataUtil();
                        User activeUser = util.getUser();
                        activeUser.status = "0";
                        activeUser.userId = user.userId;
                        activeUser.userName = user.userName;
                        activeUser.userIdCard = user.userIdCard;
                        activeUser.phone = user.phone;
                        activeUser.sex = user.sex;
                        activeUser.isRealName = user.isRealName;
                        activeUser.lastLoginTime = user.lastLoginTime;
                        activeUser.securityPasswd = user.securityPasswd;
                        activeUser.securityPasswdStatus = user.securityPasswdStatus;
                        activeUser.isRealLicense = user.isRealLicense;
                        activeUser.appEidCode = user.appEidCode;
                        //存储企业id相关信息
                        activeUser.userRole = user.userRole;
                        activeUser.companyExist = user.companyExist;
                        //更新配置
                        CunzhengDetailConfig config = new CunzhengDetailConfig();
                        //判断是企业的
                        LogUtils2.logError(" 企业：" + activeUser.companyExist);
                        // Role handling mirrors login: company accounts cache their role and
                        // company id with role type "1", and personal accounts remove those keys.
                        if (activeUser.companyExist == 1) {

                            UserRole userRole = activeUser.userRole;

                            util.setUserRole(userRole);
                            util.setRoleType("1");
                            util.setCompanyId(activeUser.userRole.companyId);


                        } else {

                            util.remove("user_role_entity");
                            //角色code
                            util.remove("ROLETYPE");
                            //企业id
                            util.remove("COMPANYID");

                        }
                        // The logo is shown only when the statement is non-empty; a non-null
                        // statement becomes the tip.
                        config.setShowLogo(!StringUtils2.isEmpty(activeUser.authStatement));
                        if (activeUser.authStatement != null) {
                            config.setLogoTip(activeUser.authStatement);
                        }
                        util.setCunzhengLogoConfig(config);
                        // The merged user is saved before the replay, so the permission checks in
                        // the replayed entry see the logged-in state.
                        util.setUser(activeUser);

                        // The feature is reopened with the application context rather than the
                        // caller's, so activities launched from here start from the application
                        // context.
                        dispatchByFunctionCode(DzzzApplication.getAppContext(), callback);


                    }

                }));


    }


    private void failNotOpen(int errorCode, DzzzCallback dzzzCallback) {
        if (dzzzCallback != null) {

            // Every permission rejection carries the same message, "该功能未开通".
            dzzzCallback.onFail(new DzzzException(errorCode, "该功能未开通"));
        }
    }


    /**
     * 用户是否存在
     *
     * @return
     */
    private boolean isLoggedIn() {
        CachConfigDataUtil util = getComponent().cachConfigDataUtil();
        User activeUser = util.getUser();
        // A user counts as logged in unless no user is cached or its status is "1599" or "1699";
        // login failures and clearUserStatus set "1599".
        return activeUser != null && !"1599".equals(activeUser.status)
                && !"1699".equals(activeUser.status);
    }

    /**
     * 是否有接口权限
     *
     * @param functionCode
     * @return
     */
    private boolean hasFunctionPermission(String functionCode) {
        CachConfigDataUtil util = getComponent().cachConfigDataUtil();
        User activeUser = util.getUser();
        // Exact item match in the comma list: with content "SYS,ZZ,ZJB(ZY)", "ZJB(ZY)" matches but
        // "ZJB" does not, unlike the substring test in hasZjbZyAuth.
        return activeUser != null
                && !TextUtils.isEmpty(activeUser.content)
                && Arrays.asList(activeUser.content.split(","))
                .contains(functionCode);
    }


    /**
     * 授权下载
     */
    public void openLicenseDownload(Context context, String applyId, String itemId, String authType, DzzzCallback dzzzCallback) {

        this.context = context;
        // Replay code "LICENSEDOWNLOADFILE" comes back here, while the permission checked and
        // persisted is "ZJBSJJ".
        functionCode = "LICENSEDOWNLOADFILE";
        this.applyId = applyId;
        this.itemId = itemId;
        this.authType = authType;
        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("ZJBSJJ")
                    ) {//接口权限
                setFunctionCode2("ZJBSJJ");

                // Requests a used-authorization id for the business, license type and auth type.
                subscriptions.add(getComponent().licenseApi().getLicenseUsedAuth(applyId, itemId, authType)
                        .subscribe(new Subscriber<AuthEntity>() {


                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                                if (dzzzCallback != null) {


                                    if (e instanceof MyException) {

                                        MyException myException = (MyException) e;
                                        if (!TextUtils.isEmpty(myException.getMsg())) {

                                            // Server errors with a message reach the caller as
                                            // code 3, prefixed "授权失败!".
                                            DzzzException dzzzException = new DzzzException(3, "授权失败!" + myException.getMsg());
                                            dzzzCallback.onFail(dzzzException);

                                        }
                                    }
                                }
                            }

                            @Override
                            public void onNext(AuthEntity authEntity) {

                                handleAuthEntity(authEntity);
                            }

                            public void handleAuthEntity(AuthEntity authEntity) {

                                if (authEntity != null && !TextUtils.isEmpty(authEntity.usedAuthId)) {


                                    if (dzzzCallback != null) {
                                        // On success the caller receives the usedAuthId string.
                                        dzzzCallback.onSuccess(authEntity.usedAuthId);
                                    }
                                } else {

                                    if (dzzzCallback != null) {

                                        DzzzException dzzzException = new DzzzException(4, "数据获取失败!");
                                        dzzzCallback.onFail(dzzzException);

                                    }

                                }

                            }
                        }));

            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }
    }

    /**
     * 消息提醒
     */
    public void openMessageAlert(Context context, DzzzCallback dzzzCallback) {
        this.context = context;
        functionCode = "ZZTXSZ";

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("ZZTXSZ")
                    ) {//接口权限
                setFunctionCode2("ZZTXSZ");

                // Opens the reminder settings and reports success at once.
                MessageAlertActivity.launch(context);

                if (dzzzCallback != null) {
                    dzzzCallback.onSuccess(0);
                }
            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }
    }

    /**
     * 新闻消息
     *
     * @param pageNumber 加载的页码
     * @param dzzzCallback
     */
    public void loadFootprintList(Context context, int pageNumber, DzzzCallback dzzzCallback) {
        this.context = context;
        // The page number is stored for replay and sent as it is.
        this.pageNumber = pageNumber;
        functionCode = "XXLB";
        if (isLoggedIn()) {

            if (hasFunctionPermission("XXLB")
                    ) {//接口权限
                setFunctionCode2("XXLB");
                CachConfigDataUtil util = getComponent().cachConfigDataUtil();
                User user = util.getUser();
                // Without a cached user id, this marker is sent instead, which asks the server to
                // search by area code.
                String userId = "USE_AREA_CODE_SEARCH";
                if (user != null && !TextUtils.isEmpty(user.userId)) {
                    userId = user.userId;
                }
                // Default area code, replaced by the city part (index 2) only when the location
                // string has exactly three parts. "P1,A1,C1" gives "C1"; "P1,A1," splits into two
                // parts and keeps the default.
                String code = "000000";
                String locationInfo = getComponent().cachConfigDataUtil().getLocationInfo();
                if (!TextUtils.isEmpty(locationInfo)) {
                    String[] areacodes = locationInfo.split(",");
                    if (areacodes.length == 3) {
                        code = areacodes[2];
                    }
                }
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(code)) {

                    subscriptions.add(getComponent().licenseApi2().getMessageList(code, userId, pageNumber)
                            .subscribe(new Subscriber<List<FootprintEntity>>() {

                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (dzzzCallback != null) {
                                        if (e instanceof MyException) {
                                            MyException myException = (MyException) e;
                                            if (!TextUtils.isEmpty(myException.getMsg())) {
                                                DzzzException dzzzException = new
                                                        DzzzException(4, "数据获取失败!" + myException.getMsg());
                                                dzzzCallback.onFail(dzzzException);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onNext(List<FootprintEntity> messages) {
                                    handleFootprintList(messages);
                                }

                                public void handleFootprintList(List<FootprintEntity> messages) {
                                    if (messages != null) {
                                        // The list is serialized with a fresh Gson, so the caller
                                        // receives a JSON string.
                                        String res = new Gson().toJson(messages);
                                        if (dzzzCallback != null) {
                                            dzzzCallback.onSuccess(res);
                                        }
                                    } else {
                                        LogUtils2.logInfo("getImportMessageList is null");
                                        if (dzzzCallback != null) {
                                            DzzzException dzzzException = new DzzzException(4, "数据获取失败!");
                                            dzzzCallback.onFail(dzzzException);
                                        }
                                    }
                                }
                            }));
                } else {
                    if (dzzzCallback != null) {

                        dzzzCallback.onFail(new DzzzException(5, "必填参数不能为空!"));
                    }
                    return;
                }

            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }

    }

    /**
     * 新闻消息(企业)
     *
     * @param pageNumber 加载的页码
     * @param dzzzCallback
     */
    public void loadCompanyFootprint(Context context, int pageNumber, DzzzCallback dzzzCallback) {


        this.context = context;
        this.pageNumber = pageNumber;
        functionCode = "FRXXTX";
        if (isLoggedIn()) {

            if (hasFunctionPermission("FRXXTX")
                    ) {

                setFunctionCode2("FRXXTX");

                CachConfigDataUtil util = getComponent().cachConfigDataUtil();
                String isLegal = util.getRoleType();
                // Only company roles (role type "1" or "5") may read company messages; others fail
                // with code 4. This check and the one below use the callback without a null check.
                if (!(isLegal.equals("5") ||
                        isLegal.equals("1"))) {
                    DzzzException dzzzException = new DzzzException(4, "此接口是企业消息接口，非企业法人或者管理不能使用");
                    dzzzCallback.onFail(dzzzException);
                    return;
                }

                // Company messages are paged by the cached company id; an empty id fails with code
                // 5.
                String companyID = util.getCompanyId();
                if (!TextUtils.isEmpty(companyID)) {
                    subscriptions.add(getComponent().licenseApi2().getCompanyMessageList(companyID, pageNumber)
                            .subscribe(new Subscriber<List<FootprintEntity>>() {

                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (dzzzCallback != null) {
                                        if (e instanceof MyException) {
                                            MyException myException = (MyException) e;
                                            if (!TextUtils.isEmpty(myException.getMsg())) {
                                                DzzzException dzzzException =
                                                        new DzzzException(4, "数据获取失败!" + myException.getMsg());
                                                dzzzCallback.onFail(dzzzException);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onNext(List<FootprintEntity> messages) {
                                    handleFootprintList(messages);
                                }

                                public void handleFootprintList(List<FootprintEntity> messages) {
                                    if (messages != null) {
                                        // The message list reaches the caller as a JSON string.
                                        String res = new Gson().toJson(messages);
                                        if (dzzzCallback != null) {
                                            dzzzCallback.onSuccess(res);
                                        }
                                    } else {
                                        LogUtils2.logInfo("getImportMessageList is null");
                                        if (dzzzCallback != null) {
                                            DzzzException dzzzException = new DzzzException(4, "数据获取失败!");
                                            dzzzCallback.onFail(dzzzException);
                                        }
                                    }
                                }
                            }));
                } else {

                    if (dzzzCallback != null) {

                        dzzzCallback.onFail(new DzzzException(5, "必填参数不能为空!"));
                    }

                }
            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }
    }

    /**
     * 查询全部执照
     */
    public void loadLicenseList(Context context, DzzzCallback dzzzCallback) {

        this.context = context;
        functionCode = "CYZZ";
        if (isLoggedIn()) {

            if (hasFunctionPermission("CYZZ")) {//接口权限
                setFunctionCode2("CYZZ");

                CachConfigDataUtil util = getComponent().cachConfigDataUtil();
                User user = util.getUser();


                // Same default and three-part rule for the area code as loadFootprintList.
                String code = "000000";
                String locationInfo = getComponent().cachConfigDataUtil().getLocationInfo();
                if (!TextUtils.isEmpty(locationInfo)) {
                    String[] areacodes = locationInfo.split(",");
                    if (areacodes.length == 3) {
                        code = areacodes[2];
                    }
                }
                // Needs a cached user id; otherwise it fails with code 5.
                if (user != null && !TextUtils.isEmpty(user.userId)) {

                    subscriptions.add(getComponent().licenseApi2().getCommonLicenses(user.userId, code).subscribe(new Subscriber<List<LincenseEntity>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (dzzzCallback != null) {
                                if (e instanceof MyException) {
                                    MyException myException = (MyException) e;
                                    if (!TextUtils.isEmpty(myException.getMsg())) {
                                        DzzzException dzzzException =
                                                new DzzzException(4, "数据获取失败!" + myException.getMsg());
                                        dzzzCallback.onFail(dzzzException);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNext(List<LincenseEntity> LincenseEntities) {
                            handleLicenseList(LincenseEntities);
                        }

                        public void handleLicenseList(List<LincenseEntity> LincenseEntities) {
                            if (LincenseEntities != null) {
                                // The list is returned as a JSON string.
                                String res = new Gson().toJson(LincenseEntities);
                                if (dzzzCallback != null) {
                                    dzzzCallback.onSuccess(res);
                                }
                            } else {
                                if (dzzzCallback != null) {
                                    DzzzException dzzzException = new DzzzException(4, "数据获取失败!");
                                    dzzzCallback.onFail(dzzzException);
                                }
                            }

                        }
                    }));


                } else {

                    if (dzzzCallback != null) {

                        dzzzCallback.onFail(new DzzzException(5, "必填参数不能为空!"));
                    }

                }

            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }


    }


    /**
     * 获取banner
     */

    public void loadBannerList(Context context, DzzzCallback dzzzCallback) {
        this.context = context;
        functionCode = "HDLB";
        if (isLoggedIn()) {

            if (hasFunctionPermission("HDLB")
                    ) {//接口权限
                setFunctionCode2("HDLB");
                // Same default and three-part rule for the area code as the message lists.
                String code = "000000";
                String locationInfo = getComponent().cachConfigDataUtil().getLocationInfo();
                if (!TextUtils.isEmpty(locationInfo)) {
                    String[] areacodes = locationInfo.split(",");
                    if (areacodes.length == 3) {
                        code = areacodes[2];
                    }
                }

                subscriptions.add(getComponent().licenseApi2().getBannerList(code).subscribe(new Subscriber<List<BannerEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dzzzCallback != null) {
                            if (e instanceof MyException) {
                                MyException myException = (MyException) e;
                                if (!TextUtils.isEmpty(myException.getMsg())) {
                                    DzzzException dzzzException =
                                            new DzzzException(4, "数据获取失败!" + myException.getMsg());
                                    dzzzCallback.onFail(dzzzException);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(List<BannerEntity> bannerEntityList) {

                        handleBannerList(bannerEntityList);
                    }

                    public void handleBannerList(List<BannerEntity> bannerEntityList) {
                        if (bannerEntityList != null) {
                            // A non-null list serializes to at least "[]", so an empty list still
                            // reaches onSuccess.
                            String res = new Gson().toJson(bannerEntityList);

                            if (dzzzCallback != null && !TextUtils.isEmpty(res)) {
                                dzzzCallback.onSuccess(res);
                            } else {
                                if (dzzzCallback != null) {
                                    DzzzException dzzzException = new DzzzException(4, "数据获取失败!");
                                    dzzzCallback.onFail(dzzzException);
                                }
                            }

                        } else {
                            if (dzzzCallback != null) {
                                DzzzException dzzzException = new DzzzException(4, "数据获取失败!");
                                dzzzCallback.onFail(dzzzException);
                            }
                        }

                    }
                }));

            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }
    }

    /**
     * 打开证照二维码
     *
     * @param visitorId
     * @param result
     */
    public void openQrCodeLicense(Context context,
                                  String visitorId,
                                  String result,
                                  DzzzCallback dzzzCallback) {

        this.context = context;
        functionCode = "ZZEWM";
        // The visitorId argument is stored and used as the license id list, and result as the
        // license names.
        this.licenseIds = visitorId;
        this.licenseName = result;

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("ZZ")
                    ) {//接口权限
                setFunctionCode2("ZZ");

                QRData data = new QRData();
                data.licenseIds = visitorId;
                // isShowDatileBtn is assigned twice; the later true wins, so the QR screen shows
                // the detail button.
                data.isShowDatileBtn = false;
                data.licenseNames = result;
                data.isProveIn = false;

                data.isShowDatileBtn = true;
                // Opens the license QR screen and reports success at once.
                QRCodeActivity.start(context, data);
                if (dzzzCallback != null) {
                    dzzzCallback.onSuccess(0);
                }

            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }


    }

    /**
     * 通过typeName查询执照
     *
     * @param name
     */
    public void loadTypeName(Context context, String name, int pageNum, int pageSize, DzzzCallback dzzzCallback) {
        // Like openLicenseClassify, this does not update the stored context.
        functionCode = "ZZTYPENAME";
        this.typeName = name;
        this.pageNumber = pageNum;
        this.pageSize = pageSize;

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("ZZ")) {//接口权限
                setFunctionCode2("ZZ");
                // The server's page result is a raw string passed straight to the caller.
                subscriptions.add(getComponent().licenseApi().getCertificateTypePage(name, pageNum, pageSize)
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                                if (dzzzCallback != null) {
                                    if (e instanceof MyException) {
                                        MyException myException = (MyException) e;
                                        if (!TextUtils.isEmpty(myException.getMsg())) {
                                            DzzzException dzzzException =
                                                    new DzzzException(4, "数据获取失败!" + myException.getMsg());
                                            dzzzCallback.onFail(dzzzException);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onNext(String str) {
                                handleTypeName(str);
                            }

                            public void handleTypeName(String str) {
                                // An empty response fails with code 4.
                                if (!TextUtils.isEmpty(str)) {
                                    if (dzzzCallback != null) {

                                        dzzzCallback.onSuccess(str);
                                    }
                                } else {
                                    if (dzzzCallback != null) {
                                        DzzzException dzzzException =
                                                new DzzzException(4, "数据获取失败!");
                                        dzzzCallback.onFail(dzzzException);
                                    }

                                }
                            }
                        }));

            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }
    }

    /**
     * 通过reqtype类型查找执照
     *
     * @param typeCodes 证照类型编码，以逗号拼接后提交
     */
    public void loadTypeList(Context context, @NonNull List<String> typeCodes, DzzzCallback dzzzCallback) {
        functionCode = "ZZTYPELIST";
        this.typeCodes = typeCodes;


        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("ZZ")) {//接口权限
                setFunctionCode2("ZZ");
                // A null list calls neither callback method.
                if (typeCodes != null) {
                    int size = typeCodes.size();
                    StringBuilder builder = new StringBuilder();
                    // Joins the codes with commas and no trailing comma: ["A","B","C"] becomes
                    // "A,B,C". An empty list gives "".
                    for (int i = 0; i < size; i++) {
                        String typeCode = typeCodes.get(i);
                        builder.append(typeCode);
                        if (i != size - 1) {
                            builder.append(",");
                        }
                    }
                    CachConfigDataUtil util = getComponent().cachConfigDataUtil();
                    User user = util.getUser();
                    // The query needs the cached user's id card number; without it the call fails
                    // with code 6.
                    if (user != null && !TextUtils.isEmpty(user.userIdCard)) {
                        subscriptions.add(getComponent().licenseApi().getLicensesByTypeCode(builder.toString(), user.userIdCard)
                                .subscribe(new Subscriber<String>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (dzzzCallback != null) {

                                            if (e instanceof MyException) {
                                                MyException myException = (MyException) e;
                                                if (!TextUtils.isEmpty(myException.getMsg())) {
                                                    DzzzException dzzzException =
                                                            new DzzzException(4, "数据获取失败!" + myException.getMsg());
                                                    dzzzCallback.onFail(dzzzException);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNext(String str) {
                                        handleTypeList(str);
                                    }

                                    public void handleTypeList(String str) {
                                        if (TextUtils.isEmpty(str)) {
                                            if (dzzzCallback != null) {
                                                DzzzException dzzzException =
                                                        new DzzzException(4, "数据获取失败!");
                                                dzzzCallback.onFail(dzzzException);
                                            }

                                        } else {

                                            if (dzzzCallback != null) {
                                                dzzzCallback.onSuccess(str);
                                            }
                                        }
                                    }
                                }));
                    } else {
                        if (dzzzCallback != null) {
                            dzzzCallback.onFail(new DzzzException(6, "获取用户信息失败!"));
                        }
                    }
                }
            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }

    }


    /**
     * 功能:解绑用户
     *
     * @param user
     * @param dzzzCallback
     */

    public void unbindUser(final String authCode, final User user, DzzzCallback dzzzCallback) {
        // Clears the persisted feature code before unbinding.
        setFunctionCode2("");


        // Deleting the third-party user returns a new auth code, which is then used to update the
        // registration.
        subscriptions.add(getComponent().repository().deleteThirdPartyUser(authCode)
                .subscribe(new Subscriber<AuthCodeEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dzzzCallback != null) {
                            if (e instanceof MyException) {
                                MyException myException = (MyException) e;
                                if (!TextUtils.isEmpty(myException.getMsg())) {
                                    DzzzException dzzzException = new DzzzException(14, "解绑用户失败!" + myException.getMsg());
                                    dzzzCallback.onFail(dzzzException);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(AuthCodeEntity authCodeEntity) {
                        handleAuthCode(authCodeEntity);
                    }

                    public void handleAuthCode(AuthCodeEntity authCode) {
                        if (authCode != null && !TextUtils.isEmpty(authCode.authCode)) {

                            // Chains into updateUser with the returned code.
                            updateUser(user, authCode.authCode, dzzzCallback);
                        } else {
                            if (dzzzCallback != null) {
                                DzzzException dzzzException = new DzzzException(6, "获取授权失败!");
                                dzzzCallback.onFail(dzzzException);
                            }
                        }

                    }
                }));
    }

    /**
     * 功能:更改用户信息
     *
     * @param user
     * @param dzzzCallback
     */
    public void updateUserInfo(final User user, final DzzzCallback dzzzCallback) {
        CachConfigDataUtil util = getComponent().cachConfigDataUtil();
        User oldUser = util.getUser();
        // Needs the new id card and the cached user's id card; the cached one is sent to obtain an
        // auth code.
        if (oldUser == null || TextUtils.isEmpty(user.idCard) || TextUtils.isEmpty(oldUser.userIdCard)) {
            if (dzzzCallback != null) {
                dzzzCallback.onFail(new DzzzException(5, "必填参数不能为空!"));
            }
            return;
        }
        // Obtains an auth code for the current identity, then updates the registration with it.
        fetchAuthCodeAndBind(oldUser.userIdCard, user, dzzzCallback);
    }

    /**
     * 更新用户信息
     *
     * @param user
     * @param authCode
     */
    private void updateUser(final User user, final String authCode, final DzzzCallback dzzzCallback) {
        CachConfigDataUtil util = getComponent().cachConfigDataUtil();
        User oldUser = util.getUser();
        // Any missing prerequisite fails with code 5 before a request is made.
        if (oldUser == null
                || user == null
                || TextUtils.isEmpty(authCode)
                || TextUtils.isEmpty(user.idCard)) {

            if (dzzzCallback != null) {
                dzzzCallback.onFail(new DzzzException(5, "必填参数不能为空!"));
            }
            return;
        }
        // Each field falls back to the cached user's value when left empty. For example, a user
        // with only idCard set sends the old name, sex and phone.
        String userName = user.userName;
        if (TextUtils.isEmpty(userName)) {
            userName = oldUser.userName;
        }
        String sex = user.sex;
        if (TextUtils.isEmpty(sex)) {
            sex = oldUser.sex;
        }
        String phone = user.phone;
        if (TextUtils.isEmpty(phone)) {
            phone = oldUser.phone;
        }
        String cardType = user.cardType;
        if (TextUtils.isEmpty(cardType)) {
            cardType = oldUser.cardType;
            if (TextUtils.isEmpty(cardType)) {
                // When neither the new nor the old user has a card type, "01" is sent.
                cardType = "01";
            }
        }
        String userRealPhoto = user.userRealPhoto;
        if (TextUtils.isEmpty(userRealPhoto)) {
            userRealPhoto = oldUser.userRealPhoto;
            if (TextUtils.isEmpty(userRealPhoto)) {
                // When neither has a photo, the usual placeholder string is sent.
                userRealPhoto = "USER_REAL_PHOTO_EMPTY";
            }
        }
        subscriptions.add(getComponent().repository()
                .updateRegisterInfo(authCode,
                        userName,
                        sex,
                        phone,
                        user.idCard,
                        cardType,
                        userRealPhoto)
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dzzzCallback != null) {
                            if (e instanceof MyException) {
                                MyException myException = (MyException) e;
                                if (!TextUtils.isEmpty(myException.getMsg())) {
                                    DzzzException dzzzException =
                                            new DzzzException(15, "更新用户信息失败! - " + myException.getMsg());
                                    dzzzCallback.onFail(dzzzException);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(User newUser) {
                        handleUpdatedUser(newUser);
                    }

                    // Only non-empty fields from the response overwrite the cached user; a null
                    // response calls neither callback method.
                    public void handleUpdatedUser(User newUser) {
                        if (newUser != null) {
                            if (!TextUtils.isEmpty(newUser.userId)) {
                                oldUser.userId = newUser.userId;
                            }
                            if (!TextUtils.isEmpty(newUser.userName)) {
                                oldUser.userName = newUser.userName;
                            }
                            if (!TextUtils.isEmpty(newUser.userIdCard)) {
                                oldUser.userIdCard = newUser.userIdCard;
                                // The returned id card number fills both the userIdCard and idCard
                                // fields.
                                oldUser.idCard = newUser.userIdCard;
                            }
                            if (!TextUtils.isEmpty(newUser.phone)) {
                                oldUser.phone = newUser.phone;
                            }
                            if (!TextUtils.isEmpty(newUser.sex)) {
                                oldUser.sex = newUser.sex;
                            }
                            if (!TextUtils.isEmpty(newUser.isRealName)) {
                                oldUser.isRealName = newUser.isRealName;
                            }
                            if (!TextUtils.isEmpty(newUser.lastLoginTime)) {

                                oldUser.lastLoginTime = newUser.lastLoginTime;
                            }
                            if (!TextUtils.isEmpty(newUser.securityPasswd)) {
                                oldUser.securityPasswd = newUser.securityPasswd;
                            }
                            if (!TextUtils.isEmpty(newUser.securityPasswdStatus)) {
                                oldUser.securityPasswdStatus = newUser.securityPasswdStatus;
                            }
                            if (!TextUtils.isEmpty(newUser.securityPasswdStatus)) {
                                oldUser.securityPasswdStatus = newUser.securityPasswdStatus;
                            }
                            if (!TextUtils.isEmpty(newUser.isRealLicense)) {
                                oldUser.isRealLicense = newUser.isRealLicense;
                            }
                            if (!TextUtils.isEmpty(newUser.cardType)) {
                                oldUser.cardType = newUser.cardType;
                            }
                            if (!TextUtils.isEmpty(newUser.tosignId)) {
                                oldUser.tosignId = newUser.tosignId;
                            }

                            CachConfigDataUtil util = getComponent().cachConfigDataUtil();
                            // The merged user replaces the cached record before success is
                            // reported.
                            util.setUser(oldUser);
                            if (dzzzCallback != null) {
                                dzzzCallback.onSuccess(0);
                            }

                        }

                    }
                }));
    }

    private void fetchAuthCodeAndBind(String oldAuthCode, User user, DzzzCallback dzzzCallback) {
        // Registers for an auth code using the old id card number.
        subscriptions.add(getComponent().repository().registerAuthCode(oldAuthCode)
                .subscribe(new Subscriber<AuthCodeEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dzzzCallback != null) {
                            if (e instanceof MyException) {
                                MyException myException = (MyException) e;
                                if (!TextUtils.isEmpty(myException.getMsg())) {
                                    DzzzException dzzzException =
                                            new DzzzException(6, "获取授权失败!" + myException.getMsg());
                                    dzzzCallback.onFail(dzzzException);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(AuthCodeEntity authCodeEntity) {
                        handleAuthCode(authCodeEntity);
                    }

                    public void handleAuthCode(AuthCodeEntity authCode) {
                        if (authCode != null && !TextUtils.isEmpty(authCode.authCode)) {
                            // A non-empty code goes on to updateUser; otherwise the call fails
                            // with code 6.
                            updateUser(user, authCode.authCode, dzzzCallback);
                        } else {
                            if (dzzzCallback != null) {
                                DzzzException dzzzException = new DzzzException(6, "获取授权失败!");
                                dzzzCallback.onFail(dzzzException);
                            }
                        }
                    }
                }));
    }

    /**
     * 材料选择
     *
     * @param context
     */

    public void openMaterialChoose(Context context, DzzzCallback dzzzCallback) {
        this.context = context;
        functionCode = "CLZZ";

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("CLZZ")
                    ) {//接口权限
                setFunctionCode2("CLZZ");

                // Stores the callback in the application slot before the choose screen starts, so
                // that screen can answer through it.
                DzzzApplication.getInstance().setCallback(dzzzCallback);
                MaterialChooseActivity.start(this.context);


            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }
    }

    /**
     * 拍照并返回
     *
     * @param context
     * @param licenseId  证照ID
     * @param materialId 材料名称
     */
    public void openTakePhotos(Context context,
                               @NonNull String licenseId,
                               @NonNull String materialId,
                               DzzzCallback dzzzCallback) {
        this.context = context;
        functionCode = "CLZZ";

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("CLZZ")
                    ) {//接口权限
                setFunctionCode2("CLZZ");

                // Both ids are required and are checked after the permission gate; an empty one
                // fails with code 5.
                if (TextUtils.isEmpty(licenseId) || TextUtils.isEmpty(materialId)) {
                    if (dzzzCallback != null) {
                        dzzzCallback.onFail(new DzzzException(5, "必填参数不能为空！"));
                    }

                    return;
                }

                // The callback goes into the application slot before the camera screen starts.
                DzzzApplication.getInstance().setCallback(dzzzCallback);
                TakePhotosActivity.start(context, licenseId, materialId);
            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }
    }

    /**
     * 打开表单
     *
     * @param keyword    标题
     * @param instanceId
     * @param formId
     * @param pageCode
     */
    public void openLicenseListByType(Context context,
                                      String keyword,
                                      String instanceId,
                                      String formId,
                                      String pageCode,
                                      DzzzCallback dzzzCallback) {
        this.context = context;
        functionCode = "CLZZ";
        this.keyword = keyword;
        // instanceId is kept in unitName for the "CLZZ" replay.
        this.unitName = instanceId;
        this.formId = formId;
        this.pageCode = pageCode;

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("CLZZ")
                    ) {//接口权限
                setFunctionCode2("CLZZ");

                // Fetches the form address and opens it in the material web screen.
                openMaterialWebForm(keyword, instanceId, formId, pageCode, dzzzCallback);


            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }
    }

    /**
     * 返回表单
     *
     * @param keyword
     * @param instanceId
     */
    private void openMaterialWebForm(String keyword,
                                     String instanceId,
                                     String formId,
                                     String pageCode,
                                     DzzzCallback dzzzCallback) {

        subscriptions.add(getComponent().licenseApi()
                .getMaterialFormUrl(instanceId, formId)
                .subscribe(new Observer<FromEntity>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (dzzzCallback != null && e != null) {

                            if (e instanceof MyException) {


                                MyException myException = (MyException) e;
                                if (!TextUtils.isEmpty(myException.getMsg())) {

                                    DzzzException dzzzException = new DzzzException(16, myException.getMsg());
                                    dzzzCallback.onFail(dzzzException);

                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(FromEntity entity) {
                        handleFromEntity(entity);

                    }

                    public void handleFromEntity(FromEntity entity) {


                        if (entity != null && !TextUtils.isEmpty(entity.url)) {

                            String url = entity.url;
                            // A non-empty pageCode is appended as instanceId with "&" when the url
                            // already has a query and "?" otherwise. "form?a=1" becomes
                            // "form?a=1&instanceId=P1" and "form" becomes "form?instanceId=P1".
                            if (!TextUtils.isEmpty(pageCode)) {

                                if (url.contains("?")) {

                                    url = url + "&instanceId=" + pageCode;
                                } else {
                                    url = url + "?instanceId=" + pageCode;
                                }
                            }

                            //转到填表页面
                            MaterialWebActivity.start(context, url, (TextUtils.isEmpty(keyword) ? "填写表单" : keyword));

                            DzzzApplication instance = DzzzApplication.getInstance();
                            // The callback is stored after the form opens; a response without a
                            // url calls neither callback method.
                            instance.setCallback(dzzzCallback);


                        }

                    }
                }));


    }

    /**
     * 材料详情
     *
     * @param context
     * @param materialId
     */
    public void openMaterialDetailInfo(Context context, String materialId, DzzzCallback dzzzCallback) {
        this.context = context;
        functionCode = "CLXQ";
        this.materialId = materialId;

        // An empty id fails with code 5 before the login gate, so it never triggers
        // authentication.
        if (TextUtils.isEmpty(materialId)) {
            if (dzzzCallback != null) {
                dzzzCallback.onFail(new DzzzException(5, "必填参数不能为空"));

            }

            return;
        }
        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("CLZZ")
                    ) {//接口权限
                setFunctionCode2("CLZZ");

                // Opens the detail info page and reports success at once.
                MaterialDetailInfoActivity.startWithRightTitle(context, materialId, false);
                if (dzzzCallback != null) {
                    dzzzCallback.onSuccess(0);
                }
            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }
    }

    /**
     * 特种证照
     *
     * @param context
     */
    public void openSpecialLicense(Context context, DzzzCallback dzzzCallback) {
        this.context = context;
        // Records "TSZZ" for replay while the permission checked and persisted is "DLZZ".
        functionCode = "TSZZ";

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("DLZZ")
                    ) {//接口权限
                setFunctionCode2("DLZZ");

                SpecialLicenseActivity.start(context);

                if (dzzzCallback != null) {
                    dzzzCallback.onSuccess(0);
                }
            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }
    }

    /**
     * 代理证照
     *
     * @param context
     */
    public void openDelegateLicense(Context context, DzzzCallback dzzzCallback) {
        this.context = context;
        functionCode = "DLZZSJJ";

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("DLZZSJJ")
                    ) {//接口权限
                setFunctionCode2("DLZZSJJ");

                CachConfigDataUtil util = getComponent().cachConfigDataUtil();
                User user = util.getUser();

                // Reads the user id from the cached user, which is present once isLoggedIn has
                // passed.
                String userId = user.userId;
                if (TextUtils.isEmpty(userId)) {
                    if (dzzzCallback != null) {
                        dzzzCallback.onFail(new DzzzException(16, "获取用户信息失败!"));
                    }
                } else {
                    // Loads the licenses held as agent for this user.
                    loadUserLicenses(userId, dzzzCallback);
                }


            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }
    }

    private void loadUserLicenses(String userId, DzzzCallback dzzzCallback) {
        subscriptions.add(getComponent().licenseApi().selectAgentLicenses(userId).subscribe(new Observer<List<LincenseEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                if (dzzzCallback != null && e != null) {

                    if (e instanceof MyException) {

                        MyException myException = (MyException) e;
                        if (!TextUtils.isEmpty(myException.getMsg())) {

                            DzzzException dzzzException = new DzzzException(16, myException.getMsg());
                            dzzzCallback.onFail(dzzzException);

                        }
                    }
                }
            }

            @Override
            public void onNext(List<LincenseEntity> LincenseEntitys) {
                handleLicenseList(LincenseEntitys);
            }

            public void handleLicenseList(List<LincenseEntity> LincenseEntitys) {

                // An empty or null list fails with code 16, "当前无数据!"; otherwise the caller
                // receives a JSON string.
                if (LincenseEntitys != null && LincenseEntitys.size() > 0) {
                    String listString = new Gson().toJson(LincenseEntitys);


                    if (dzzzCallback != null) {

                        dzzzCallback.onSuccess(listString);
                    }

                } else {
                    if (dzzzCallback != null) {

                        DzzzException dzzzException = new DzzzException(16, "当前无数据!");
                        dzzzCallback.onFail(dzzzException);

                    }

                }
            }
        }));
    }

    /**
     * 选择材料列表
     *
     * @param context
     */
    public void openSelectMaterialList(Context context, DzzzCallback dzzzCallback) {
        this.context = context;
        functionCode = "XZCL";

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("XZCL")
                    ) {//接口权限
                setFunctionCode2("XZCL");

                SelectMaterialListActivity.start(context);


                // The forwarder under "SelectMaterialListActivity" drops null results and null
                // exceptions.
                CallbackManager.getInstance().registerCallback("SelectMaterialListActivity", new DzzzCallback() {
                    @Override
                    public void onSuccess(Object obj) {


                        if (obj != null && dzzzCallback != null) {
                            dzzzCallback.onSuccess(obj);

                        }
                    }

                    @Override
                    public void onFail(DzzzException dzzzException) {
                        if (dzzzCallback != null && dzzzException != null) {
                            dzzzCallback.onFail(dzzzException);

                        }
                    }
                });


            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }
    }

    /**
     * 选择证照列表
     */
    public void openSelectLicenseList(Context context, DzzzCallback dzzzCallback) {
        this.context = context;
        functionCode = "XZZZ";

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("XZZZ")
                    ) {//接口权限
                setFunctionCode2("XZZZ");


                SelectLicenseListActivity.start(context);
                // The "select_license" forwarder passes every result through, including nulls.
                CallbackManager.getInstance().registerCallback("select_license", new DzzzCallback() {
                    @Override
                    public void onSuccess(Object obj) {


                        if (dzzzCallback != null) {
                            dzzzCallback.onSuccess(obj);

                        }
                    }

                    @Override
                    public void onFail(DzzzException dzzzException) {
                        if (dzzzCallback != null) {
                            dzzzCallback.onFail(dzzzException);

                        }
                    }
                });


            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }
    }

    /**
     * 委托配置项
     *
     * @param lincenseTabConfig
     */
    public void setLincenseTabConfig(LincenseTabConfig lincenseTabConfig) {
        // A null config is ignored.
        if (lincenseTabConfig != null) {

            getComponent().cachConfigDataUtil().setSelectLisenceTabConfig(lincenseTabConfig);
        }
    }

    /**
     * 我的代办
     *
     * @param context
     * @param filterCode
     */
    public void openMyAgent(Context context, String filterCode, DzzzCallback dzzzCallback) {
        this.context = context;
        functionCode = "WDDB";
        // The filter code is kept in the shared keyword field for replay.
        this.keyword = filterCode;

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("WDDB")
                    ) {//接口权限
                setFunctionCode2("WDDB");

                MyAgentActivity.start(context, filterCode);

                if (dzzzCallback != null) {
                    dzzzCallback.onSuccess(0);
                }
            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }

    }

    /**
     * 证照详情
     *
     * @param context
     * @param licenseId
     */

    public void openLicenseDetails(Context context, String licenseId, DzzzCallback dzzzCallback) {
        this.context = context;
        functionCode = "ZZ";


        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("ZZ")
                    ) {//接口权限
                setFunctionCode2("ZZ");

                // Opens details with "1" and true, and reports success at once.
                LicenseDetailsActivity.startWithData(context, licenseId, "1",true);
                if (dzzzCallback != null) {
                    dzzzCallback.onSuccess(0);

                }
            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }

    }

    /**
     * 证明详情
     *
     * @param context
     * @param licenseId
     */

    public void openLicenseDetailsFull(Context context, String licenseId, DzzzCallback dzzzCallback) {
        this.context = context;
        functionCode = "ZM";


        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("ZM")
                    ) {//接口权限
                setFunctionCode2("ZM");

                // Opens the in-type detail variant with "1" and true.
                LicenseDetailsActivity.startWithInType(context, licenseId, "1",true);
                if (dzzzCallback != null) {
                    dzzzCallback.onSuccess(0);

                }
            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }

    }

    /**
     * 领取证照
     */
    public void openCollectLicense(Context context, String materialType, String materialCode,
                                   boolean hasLicence, DzzzCallback dzzzCallback) {
        this.context = context;

        functionCode = "LQZZ";
        // Arguments are stored for the "LQZZ" replay.
        this.licenseName = materialType;
        this.certCode = materialCode;
        this.isCollect = hasLicence;

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("LQZZ")
                    ) {//接口权限
                setFunctionCode2("LQZZ");
                DzzzApplication instance = DzzzApplication.getInstance();
                // The callback is put in the application slot before any screen starts.
                instance.setCallback(dzzzCallback);

                // Without the license a collect-state screen opens for the given type code and
                // name; with it, the user's licenses of that type are looked up.
                if (!hasLicence) {

                    CollectLicenseEntity collectLicenseEntity = new CollectLicenseEntity();
                    collectLicenseEntity.tycertcatCode = materialCode;
                    collectLicenseEntity.certname = materialType;

                    CollectLicenseStateActivity.start(context, collectLicenseEntity);
                } else {

                    //调用接口获取数据
                    loadLicenseTotalDetail(context, materialType, materialCode, dzzzCallback);

                }
            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }

    }

    private void loadLicenseTotalDetail(Context context, String licenceName, String tyCode, DzzzCallback dzzzCallback) {
        // Fetches the user's licenses of this certificate type.
        subscriptions.add(getComponent().licenseApi().getLicenseListByType(tyCode).subscribe(new Observer<LincenseTotalEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                if (e instanceof MyException) {
                    MyException myException = (MyException) e;

                    if (!TextUtils.isEmpty(myException.getMsg())) {

                        // Server errors are shown as a toast and reported as code 16.
                        ToastUtil.showToast(myException.getMsg());
                        if (dzzzCallback != null) {
                            dzzzCallback.onFail(new DzzzException(16, myException.getMsg()));
                        }
                    }
                }
            }

            @Override
            public void onNext(LincenseTotalEntity LincenseTotalEntity) {
                handleLicenseTotal(LincenseTotalEntity);
            }

            public void handleLicenseTotal(LincenseTotalEntity LincenseTotalEntity) {
                if (LincenseTotalEntity != null) {

                    // Exactly one license opens its details directly, using the first list entry.
                    if (LincenseTotalEntity.total == 1) {

                        String licenseId = LincenseTotalEntity.list.get(0).licenseId;

                        LicenseDetailsActivity.startWithData(context, licenseId, "1",true);

                        if (dzzzCallback != null) {
                            dzzzCallback.onSuccess(0);
                        }
                    } else if (LincenseTotalEntity.total > 1) {


                        // The result is handed to the list screen through a static setter before
                        // the screen starts, so it is present when the screen reads it.
                        MultiLicenseListActivity.setLicenseTotal(LincenseTotalEntity);
                        MultiLicenseListActivity.start(context, licenceName);

                        if (dzzzCallback != null) {
                            dzzzCallback.onSuccess(0);
                        }


                    } else {

                        // A total of zero or less, or a null response, shows a toast and fails
                        // with code 16.
                        ToastUtil.showToast("你当前没有这个证照");
                        if (dzzzCallback != null) {
                            dzzzCallback.onFail(new DzzzException(16, "你当前没有这个证照"));
                        }
                    }
                } else {
                    ToastUtil.showToast("你当前没有这个证照");
                    if (dzzzCallback != null) {
                        dzzzCallback.onFail(new DzzzException(16, "你当前没有这个证照"));
                    }
                }
            }
        }));
    }

    /**
     * 单个证照展示
     */
    public void openQrResultImage(Context context,
                                  String licenseId,
                                  String licenseName,
                                  String applyId,
                                  DzzzCallback dzzzCallback) {
        this.context = context;
        functionCode = "ZZTP";

        this.licenseIds = licenseId;
        this.licenseName = licenseName;
        // Stores applyId in extraId for the "ZZTP" replay.
        this.extraId = applyId;

        if (isLoggedIn()) {//用户已获取

            // Either ZJB permission opens this entry.
            if (hasFunctionPermission("ZJB")
                    || hasFunctionPermission("ZJB(ZY)")) {//接口权限

                //判断如果有企业信息资源接口权限，调用ZJB(ZY)

                if (hasZjbZyAuth()) {


                    setFunctionCode2("ZJB(ZY)");
                } else {
                    setFunctionCode2("ZJB");

                }

                CachConfigDataUtil util = getComponent().cachConfigDataUtil();

                // Takes the city from index 2 of the location string when it has at least three
                // parts; otherwise the city is empty and the call fails with code 16.
                String[] locationParts = util.getLocationInfo().split(",");
                String cityCode = locationParts.length > 2 ? locationParts[2] : "";
                if (!TextUtils.isEmpty(cityCode)) {
                    QrResultImageActivity.start(context, licenseId, cityCode, true, applyId, licenseName);
                    if (dzzzCallback != null) {
                        dzzzCallback.onSuccess(0);
                    }
                } else {

                    if (dzzzCallback != null) {
                        dzzzCallback.onFail(new DzzzException(16, "地区码为空"));
                    }
                }

            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }

    }

    /**
     * 关联证照
     */
    public void openRelevance(Context context,

                              String licenseId,
                              String relevanceCode,
                              DzzzCallback dzzzCallback) {
        this.context = context;
        functionCode = "GLZZ";

        this.licenseId = licenseId;
        this.relevanceCode = relevanceCode;

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("ZJB")
                    || hasFunctionPermission("ZJB(ZY)")) {//接口权限

                //判断如果有企业信息资源接口权限，调用ZJB(ZY)

                if (hasZjbZyAuth()) {


                    setFunctionCode2("ZJB(ZY)");
                } else {
                    setFunctionCode2("ZJB");

                }
                // Queries the licenses or materials tied to this relevance code.
                fetchRelevanceLicenses(context, licenseId, relevanceCode, dzzzCallback);


            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }

    }

    private void fetchRelevanceLicenses(Context context,

                                        String licenseId,
                                        String relevanceCode,
                                        DzzzCallback dzzzCallback) {


        subscriptions.add(getComponent().licenseApi().getRelevantLicenseOrMaterial(relevanceCode, licenseId).subscribe(new Observer<relevanceLicenseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                if (e instanceof MyException) {
                    MyException myException = (MyException) e;

                    if (!TextUtils.isEmpty(myException.getMsg())) {

                        if (dzzzCallback != null) {

                            dzzzCallback.onFail(new DzzzException(16, myException.getMsg()));
                        }

                    }
                }
            }

            @Override
            public void onNext(relevanceLicenseEntity relevanceLicenseEntity) {
                handleRelevance(relevanceLicenseEntity);
            }

            public void handleRelevance(relevanceLicenseEntity relevanceLicenseEntity) {

                if (relevanceLicenseEntity != null) {

                    // Results are used only when there is a callback and a result list.
                    if (dzzzCallback != null && relevanceLicenseEntity.resultList != null) {
                        // Zero or one result goes straight back as a JSON string (an empty list
                        // gives "[]").
                        if (relevanceLicenseEntity.resultList.size() <= 1) {
                            String listString = new Gson().toJson(relevanceLicenseEntity.resultList);


                            dzzzCallback.onSuccess(listString);
                        } else if (relevanceLicenseEntity.resultList.size() > 1) {

                            // Several results open a selection screen, and the choice comes back
                            // through the callback registered under "selsect_material".
                            SelectMaterialActivity.start(context, relevanceLicenseEntity.resultList, relevanceCode);
                            CallbackManager.getInstance().registerCallback("selsect_material", new DzzzCallback() {
                                @Override
                                public void onSuccess(Object obj) {
                                    dzzzCallback.onSuccess(obj);

                                }

                                @Override
                                public void onFail(DzzzException dzzzException) {
                                    dzzzCallback.onFail(dzzzException);

                                }
                            });


                        }

                    }
                } else {

                    if (dzzzCallback != null) {

                        dzzzCallback.onFail(new DzzzException(16, "关联失败!"));
                    }
                }

            }
        }));


    }

    /**
     * 查询材料状态
     *
     * @param context
     * @param licenseIds
     */
    public void openMaterialState(Context context, List<String> licenseIds, DzzzCallback dzzzCallback) {

        this.context = context;
        functionCode = "CLZTCX";

        this.materialIds = licenseIds;

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("CLZZ")
                    ) {//接口权限
                setFunctionCode2("CLZZ");
                fetchMaterialStates(licenseIds, dzzzCallback);


            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }

    }

    private void fetchMaterialStates(List<String> licenseIds, DzzzCallback dzzzCallback) {

        Gson gson = new Gson();
        // The id list is sent as a JSON array string, for example ["m1","m2"].
        String arrayString = gson.toJson(licenseIds);

        subscriptions.add(getComponent().licenseApi().queryMaterialState(arrayString).subscribe(new Observer<List<MaterialstateEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                if (e instanceof MyException) {
                    MyException myException = (MyException) e;

                    if (!TextUtils.isEmpty(myException.getMsg())) {


                        ToastUtil.showToast(myException.getMsg());
                        if (dzzzCallback != null) {

                            dzzzCallback.onFail(new DzzzException(16, myException.getMsg()));
                        }
                    }
                }
            }

            @Override
            public void onNext(List<MaterialstateEntity> materialstateEntities) {

                handleMaterialStates(materialstateEntities);
            }

            public void handleMaterialStates(List<MaterialstateEntity> materialstateEntities) {
                // A non-empty list is returned as JSON, encoded with the same Gson instance; an
                // empty one fails with code 16.
                if (materialstateEntities != null && materialstateEntities.size() > 0) {


                    String liststring = gson.toJson(materialstateEntities);
                    if (dzzzCallback != null) {

                        dzzzCallback.onSuccess(liststring);
                    }
                } else {
                    if (dzzzCallback != null) {

                        dzzzCallback.onFail(new DzzzException(16, "材料状态查询失败，返回数据为空！"));
                    }
                }
            }
        }));


    }

    /**
     * 材料详情
     *
     * @param context
     * @param materialId
     */
    public void openMaterialDetail(Context context, String materialId, DzzzCallback dzzzCallback) {
        this.context = context;
        functionCode = "CLTP";
        this.materialId = materialId;

        if (TextUtils.isEmpty(materialId)) {
            if (dzzzCallback != null) {
                dzzzCallback.onFail(new DzzzException(5, "必填参数不能为空"));

            }

            return;
        }
        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("CLZZ")
                    ) {//接口权限
                setFunctionCode2("CLZZ");

                MaterialDetailActivity.startWithRightTitle(context, materialId, false);
                if (dzzzCallback != null) {
                    dzzzCallback.onSuccess(0);
                }
            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }
    }


    /**
     * 设置存证配置
     *
     * @param cunzhengDetailConfig
     * @param dzzzCallback
     */
    public void setCunzhengConfig(CunzhengDetailConfig cunzhengDetailConfig, DzzzCallback dzzzCallback) {


        // A null config fails with code 5; otherwise it replaces the stored config and reports
        // success.
        if (cunzhengDetailConfig != null) {
            getComponent().cachConfigDataUtil().setCunzhengLogoConfig(cunzhengDetailConfig);
            if (dzzzCallback != null) {
                dzzzCallback.onSuccess(0);

            }

        } else {

            if (dzzzCallback != null) {

                dzzzCallback.onFail(new DzzzException(5, "必填参数不能为空!"));
            }
        }

    }

    /**
     * 证照主页的证照信息
     *
     * @param context
     * @param pageNumber
     * @param relevanceCode 关联任务项ID
     * @param dzzzCallback
     */
    public void loadAreaLicenseData(Context context, int pageNumber, String relevanceCode, DzzzCallback dzzzCallback) {
        functionCode = "ZZDATA";
        this.pageNumber = pageNumber;
        this.relevanceCode = relevanceCode;

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("ZZ")
                    ) {//接口权限
                setFunctionCode2("ZZ");
                // Type "1" selects license data; loadMaterialData passes "2".
                fetchLicenseTotal(String.valueOf(pageNumber), relevanceCode, "1", dzzzCallback);

            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }

    }

    /**
     * 请求分页数据
     *
     * @param pageNumber
     * @param relevanceCode
     * @param type
     * @param dzzzCallback
     */
    private void fetchLicenseTotal(String pageNumber, String relevanceCode, String type, DzzzCallback dzzzCallback) {

        // Sends the cached id card number and the city part of the area string.
        CachConfigDataUtil util = getComponent().cachConfigDataUtil();
        String cardID = "";
        User user = util.getUser();
        if (user != null && !TextUtils.isEmpty(user.userIdCard)) {
            cardID = user.userIdCard;
        } else {

            if (dzzzCallback != null) {
                dzzzCallback.onFail(new DzzzException(5, "身份信息获取失败!"));
            }
        }

        String cityCode = "";
        String areaCodeStr = util.getAreaCode();
        if (!TextUtils.isEmpty(areaCodeStr)) {
            String[] areaCodes = areaCodeStr.split(",");
            // The city is taken only when the area string splits into exactly two parts; otherwise
            // an empty city is sent.
            if (areaCodes.length == 2) {
                cityCode = areaCodes[0];
            }
        } else {
            if (dzzzCallback != null) {
                dzzzCallback.onFail(new DzzzException(8, "地区码不能为空"));
            }
        }

        // Requests one page of 10 entries for this id card, city, type and relevance code.
        subscriptions.add(getComponent().repository().queryLicensesPage(cardID, cityCode, type, pageNumber, 10, relevanceCode)
                .subscribe(new Observer<LincenseTotalEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (e instanceof MyException) {
                            MyException myException = (MyException) e;

                            // Server errors reach the caller as code 16 with the server message.
                            if (dzzzCallback != null) {
                                dzzzCallback.onFail(new DzzzException(16, myException.getMsg()));
                            }
                        }
                    }

                    @Override
                    public void onNext(LincenseTotalEntity LincenseTotalEntitys) {

                        handleLicenseTotal(LincenseTotalEntitys);
                    }

                    public void handleLicenseTotal(LincenseTotalEntity LincenseTotalEntitys) {

                        // The whole page entity, not just its list, is serialized for the caller
                        // when the list is non-empty.
                        if (LincenseTotalEntitys != null && LincenseTotalEntitys.list.size() > 0) {
                            if (dzzzCallback != null) {

                                Gson gson = new Gson();
                                String listString = gson.toJson(LincenseTotalEntitys);
                                dzzzCallback.onSuccess(listString);
                            }


                        } else {

                            if (dzzzCallback != null) {
                                dzzzCallback.onFail(new DzzzException(16, "获取数据为空！"));
                            }
                        }

                    }
                }));


    }

    /**
     * 材料主页的证照信息
     *
     * @param context
     * @param pageNumber
     * @param relevanceCode 关联任务ID
     * @param dzzzCallback
     */
    public void loadMaterialData(Context context, int pageNumber, String relevanceCode, DzzzCallback dzzzCallback) {


        this.context = context;
        functionCode = "ZMDATA";
        this.relevanceCode = relevanceCode;
        this.pageNumber = pageNumber;
        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("ZM")
                    ) {//接口权限
                setFunctionCode2("ZM");

                // Same paged request as loadAreaLicenseData, with type "2".
                fetchLicenseTotal(String.valueOf(pageNumber), relevanceCode, "2", dzzzCallback);

            } else {

                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }
    }

    /**
     * 营商环境
     */
    public void openYingshangEnv(Context context, DzzzCallback dzzzCallback) {
        this.context = context;
        functionCode = "YSHJ";

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("YSHJ")
                    ) {//接口权限
                setFunctionCode2("YSHJ");


                // Opens the business environment screen and reports success at once.
                YingshangEnvActivity.start(context);
                if (dzzzCallback != null) {
                    dzzzCallback.onSuccess(0);

                }
            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }

    }

    /**
     * 我的电子证照
     *
     * @param context
     * @param dzzzCallback
     */
    public void openBzBCollect(Context context, DzzzCallback dzzzCallback) {
        this.context = context;
        functionCode = "ZZLQBZB";

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("ZZLQBZB")
                    ) {//接口权限
                setFunctionCode2("ZZLQBZB");
                // Opens the collection screen and reports success at once.
                BzBCollectLicenseActivity.start(context);
                if (dzzzCallback != null) {
                    dzzzCallback.onSuccess(0);

                }
            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }
    }

    /**
     * 企业列表
     *
     * @param context
     */
    private void openLegalPersonList(Context context, DzzzCallback dzzzCallback) {
        subscriptions.add(getComponent().licenseApi().getLegalPersonList().subscribe(new Observer<List<CompanyEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                if (e instanceof MyException) {

                    MyException myException = (MyException) e;
                    if (dzzzCallback != null) {
                        // Uses getMessage rather than getMsg for the text sent to the caller.
                        String msg = myException.getMessage();
                        dzzzCallback.onFail(new DzzzException(16, msg));
                    }

                }
            }

            @Override
            public void onNext(List<CompanyEntity> companyList) {
                handleCompanyList(companyList);
            }

            public void handleCompanyList(List<CompanyEntity> companyList) {

                // Existing companies open the list; an empty or null list opens the add-company
                // screen. Success is reported either way.
                if (companyList != null && companyList.size() > 0) {


                    LegalPersonListActivity.start(context);
                } else {


                    AddLegalPersonActivity.start(context);
                }

                if (dzzzCallback != null) {
                    dzzzCallback.onSuccess(0);

                }
            }
        }));

    }

    /**
     * 法人管理
     *
     * @param context
     */
    public void openLegalPerson(Context context, DzzzCallback dzzzCallback) {
        this.context = context;
        functionCode = "FRGL";

        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("FRGL")
                    ) {//接口权限
                setFunctionCode2("FRGL");
                // Loads the company list and opens the screen that fits it.
                openLegalPersonList(context, dzzzCallback);
            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }
    }

    /**
     * 获取管理员列表
     *
     * @param context
     */

    private void openAdministratorList(Context context, DzzzCallback dzzzCallback) {

        CachConfigDataUtil util = getComponent().cachConfigDataUtil();
        List<UserRole> userRoleEntitys = util.getUserRoles();
        String companyId = "";
        if (userRoleEntitys != null) {

            // Searches the cached roles for the one whose company id equals the cached company id.
            for (UserRole userRoleEntity : userRoleEntitys) {

                String currentCompanyId = util.getCompanyId();
                if (TextUtils.isEmpty(currentCompanyId)
                        || TextUtils.isEmpty(userRoleEntity.companyId)
                        || (!currentCompanyId.equals(userRoleEntity.companyId))) {

                    continue;

                } else {

                    companyId = currentCompanyId;
                    break;
                }
            }
        }

        // With no matching role the call fails with code 16 and no request is made.
        if (TextUtils.isEmpty(companyId)) {
            if (dzzzCallback != null) {
                dzzzCallback.onFail(new DzzzException(16, "companyId为空!"));
            }
            return;
        }
        subscriptions.add(getComponent().licenseApi().getAdminList(companyId).subscribe(new Observer<List<AdministratorEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                if (dzzzCallback != null) {
                    String msg = ((MyException) e).getMessage();
                    dzzzCallback.onFail(new DzzzException(16, msg));
                }
            }

            @Override
            public void onNext(List<AdministratorEntity> administratorEntitys) {
                handleAdminList(administratorEntitys);
            }

            public void handleAdminList(List<AdministratorEntity> administratorEntitys) {
                // Existing administrators open the list; otherwise the add-administrator screen
                // opens. Success is reported either way.
                if (administratorEntitys != null && administratorEntitys.size() > 0) {
                    AdministratorListActivity.start(context);
                } else {
                    AdministratorActivity.start(context);
                }
                if (dzzzCallback != null) {
                    dzzzCallback.onSuccess(0);

                }
            }
        }));
    }

    /**
     * 管理员入口
     *
     * @param context
     */
    public void openAdministratorEntry(Context context, DzzzCallback dzzzCallback) {
        this.context = context;
        functionCode = "FRGLY";


        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("FRGLY")
                    ) {//接口权限
                setFunctionCode2("FRGLY");


                String role = (getComponent().cachConfigDataUtil().getRoleType());
                // Only role type "1" may manage administrators; others fail with code 16.
                if ("1".equals(role)) {

                    openAdministratorList(context, dzzzCallback);

                } else {

                    if (dzzzCallback != null) {
                        dzzzCallback.onFail(new DzzzException(16, "目前角色不是法人，无法使用该功能！"));
                    }

                }

            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }
    }


    /**
     * 获取所有角色
     */
    private void loadUserRoles(DzzzCallback dzzzCallback) {

        subscriptions.add(getComponent().licenseApi().getUserRoleList().subscribe(new Observer<List<UserRole>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                if (e instanceof MyException) {

                    MyException myException = (MyException) e;
                    if (dzzzCallback != null) {

                        String msg = myException.getMessage();
                        dzzzCallback.onFail(new DzzzException(16, msg));
                    }
                }

            }

            @Override
            public void onNext(List<UserRole> userRoleEntitys) {

                handleRoleList(userRoleEntitys);
            }

            public void handleRoleList(List<UserRole> userRoleEntitys) {
                if (userRoleEntitys != null && userRoleEntitys.size() > 0) {

                    //角色切换
                    Gson gson = new Gson();
                    String listStr = gson.toJson(userRoleEntitys);
                    // The caller receives the role list as JSON before the list is cached.
                    if (dzzzCallback != null) {
                        dzzzCallback.onSuccess(listStr);
                    }
                    // 角色选择判断
                    CachConfigDataUtil util = getComponent().cachConfigDataUtil();
                    if (userRoleEntitys != null && userRoleEntitys.size() > 0) {
                        // The fetched roles replace the cached role list.
                        util.setUserRoles(userRoleEntitys);
                    } else {

                        util.remove("user_role_entitys");
                        return;
                    }

                    // The first role with roleCode "0" is saved as the personal admin id.
                    for (UserRole userRoleEntity : userRoleEntitys) {
                        if ("0".equals(userRoleEntity.roleCode)) {
                            util.savePersonAdminID(userRoleEntity);
                            break;
                        }
                    }

                } else {
                    //角色切换
                    if (dzzzCallback != null) {
                        // An empty or null role list fails with code 9.
                        dzzzCallback.onFail(new DzzzException(9, "获取数据为空"));
                    }
                }
            }
        }));
    }

    /**
     * 角色切换的列表
     *
     * @param context
     */
    public void openJsList(Context context, DzzzCallback dzzzCallback) {
        this.context = context;
        // Records "JSLIST" for replay while the permission checked is "JSQH".
        functionCode = "JSLIST";


        if (isLoggedIn()) {//用户已获取

            if (hasFunctionPermission("JSQH")
                    ) {//接口权限
                setFunctionCode2("JSQH");

                loadUserRoles(dzzzCallback);

            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }
    }

    /**
     * 角色切换
     *
     * @param roleCode
     */
    private void switchRole(String roleCode, DzzzCallback dzzzCallback) {
        // An empty id fails with code 5.
        if (!TextUtils.isEmpty(roleCode)) {
            CachConfigDataUtil util = getComponent().cachConfigDataUtil();
            List<UserRole> userRoleEntities = util.getUserRoles();
            boolean hasMatch = false;
            // Matches the argument against each cached role's roleId. Role code "0" sets role type
            // "0" and the admin id, "1" sets role type "1" with the company id, and any other code
            // sets "5" with the company id.
            for (UserRole userRoleEntity : userRoleEntities) {

                // The loop does not stop at a match, so if several roles share the id each one is
                // applied in turn, the last wins, and onSuccess fires once per match.
                if (userRoleEntity.roleId.equals(roleCode)) {

                    hasMatch = true;
                    String roleCode1 = userRoleEntity.roleCode;
                    if ("0".equals(roleCode1)) {
                        util.setRoleType("0");
                        util.setUserRoleId(userRoleEntity.adminId);
                    } else if ("1".equals(roleCode1)) {
                        util.setRoleType("1");
                        util.setCompanyId(userRoleEntity.companyId);
                    } else {
                        util.setRoleType("5");
                        util.setCompanyId(userRoleEntity.companyId);
                    }
                    util.setUserRole(userRoleEntity);
                    if (dzzzCallback != null) {
                        dzzzCallback.onSuccess(0);
                    }
                }
            }
            // No matching role fails with code 16 naming the id.
            if (!hasMatch) {
                if (dzzzCallback != null) {
                    dzzzCallback.onFail(new DzzzException(16, "无法匹配到当前的roleId=" + roleCode));
                }
            }
        } else {
            if (dzzzCallback != null) {
                dzzzCallback.onFail(new DzzzException(5, "必填参数roleId不能为空"));
            }
        }
    }

    /**
     * 服务商角色切换
     *
     * @param context
     */
    public void switchRoleById(Context context, @NotNull String roleId, DzzzCallback dzzzCallback) {
        this.context = context;
        // The id is stored for the "JSQH" replay.
        this.roleId = roleId;
        functionCode = "JSQH";
        if (isLoggedIn()) {//用户已获取
            if (hasFunctionPermission("JSQH")
                    ) {//接口权限
                setFunctionCode2("JSQH");
                switchRole(roleId, dzzzCallback);
            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }
        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);
        }
    }

    /**
     * 进入首页就进入代收件
     *
     * @param context
     * @param title
     */
    public void openPrintSjj(Context context, String title, DzzzCallback dzzzCallback) {
        this.context = context;
        functionCode = "DZYMSJJ";

        if (isLoggedIn()) {//用户已获取
            if (hasFunctionPermission("DZYMSJJ")
                    ) {//接口权限
                setFunctionCode2("DZYMSJJ");

                // Opens the print home in info mode with the caller's title.
                LicensePrintMainActivity.startForInfo(context,title);
                // Results come back under "entrust_licenses"; null results and null exceptions are
                // dropped.
                CallbackManager.getInstance().registerCallback("entrust_licenses", new DzzzCallback() {
                    @Override
                    public void onSuccess(Object obj) {

                        if (obj != null && dzzzCallback != null) {
                            dzzzCallback.onSuccess(obj);
                        }

                    }

                    @Override
                    public void onFail(DzzzException dzzzException) {
                        if (dzzzCallback != null && dzzzException != null) {
                            dzzzCallback.onFail(dzzzException);

                        }
                    }
                });
            } else {
                //权限不通过
                failNotOpen(3, dzzzCallback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, dzzzCallback);

        }
    }

    /**
     * 判断该企业/个人当前证照是否有委托打印权限
     *
     * @param context
     * @param licenseId
     * @param callback
     */
    public void checkPrintPermission(Context context, String licenseId, final DzzzCallback callback) {

        // Records the same code as openPrintSjj and does not update the stored context.
        functionCode = "DZYMSJJ";

        if (isLoggedIn()) {//用户已获取
            if (hasFunctionPermission("DZYMSJJ")
            ) {//接口权限

                setFunctionCode2("DZYMSJJ");

                // Asks whether this license may be printed on the user's behalf; the Boolean
                // answer is passed straight to onSuccess.
                subscriptions.add(getComponent().repository().checkQrCodeAuth(licenseId).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both error kinds fail with code 16. The callback is used without a null
                        // check here, so callers must pass one.
                        if (e instanceof MyException) {
                            callback.onFail(new DzzzException(16, ((MyException) e).getMsg()));
                        } else {
                            callback.onFail(new DzzzException(16, e.getMessage()));
                        }

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                        handleBoolean(aBoolean);
                    }

                    public void handleBoolean(Boolean aBoolean) {
                        callback.onSuccess(aBoolean);
                    }
                }));

            } else {
                //权限不通过
                failNotOpen(3, callback);
            }

        } else {
            //获取用户
            authenticateThenRun(context, callback);

        }


    }

    public void release(){
        // Cancels every request still running. Because the singleton keeps this same composite,
        // RxJava 1 unsubscribes anything added to it afterwards straight away, so later requests
        // on this instance never deliver results.
        subscriptions.unsubscribe();
    }


    public void openProxySignList(Context context,DzzzCallback dzzzCallback){

        // Reads the cached user directly, with no login or permission check, so a cached user must
        // exist.
        User user = getComponent().cachConfigDataUtil().getUser();

        // Opens a fixed web page address with the user's phone and token appended as query
        // parameters, titled "代签列表".
        WebActivity.start(context,"https://sign.example/testtest/signature.html#/unSigne?proxysignerPhone="+user.phone+"&token="+user.token+"&packageName=com.pelnetro.licence.test","代签列表");

    }
    public String getVersion(){
        // Returns a fixed version string.
        return "2.0.1";
    }


}
