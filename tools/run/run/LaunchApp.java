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
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.internal.bytecode.Sandbox;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Run by {@link AppRunner}, not a test (its name matches no Surefire pattern). Does the host's part: the server
 * replacement up before the app (as a phone's servers are), the manifest's Application, the launcher activity, each
 * activity the app starts (an intent for a running single-top or single-task activity goes to its onNewIntent),
 * results of finished screens, answers to permission requests from an activity or a fragment ("allow" for what the
 * manifest declares), the phone's own apps (browser, map, camera, gallery, share apps) and its media store and back camera, and the
 * steps a person takes (see the README); after each it prints the toasts shown and the visible screen.
 */
@RunWith(LaunchApp.ServerFirst.class)
@Config(shadows = PhoneCamera.class)
public class LaunchApp {

    /**
     * Robolectric's runner, with the server replacement started in the app's class loader before the manifest's
     * Application is made (the app asks its servers while it starts: page statistics, the analytics start event).
     */
    public static final class ServerFirst extends RobolectricTestRunner {
        public ServerFirst(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, java.lang.reflect.Method bootstrappedMethod) throws Throwable {
            Class<?> server = sandbox.getRobolectricClassLoader().loadClass("stubserver.StubServer");
            if (server.getMethod("start").invoke(null) == null) {
                String host = (String) server.getField("HOST").get(null);
                System.err.println("Another run is using the server replacement at " + host + " ("
                        + java.net.InetAddress.getByName(host).getHostAddress() + "). Give this run its"
                        + " own loopback address: add -Dstub.ip=127.0.0.N (another N) to the mvn command.");
                System.exit(2);
            }
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    static final String STEPS = "run.steps";

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** An activity started for a result -> the activity that waits for it, as Android keeps it. */
    private final java.util.Map<Activity, Activity> waiting = new java.util.HashMap<>();
    /** Screens covered by another: paused, and stopped unless what covers them lets them show through. */
    private final Set<Activity> paused = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private final Set<Activity> stopped = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    /** pushes handed to the push stand-in so far (each gets its own task and message id) */
    private int pushes;
    private int toastsSeen;
    /** The picture the phone's camera takes and its gallery picks (photo:<file>). */
    private File photo;
    /** Surface callbacks already told that their SurfaceView's surface exists. */
    private final Set<android.view.SurfaceHolder.Callback> surfaces = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    /** Web views whose page text was printed, with the address it was printed for. */
    private final java.util.Map<View, String> pagesShown = new java.util.WeakHashMap<>();

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        browser(app);
        album();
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
            if (!steps[n].equals("relaunch")) {
                settle(); // relaunch settled only until the start screen showed something (its ad)
            }
            print(steps[n]);
        }
    }

    /**
     * The phone's shared storage (mounted) and its album: the runner's sample pictures (tools/run/pictures) in
     * DCIM/Camera, listed by the media store; the first is the one the camera takes and the gallery picks until a
     * photo: step picks another.
     */
    private void album() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Robolectric.buildContentProvider(PhoneMediaStore.class).create(android.provider.MediaStore.AUTHORITY);
        File camera = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        File[] samples = new File(System.getProperty("user.dir"), "tools/run/pictures").listFiles(
                f -> f.getName().toLowerCase(java.util.Locale.ROOT).matches(".*\\.(jpe?g|png)"));
        if (samples == null) {
            return;
        }
        Arrays.sort(samples);
        for (File sample : samples) {
            File copy = new File(camera, sample.getName());
            java.nio.file.Files.copy(sample.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            PhoneMediaStore.add(copy);
            if (photo == null) {
                photo = copy;
            }
        }
    }

    private boolean startLauncher() throws Exception {
        Intent intent = launcher();
        if (intent == null) {
            System.out.println("No launcher activity in the manifest.");
            return false;
        }
        start(intent, -1);
        print("launch");
        return true;
    }

    private static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        return info == null ? null : intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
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
                    System.out.println("route answered: " + result.getCode() + " " + result.getMsg() + " " + json(result.getData()));
                }
            });
        } else if (step.startsWith("click:")) {
            // of several views that show the text, a person taps one that does something (not a card's plain title)
            View taking = handler(v) == null ? tappable(root(), kv[0]) : null;
            tap(taking != null ? taking : v);
        } else if (step.startsWith("longpress:")) {
            // the finger is held on the screen as drawn: a view that gets ready as it is first drawn with its content
            // (a zoomable picture, which loads it then) is ready for it
            draw(v.getRootView());
            settle();
            finger(v, 0.5f, 0.5f, 0.5f, 0.5f, 1000); // a finger held a second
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
        } else if (step.startsWith("swipe:") && (value.equals("down") || value.equals("up"))) {
            // down from the top of a list pulls it to refresh; up scrolls on
            finger(v, 0.5f, value.equals("down") ? 0.1f : 0.9f, 0.5f, value.equals("down") ? 0.9f : 0.1f, 0);
        } else if (step.startsWith("swipe:")) {
            // to the left shows the next page, to the right the previous one
            finger(v, value.equals("right") ? 0.2f : 0.8f, 0.5f, value.equals("right") ? 0.8f : 0.2f, 0.5f, 0);
        } else if (step.startsWith("photo:")) {
            choosePhoto(step.substring(6));
        } else if (step.startsWith("scan:")) {
            scan(step.substring(5));
        } else if (step.equals("back") && popup() != null && popup().isFocusable()) {
            // a focusable pop-up's window is in front and takes the key: it closes
            View window = popup().getContentView().getRootView();
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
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
            // the app is closed and started again from its icon; what it stored stays. It runs until the start screen
            // shows something more than its first look (the start ad with its countdown), so the next step can act on it
            for (ActivityController<? extends Activity> c : stack) {
                c.get().finish();
            }
            closeFinished();
            Intent launcher = launcher();
            if (launcher != null) {
                int before = stack.size();
                stack.add(Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup());
                String first = screen();
                settle(() -> stack.size() != before + 1 || !screen().equals(first));
            }
        } else {
            System.out.println("unknown step " + step);
        }
    }

    /**
     * A tap lands on the nearest view that handles clicks, or on the item of a list that holds it; a disabled view
     * that takes taps keeps it and does nothing, as on a phone.
     */
    private static void tap(View v) {
        v = lands(v);
        if (!v.isEnabled()) {
            System.out.println((idName(v) != null ? idName(v) : v.getClass().getSimpleName())
                    + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "") + " is disabled: the tap does nothing");
            return;
        }
        if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
    }

    /** The view a tap on v lands on: the nearest that handles clicks, a disabled one that takes taps, or a list's item. */
    private static View lands(View v) {
        // a check box or switch takes its own tap even with no listener: it toggles
        while (!v.hasOnClickListeners() && !(v instanceof android.widget.CompoundButton) && (v.isEnabled() || !v.isClickable())
                && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The view that does something with a tap on v, or null when the tap reaches none. */
    private static View handler(View v) {
        View at = lands(v);
        return at.hasOnClickListeners() || at instanceof android.widget.CompoundButton || !at.isEnabled()
                || at.getParent() instanceof AdapterView ? at : null;
    }

    /** Of the views on the screen that show this whole text, the first a tap does something on, or null. */
    private static View tappable(View v, String key) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        if (v instanceof TextView && key.contentEquals(((TextView) v).getText()) && handler(v) != null) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = tappable(((ViewGroup) v).getChildAt(i), key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A finger put on the view at a point (fractions of its width and height), held there holdMs, drawn across to
     * another point and lifted; the window hands the touches to the views under it, as on a phone.
     */
    private static void finger(View v, float fromX, float fromY, float toX, float toY, long holdMs) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x0 = at[0] + v.getWidth() * fromX;
        float y0 = at[1] + v.getHeight() * fromY;
        float x1 = at[0] + v.getWidth() * toX;
        float y1 = at[1] + v.getHeight() * toY;
        View window = v.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        advance(holdMs);
        long t = SystemClock.uptimeMillis();
        for (int i = 1; i <= 20; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, t + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 20, y0 + (y1 - y0) * i / 20, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, t + 200, MotionEvent.ACTION_UP, x1, y1, 0));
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
        // as Android does, the screen below is paused before the new one starts, and stopped once it covers it
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && paused.add(below.get())) {
            below.pause();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (below != null && !below.get().isFinishing() && !seeThrough(top()) && stopped.add(below.get())) {
            below.stop();
        }
        if (requestCode >= 0 && caller != null) {
            waiting.put(top(), caller);
        }
        settle();
    }

    /** Lets the app's background work answer, then starts what it asked for and drops what it finished. */
    private void settle() throws Exception {
        settle(null);
    }

    /** As settle(), stopping early once until says so (after a round). */
    private void settle(java.util.function.BooleanSupplier until) throws Exception {
        for (int round = 0; round < 20; round++) {
            Thread.sleep(150);
            // the main looper's clock moves with the wall clock, so the app's delayed posts come due
            advance(150);
            if (top() != null) {
                frame(top().getWindow().getDecorView());
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // every start is logged twice, once with its request code (-1 for a plain start)
            ShadowActivity.IntentForResult forResult =
                    next == null || top() == null ? null : shadowOf(top()).getNextStartedActivityForResult();
            if (next != null && next.getComponent() != null) {
                start(next, forResult == null ? -1 : forResult.requestCode);
                return;
            }
            if (next != null) {
                phoneApp(next, forResult != null && forResult.requestCode >= 0);
            }
            startService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
            closeFinished();
            if (until != null && until.getAsBoolean()) {
                return;
            }
        }
    }

    /**
     * Moves the main looper's clock on by ms, running the app's tasks as they come due, as a phone does: the clock
     * also moves while tasks run (a millisecond for every ten run at one reading), so a task that posts itself again
     * at once, as a scroll animation does (pull to refresh's header), sees its time pass and ends. When nothing is
     * due the looper is idle and its idle handlers run.
     */
    private static void advance(long ms) {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        long burstAt = -1;
        int burst = 0;
        while (true) {
            long now = SystemClock.uptimeMillis();
            long next = next(looper);
            if (next > now) {
                looper.idle(); // nothing is due: the idle handlers
                next = next(looper);
                if (next > end) {
                    break;
                }
            }
            now = SystemClock.uptimeMillis();
            if (next <= now) {
                if (burstAt != now) {
                    burstAt = now;
                    burst = 0;
                } else if (++burst >= 10) {
                    SystemClock.setCurrentTimeMillis(now + 1);
                }
            }
            looper.runOneTask(); // the next task, the clock moved on to its time when it is later
        }
        if (SystemClock.uptimeMillis() < end) {
            SystemClock.setCurrentTimeMillis(end);
        }
    }

    /** When the looper's next task is due (uptime ms), Long.MAX_VALUE when it has none. */
    private static long next(org.robolectric.shadows.ShadowLooper looper) {
        java.time.Duration next = looper.getNextScheduledTaskTime();
        return next.isZero() ? Long.MAX_VALUE : next.toMillis();
    }

    /**
     * The part of a frame's drawing that Robolectric leaves out: each view moves its scroll on (a pager settles), and
     * the window gives a SurfaceView its surface (its holder's callbacks hear surfaceCreated and surfaceChanged).
     */
    private void frame(View v) {
        v.computeScroll();
        if (v instanceof android.view.SurfaceView && v.isShown()) {
            org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((android.view.SurfaceView) v).getFakeSurfaceHolder();
            for (android.view.SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                if (surfaces.add(callback)) {
                    callback.surfaceCreated(holder);
                    callback.surfaceChanged(holder, android.graphics.PixelFormat.OPAQUE, v.getWidth(), v.getHeight());
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                frame(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** A window drawn, as a phone draws its frames (Robolectric draws none). */
    private static void draw(View window) {
        if (window.getWidth() > 0 && window.getHeight() > 0) {
            window.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                    android.graphics.Bitmap.Config.ARGB_8888)));
        }
    }

    /**
     * An intent for no activity of the app goes to what the phone has for it: the permission dialog (a fragment's
     * request), the camera app, the gallery, else the browser or map app (printed).
     */
    private void phoneApp(Intent intent, boolean forResult) throws Exception {
        String action = String.valueOf(intent.getAction());
        if (action.equals("android.content.pm.action.REQUEST_PERMISSIONS")) {
            permissionDialog(intent);
        } else if (action.equals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)) {
            camera(intent, forResult);
        } else if ((action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT)
                || action.equals(Intent.ACTION_OPEN_DOCUMENT)) && pictures(intent)) {
            gallery(intent, forResult);
        } else {
            outside(intent);
        }
    }

    /** Whether a pick asks for pictures (or for any file, which a picture is). */
    private static boolean pictures(Intent intent) {
        String type = intent.resolveType(RuntimeEnvironment.getApplication());
        return type == null || type.startsWith("image/") || type.equals("*/*") || type.equals("vnd.android.cursor.dir/image");
    }

    /**
     * The platform's permission dialog, which an activity's or a platform fragment's requestPermissions starts (a
     * support fragment asks through its activity): "allow" for what the manifest declares, else refused, as Android
     * does; the answer goes back to the activity or fragment that asked (Activity.dispatchActivityResult).
     */
    private void permissionDialog(Intent request) throws Exception {
        String[] permissions = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        if (permissions == null) {
            permissions = new String[0];
        }
        int[] results = answer(permissions);
        Intent answer = new Intent("android.content.pm.action.REQUEST_PERMISSIONS")
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        giveResult(request, Activity.RESULT_OK, answer);
    }

    /** Hands the answer of a phone app to the screen (or its fragment) that asked for it. */
    private void giveResult(Intent request, int resultCode, Intent data) {
        try {
            shadowOf(asker(request)).receiveResult(request, resultCode, data);
        } catch (RuntimeException e) {
            System.out.println("  (no screen waits for this answer: " + e.getMessage() + ")");
        }
    }

    /**
     * The screen that asked: the one in front, or, for a platform fragment's permission request, the screen that holds
     * that fragment (a screen below the front one may ask, as the licences card does while the scanner closes).
     */
    private Activity asker(Intent request) {
        Object instrumentation = org.robolectric.shadow.api.Shadow.extract(
                ReflectionHelpers.callInstanceMethod(RuntimeEnvironment.getActivityThread(), "getInstrumentation"));
        Object target = ReflectionHelpers.callInstanceMethod(instrumentation, "getTargetAndRequestCodeForIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, request));
        String who = ReflectionHelpers.getField(target, "target");
        String prefix = "@android:requestPermissions:";
        if (who != null && who.startsWith(prefix) && who.length() > prefix.length()) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                if (ReflectionHelpers.callInstanceMethod(activity.getFragmentManager(), "findFragmentByWho",
                        ReflectionHelpers.ClassParameter.from(String.class, who.substring(prefix.length()))) != null) {
                    return activity;
                }
            }
        }
        return top();
    }

    /**
     * The phone's camera app: takes the chosen picture (photo:) as a JPEG into the address the app gave
     * (MediaStore.EXTRA_OUTPUT), or hands a small picture in the answer's "data" when it gave none.
     */
    private void camera(Intent request, boolean forResult) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        android.net.Uri output = request.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        if (photo == null) {
            System.out.println("  [camera] no picture to take (tools/run/pictures is empty)");
            giveResult(request, Activity.RESULT_CANCELED, null);
            return;
        }
        Intent data = null;
        if (output != null) {
            File file = fileBehind(output);
            try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
                out.write(jpeg(photo));
            }
            if (PhoneMediaStore.file(output) != null) {
                PhoneMediaStore.add(file); // the store reads the shot's size anew
            }
            System.out.println("  [camera] took " + photo.getName() + " into " + output);
        } else {
            android.graphics.BitmapFactory.Options small = new android.graphics.BitmapFactory.Options();
            small.inSampleSize = 4;
            android.graphics.Bitmap thumbnail = android.graphics.BitmapFactory.decodeFile(photo.getAbsolutePath(), small);
            data = new Intent("inline-data").putExtra("data", thumbnail);
            System.out.println("  [camera] took " + photo.getName() + " (a small picture in the answer)");
        }
        if (forResult) {
            giveResult(request, Activity.RESULT_OK, data);
        }
    }

    /**
     * The file an address the app hands another app names: a file address, a picture of the media store, or a file
     * provider's address (the provider's own paths). Written directly: under Robolectric a file descriptor handed
     * through a content provider can't be closed on this JDK.
     */
    private static File fileBehind(android.net.Uri uri) throws Exception {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File stored = PhoneMediaStore.file(uri);
        if (stored != null) {
            return stored;
        }
        android.content.pm.ProviderInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider(uri.getAuthority(), PackageManager.GET_META_DATA);
        Class<?> provider = Class.forName(info.name);
        while (!provider.getSimpleName().equals("FileProvider")) {
            provider = provider.getSuperclass();
        }
        java.lang.reflect.Method paths = provider.getDeclaredMethod("getPathStrategy", Context.class, String.class);
        paths.setAccessible(true);
        Object strategy = paths.invoke(null, RuntimeEnvironment.getApplication(), uri.getAuthority());
        java.lang.reflect.Method file = strategy.getClass().getDeclaredMethod("getFileForUri", android.net.Uri.class);
        file.setAccessible(true);
        return (File) file.invoke(strategy, uri);
    }

    /** A picture as a JPEG file's bytes (a camera writes JPEG). */
    private static byte[] jpeg(File picture) throws java.io.IOException {
        String name = picture.getName().toLowerCase(java.util.Locale.ROOT);
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return java.nio.file.Files.readAllBytes(picture.toPath());
        }
        java.awt.image.BufferedImage read = javax.imageio.ImageIO.read(picture);
        java.awt.image.BufferedImage rgb = new java.awt.image.BufferedImage(read.getWidth(), read.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        rgb.createGraphics().drawImage(read, 0, 0, java.awt.Color.WHITE, null);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(rgb, "jpg", out);
        return out.toByteArray();
    }

    /** The phone's gallery: picks the chosen picture (photo:) and answers with its media store address. */
    private void gallery(Intent request, boolean forResult) {
        if (photo == null) {
            System.out.println("  [gallery] no pictures (tools/run/pictures is empty)");
            giveResult(request, Activity.RESULT_CANCELED, null);
            return;
        }
        android.net.Uri picked = PhoneMediaStore.add(photo);
        Intent data = new Intent().setData(picked).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
            data.setClipData(android.content.ClipData.newRawUri(photo.getName(), picked));
        }
        System.out.println("  [gallery] picked " + photo.getName() + " (" + picked + ")");
        if (forResult) {
            giveResult(request, Activity.RESULT_OK, data);
        }
    }

    /** photo:<file>: a picture of the album by name, or a file of this machine (put into the album), for the camera and gallery. */
    private void choosePhoto(String name) throws Exception {
        File album = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera");
        File chosen = new File(album, name);
        if (!chosen.isFile()) {
            File given = new File(name).isAbsolute() ? new File(name) : new File(System.getProperty("user.dir"), name);
            if (!given.isFile()) {
                System.out.println("no picture " + name + " (the album has " + albumNames() + ")");
                return;
            }
            chosen = new File(album, given.getName());
            java.nio.file.Files.copy(given.toPath(), chosen.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        PhoneMediaStore.add(chosen);
        photo = chosen;
        System.out.println("photo: " + chosen.getName() + " (the camera takes it, the gallery picks it)");
    }

    private static String albumNames() {
        List<String> names = new ArrayList<>();
        for (File f : PhoneMediaStore.pictures()) {
            names.add(f.getName());
        }
        return String.join(", ", names);
    }

    /**
     * scan:<text>: a QR code holding the text (made with ZXing core) before the phone's back camera: the camera the
     * scan screen has open hands it to the screen's preview callback as its next frame, which the screen decodes.
     */
    private void scan(String text) throws Exception {
        PhoneCamera camera = PhoneCamera.waitingForFrame();
        if (camera == null) {
            System.out.println("no camera is looking (open a scan screen first)");
            return;
        }
        int[] size = camera.previewSize();
        int width = size[0];
        int height = size[1];
        int side = Math.min(width, height) * 2 / 5;
        java.util.Map<com.google.zxing.EncodeHintType, Object> hints = new java.util.EnumMap<>(com.google.zxing.EncodeHintType.class);
        hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(com.google.zxing.EncodeHintType.MARGIN, 1);
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter().encode(text,
                com.google.zxing.BarcodeFormat.QR_CODE, side, side, hints);
        // a preview frame as a camera gives it (NV21): the luminance plane, white with the code in its middle, then
        // the colour plane, grey
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xff);
        java.util.Arrays.fill(frame, width * height, frame.length, (byte) 0x80);
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        System.out.println("scan: a QR code holding " + text + " before the camera");
        camera.frame(frame);
    }

    /** Destroys the finished activities, handing each one's result to the screen that started it for one. */
    private void closeFinished() {
        boolean finished = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing()) {
                ActivityController<? extends Activity> gone = stack.remove(i);
                if (!paused.remove(activity)) {
                    gone.pause();
                }
                if (!stopped.remove(activity)) {
                    gone.stop();
                }
                gone.destroy();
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
            ActivityController<? extends Activity> back = stack.get(stack.size() - 1);
            if (stopped.remove(back.get())) {
                back.restart();
            }
            paused.remove(back.get());
            back.resume();
        }
    }

    /** A dialog-like or translucent screen lets the one below it show: Android pauses that one but doesn't stop it. */
    private static boolean seeThrough(Activity activity) {
        android.content.res.TypedArray a = activity.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return a.getBoolean(0, false) || a.getBoolean(1, false);
        } finally {
            a.recycle();
        }
    }

    /** The person's answers: "allow" for each permission the manifest declares (granted, printed), else refused. */
    private static int[] answer(String[] permissions) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        int[] results = new int[permissions.length];
        for (int i = 0; i < results.length; i++) {
            String permission = permissions[i];
            boolean allowed = declared != null && Arrays.asList(declared).contains(permission);
            if (allowed) {
                shadowOf(app).grantPermissions(permission);
            }
            results[i] = allowed ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            System.out.println("permission " + permission + ": " + (allowed ? "allowed" : "refused (not in the manifest)"));
        }
        return results;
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
        // the camera app, which takes a picture for another app
        android.content.ComponentName camera = new android.content.ComponentName("com.android.camera", "com.android.camera.Camera");
        android.content.IntentFilter capture = new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        // the gallery, which picks a picture for another app
        android.content.ComponentName gallery = new android.content.ComponentName("com.android.gallery3d", "com.android.gallery3d.app.GalleryActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gallery);
        for (String action : new String[] {Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT}) {
            android.content.IntentFilter pick = new android.content.IntentFilter(action);
            pick.addCategory(Intent.CATEGORY_DEFAULT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                pick.addDataType("image/*");
                pick.addDataType("vnd.android.cursor.dir/image");
                pick.addDataType("*/*");
            } catch (android.content.IntentFilter.MalformedMimeTypeException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(gallery, pick);
        }
        // the share apps, which take a text or a picture sent to them (printed as what they receive)
        for (String share : new String[] {"com.tencent.mm", "com.tencent.mobileqq", "com.sina.weibo"}) {
            android.content.ComponentName target = new android.content.ComponentName(share, share + ".ShareActivity");
            android.content.IntentFilter send = new android.content.IntentFilter(Intent.ACTION_SEND);
            send.addCategory(Intent.CATEGORY_DEFAULT);
            send.addDataType("text/plain");
            send.addDataType("image/*");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, send);
        }
    }

    /**
     * An intent for another app: a web address opens in the phone's browser, whose page text is printed; a file that
     * is no page (an .apk, a picture) is downloaded: its name, type and size are printed. A share prints what the app
     * it is handed to receives: the subject and text given, and a file given to read (EXTRA_STREAM).
     */
    private static void outside(Intent intent) {
        System.out.println("opens outside the app: " + intent.getAction() + " " + intent.getDataString());
        android.net.Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (intent.getPackage() != null || intent.hasExtra(Intent.EXTRA_TEXT) || stream != null) {
            // what is shared, and the app it is handed to
            System.out.println("  [" + intent.getPackage() + "]"
                    + (intent.hasExtra(Intent.EXTRA_SUBJECT) ? " " + intent.getStringExtra(Intent.EXTRA_SUBJECT) : "")
                    + (intent.hasExtra(Intent.EXTRA_TEXT) ? " " + intent.getStringExtra(Intent.EXTRA_TEXT) : "")
                    + (stream != null ? " receives " + received(stream) : ""));
        }
        if (intent.getDataString() != null && intent.getDataString().startsWith("http")) {
            System.out.println("  [browser] " + fetch(intent.getDataString(), true));
        }
    }

    /**
     * A file handed to another app, as that app reads it through the ContentResolver: "NAME (TYPE, N bytes)" (its
     * display name, type and size; the size the provider tells, as a file descriptor handed through a provider can't
     * be closed under Robolectric on this JDK).
     */
    private static String received(android.net.Uri uri) {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        String[] columns = {android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE};
        try (android.database.Cursor c = resolver.query(uri, columns, null, null, null)) {
            if (c == null || !c.moveToFirst()) {
                return uri + " (nothing there)";
            }
            return c.getString(c.getColumnIndex(columns[0])) + " (" + resolver.getType(uri) + ", "
                    + c.getLong(c.getColumnIndex(columns[1])) + " bytes)";
        } catch (RuntimeException e) {
            return uri + " unreadable: " + e;
        }
    }

    /**
     * What an address serves, as a browser shows it: a page's text (tags dropped), or for a file that is no page
     * "downloads NAME (TYPE, N bytes)"; anyThere false: only for an address the server replacement answers (null else).
     */
    private static String fetch(String address, boolean anyThere) {
        return fetch(address, anyThere, null);
    }

    /** As fetch(address, anyThere), sending these request headers (a web view's: the app's extra headers, its cookies). */
    private static String fetch(String address, boolean anyThere, java.util.Map<String, String> headers) {
        try {
            java.net.URL url = new java.net.URL(address);
            if (!anyThere && !servedHere(url)) {
                return null;
            }
            java.net.URLConnection connection = url.openConnection();
            if (headers != null) {
                for (java.util.Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            byte[] body;
            int status = connection instanceof java.net.HttpURLConnection ? ((java.net.HttpURLConnection) connection).getResponseCode() : 200;
            try (java.io.InputStream in = status >= 400 ? ((java.net.HttpURLConnection) connection).getErrorStream() : connection.getInputStream()) {
                body = in == null ? new byte[0] : readAll(in);
            }
            if (status >= 400) {
                return "HTTP " + status + " " + new String(body, java.nio.charset.StandardCharsets.UTF_8).replaceAll("\\s+", " ").trim();
            }
            String type = String.valueOf(connection.getContentType());
            String name = url.getPath().substring(url.getPath().lastIndexOf('/') + 1);
            boolean text = type.startsWith("text/") || type.contains("json") || type.contains("xml") || type.contains("javascript");
            if (!text || name.toLowerCase(java.util.Locale.ROOT).endsWith(".apk")) {
                return "downloads " + (name.isEmpty() ? address : name) + " (" + type + ", " + body.length + " bytes)";
            }
            String page = new String(body, java.nio.charset.StandardCharsets.UTF_8);
            page = page.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", " ");
            return page.replaceAll("<[^>]*>", " ").replaceAll("&nbsp;", " ").replaceAll("\\s+", " ").trim();
        } catch (java.io.IOException | RuntimeException e) {
            return anyThere ? e.toString() : null;
        }
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Whether an address's host is the server replacement's (the hosts file points the app's server names at it). */
    private static boolean servedHere(java.net.URL url) {
        try {
            String host = (String) Class.forName("stubserver.StubServer").getField("HOST").get(null);
            return java.net.InetAddress.getByName(url.getHost()).equals(java.net.InetAddress.getByName(host));
        } catch (Exception e) {
            return false;
        }
    }

    /** A route's answer as a person reads it: its data as JSON (text and numbers as they are). */
    static String json(Object data) {
        if (data == null || data instanceof CharSequence || data instanceof Number || data instanceof Boolean) {
            return String.valueOf(data);
        }
        try {
            return new com.google.gson.GsonBuilder().disableHtmlEscaping().create().toJson(data);
        } catch (RuntimeException | StackOverflowError e) {
            return String.valueOf(data);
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
        StringBuilder out = new StringBuilder();
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast toast = toasts.get(toastsSeen);
            out.append("  [toast]").append(toast.getView() == null ? " " + ReflectionHelpers.getField(shadowOf(toast), "text") : "").append('\n');
            if (toast.getView() != null) {
                dump(toast.getView(), 2, out);
            }
        }
        if (top() != null) {
            out.append(screen());
            pages(top().getWindow().getDecorView(), out);
            for (android.app.Notification n : notifications()) {
                out.append("  [notification] ").append(describe(n)).append('\n');
            }
        }
        System.out.print(out);
    }

    /** The visible screen: the top window, an open dialog and a pop-up, as printed. */
    private String screen() {
        StringBuilder out = new StringBuilder();
        if (top() == null) {
            return "";
        }
        dump(top().getWindow().getDecorView(), 1, out);
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("  [dialog]\n");
            dump(dialog.getWindow().getDecorView(), 2, out);
        }
        if (popup() != null) {
            out.append("  [pop-up]\n");
            dump(popup().getContentView(), 2, out);
        }
        return out.toString();
    }

    /**
     * The text of each visible web view's page, once for each address it shows: a page the server replacement serves
     * (read from it, as the browser's are), a page of the app's assets or files, or one the app handed in as text.
     */
    private void pages(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof android.webkit.WebView) {
            android.webkit.WebView web = (android.webkit.WebView) v;
            org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL given = shadowOf(web).getLastLoadDataWithBaseURL();
            String address = web.getUrl();
            String key = address != null ? address : given != null ? "data:" + given.data.hashCode() : null;
            if (key != null && !key.equals(pagesShown.get(web))) {
                // what the web view sends: the headers the app gave loadUrl and the cookies it set for the address
                java.util.Map<String, String> headers = new java.util.LinkedHashMap<>();
                if (shadowOf(web).getLastAdditionalHttpHeaders() != null) {
                    headers.putAll(shadowOf(web).getLastAdditionalHttpHeaders());
                }
                String cookies = address == null ? null : android.webkit.CookieManager.getInstance().getCookie(address);
                if (cookies != null && !cookies.isEmpty()) {
                    headers.put("Cookie", cookies);
                }
                String text = address != null ? pageText(address, headers) : null;
                if (text == null && given != null && (address == null || address.equals(given.baseUrl))) {
                    text = given.data.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", " ").replaceAll("<[^>]*>", " ")
                            .replaceAll("&nbsp;", " ").replaceAll("\\s+", " ").trim();
                }
                if (text != null) {
                    pagesShown.put(web, key);
                    out.append("  [page").append(idName(web) == null ? "" : " #" + idName(web)).append("] ").append(text).append('\n');
                }
            }
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                pages(g.getChildAt(i), out);
            }
        }
    }

    /** A web view's page text: from the server replacement, the app's assets or a file; null for other addresses. */
    private static String pageText(String address, java.util.Map<String, String> headers) {
        String text = null;
        try {
            if (address.startsWith("file:///android_asset/")) {
                try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open(
                        android.net.Uri.decode(address.substring(22).replaceFirst("[?#].*", "")))) {
                    text = new String(readAll(in), java.nio.charset.StandardCharsets.UTF_8);
                }
            } else if (address.startsWith("file://")) {
                text = new String(java.nio.file.Files.readAllBytes(new File(android.net.Uri.parse(address).getPath()).toPath()),
                        java.nio.charset.StandardCharsets.UTF_8);
            } else if (address.startsWith("http")) {
                // a page of the server replacement: its text, or what went wrong (a page it doesn't serve)
                return servedHere(new java.net.URL(address)) ? fetch(address, true, headers) : null;
            }
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
        return text == null ? null : text.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", " ").replaceAll("<[^>]*>", " ")
                .replaceAll("&nbsp;", " ").replaceAll("\\s+", " ").trim();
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

    private static void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        CharSequence hint = v instanceof TextView && (text == null || text.length() == 0) ? ((TextView) v).getHint() : null;
        // a web view shows its address (a page handed in as text: its base address, or "(page given as text)")
        String address = null;
        if (v instanceof android.webkit.WebView) {
            org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL given = shadowOf((android.webkit.WebView) v).getLastLoadDataWithBaseURL();
            address = ((android.webkit.WebView) v).getUrl();
            if (address == null && given != null) {
                address = given.baseUrl != null ? given.baseUrl + " (page given as text)" : "(page given as text)";
            }
        }
        // a list or grid says how many items it holds (the rows on screen follow)
        String items = v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null
                ? ((AdapterView<?>) v).getAdapter().getCount() + " items" : null;
        if ((text != null && text.length() > 0) || id != null || hint != null || address != null) {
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
            if (address != null) {
                line.append(" -> ").append(address);
            }
            if (items != null) {
                line.append(" (").append(items).append(')');
            }
            out.append(line).append('\n');
        }
        if (v instanceof ViewGroup && !(v instanceof android.webkit.WebView)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, out);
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
            java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.*)@(\\d+)").matcher(part);
            if (nth.matches() && v != null) {
                // "list@n" the n-th item of that list; "@n" of the first list or grid on the screen
                v = item(nth.group(1).isEmpty() ? firstList(v) : find(v, nth.group(1)), Integer.parseInt(nth.group(2)));
                continue;
            }
            View found = null;
            // the whole text (on screen first), else a text that begins with it and goes on after a space or a digit
            // (a countdown's "跳过 3", a count's "消息(2)")
            for (int pass = 0; pass < 3 && found == null && v != null; pass++) {
                found = findOne(v, part, pass != 1, pass == 2);
            }
            v = found;
        }
        return v;
    }

    private static View firstList(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof AdapterView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** "list@n": the n-th item (from 1) of a list or grid (its row shown, else the one its adapter makes), or the n-th child of another view. */
    private static View item(View list, int n) {
        if (list instanceof AdapterView && ((AdapterView<?>) list).getAdapter() != null) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            if (n < 1 || n > adapterView.getAdapter().getCount()) {
                return null;
            }
            View shown = adapterView.getChildAt(n - 1 - adapterView.getFirstVisiblePosition());
            return shown != null ? shown : adapterView.getAdapter().getView(n - 1, null, adapterView);
        }
        return list instanceof ViewGroup && n >= 1 && n <= ((ViewGroup) list).getChildCount() ? ((ViewGroup) list).getChildAt(n - 1) : null;
    }

    private static View findOne(View v, String key, boolean onScreen, boolean beginning) {
        if (v.getVisibility() != View.VISIBLE || (onScreen && !v.getGlobalVisibleRect(new android.graphics.Rect()))) {
            return null;
        }
        if (beginning ? v instanceof TextView && begins(((TextView) v).getText(), key)
                : key.equals(idName(v)) || (v instanceof TextView && (key.contentEquals(((TextView) v).getText())
                || (((TextView) v).getHint() != null && key.contentEquals(((TextView) v).getHint()))))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findOne(g.getChildAt(i), key, onScreen, beginning);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean begins(CharSequence text, String key) {
        String s = String.valueOf(text);
        return s.length() > key.length() && s.startsWith(key) && !Character.isLetter(s.charAt(key.length()));
    }
}
