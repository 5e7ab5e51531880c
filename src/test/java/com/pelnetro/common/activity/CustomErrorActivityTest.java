package com.pelnetro.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.pelnetro.common.R;
import com.pelnetro.common.StaticApplication;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomErrorActivityTest {

    /** With isCrashError on (as shipped), an uncaught exception opens the crash screen, whose details show the exception. */
    @Test
    @SuppressWarnings("removal")
    public void uncaughtExceptionOpensTheCrashScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's configuration as shipped (its crash screen is on)
        JSONObject config;
        try (InputStream in = app.getAssets().open("config.json")) {
            config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        // the JVM's crash handler may still be one installed for an earlier test's application
        Thread.setDefaultUncaughtExceptionHandler(null);
        StaticApplication.initBaseConfig(app, config);

        // the crash handler ends the process after opening the screen: keep this test's JVM alive
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("process end " + status);
            }
        });
        try {
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("ledger out of sync");
            });
            worker.start();
            worker.join();
        } finally {
            System.setSecurityManager(previous);
        }

        Intent shown = shadowOf(app).getNextStartedActivity();
        assertNotNull(shown);
        assertEquals(CustomErrorActivity.class.getName(), shown.getComponent().getClassName());
        CustomErrorActivity screen = Robolectric.buildActivity(CustomErrorActivity.class, shown).setup().get();
        screen.findViewById(R.id.btn_detail).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        String message = ((TextView) details.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("IllegalStateException: ledger out of sync"));
    }
}
