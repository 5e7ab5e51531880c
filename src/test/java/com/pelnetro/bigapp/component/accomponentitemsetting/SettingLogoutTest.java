package com.pelnetro.bigapp.component.accomponentitemsetting;

import static net.quamebex.android.mztapp.MztSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentitemgovservice.GovServiceTest;
import com.pelnetro.bigapp.component.accomponentitemsetting.activity.AccountSecurityActivity;
import com.pelnetro.bigapp.component.accomponentitemsetting.activity.ModifyPasswordActivity;
import com.pelnetro.bigapp.component.accomponentitemsetting.activity.SettingActivity;
import com.pelnetro.bigapp.component.accomponentlogin.AccountLoginTest;
import com.pelnetro.bigapp.component.accomponentlogin.activity.GetPasswordActivity;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.view.BaseInputLinearLayout;
import com.pelnetro.innochina.entity.dto.user.LoginResultDTO;

import net.quamebex.android.mztapp.MztSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountEndpoints;
import stubserver.MztGateway;
import view.VerifyCodeLinearLayout;

/** Settings: logging out ends the session on the server and in the app; changing the password. */
@RunWith(RobolectricTestRunner.class)
public class SettingLogoutTest {

    @Test
    public void logoutFromSettingsEndsTheSession() throws Exception {
        Activity host = MztSupport.host();
        AccountEndpoints.reset();
        LoginResultDTO session = AccountLoginTest.logIn(host, new Object[1]);
        assertNotNull(AccountEndpoints.sessionUser(session.getToken()));

        // the navigation bar's settings button, as the "mine" tab asks for it
        final Fragment[] button = new Fragment[1];
        ACRouter.getACRouter().getmClient().invoke(host, new ACUri("ACComponentItemSetting://method/getButtonView?id=setting"),
                new RouterCallback<Fragment>() {
                    @Override
                    public void callback(Result<Fragment> result) {
                        button[0] = result.getData();
                    }
                });
        assertNotNull(button[0]);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = settings.findViewById(R.id.button_login_out);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog confirm = MztSupport.dialogWhere(d -> GovServiceTest.find(d.getWindow().getDecorView(), "是否退出当前账号？") != null);
        View dialog = confirm.getWindow().getDecorView();
        assertNotNull(GovServiceTest.find(dialog, "是否退出当前账号？"));
        GovServiceTest.find(dialog, "退出").performClick();
        assertFalse(confirm.isShowing());

        await(() -> AccountEndpoints.sessionUser(session.getToken()) == null);
        assertFalse(AppSessionUtils.getInstance().isLogin(host));
        assertNull(AppSessionUtils.getInstance().getLoginInfo(host));
    }

    /** Settings → 账号与安全 → 修改密码 changes the password the login checks. */
    @Test
    public void passwordChangedInSettingsIsTheOneTheNextLoginChecks() throws Exception {
        Activity host = MztSupport.host();
        AccountEndpoints.reset();
        AccountLoginTest.logIn(host, new Object[1]);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_account_security).performClick();
        AccountSecurityActivity security = MztSupport.launch(AccountSecurityActivity.class, MztSupport.awaitStarted(settings));
        GovServiceTest.find(security.getWindow().getDecorView(), "修改密码").performClick();
        ModifyPasswordActivity modify = MztSupport.launch(ModifyPasswordActivity.class, MztSupport.awaitStarted(security));
        ((BaseInputLinearLayout) modify.findViewById(R.id.input_old_pwd)).getEditText().setText("Passw0rd!");
        ((BaseInputLinearLayout) modify.findViewById(R.id.input_new_pwd)).getEditText().setText("Newer#Pass9");
        ((BaseInputLinearLayout) modify.findViewById(R.id.input_new_pwd_again)).getEditText().setText("Newer#Pass9");
        modify.findViewById(R.id.button_save).performClick();
        MztSupport.awaitFinished(modify);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        AppSessionUtils.getInstance().invalidate(host);
        Activity login = AccountLoginTest.loginScreen(host, new Object[1], "13800001234", "Passw0rd!")[1];
        assertEquals("用户名或密码错误", MztSupport.awaitToast(null));
        assertFalse(login.isFinishing());
        login = AccountLoginTest.loginScreen(host, new Object[1], "13800001234", "Newer#Pass9")[1];
        MztSupport.awaitFinished(login);
    }

    /** 修改密码 → 忘记密码: the SMS code sent to the account's mobile resets the password the login checks. */
    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        Activity host = MztSupport.host();
        AccountEndpoints.reset();
        AccountLoginTest.logIn(host, new Object[1]);
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        modify.findViewById(R.id.button_forget_pwd).performClick();
        GetPasswordActivity page = MztSupport.launch(GetPasswordActivity.class, MztSupport.awaitStarted(modify));
        VerifyCodeLinearLayout code = page.findViewById(R.id.get_password_verifycode_cus_ll);
        code.getGetVerifyCodeBT().performClick();
        await(() -> MztGateway.smsCode("13800001234") != null);
        code.getEditText().setText(MztGateway.smsCode("13800001234"));
        ((BaseInputLinearLayout) page.findViewById(R.id.get_password_pw_cus_ll)).getEditText().setText("Reset#Pass8");
        page.findViewById(R.id.get_password_bt).performClick();
        MztSupport.awaitFinished(page);
        assertEquals(AccountEndpoints.md5("Reset#Pass8"), MztGateway.passwordHash(MztGateway.user("U1")));
    }
}
