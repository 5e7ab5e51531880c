package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Run by {@link AppRunner}, not a test (its name matches no Surefire pattern). Does the host's part: the manifest's
 * Application, the launcher activity, each activity the app starts, and the steps route:URI, click:ID-OR-TEXT,
 * type:ID=TEXT, back; after each it prints the visible screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    static final String STEPS = "run.steps";

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** An activity started for a result -> the activity that waits for it, as Android keeps it. */
    private final java.util.Map<Activity, Activity> waiting = new java.util.HashMap<>();

    @Test
    public void launch() throws Exception {
        // inside Robolectric, as the tests do: the JDK's TLS classes are set up after Robolectric's providers
        stubserver.StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        browser(app);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            System.out.println("No launcher activity in the manifest.");
            return;
        }
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        start(intent);
        print("launch");
        String all = System.getProperty(STEPS, "");
        String[] steps = all.isEmpty() ? new String[0] : all.split("\n");
        for (int n = 0; n < steps.length; n++) {
            String step = steps[n];
            if (step.startsWith("route:")) {
                ACRouter.getACRouter().getmClient().invoke(top(), new ACUri(step.substring(6)), new RouterCallback() {
                    @Override
                    public void callback(Result result) {
                        System.out.println("route answered: " + result.getCode() + " " + result.getMsg() + " " + result.getData());
                    }
                });
            } else if (step.startsWith("click:")) {
                View v = find(root(), step.substring(6));
                if (v == null) {
                    System.out.println("no view " + step.substring(6));
                } else {
                    // a tap lands on the nearest view that handles clicks, as on a phone
                    while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                        v = (View) v.getParent();
                    }
                    v.performClick();
                }
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                View v = find(root(), kv[0]);
                if (v instanceof TextView) {
                    ((TextView) v).setText(kv.length > 1 ? kv[1] : "");
                } else {
                    System.out.println("no text view " + kv[0]);
                }
            } else if (step.equals("back")) {
                top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
            } else if (step.startsWith("wait:")) {
                Thread.sleep(Long.parseLong(step.substring(5)));
            }
            if (step.equals("back") && n + 1 < steps.length && steps[n + 1].equals("back")) {
                continue; // a double back press comes quickly, as a person does it
            }
            settle();
            print(step);
        }
    }

    private void start(Intent intent) throws Exception {
        start(intent, -1);
    }

    private void start(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity caller = top();
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (requestCode >= 0 && caller != null) {
            waiting.put(top(), caller);
        }
        settle();
    }

    /** Lets the app's background work answer, then starts what it asked for and drops what it finished. */
    private void settle() throws Exception {
        for (int round = 0; round < 20; round++) {
            Thread.sleep(150);
            // the main looper's clock moves with the wall clock, so the app's delayed posts come due
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // every start is logged twice, once with its request code (-1 for a plain start)
            org.robolectric.shadows.ShadowActivity.IntentForResult forResult =
                    next == null || top() == null ? null : shadowOf(top()).getNextStartedActivityForResult();
            if (next != null && next.getComponent() != null) {
                start(next, forResult == null ? -1 : forResult.requestCode);
                return;
            }
            if (next != null) {
                outside(next);
            }
            boolean finished = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                if (activity.isFinishing()) {
                    stack.remove(i).pause().stop().destroy();
                    Activity caller = waiting.remove(activity);
                    if (caller != null && !caller.isFinishing()) {
                        // Android hands the finished screen's result to the screen that started it for one
                        shadowOf(caller).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
                                shadowOf(activity).getResultIntent());
                    }
                    finished = true;
                }
            }
            if (finished && !stack.isEmpty()) {
                stack.get(stack.size() - 1).resume();
            }
        }
    }

    /** The phone's browser, where web addresses open (the app starts no intent that nothing on the phone takes). */
    static void browser(Application app) throws Exception {
        android.content.ComponentName browser = new android.content.ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    /** An intent for another app: a web address opens in the phone's browser, whose page text is printed. */
    private static void outside(Intent intent) {
        System.out.println("opens outside the app: " + intent.getAction() + " " + intent.getDataString());
        if (intent.getDataString() != null && intent.getDataString().startsWith("http")) {
            try (java.io.InputStream in = new java.net.URL(intent.getDataString()).openStream()) {
                String page = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
                System.out.println("  [browser] " + page.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
            } catch (java.io.IOException e) {
                System.out.println("  [browser] " + e);
            }
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private View root() {
        if (popup() != null) {
            return popup().getContentView();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    private void print(String step) {
        System.out.println("---- after " + step + ": " + (top() == null ? "no activity (app closed)" : top().getClass().getName()));
        if (top() == null) {
            return;
        }
        dump(top().getWindow().getDecorView(), 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog]");
            dump(dialog.getWindow().getDecorView(), 2);
        }
        if (popup() != null) {
            System.out.println("  [pop-up]");
            dump(popup().getContentView(), 2);
        }
    }

    /** A pop-up window (a drop-down panel or menu) the top screen shows, if any: the steps act on it. */
    private android.widget.PopupWindow popup() {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && popup.getContentView() != null
                && popup.getContentView().getContext() == top() ? popup : null;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) {
            return null; // no id, or one made at run time (no resource name)
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if ((text != null && text.length() > 0) || id != null) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                line.append("  ");
            }
            line.append(v.getClass().getSimpleName());
            if (id != null) {
                line.append(" #").append(id);
            }
            if (text != null && text.length() > 0) {
                line.append(" \"").append(text).append('"');
            }
            System.out.println(line);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1);
            }
        }
    }

    /** A visible view by id name, else by its text. */
    private static View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
