/*
 * Test of red-point tips for services, run against the stub server. It loads the tips through the
 * shared ServiceTipsWrapper and polls the main looper until the load callback fires. It then
 * checks that the "service" group and its s1 entry are marked, and that opening s1 clears the
 * group's mark.
 */
package com.pelnetro.common.service.tips;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.pelnetro.common.http.AppHttpResultHandler;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceTipsWrapperTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** A service updated since install shows a red point until the user opens it. */
    @Test
    public void redPointShowsUntilTheServiceIsOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final AtomicBoolean loaded = new AtomicBoolean();
        // getInstance returns the wrapper shared across the app.
        ServiceTipsWrapper tips = ServiceTipsWrapper.getInstance(app);
        tips.init(new AppHttpResultHandler<RedPointDTO>() {
            @Override
            public void onSuccess(RedPointDTO data, JsonObject json) {
                loaded.set(true);
            }
        });
        // Polls up to 200 times, 25 ms apart, for the load callback.
        for (int i = 0; i < 200 && !loaded.get(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(tips.hasRedPoint("service"));
        assertTrue(tips.hasRedPointCategory("service", "s1"));

        Thread.sleep(5);
        // Called directly on the wrapper, with no screen involved.
        tips.onAccessService("s1");
        assertFalse(tips.hasRedPoint("service"));
    }
}
