/*
 * Screen helpers shared by the appointment tests, built on Robolectric's main looper and shadow
 * activities. settle gives background work real time while idling the main looper, and started and
 * route build the next activity and wait until its loading text is gone. texts and screen read all
 * visible text depth-first, and click finds a text and taps the nearest clickable ancestor. Each
 * of these waits after acting, so a test can read the screen right after a call.
 */
package com.pelnetro.bigapp.component.accomponentitemreservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.uri.ACUri;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** What the appointment and evaluation tests do on screen: open a route, follow a started screen, read, tap. */
public final class AppointScreens {

    private AppointScreens() {
    }

    /**
     * Advances in steps of 100 ms, each a real sleep so network threads can answer plus an idle of
     * the main looper for queued and delayed tasks. ms is rounded up to a step: 250 gives three
     * steps, 300 ms in all, and 0 or less gives none.
     */
    public static void settle(int ms) throws InterruptedException {
        for (int t = 0; t < ms; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with the sender's name when nothing was started, before the intent's component is
        // read.
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        settle(800);
        // a busy machine answers later: wait for the screen's first answers
        for (int t = 0; t < 10000 && screen(activity).contains("加载中"); t += 100) {
            settle(100);
        }
        return activity;
    }

    public static <T extends Activity> T route(String uri, Class<T> type) throws InterruptedException {
        // A bare activity is built as the router's host and passed with no callback, so only the
        // activity it starts matters.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ACRouter.getACRouter().getmClient().invoke(host, new ACUri(uri), null);
        return started(host, type);
    }

    public static List<String> texts(View v, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree; empty texts are skipped, and
        // children are read in index order.
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    texts(((ViewGroup) v).getChildAt(i), out);
                }
            }
        }
        return out;
    }

    public static String screen(Activity a) {
        // The list's toString, such as "[a, b]", is what tests search with contains and print as
        // the failure message.
        return texts(a.getWindow().getDecorView(), new ArrayList<String>()).toString();
    }

    /** The view showing this text (exactly, else containing it). */
    public static View find(View v, String text) {
        View exact = find(v, text, true);
        // Two passes: a view whose text equals the target wins over an earlier one that only
        // contains it, so tapping a short label does not hit a longer text around it.
        return exact != null ? exact : find(v, text, false);
    }

    private static View find(View v, String text, boolean exact) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && (exact ? ((TextView) v).getText().toString().equals(text) : ((TextView) v).getText().toString().contains(text))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text as a person would: the nearest clickable view holding it. */
    public static void click(View root, String text) throws InterruptedException {
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" shown in " + texts(root, new ArrayList<String>()), v);
        // Climbs until a clickable view is found or the parent is no longer a View. In that last
        // case the topmost view reached is tapped.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle(800);
    }

    public static void click(Activity a, String text) throws InterruptedException {
        click(a.getWindow().getDecorView(), text);
    }
}
