package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;
import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Run by {@link AppRunner}, not a test (its name matches no Surefire pattern). Does the host's part: the manifest's
 * Application, the launcher activity, each activity the app starts (an intent for a running single-top or
 * single-task activity goes to its onNewIntent), results of finished screens, answers to permission requests
 * ("allow" for what the manifest declares), and the steps a person takes (see the README); after each it prints the
 * toasts shown and the visible screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    static final String STEPS = "run.steps";

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** An activity started for a result -> the activity that waits for it, as Android keeps it. */
    private final java.util.Map<Activity, Activity> waiting = new java.util.HashMap<>();
    /** Permission requests already answered. */
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
    /** pushes handed to the push stand-in so far (each gets its own task and message id) */
    private int pushes;
    private int toastsSeen;

    @Test
    public void launch() throws Exception {
        // inside Robolectric, as the tests do: the JDK's TLS classes are set up after Robolectric's providers
        if (stubserver.StubServer.start() == null) {
            System.err.println("Another run is using the server replacement at " + stubserver.StubServer.HOST + " ("
                    + java.net.InetAddress.getByName(stubserver.StubServer.HOST).getHostAddress() + "). Give this run its"
                    + " own loopback address: add -Dstub.ip=127.0.0.N (another N) to the mvn command.");
            System.exit(2);
        }
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        browser(app);
        if (!startLauncher()) {
            return;
        }
        String all = System.getProperty(STEPS, "");
        String[] steps = all.isEmpty() ? new String[0] : all.split("\n");
        for (int n = 0; n < steps.length; n++) {
            step(steps[n]);
            if (steps[n].equals("back") && n + 1 < steps.length && steps[n + 1].equals("back")) {
                continue; // a double back press comes quickly, as a person does it
            }
            settle();
            print(steps[n]);
        }
    }

    private boolean startLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            System.out.println("No launcher activity in the manifest.");
            return false;
        }
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        start(intent, -1);
        print("launch");
        return true;
    }

    private void step(String step) throws Exception {
        String[] kv = step.substring(step.indexOf(':') + 1).split("=", 2);
        String value = kv.length > 1 ? kv[1] : "";
        // the steps that act on a view name it first: by id name, text or hint, or "parent/child"
        boolean onView = step.matches("(click|longpress|type|sms|enter|swipe):.*");
        View v = onView ? find(root(), kv[0]) : null;
        if (onView && v == null) {
            System.out.println("no view " + kv[0]);
        } else if (step.startsWith("route:")) {
            ACRouter.getACRouter().getmClient().invoke(top(), new ACUri(step.substring(6)), new RouterCallback() {
                @Override
                public void callback(Result result) {
                    System.out.println("route answered: " + result.getCode() + " " + result.getMsg() + " " + result.getData());
                }
            });
        } else if (step.startsWith("click:")) {
            tap(v);
        } else if (step.startsWith("longpress:")) {
            finger(v, 0.5f, 0.5f, 1000); // a finger held a second
        } else if (step.startsWith("type:") || step.startsWith("sms:")) {
            if (step.startsWith("sms:")) {
                // as a person reads the message: the code the server replacement last sent to that phone
                String phone = value;
                value = stubserver.MztGateway.smsCode(phone) != null ? stubserver.MztGateway.smsCode(phone)
                        : stubserver.MediaEndpoints.sentCode(phone);
                System.out.println(value == null ? "no SMS code was sent to " + phone : "SMS code read: " + value);
            }
            if (v instanceof TextView && value != null) {
                v.requestFocus(); // the person taps into the field first
                ((TextView) v).setText(value);
            } else if (value != null) {
                System.out.println("no text view " + kv[0]);
            }
        } else if (step.startsWith("enter:") && !(v instanceof TextView)) {
            System.out.println("no text view " + kv[0]);
        } else if (step.startsWith("enter:")) {
            int action = ((TextView) v).getImeOptions() & EditorInfo.IME_MASK_ACTION;
            v.requestFocus();
            if (action > EditorInfo.IME_ACTION_NONE) {
                // the keyboard's action key (search, go, done, ...); a field with no listener for it gets an Enter key
                ((TextView) v).onEditorAction(action);
            } else {
                v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            }
        } else if (step.startsWith("swipe:")) {
            // to the left shows the next page, to the right the previous one
            finger(v, value.equals("right") ? 0.2f : 0.8f, value.equals("right") ? 0.8f : 0.2f, 0);
        } else if (step.equals("back")) {
            // the key goes to the window in front: an open dialog, else the screen
            Dialog dialog = dialog();
            android.view.Window.Callback window = dialog != null ? dialog : top();
            // a phone is in touch mode, where a view not focusable by touch holds no focus to take the key
            View decor = (dialog != null ? dialog.getWindow() : top().getWindow()).getDecorView();
            java.lang.reflect.Method touchMode = android.view.ViewRootImpl.class.getDeclaredMethod("ensureTouchMode", boolean.class);
            touchMode.setAccessible(true);
            touchMode.invoke(decor.getViewRootImpl(), true);
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (step.startsWith("wait:")) {
            Thread.sleep(Long.parseLong(step.substring(5)));
        } else if (step.startsWith("push:")) {
            // a push from the server: k=v&k=v (URL-encoded) becomes the JSON payload the push stand-in receives
            com.google.gson.JsonObject payload = new com.google.gson.JsonObject();
            for (String pair : step.substring(5).split("&")) {
                String[] p = pair.split("=", 2);
                payload.addProperty(java.net.URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? java.net.URLDecoder.decode(p[1], "UTF-8") : "");
            }
            pushes++;
            com.igexin.sdk.PushManager.getInstance().receive(RuntimeEnvironment.getApplication(), "task-" + pushes, "msg-" + pushes,
                    payload.toString().getBytes("UTF-8"));
        } else if (step.startsWith("notification:")) {
            tapNotification(RuntimeEnvironment.getApplication(), step.substring(13));
        } else if (step.equals("relaunch")) {
            // the app is closed and started again from its icon; what it stored stays
            for (ActivityController<? extends Activity> c : stack) {
                c.get().finish();
            }
            closeFinished();
            startLauncher();
        } else {
            System.out.println("unknown step " + step);
        }
    }

    /** A tap lands on the nearest view that handles clicks, or on the item of a list that holds it. */
    private static void tap(View v) {
        // a check box or switch takes its own tap even with no listener: it toggles
        while (!v.hasOnClickListeners() && !(v instanceof android.widget.CompoundButton)
                && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
    }

    /**
     * A finger put on the middle of the view at a fraction of its width, held there holdMs, drawn across to another
     * fraction and lifted; the window hands the touches to the views under it, as on a phone.
     */
    private static void finger(View v, float from, float to, long holdMs) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float y = at[1] + v.getHeight() / 2f;
        float x0 = at[0] + v.getWidth() * from;
        float x1 = at[0] + v.getWidth() * to;
        View window = v.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(holdMs));
        long t = SystemClock.uptimeMillis();
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, t + 100, MotionEvent.ACTION_UP, x1, y, 0));
    }

    private void start(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity caller = top();
        int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TASK;
        boolean reuse = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TOP
                || mode == ActivityInfo.LAUNCH_SINGLE_TASK;
        int running = stack.size() - 1;
        while (running >= 0 && stack.get(running).get().getClass() != type) {
            running--;
        }
        if (running >= 0 && (clearTop || (reuse && running == stack.size() - 1))) {
            // Android brings the running one to the front: the screens above it close
            for (int i = stack.size() - 1; i > running; i--) {
                stack.get(i).get().finish();
            }
            if (reuse) {
                closeFinished();
                stack.get(running).newIntent(intent);
                settle();
                return;
            }
            stack.get(running).get().finish(); // a standard activity under CLEAR_TOP is made again
            closeFinished();
        }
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
            if (top() != null) {
                frame(top().getWindow().getDecorView());
            }
            allowPermissions();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // every start is logged twice, once with its request code (-1 for a plain start)
            ShadowActivity.IntentForResult forResult =
                    next == null || top() == null ? null : shadowOf(top()).getNextStartedActivityForResult();
            if (next != null && next.getComponent() != null) {
                start(next, forResult == null ? -1 : forResult.requestCode);
                return;
            }
            if (next != null) {
                outside(next);
            }
            startService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
            closeFinished();
        }
    }

    /** The part of a frame's drawing that Robolectric leaves out: each view moves its scroll on (a pager settles). */
    private static void frame(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                frame(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** Destroys the finished activities, handing each one's result to the screen that started it for one. */
    private void closeFinished() {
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

    /** A person tapping "allow" on each permission the app asks for; Android refuses what its manifest doesn't declare. */
    private void allowPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            ShadowActivity.PermissionsRequest request = shadowOf(c.get()).getLastRequestedPermission();
            if (request == null || !answered.add(request)) {
                continue;
            }
            String[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                String permission = request.requestedPermissions[i];
                boolean allowed = declared != null && Arrays.asList(declared).contains(permission);
                if (allowed) {
                    shadowOf(app).grantPermissions(permission);
                }
                results[i] = allowed ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                System.out.println("permission " + permission + ": " + (allowed ? "allowed" : "refused (not in the manifest)"));
            }
            c.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    /** A service the app started, as Android runs it: only one the manifest declares. */
    private static void startService(Intent intent) throws Exception {
        if (intent == null) {
            return;
        }
        if (RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0) == null) {
            System.out.println("service not declared in the manifest, not started: " + intent.getComponent());
            return;
        }
        Class<? extends android.app.Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Service.class);
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    /** The notifications the app shows, as the phone's notification shade lists them. */
    private static android.app.Notification[] notifications() {
        android.app.NotificationManager manager = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.service.notification.StatusBarNotification[] shown = manager.getActiveNotifications();
        android.app.Notification[] out = new android.app.Notification[shown.length];
        for (int i = 0; i < shown.length; i++) {
            out[i] = shown[i].getNotification();
        }
        return out;
    }

    private static String describe(android.app.Notification n) {
        return n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
    }

    /** Taps the shown notification whose title or text holds this text: its intent is sent, an auto-cancel one goes. */
    private static void tapNotification(Application app, String text) throws Exception {
        android.app.NotificationManager manager = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        for (android.service.notification.StatusBarNotification shown : manager.getActiveNotifications()) {
            android.app.Notification n = shown.getNotification();
            if (describe(n).contains(text)) {
                if ((n.flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) {
                    manager.cancel(shown.getTag(), shown.getId());
                }
                n.contentIntent.send();
                return;
            }
        }
        System.out.println("no notification " + text);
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
        // the phone's map app, where a geo: route opens
        android.content.ComponentName maps = new android.content.ComponentName("com.android.maps", "com.android.maps.MapsActivity");
        android.content.IntentFilter geo = new android.content.IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, geo);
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

    /** The dialog shown last that is still open over the top activity (a finished screen's dialogs are gone). */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            Context owner = d.getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (d.isShowing() && (owner == top() || !(owner instanceof Activity))) {
                return d;
            }
        }
        return null;
    }

    private View root() {
        if (popup() != null) {
            return popup().getContentView();
        }
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private void print(String step) {
        System.out.println("---- after " + step + ": " + (top() == null ? "no activity (app closed)" : top().getClass().getName()));
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast toast = toasts.get(toastsSeen);
            System.out.println("  [toast]" + (toast.getView() == null ? " " + ReflectionHelpers.getField(shadowOf(toast), "text") : ""));
            if (toast.getView() != null) {
                dump(toast.getView(), 2);
            }
        }
        if (top() == null) {
            return;
        }
        dump(top().getWindow().getDecorView(), 1);
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("  [dialog]");
            dump(dialog.getWindow().getDecorView(), 2);
        }
        if (popup() != null) {
            System.out.println("  [pop-up]");
            dump(popup().getContentView(), 2);
        }
        for (android.app.Notification n : notifications()) {
            System.out.println("  [notification] " + describe(n));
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
        CharSequence hint = v instanceof TextView && (text == null || text.length() == 0) ? ((TextView) v).getHint() : null;
        if ((text != null && text.length() > 0) || id != null || hint != null) {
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
            if (hint != null && hint.length() > 0) {
                line.append(" hint \"").append(hint).append('"');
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

    /**
     * A visible view by id name, text or hint, one on the screen first (not on a pager's other pages); "parent/child"
     * looks for the child inside the parent found first.
     */
    private static View find(View root, String key) {
        View v = root;
        for (String part : key.split("/")) {
            View onScreen = v == null ? null : findOne(v, part, true);
            v = onScreen != null || v == null ? onScreen : findOne(v, part, false);
        }
        return v;
    }

    private static View findOne(View v, String key, boolean onScreen) {
        if (v.getVisibility() != View.VISIBLE || (onScreen && !v.getGlobalVisibleRect(new android.graphics.Rect()))) {
            return null;
        }
        if (key.equals(idName(v)) || (v instanceof TextView && (key.contentEquals(((TextView) v).getText())
                || (((TextView) v).getHint() != null && key.contentEquals(((TextView) v).getHint()))))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findOne(g.getChildAt(i), key, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
