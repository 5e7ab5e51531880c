package com.melverio.ide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import com.melverio.ide.command.ReceiveCommand;
import com.melverio.ide.entity.SyncEntity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandInIde;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebAppManagerTest {

    /**
     * The IDE asks to sync; the user confirms; the files it lists land in the app's folder where the engine reads them.
     * The IDE's keep-alive is sent back. A listed file the IDE can't serve ends the sync with result 1. (WebAppManager
     * is one per process and keeps the first test's folders, so both cases share this test.)
     */
    @Test
    public void syncFromIdeWritesTheAppsFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInIde ide = new StandInIde(8771, 8772, "demo");
        ide.putFile("config.xml", "<widget appId=\"demo\"/>");
        ide.putFile("index.html", "<h1>hello</h1>");
        ide.putFile("css/a.css", "h1{}");
        ide.startAndWait();
        assertFalse(WebAppManager.getInstance(app).connectIde("", "8771", null));
        assertEquals(0, syncFrom(app, ide, "8771", 20));
        File appDir = new File(Environment.getExternalStorageDirectory(), "ac/runner/wgt/demo");
        assertEquals("<h1>hello</h1>", new String(Files.readAllBytes(new File(appDir, "index.html").toPath()), StandardCharsets.UTF_8));
        assertEquals("h1{}", new String(Files.readAllBytes(new File(appDir, "css/a.css").toPath()), StandardCharsets.UTF_8));
        assertEquals(1, WebAppManager.getInstance(app).getmWebAppEntitys().size());
        assertTrue(ide.keptAlive(5));

        StandInIde broken = new StandInIde(8773, 8774, "broken"); // an app without its config.xml
        broken.putFile("index.html", "<h1>hello</h1>");
        broken.startAndWait();
        assertEquals(1, syncFrom(app, broken, "8773", 10));
    }

    /** Connects to the IDE, confirms its sync and returns the sync's result (-1 when none came); stops both after. */
    private static int syncFrom(Application app, StandInIde ide, String port, int seconds) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicInteger result = new AtomicInteger(-1);
        try {
            assertTrue(WebAppManager.getInstance(app).connectIde(StubServer.HOST, port, new Listener() {
                @Override
                public void onRequestSyncReceived(ReceiveCommand command, CommandCallback callback) {
                    callback.confirm();
                }

                @Override
                public void onSyncCompleted(int r, List<SyncEntity> syncItems) {
                    result.set(r);
                    done.countDown();
                }
            }));
            assertTrue(done.await(seconds, TimeUnit.SECONDS));
        } finally {
            WebAppManager.getInstance(app).stop();
            ide.stop(1000);
        }
        return result.get();
    }

    private abstract static class Listener implements WifiSyncListener {
        @Override
        public boolean isEnable() {
            return true;
        }

        @Override
        public void onSyncListReceived(ReceiveCommand command, CommandCallback callback) {
        }

        @Override
        public void onSyncStart(List<SyncEntity> syncItems) {
        }

        @Override
        public void onOneFileSyncCompleted(int result, SyncEntity syncItem, int index, int total) {
        }

        @Override
        public void onLostConnect(int code, String reason, boolean remote) {
        }

        @Override
        public void onConnectError() {
        }
    }
}
