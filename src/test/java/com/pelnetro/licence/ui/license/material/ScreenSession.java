package com.pelnetro.licence.ui.license.material;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.entity.User;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import app.di.AppComponent;
import rx.Observable;
import stubserver.StubServer;

/**
 * The licence screens' tests: the server replacement, the module's graph on the app's context and a user logged in
 * through the gateway the way the facade keeps it.
 */
public final class ScreenSession {
    private ScreenSession() {
    }

    /** Starts the gateway and the module, and logs userId in; the screens then read this user from the cache. */
    public static AppComponent login(String userId) throws Exception {
        StubServer.start();
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        if (DzzzApplication.getInstance() == null || DzzzApplication.getInstance().getBaseContext() != base) {
            DzzzApplication app = new DzzzApplication();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(app, base);
            app.onCreate();
        }
        AppComponent graph = DzzzApplication.getComponent();
        User user = await(graph.userApi().getToken("lic-app-001", "lic-secret-001", userId, ""));
        graph.cachConfigDataUtil().setUser(user);
        return graph;
    }

    /** The value the call answers with (the main looper runs meanwhile). */
    public static <T> T await(Observable<T> call) {
        final Object[] outcome = new Object[2];
        call.subscribe(v -> outcome[0] = v, e -> outcome[1] = e, () -> outcome[1] = Boolean.TRUE);
        waitFor(() -> outcome[1] != null);
        if (outcome[1] instanceof Throwable) {
            throw new AssertionError("call failed", (Throwable) outcome[1]);
        }
        return (T) outcome[0];
    }

    /** Runs the main looper until done holds (HTTP answers come on other threads), for at most 20 s. */
    public static void waitFor(Callable<Boolean> done) {
        try {
            for (int i = 0; i < 1000; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (done.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        assertNotNull("waited 20 s in vain", null);
    }

    /** The texts of the textId views in the list's rows on screen, top down. */
    public static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View text = list.getChildAt(i).findViewById(textId);
            if (text instanceof TextView) {
                texts.add(((TextView) text).getText().toString());
            }
        }
        return texts;
    }

    /** Every text shown under view, depth first. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Clicks each view under root that shows text. */
    public static void click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                click(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** What a facade call answers its DzzzCallback with: the success value, or the DzzzException. */
    public static Object call(java.util.function.Consumer<com.pelnetro.licence.callback.DzzzCallback> facadeCall) {
        Object[] done = new Object[1];
        facadeCall.accept(new com.pelnetro.licence.callback.DzzzCallback() {
            @Override
            public void onSuccess(Object o) {
                done[0] = o;
            }

            @Override
            public void onFail(com.pelnetro.licence.callback.DzzzException e) {
                done[0] = e;
            }
        });
        waitFor(() -> done[0] != null);
        return done[0];
    }
}
