/*
 * Checks the cached user's profile, registers it through UserApi, and on success merges the result
 * into the cache and closes the AuthActivity. submitAuth first shows the loading state and checks
 * required fields and the optional company pair locally. A failed check reports code 5 through the
 * view's DzzzCallback, closes loading and sends no request. The register subscription is tracked
 * with addSubscription. onError maps server code "-1" to code 2, and onNext passes the returned
 * user to handleUser, which updates role, company, logo config and user in the cache before
 * notifying the listener.
 */
package com.pelnetro.licence.ui;

import android.text.TextUtils;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.sdk.config.CunzhengDetailConfig;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.util.ToastUtil;

import api.UserApi;

import javax.inject.Inject;

import rx.Subscriber;

public class AuthPresenter extends BasePresenter2<AuthActivity> {

    private UserApi api;

    @Inject
    public AuthPresenter(UserApi api) {
        super();
        this.api = api;
    }

    public void submitAuth() {
        view.showLoading();
        User user = DzzzApplication.getComponent().cachConfigDataUtil().getUserInfo();
        final DzzzCallback callback = view.getAuthCallback();
        DzzzException error2;
        // The user must already be cached. A null user makes the field checks below throw, and the
        // catch turns that into the same required-field failure.
        try {
            // All six fields must be non-empty. address, companyId and companyName are optional at
            // this step. Each failure path closes loading before it returns, so the view does not
            // stay in the loading state.
            if (TextUtils.isEmpty(user.userName)
                    || TextUtils.isEmpty(user.sex)
                    || TextUtils.isEmpty(user.phone)
                    || TextUtils.isEmpty(user.idCard)
                    || TextUtils.isEmpty(user.cardType)
                    || TextUtils.isEmpty(user.userRealPhoto)
                    ) {
                if (callback != null) {
                    error2 = new DzzzException(5, "必填参数不能为空!");
                    callback.onFail(error2);
                }
                view.closeLoading();
                return;
            }
            // Company data is checked only when companyId is given. The id must then be exactly 18
            // characters long, and a companyName is also required. Example: a 17-character id
            // fails even with a name, while an empty id skips the check entirely.
            if (!TextUtils.isEmpty(user.companyId) && (user.companyId.length() != 18 || TextUtils.isEmpty(user.companyName))) {
                if (callback != null) {
                    error2 = new DzzzException(5, "企业ID必须18位并且企业名称不能为空");
                    callback.onFail(error2);
                }
                view.closeLoading();
                return;
            }
        } catch (Exception e) {
            if (callback != null) {
                error2 = new DzzzException(5, "必填参数不能为空!");
                callback.onFail(error2);
            }
            view.closeLoading();
            return;
        }

        // Arguments are positional and follow register's order. The literal "0" and the app's
        // package name are sent along with the user fields.
        addSubscription(api.register(
                user.userName,
                user.sex,
                user.phone,
                user.idCard,
                user.cardType,
                user.address,
                user.userRealPhoto,
                "0",
                DzzzApplication.getAppContext().getPackageName(),
                user.companyId,
                user.companyName).subscribe(new Subscriber<User>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Every error closes loading and shows the failure toast. The callback hears only
                // about a MyException whose code is "-1"; any other error reaches only the toast.
                view.closeLoading();
                ToastUtil.showToast("授权失败");
                if (e instanceof MyException) {
                    if (callback != null) {
                        final MyException msgException = (MyException) e;
                        if ("-1".equals(msgException.getCode())) {
                            // 授权失败
                            DzzzException dzzzException = new DzzzException(2, msgException.getMsg());
                            callback.onFail(dzzzException);
                        }
                    }
                }
            }

            @Override
            public void onNext(User user) {
                handleUser(user);
            }

            public void handleUser(User user) {
                view.closeLoading();
                if (user.companyExist == 1) {
                    DzzzApplication.getComponent().cachConfigDataUtil().setUserRole(user.userRole);
                }
                // The response is merged into the existing cached User instead of replacing it.
                // Fields not copied here, such as authStatement, keep their cached values, and
                // status is forced to "0".
                User user1 = DzzzApplication.getComponent().cachConfigDataUtil().getUser();
                user1.status = "0";
                user1.userId = user.userId;
                user1.userName = user.userName; // 真实姓名
                user1.userIdCard = user.userIdCard; // 真实身份证号码
                user1.phone = user.phone;
                user1.sex = user.sex;
                user1.isRealName = user.isRealName; // 是否实名
                user1.lastLoginTime = user.lastLoginTime;
                user1.securityPasswd = user.securityPasswd; // 是否设置密码
                user1.securityPasswdStatus = user.securityPasswdStatus;
                user1.isRealLicense = user.isRealLicense;
                user1.appEidCode = user.appEidCode;
                user1.companyExist = user.companyExist;
                user1.userRole = user.userRole;

                // 1企业，0个人
                CunzhengDetailConfig config = new CunzhengDetailConfig();
                LogUtils2.logError(" 企业：" + user1.companyExist);


                // A companyExist value of 1 switches the cache to the company role, with role type
                // "1" and the role's companyId. Any other value removes the stored role, role type
                // and company id. Without them, the list presenters' role check ("1" or "5")
                // selects the personal endpoints.
                if (user1.companyExist == 1) {
                    DzzzApplication.getComponent().cachConfigDataUtil().setUserRole(user1.userRole);// 本地保存了用户的角色
                    DzzzApplication.getComponent().cachConfigDataUtil().setRoleType("1");
                    DzzzApplication.getComponent().cachConfigDataUtil().setRoleType("1");
                    DzzzApplication.getComponent().cachConfigDataUtil().setCompanyId(user1.userRole.companyId);
                } else {
                    // 重置企业信息，切换到个人

                    DzzzApplication.getComponent().cachConfigDataUtil().remove("user_role_entity");
                    DzzzApplication.getComponent().cachConfigDataUtil().remove("ROLETYPE");
                    DzzzApplication.getComponent().cachConfigDataUtil().remove("COMPANYID");
                }

                // The logo shows only when authStatement is non-empty. A non-null tip is copied
                // even when it is empty.
                if (StringUtils2.isEmpty(user1.authStatement)) {
                    config.setShowLogo(false);
                } else {
                    config.setShowLogo(true);
                }
                if (user1.authStatement != null) {
                    config.setLogoTip(user1.authStatement);

                }
                DzzzApplication.getComponent().cachConfigDataUtil().setCunzhengLogoConfig(config);

                // The merged user is saved before the listener runs, so the cache is complete when
                // the success callback fires.
                DzzzApplication.getComponent().cachConfigDataUtil().setUser(user1);

                // 授权成功
                if (view.getAuthListener()!=null){
                    view.getAuthListener().onSuccess();
                }
                // The screen finishes on success whether or not a listener is set.
                view.finish();

            }
        }));
    }
}
