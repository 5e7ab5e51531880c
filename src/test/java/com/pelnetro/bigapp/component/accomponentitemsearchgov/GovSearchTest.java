package com.pelnetro.bigapp.component.accomponentitemsearchgov;

import static com.pelnetro.bigapp.component.accomponentitemgovservice.GovServiceTest.awaitText;
import static com.pelnetro.bigapp.component.accomponentitemgovservice.GovServiceTest.route;
import static com.pelnetro.bigapp.component.accomponentitemgovservice.GovServiceTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelnetro.bigapp.component.accomponentitemsearchgov.activity.GovSearchPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The gov search page opened by its route with a keyword: the stored affairs that match it. */
@RunWith(RobolectricTestRunner.class)
public class GovSearchTest {

    @Test
    public void keywordFindsTheMatchingAffairs() throws Exception {
        StubServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        route(host, "ACComponentItemSearchGov://activity/startAction?mode=01&areaCode=&themeValue=&deptId=&titleName="
                + "&specialType=&keyword=户口&positionId=&instanceId=&type=0");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GovSearchPageActivity.class.getName(), started.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(GovSearchPageActivity.class, started).setup().get();
        View root = search.getWindow().getDecorView();
        awaitText(root, "户口迁移登记");
        assertFalse(texts(root).contains("居民身份证换领"));
    }
}
