/*
 * Walks the agent licence flow from the licence-life service list through the agent list, the
 * kinds of licence the area offers and one application, then checks that the granted licence
 * appears in the agent list. It logs in as the same user through ScreenSession and the facade and
 * sets the area before any screen opens. call, texts and waitFor come from ScreenSession. Each
 * screen is built from the intent the previous one started, and the listing's controller is kept
 * so the list can be paused and resumed.
 */
package com.pelnetro.licence.ui.license.delegate;

import static com.pelnetro.licence.ui.license.material.ScreenSession.call;
import static com.pelnetro.licence.ui.license.material.ScreenSession.texts;
import static com.pelnetro.licence.ui.license.material.ScreenSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.ServiceEntity;
import com.pelnetro.licence.ui.license.material.ScreenSession;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Agent licences as the 我的 tab's licence life opens them (its 代理证照 service): the list, the licence kinds of the user's area,
 * the application for one, and the granted licence in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentLicenceTest {
    /**
     * The bare activity the facade starts the first screen from.
     */
    private Activity host;

    @Before
    public void start() throws Exception {
        // a user nobody entrusted licences to, so the granted licence is their only agent licence
        ScreenSession.login("user-lisi");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(0, call(cb -> Dzzz.init(host, "lic-app-001", "lic-secret-001", "user-lisi", cb)));
        // The area is set before the services and the licence kinds are asked for.
        Dzzz.setAreaCode("350100", "福建省", "福州市");
    }

    @Test
    public void appliedAgentLicenceIsListed() {
        // the 证照生活 row of the 我的 tab: the area's services, a tap on 代理证照
        List<ServiceEntity> services = (List<ServiceEntity>) call(cb -> Dzzz.getLicenseLifeData(host, cb));
        // Opens every service named 代理证照; if none matches, nothing starts and started fails in its
        // wait.
        for (ServiceEntity service : services) {
            if ("代理证照".equals(service.serviceName)) {
                Dzzz.licenseLifeWithInfo(host, service, null);
            }
        }
        // The controller is kept so the list can be paused and resumed after the application.
        ActivityController<SpecialLicenseActivity> listing = Robolectric.buildActivity(SpecialLicenseActivity.class, started(host, SpecialLicenseActivity.class)).setup();
        SpecialLicenseActivity agent = listing.get();

        // The right button starts the list of licence kinds.
        agent.findViewById(R.id.rightBtn).performClick();
        DelegateLicenseListActivity kinds = Robolectric.buildActivity(DelegateLicenseListActivity.class, started(agent, DelegateLicenseListActivity.class)).setup().get();
        RecyclerView rows = kinds.findViewById(R.id.recycler_view);
        // Waits until the kinds are bound before the first row is clicked.
        waitFor(() -> texts(rows).contains("往生证明"));
        rows.getChildAt(0).performClick();

        DeathCertificateApplyActivity apply = Robolectric.buildActivity(DeathCertificateApplyActivity.class, started(kinds, DeathCertificateApplyActivity.class)).setup().get();
        ((EditText) apply.findViewById(R.id.name)).setText("张老三");
        ((EditText) apply.findViewById(R.id.idcard)).setText("350102194501011119");
        // Sends the application; the test goes on only after the form finishes.
        apply.findViewById(R.id.apply).performClick();
        waitFor(apply::isFinishing);

        // Pausing and resuming the listing makes it load again, so the granted licence shows
        // without a new screen.
        listing.pause().resume();
        waitFor(() -> texts(agent.findViewById(R.id.recycler_view)).contains("往生证明"));
    }

    private static Intent started(Activity from, Class<? extends Activity> screen) {
        // Starts may come after a gateway answer, so this waits for an intent, then takes it and
        // checks its class.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
