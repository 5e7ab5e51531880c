package com.pelnetro.bigapp.component.accomponentitemgovservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentitemgovservice.activity.AffairsReservationActivity;
import com.pelnetro.bigapp.component.accomponentitemgovservice.activity.AllDepartmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The government services component, opened by its routes: departments and their affairs, the service hall. */
@RunWith(RobolectricTestRunner.class)
public class GovServiceTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        StubServer.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    public static Object route(Activity from, String uri) {
        final Object[] out = new Object[1];
        ACRouter.getACRouter().getmClient().invoke(from, new ACUri(uri), new RouterCallback<Object>() {
            @Override
            public void callback(Result<Object> result) {
                out[0] = result.getData();
            }
        });
        return out[0];
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    public static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    public static void awaitText(View root, String text) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (find(root, text) == null) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("no " + text + " in " + texts(root), System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    public static View clickable(View v) {
        while (v != null && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void departmentsOfTheCityThenTheAffairsOfOne() throws Exception {
        route(host, "ACComponentItemGovService://activity/startAllDepartmentPage?areaServiceCode=");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AllDepartmentActivity.class.getName(), started.getComponent().getClassName());
        Activity departments = Robolectric.buildActivity(AllDepartmentActivity.class, started).setup().get();
        View root = departments.getWindow().getDecorView();
        awaitText(root, "市人力资源和社会保障局");
        awaitText(root, "鼓楼区民政局");

        clickable(find(root, "市公安局")).performClick();
        Intent affairsIntent = shadowOf(departments).getNextStartedActivity();
        assertEquals(AffairsReservationActivity.class.getName(), affairsIntent.getComponent().getClassName());
        Activity affairs = Robolectric.buildActivity(AffairsReservationActivity.class, affairsIntent).setup().get();
        View list = affairs.getWindow().getDecorView();
        awaitText(list, "居民身份证换领");
        awaitText(list, "户口迁移登记");
        assertFalse(texts(list).contains("社会保障卡申领"));
    }

    @Test
    public void serviceHallShowsTheSpecialTypesAndTheirDepartments() throws Exception {
        Fragment hall = (Fragment) route(host, "ACComponentItemGovService://method/getView?instanceId=hall&id=hall");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hall).commitNow();
        View root = hall.getView();
        awaitText(root, "一趟不用跑");
        awaitText(root, "最多跑一趟");
        // the first tab's departments: those with affairs of special type 0
        awaitText(root, "市人力资源和社会保障局");
    }
}
