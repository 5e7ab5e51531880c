/*
 * Tests the article detail screen against the stub server's CommonEndpoints. open() starts the
 * detail from a throwaway list activity with an article id and the recommend id "r1", then builds
 * it from the started intent. await idles the main looper between polls and once more afterwards,
 * so callbacks posted by the final response also run. The tests cover an article's loaded parts,
 * liking and commenting with a session whose token the stub records, sharing through a registered
 * ACTION_SEND target, and the empty page for a deleted article.
 */
package com.pelnetro.common.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnetro.common.R;
import com.pelnetro.common.dto.MobileLoginResultDTO;
import com.pelnetro.common.utils.AppSessionUtils;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.CommonEndpoints;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryDetailActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Polls up to 200 × 25 ms, then idles once more even on success, so views updated by the last
     * callback are settled.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DiscoveryDetailActivity open(String id) throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // "r1" comes back in the shared link as articleRecommendId.
        DiscoveryDetailActivity.startAction(list, id, null, "r1", "news");
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(DiscoveryDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The article with its attachment, comments, like count, related news and the way to the next article. */
    @Test
    public void showsTheArticleWithItsParts() throws Exception {
        DiscoveryDetailActivity detail = open("a1");
        // Waits for three parts that load separately: two related-news rows, the comment count,
        // and the next-article arrow.
        await(() -> ((LinearLayout) detail.findViewById(R.id.related_news_ll)).getChildCount() == 2
                && text(detail, R.id.text_comment_count).contains("2")
                && detail.findViewById(R.id.iv_hover_next).getVisibility() == View.VISIBLE);
        assertEquals("政务服务中心延长办理时间", text(detail, R.id.system_message_title));
        assertEquals("2026-03-01 09:30", text(detail, R.id.system_message_time));
        LinearLayout files = detail.findViewById(R.id.ll_files_list);
        assertEquals(1, files.getChildCount());
        assertEquals("办事指南", ((TextView) files.getChildAt(0).findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals("全部评论(2)", text(detail, R.id.text_comment_count));
        assertEquals("3", text(detail, R.id.tv_prise_count));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_hover_next).getVisibility());
        // For article a1 only a next arrow is offered; the previous arrow stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.iv_hover_prev).getVisibility());
    }

    /** A logged-in reader likes the article and writes a comment: the server holds both, the page shows them. */
    @Test
    public void loggedInReaderLikesAndComments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MobileLoginResultDTO login = new MobileLoginResultDTO();
        login.setUserId("u7");
        login.setToken("reader-7");
        // Starts a session whose token the stub stores with each praise and comment, as the
        // assertions below check.
        AppSessionUtils.getInstance().initSession(app, login);
        DiscoveryDetailActivity detail = open("a2");
        await(() -> text(detail, R.id.text_comment_count).contains("0"));

        detail.findViewById(R.id.relv_prise).performClick();
        await(() -> text(detail, R.id.tv_prise_count).equals("1"));
        // The stub's state holds the likers of a2 under praises, and the first entry is the
        // session token.
        assertEquals("reader-7", CommonEndpoints.state().getAsJsonObject("praises").getAsJsonArray("a2").get(0).getAsString());
        assertEquals("1", text(detail, R.id.tv_prise_count));

        detail.findViewById(R.id.edit_commit).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.comment_input)).setText("三个工作日太慢了");
        input.findViewById(R.id.comment_send).performClick();
        android.support.v7.widget.RecyclerView comments = detail.findViewById(R.id.detail_comment_rv);
        // Waits until the comment list has reloaded with the new comment after sending.
        await(() -> ((DiscoveryDetailCommentAdapter) comments.getAdapter()).getData().size() > 0);
        JsonObject stored = null;
        // Keeps the last stored comment whose resourceId is a2.
        for (JsonElement c : CommonEndpoints.state().getAsJsonArray("comments")) {
            if (c.getAsJsonObject().get("resourceId").getAsString().equals("a2")) {
                stored = c.getAsJsonObject();
            }
        }
        assertEquals("三个工作日太慢了", stored.get("content").getAsString());
        // The stub stores the session token as the comment's userName.
        assertEquals("reader-7", stored.get("userName").getAsString());
        assertEquals("三个工作日太慢了", ((DiscoveryDetailCommentAdapter) comments.getAdapter()).getData().get(0).getContent());
    }

    /** Share → 微信 hands the article's title and its H5 link to the phone's WeChat app. */
    @Test
    public void sharingToWechatHandsOverTheTitleAndLink() throws Exception {
        // Registers an activity for ACTION_SEND with "text/plain" under the share target's
        // package, so that the share intent resolves on this device.
        android.content.ComponentName wechat = new android.content.ComponentName("com.tencent.mm", "com.tencent.mm.ShareActivity");
        android.content.IntentFilter send = new android.content.IntentFilter(Intent.ACTION_SEND, "text/plain");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(wechat);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(wechat, send);
        DiscoveryDetailActivity detail = open("a1");
        await(() -> text(detail, R.id.system_message_title).equals("政务服务中心延长办理时间"));
        detail.findViewById(R.id.right_fit).performClick();
        android.widget.GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_gridview);
        // Finds the share item named "微信" by its bean name and clicks it by position.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("微信".equals(((com.pelnetro.common.share.ShareItemBean) grid.getAdapter().getItem(i)).getName())) {
                grid.performItemClick(null, i, i);
            }
        }
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        // The shared text is the title, a newline and the article's H5 link carrying id=a1 and
        // articleRecommendId=r1.
        assertEquals("政务服务中心延长办理时间\nhttp://gov.stub.test:8765/information/article.html?id=a1&articleRecommendId=r1",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A deleted article shows the empty page. */
    @Test
    public void deletedArticleShowsTheEmptyPage() throws Exception {
        DiscoveryDetailActivity detail = open("a4");
        // Waits until blank_tip_tv can be found, which only happens once the empty page is in the
        // view tree.
        await(() -> detail.findViewById(R.id.blank_tip_tv) != null);
        TextView tip = detail.findViewById(R.id.blank_tip_tv);
        assertEquals("你访问的文章已删除", tip.getText().toString());
        assertTrue(tip.isShown());
    }
}
