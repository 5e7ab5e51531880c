/*
 * Walks one declaration of affair a1 through its pages under Robolectric. The pages are the
 * pre-check form of ServiceMattersActivity, then base info, handling form, materials and the way
 * of collecting the result. Each page is built from the Intent the previous page started. The stub
 * server runs and an account is logged in first, and the test ends by reading what
 * DeclareEndpoints stored. Two helpers carry the flow: next clicks and idles until a page start is
 * recorded, and firstInput finds the first text field under a view.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice;

import static com.pelnetro.bigapp.component.accomponentitemgovservice.GovServiceTest.awaitText;
import static com.pelnetro.bigapp.component.accomponentitemgovservice.GovServiceTest.clickable;
import static com.pelnetro.bigapp.component.accomponentitemgovservice.GovServiceTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemgovservice.activity.OnlineAffairsBaseInfoActivity;
import com.pelnetro.bigapp.component.accomponentitemgovservice.activity.OnlineAffairsFormHandleInfoActivity;
import com.pelnetro.bigapp.component.accomponentitemgovservice.activity.OnlineAffairsGetWayActivity;
import com.pelnetro.bigapp.component.accomponentitemgovservice.activity.OnlineAffairsReceivedFilesActivity;
import com.pelnetro.bigapp.component.accomponentitemgovservice.activity.ServiceMattersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import com.pelnetro.common.utils.AppSessionUtils;

import stubserver.AccountEndpoints;
import stubserver.DeclareEndpoints;
import stubserver.StubServer;

/** The online declaration of an affair, from its pre-check form through the four steps to the server. */
@RunWith(RobolectricTestRunner.class)
public class DeclareTest {

    /** Clicks the view with this id (again while the page still waits for the server) until a page is started. */
    private static Intent next(Activity from, int clickId, Class<?> expected) throws Exception {
        // The deadline is 15 s. Each round clicks, runs queued main-thread work and looks for a
        // recorded start, then sleeps 50 ms so background server answers can arrive.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // A clickId of 0 clicks nothing and only waits, for a start that an earlier action
            // already set off.
            if (clickId != 0) {
                from.findViewById(clickId).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the recorded start, so a later call sees only starts
            // made after it.
            Intent started = shadowOf(from).getNextStartedActivity();
            if (started != null) {
                // A page of the wrong class fails at once instead of being waited out.
                assertEquals(expected.getName(), started.getComponent().getClassName());
                return started;
            }
            // Past the deadline, the test fails and the message names the page that started
            // nothing.
            assertTrue("nothing started from " + from, System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /**
     * Searches depth-first in child order. It returns the view itself if it is an EditText,
     * otherwise the first EditText in its subtree, or null when there is none.
     */
    private static EditText firstInput(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstInput(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void aDeclarationSubmittedThroughTheStepsIsStored() throws Exception {
        // Resets the accounts, drops any session on the host and logs in again, so the declaration
        // is made by the account whose id must be stored (P1).
        StubServer.start();
        Activity host = net.quamebex.android.mztapp.MztSupport.host();
        AccountEndpoints.reset();
        AppSessionUtils.getInstance().invalidate(host);
        com.pelnetro.bigapp.component.accomponentlogin.AccountLoginTest.logIn(host, new Object[1]);
        // The affair id the form page reads; it must come back as serviceId.
        Intent open = new Intent().putExtra("id", "a1");
        Activity form = Robolectric.buildActivity(ServiceMattersActivity.class, open).setup().get();
        View root = form.getWindow().getDecorView();
        awaitText(root, "户籍是否在本市");
        // the answer the form's condition needs: the form is checked by the server and the declaration starts
        clickable(find(root, "是")).performClick();
        // clickId 0: the answer alone leads to the base info page once the server has checked the
        // form.
        Intent baseIntent = next(form, 0, OnlineAffairsBaseInfoActivity.class);

        Activity base = Robolectric.buildActivity(OnlineAffairsBaseInfoActivity.class, baseIntent).setup().get();
        // the applicant is the signed-in user, named by the verified identity of the login
        awaitText(base.getWindow().getDecorView(), "林晓明");
        awaitText(base.getWindow().getDecorView(), "350102199003071234");
        // The base info page's next button leads to the handling form.
        Intent handleIntent = next(base, R.id.online_affairs_base_info_next_bt, OnlineAffairsFormHandleInfoActivity.class);

        Activity handle = Robolectric.buildActivity(OnlineAffairsFormHandleInfoActivity.class, handleIntent).setup().get();
        // Runs queued main-thread work once before waiting for the form's field label.
        shadowOf(Looper.getMainLooper()).idle();
        View handleRoot = handle.getWindow().getDecorView();
        awaitText(handleRoot, "*换领原因");
        // The first input of the self-built form takes the reason; this text must appear in the
        // stored dynamicForm.
        firstInput(handle.findViewById(R.id.id_base_self_form)).setText("证件损坏");
        Intent filesIntent = next(handle, R.id.online_affairs_handle_info_next_bt, OnlineAffairsReceivedFilesActivity.class);

        Activity files = Robolectric.buildActivity(OnlineAffairsReceivedFilesActivity.class, filesIntent).setup().get();
        // the material comes with a photo and the user's licence; the photo is deleted, the licence stays submitted
        View filesRoot = files.getWindow().getDecorView();
        // The list is measured and laid out by hand at 1080 px wide, so its rows are bound and
        // their texts can be found.
        View list = files.findViewById(R.id.file_upload_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        awaitText(filesRoot, "身份证照片.jpg");
        ((ViewGroup) find(filesRoot, "身份证照片.jpg").getParent()).getChildAt(2).performClick();
        clickable(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")).performClick();
        // The files page reuses the handling page's next-button id.
        Intent wayIntent = next(files, R.id.online_affairs_handle_info_next_bt, OnlineAffairsGetWayActivity.class);

        Activity way = Robolectric.buildActivity(OnlineAffairsGetWayActivity.class, wayIntent).setup().get();
        View wayRoot = way.getWindow().getDecorView();
        awaitText(wayRoot, "窗口领取");
        // Submit finishes the page instead of starting another, so the loop waits up to 15 s for
        // isFinishing.
        way.findViewById(R.id.online_affairs_get_way_submit_bt).performClick();
        long end = System.currentTimeMillis() + 15000;
        while (!way.isFinishing()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("not submitted", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }

        List<JsonObject> stored = DeclareEndpoints.declarations();
        assertEquals(1, stored.size());
        JsonObject d = stored.get(0);
        assertEquals("a1", d.get("serviceId").getAsString());
        assertEquals("P1", d.get("userId").getAsString());
        // No collection way is clicked, so these are the values the page submits without a choice.
        assertEquals(0, d.get("handleState").getAsInt());
        assertEquals("01", d.get("finishGetType").getAsString());
        assertTrue(d.get("dynamicForm").getAsString().contains("证件损坏"));
        JsonObject material = d.getAsJsonArray("materialsParamsList").get(0).getAsJsonObject();
        // After the photo is deleted, only the licence id is left in fileIds, written as a JSON
        // array.
        assertEquals("[\"LIC-ID-0001\"]", material.get("fileIds").toString());
        assertTrue(material.get("certificateFile").toString().contains("LIC-ID-0001"));
        // The last page hands RESULT_OK back to whatever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(way).getResultCode());
    }
}
