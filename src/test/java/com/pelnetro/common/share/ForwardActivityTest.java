package com.pelnetro.common.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.ServiceStub;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForwardActivityTest {

    /** The IM component (not part of this code base) as the router sees it: it records what it is asked to share. */
    public interface ImBridge extends RouterService {
        @RouterImp(impClass = Im.class)
        @RouterUri("method")
        void shareH5(@RouterParam("context") Context context, RouterCallback<Boolean> callback, @RouterParam("userIds") String userIds,
                     @RouterParam("isGroup") String isGroup, @RouterParam("title") String title, @RouterParam("url") String url);
    }

    public static class Im {
        static final List<String> shared = new ArrayList<>();

        public void shareH5(Context context, RouterCallback<Boolean> callback, String userIds, String isGroup, String title, String url) {
            shared.add(userIds + "|" + isGroup + "|" + title + "|" + url);
            callback.callback(new RouterCallback.Result<>(0, "", true));
        }
    }

    /** A web page forwarded to the contacts picked: the IM component gets the people, the title and the page's link. */
    @Test
    public void h5PageIsForwardedWithItsLinkToThePickedContacts() {
        ACRouter.getACRouter().regist(new ServiceStub<ImBridge>() {
            @Override
            public String initModule() {
                return "ACComponentItemIMHuanxin";
            }
        });
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ForwardActivity.startAction(page, "办事指南", "summary", "http://pic", "http://gov.example/guide", "h5");
        Intent intent = shadowOf(page).getNextStartedActivity();
        ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class, intent).setup().get();

        forward.onActivityResult(10000, Activity.RESULT_OK, new Intent().putExtra("newmembers", new String[]{"u1", "u2"}));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, Im.shared.size());
        assertEquals("[u1, u2]|false|办事指南|http://gov.example/guide", Im.shared.get(0));
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
        assertTrue(forward.isFinishing());
    }
}
