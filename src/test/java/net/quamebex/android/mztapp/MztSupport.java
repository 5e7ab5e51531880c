package net.quamebex.android.mztapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Callable;

import net.quamebex.android.mztapp.activity.MZTAuthorizeSDK;
import net.quamebex.android.mztapp.activity.MZTLoginActivity;
import net.quamebex.android.mztapp.utils.CacheUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.MztGateway;
import stubserver.StubServer;

/** Test helpers: the server replacement, a host screen that initialises the SDK, waiting for the gateway. */
public final class MztSupport {
    public static final String CALLER = "MZT-CALLER-0001";

    private MztSupport() {
    }

    /** Starts the server (seeded state) and a host screen that initialises the SDK with the given caller code. */
    public static Activity host(String callerCode, final Object[] result) throws Exception {
        StubServer.start();
        MztGateway.reset();
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoUtils.clearUserInfo(host);
        CacheUtils.getInstance(host).putString("mzt_login_user_name", "");
        MZTAuthorizeSDK.initMZTAuthorizeSDK(host, callerCode, new MZTAuthorizeSDK.OnInvokecallerCodeResult() {
            @Override
            public void onResult(boolean flag, String msg) {
                result[0] = flag;
                result[1] = msg;
            }
        });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
        return host;
    }

    public static Activity host() throws Exception {
        return host(CALLER, new Object[2]);
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits until the activity has started another one, and returns that intent. */
    public static Intent awaitStarted(final Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    public static void awaitFinished(final Activity activity) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** Waits for the next toast and returns its text. */
    public static String awaitToast(final String previous) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String t = toast();
                return t != null && !t.equals(previous);
            }
        });
        return toast();
    }

    public static String toast() {
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        return c.get();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out the list inside the latest dialog and clicks the text of one row. */
    public static void clickDialogRow(int index) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.support.v7.widget.RecyclerView list =
                (android.support.v7.widget.RecyclerView) dialog.findViewById(R.id.rv_content);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View row = list.getChildAt(index);
        View item = row.findViewById(R.id.tv_item);
        (item != null ? item : row.findViewById(R.id.ll_item)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A logged-in user: through the gate and the login screen. */
    public static Activity loggedIn(String phone, String password) throws Exception {
        Activity host = host();
        MZTLoginActivity login = MztLoginTest.passwordLogin(host, phone, password);
        awaitFinished(login);
        return host;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The showing dialog that satisfies the check (the app may open others meanwhile, e.g. the auth guide after a login). */
    public static android.app.Dialog dialogWhere(java.util.function.Predicate<android.app.Dialog> check) {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && check.test(dialog)) {
                return dialog;
            }
        }
        return null;
    }

    /** FileProvider keeps each authority's folders for the process; an earlier test's app had other folders. */
    public static void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** The first view under view (itself included) that is a TextView showing text, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
