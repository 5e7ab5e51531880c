package com.pelnetro.licence.ui.license.licenseAuth;

import static com.pelnetro.licence.ui.license.material.ScreenSession.await;
import static com.pelnetro.licence.ui.license.material.ScreenSession.rowTexts;
import static com.pelnetro.licence.ui.license.material.ScreenSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static net.quamebex.android.mztapp.MztSupport.withText;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.AuthLicenseEntity;
import com.pelnetro.licence.entity.EntrustDetail;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.ui.license.material.ScreenSession;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.di.AppComponent;

/**
 * Entrusting a licence (委托): the entrust form signs the request over the gateway's random factor and the gateway
 * records the authorisation; its holder sees it on the detail screen and revokes it there.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorisationTest {
    private AppComponent graph;
    private Activity host;
    private final List<Object> entrusted = new ArrayList<>();

    @Before
    public void login() throws Exception {
        graph = ScreenSession.login("host-user-1");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // LicenseManager.openEntrust registers this callback for the app that opened the entrust screens.
        CallbackManager.getInstance().unregisterCallback("entrust_data");
        CallbackManager.getInstance().registerCallback("entrust_data", new DzzzCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                entrusted.add(o);
            }

            @Override
            public void onFail(DzzzException e) {
                entrusted.add(e);
            }
        });
    }

    @Test
    public void entrustedLicenceIsRecordedShownAndRevoked() {
        StartLicenseAuthonActivity form = entrust("L-1002", "机动车驾驶证", "办理营业执照");
        waitFor(() -> !entrusted.isEmpty());
        assertTrue(form.isFinishing());
        AuthResultActivity result = Robolectric.buildActivity(AuthResultActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        assertEquals("已通知相关被委托方，等待对方确认。", ((TextView) result.findViewById(R.id.licenseNames)).getText().toString());
        assertTrue(String.valueOf(entrusted), String.valueOf(entrusted.get(0)).contains("赵六"));
        // the record's id as the "sent to others" tab lists it (other tests may have made records before)
        AuthLicenseEntity sent = await(graph.licenseApi().getEntrustLicenses("350102199003071234", "1", "1", "1", "", "0", "0"));
        String id = sent.list.get(sent.list.size() - 1).list.get(0).detailId;
        EntrustDetail recorded = await(graph.licenseApi().getEntrustDetail("", "0", id));
        assertEquals("机动车驾驶证", recorded.certificateName);
        assertEquals("赵六", recorded.authorizeName);
        assertEquals("办理营业执照", recorded.authorizeUse);
        assertEquals("有效", recorded.stateKey);

        // The "sent to others" tab opens the record's detail this way.
        FaRenAuthorDetailActivity.start(host, "0", id);
        FaRenAuthorDetailActivity detail = Robolectric.buildActivity(FaRenAuthorDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> "机动车驾驶证".equals(((TextView) detail.findViewById(R.id.name)).getText().toString()));
        assertEquals("赵六", ((TextView) detail.findViewById(R.id.dailren)).getText().toString());
        assertEquals("办理营业执照", ((TextView) detail.findViewById(R.id.yongtu)).getText().toString());

        detail.findViewById(R.id.ceXiao).performClick();
        click(ShadowDialog.getLatestDialog(), "确定");
        waitFor(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已撤销", await(graph.licenseApi().getEntrustDetail("", "0", id)).stateKey);
    }

    /**
     * The licence home's 证照委托 tile opens the entrust screens itself, not through LicenseManager.openEntrust: no
     * callback waits for the entrust, and the form closes on its code all the same.
     */
    @Test
    public void entrustFormOpenedFromTheLicenceHomeClosesOnItsCode() {
        CallbackManager.getInstance().unregisterCallback("entrust_data");
        StartLicenseAuthonActivity form = entrust("L-1001", "居民身份证", "代办社保");
        waitFor(form::isFinishing);
        assertEquals(AuthResultActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** Fills the entrust form for this licence and use, to 赵六 added as a target, and asks for its code. */
    private StartLicenseAuthonActivity entrust(String licenceId, String licenceName, String use) {
        await(graph.repository().addEntrustTarget("", "350102199003071234", "赵六", "350104199303034567", "", "13700000006"));
        // The create-material dialog opens the entrust form this way.
        StartLicenseAuthonActivity.startWithType(host, "YC");
        ActivityController<StartLicenseAuthonActivity> opened = Robolectric.buildActivity(StartLicenseAuthonActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        StartLicenseAuthonActivity form = opened.get();

        // The licence picker hands its choice back on the bus.
        LincenseEntity licence = new LincenseEntity();
        licence.licenseId = licenceId;
        licence.licenseName = licenceName;
        EventBus.getDefault().postSticky(new EventEntity<List<LincenseEntity>>("put_select_authone_license",
                Collections.singletonList(licence)));
        waitFor(() -> licenceName.equals(((TextView) form.findViewById(R.id.licenseName)).getText().toString()));

        // The target comes from the target list, picked by a tap on its row.
        waitFor(() -> presenterOf(form).isEntrustLoaded());
        form.findViewById(R.id.getWtMan).performClick();
        Intent toTargets = shadowOf(form).getNextStartedActivityForResult().intent;
        EntrustTargetListActivity targets = Robolectric.buildActivity(EntrustTargetListActivity.class, toTargets).setup().get();
        RecyclerView rows = targets.findViewById(R.id.listView);
        waitFor(() -> rowTexts(rows, R.id.name).contains("赵六"));
        rows.getChildAt(rowTexts(rows, R.id.name).indexOf("赵六")).performClick();
        shadowOf(form).receiveResult(toTargets, shadowOf(targets).getResultCode(), shadowOf(targets).getResultIntent());
        assertEquals("赵六", ((TextView) form.findViewById(R.id.wtf)).getText().toString());

        ((EditText) form.findViewById(R.id.des)).setText(use);
        form.findViewById(R.id.endTimeLayout).performClick();
        click(ShadowDialog.getLatestDialog(), "完成");
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.qrcodeBtn).performClick();
        // a finished form is destroyed, as Android does, which drops its presenter's requests
        if (form.isFinishing()) {
            opened.pause().stop().destroy();
        }

        return form;
    }

    /** The form's presenter, whose finished target load decides where the target row leads. */
    private static StartLicenseAuthonPresenter presenterOf(StartLicenseAuthonActivity form) throws Exception {
        Field presenter = BaseActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        return (StartLicenseAuthonPresenter) presenter.get(form);
    }

    /** Clicks the view in the dialog that shows text. */
    private static void click(Dialog dialog, String text) {
        View found = withText(dialog.getWindow().getDecorView(), text);
        assertTrue("no " + text + " in the dialog", found != null);
        found.performClick();
    }

}
