/*
 * Calls the identity components' router methods as other components would, and checks the answers
 * and the screens they start. Before each test setUp resets the account server and invalidates the
 * session, so every test logs in afresh. route clears the shared answer slot and then invokes the
 * URI with a callback that stores the result data there. A null slot therefore means no answer
 * yet, or a null answer. The first test changes the gateway user's USER_AUTHLEVEL before each
 * login. At 0 a guide dialog leads to the auth screen, and at 1 the route answers TRUE.
 */
package com.pelnetro.bigapp.component.accomponentitemauthmzt;

import static net.quamebex.android.mztapp.MztSupport.await;
import static net.quamebex.android.mztapp.MztSupport.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentitemauthmzt.activity.MZTCallbackAuthActivity;
import com.pelnetro.bigapp.component.accomponentlogin.AccountLoginTest;
import com.pelnetro.common.utils.AppSessionUtils;

import net.quamebex.android.mztapp.MztSupport;
import net.quamebex.android.mztapp.activity.MZTPersonCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountEndpoints;
import stubserver.MztGateway;

/** Routes of the identity components that other parts call: the real-name status, the person centre. */
@RunWith(RobolectricTestRunner.class)
public class AuthRoutesTest {

    private Activity host;
    /**
     * A one-element array lets the anonymous callback write the answer back.
     */
    private final Object[] answer = new Object[1];

    @Before
    public void setUp() throws Exception {
        host = MztSupport.host();
        AccountEndpoints.reset();
        AppSessionUtils.getInstance().invalidate(host);
    }

    private void route(String uri) {
        // Cleared so that an answer left over from an earlier call cannot satisfy a later wait.
        answer[0] = null;
        ACRouter.getACRouter().getmClient().invoke(host, new ACUri(uri), new RouterCallback<Object>() {
            @Override
            public void callback(Result<Object> result) {
                answer[0] = result.getData();
            }
        });
    }

    /** getPersonalAuthInfo answers true for a verified identity, and guides an unverified user to the identity hub. */
    @Test
    public void personalAuthInfoFollowsTheStoredIdentity() throws Exception {
        // Set before logging in, since the login is what reads the identity level.
        MztGateway.user("U1").addProperty("USER_AUTHLEVEL", 0);
        AccountLoginTest.logIn(host, new Object[1]);
        route("ACComponentItemAuthCenter://method/getPersonalAuthInfo");
        Dialog[] guide = new Dialog[1];
        // The guide is the dialog that holds the common OK button. The array keeps the dialog that
        // the polling lambda found.
        await(() -> (guide[0] = MztSupport.dialogWhere(d -> d.findViewById(com.pelnetro.common.R.id.button_ok) != null)) != null);
        // While the guide is shown the route has not answered.
        assertNull(answer[0]);
        guide[0].findViewById(com.pelnetro.common.R.id.button_ok).performClick();
        assertEquals(MZTCallbackAuthActivity.class.getName(), awaitStarted(host).getComponent().getClassName());

        MztGateway.user("U1").addProperty("USER_AUTHLEVEL", 1);
        // The session is invalidated and the user logs in again, so that the raised level is read.
        AppSessionUtils.getInstance().invalidate(host);
        AccountLoginTest.logIn(host, new Object[1]);
        route("ACComponentItemAuthCenter://method/getPersonalAuthInfo");
        await(() -> answer[0] != null);
        assertEquals(Boolean.TRUE, answer[0]);
    }

    @Test
    public void personCenterRouteOpensTheSdkPersonCentre() throws Exception {
        AccountLoginTest.logIn(host, new Object[1]);
        route("ACComponentItemAuthMZT://method/startPersonCenterActivity");
        assertEquals(MZTPersonCenterActivity.class.getName(), awaitStarted(host).getComponent().getClassName());
    }
}
