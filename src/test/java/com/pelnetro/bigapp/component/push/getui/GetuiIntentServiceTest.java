/*
 * Checks that the push intent service acknowledges pass-through messages and forwards only
 * non-empty payloads. PushUtils.init registers a recording handler and must also have made this
 * service the push manager's intent service class. The test then feeds two messages straight into
 * the service and idles the main looper before checking what the handler received. Both messages
 * must appear in the manager's feedback list, and a client-id callback must be readable back
 * through PushUtils.getClientId.
 */
package com.pelnetro.bigapp.component.push.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetuiIntentServiceTest {

    /** A pass-through message is acknowledged and its payload handed to the registered push handler; an empty one is not. */
    @Test
    public void payloadReachesThePushHandler() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> received = new ArrayList<>();
        PushUtils.init(app, new IPushHandler() {
            @Override
            public void handleMsgType(String msg) {
                received.add(msg);
            }
        });
        // Init must already have pointed the push manager at this service; the messages below are
        // sent to the service directly, without going through the manager.
        assertEquals(GetuiIntentService.class, PushManager.getInstance().getIntentServiceClass());
        GetuiIntentService service = Robolectric.setupService(GetuiIntentService.class);
        service.onReceiveMessageData(app, new GTTransmitMessage("app", "t1", "m1", app.getPackageName(), "cid",
                "{\"type\":\"notice\"}".getBytes(StandardCharsets.UTF_8)));
        // A zero-length payload: it is still acknowledged as "t2:m2:90001" below, but it must not
        // reach the handler.
        service.onReceiveMessageData(app, new GTTransmitMessage("app", "t2", "m2", app.getPackageName(), "cid", new byte[0]));
        // Runs whatever the service posted to the main looper, so the handler's list is complete
        // before it is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals("{\"type\":\"notice\"}", received.get(0));
        assertTrue(PushManager.getInstance().getFeedbacks().contains("t1:m1:90001"));
        assertTrue(PushManager.getInstance().getFeedbacks().contains("t2:m2:90001"));

        service.onReceiveClientId(app, "client-7");
        // The id comes back through PushUtils, so the service must have stored what
        // onReceiveClientId was given.
        assertEquals("client-7", PushUtils.getClientId(app));
    }
}
