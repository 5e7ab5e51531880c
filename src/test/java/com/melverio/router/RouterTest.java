package com.melverio.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;
import com.melverio.router.uri.ACUri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The router as the app calls it, with a tiny component registered the way every Initializer does. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    public interface Bridge extends RouterService {
        @RouterUri("method")
        @RouterImp(impClass = Implementation.class)
        void add(@RouterParam("context") Context context, RouterCallback<String> callback,
                 @RouterParam("a") int a, @RouterParam("b") int b, @RouterParam("label") String label);

        @RouterUri("activity")
        @RouterImp(impClass = Activity.class)
        void open(@RouterParam("context") Context context, RouterCallback callback,
                  @RouterParam("requestCode") int requestCode);
    }

    public static class Implementation {
        public void add(Context context, RouterCallback<String> callback, int a, int b, String label) {
            // Answers code 1 when no context arrived and 0 otherwise, with data set to label=sum.
            // For example, a=2, b=40 and label {"k":"x&y"} give {"k":"x&y"}=42. The first test
            // expects code 0, so a non-null context reaches add even when invoke is given no
            // caller.
            callback.callback(new RouterCallback.Result<>(context == null ? 1 : 0, null, label + "=" + (a + b)));
        }
    }

    /**
     * Plays the part of a component's initializer: load creates it by class name, and its onCreate
     * registers the Bridge stub, whose initModule answers the id derived from this class.
     */
    public static class TestInitializer extends ACComponentBase {
        @Override
        public void onCreate(Application application) {
            ACRouter.getACRouter().regist(new ServiceStub<Bridge>() {
                @Override
                public String initModule() {
                    return getId(TestInitializer.class);
                }
            });
        }
    }

    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time.
     */
    private final List<RouterCallback.Result> answers = new ArrayList<>();
    private final RouterCallback recorder = new RouterCallback() {
        @Override
        public void callback(Result result) {
            answers.add(result);
        }
    };

    @Before
    public void register() throws Exception {
        // Registers the component under the name TestComponent, the scheme that every URI below
        // uses.
        ACComponentBase.load(RuntimeEnvironment.getApplication(), "TestComponent", TestInitializer.class.getName());
    }

    @Test
    public void methodRouteBindsQueryValuesAndAnswers() {
        // The label holds quotes and an &. The expected data shows the whole JSON text reaches
        // add, so the & inside the braces does not split the query.
        ACRouter.getACRouter().getmClient().invoke(new ACUri("TestComponent://method/add?a=2&b=40&label={\"k\":\"x&y\"}"), recorder);
        assertEquals(1, answers.size());
        assertEquals(0, answers.get(0).getCode());
        assertEquals("{\"k\":\"x&y\"}=42", answers.get(0).getData());
    }

    @Test
    public void activityRouteStartsActivityWithQueryAsExtras() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // requestCode=7 binds to open's parameter and becomes the start's request code. title is
        // not a Bridge parameter, yet it still arrives as a string extra.
        ACRouter.getACRouter().getmClient().invoke(caller, new ACUri("TestComponent://activity/open?title=Hi&requestCode=7"), recorder);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(Activity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("Hi", started.intent.getStringExtra("title"));
        assertEquals(7, started.requestCode);
        assertEquals(0, answers.get(0).getCode());
    }

    @Test
    public void subscribersAreNotifiedUntilTheyUnsubscribe() {
        ACRouter.getACRouter().getmClient().subscribe("TestComponent", "changed", recorder);
        // The subject is found by component and event name. Only the first notify, made before
        // unSubscribe, reaches the recorder.
        SubjectTable.getInstance().getSubject("TestComponent", "changed").notify(new RouterCallback.Result<>(0, "", "one"));
        ACRouter.getACRouter().getmClient().unSubscribe("TestComponent", "changed", recorder);
        SubjectTable.getInstance().getSubject("TestComponent", "changed").notify(new RouterCallback.Result<>(0, "", "two"));
        assertEquals(1, answers.size());
        assertEquals("one", answers.get(0).getData());
    }

    @Test
    public void unknownRoutesAnswerAnError() {
        // These are three kinds of unknown route: an unregistered component, an unknown method,
        // and a misspelled route segment. Each one answers CODE_ERROR with null data, and none of
        // them ends the test with an exception.
        ACRouter.getACRouter().getmClient().invoke(new ACUri("NoSuchComponent://method/add"), recorder);
        ACRouter.getACRouter().getmClient().invoke(new ACUri("TestComponent://method/nothing"), recorder);
        ACRouter.getACRouter().getmClient().invoke(new ACUri("TestComponent://mehtod/add?a=1"), recorder);
        assertEquals(3, answers.size());
        for (RouterCallback.Result r : answers) {
            assertEquals(ServiceProxyManager.CODE_ERROR, r.getCode());
            assertNull(r.getData());
        }
    }
}
