/*
 * Starts the app the way a phone does, from the start screen into the tabbed main screen, against
 * a stub server whose shared state (HomeEndpoints.state, CommonEndpoints) supplies and records the
 * data. It then checks what the home, area and mine tabs show and where taps lead. Static helpers
 * do the shared work: settle moves real time and the main looper together, texts and find walk the
 * visible views, tap climbs to a view with a listener, and forget and started drain and await
 * started intents. Tests that edit server state restore it in finally blocks, because the tests
 * share one server and its state.
 */
package com.pelnetro.bigapp.component.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melverio.activity.MainActivity;
import com.melverio.router.ACRouter;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.activity.RecommendImageTextMoreListActivity;
import com.pelnetro.bigapp.component.accomponentitemrecommendnews.view.RecommendNewsListActivity;
import com.pelnetro.bigapp.component.accomponentstart.StartActivity;
import com.pelnetro.common.detail.DiscoveryDetailActivity;
import com.pelnetro.common.service.tips.ServiceTipsWrapper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.time.Duration;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.CommonEndpoints;
import stubserver.HomeEndpoints;
import stubserver.StubServer;

/** The home tab's modules (carousel, headlines, recommended services, ...) as the tab bar shows them, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeModulesTest {

    @BeforeClass
    public static void server() {
        // Started once for the whole class; the tests share this server and the state it serves.
        StubServer.start();
    }

    /**
     * Sleeps and idles the main looper in 100 ms steps, so work on real threads (server calls) can
     * post results and the looper then runs them with its clock moved by the same amount. The
     * count rounds up to whole steps: settle(250) runs three steps, 300 ms.
     */
    public static void settle(int ms) throws InterruptedException {
        for (int t = 0; t < ms; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Collects, in tree order, the non-empty text of each TextView reached through visible views
     * only; a hidden group hides its whole subtree, so pages or tabs not on screen add nothing. It
     * returns the list it was given, so callers can pass a fresh one inline.
     */
    public static List<String> texts(View v, List<String> out) {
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

    /**
     * A depth-first search for the first visible TextView whose text equals the string exactly; an
     * invisible view's subtree is skipped, and null means nothing matched.
     */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The instanceof check comes before the cast in the loop condition, so a plain view just
        // ends the loop.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The start screen invokes the tab container's startMain route, and the intent it fires is
     * used to build MainActivity. settle(2500) lets the first server answers arrive, and any
     * dialog shown at startup is dismissed so it doesn't cover later lookups.
     */
    public static MainActivity openMain() throws InterruptedException {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ACRouter.getACRouter().getmClient().invoke(start, new ACUri("ACComponentTabbarContainer://method/startMain"), null);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertNotNull(next);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle(2500);
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null) {
            ad.dismiss();
        }
        return main;
    }

    @Test
    public void theHomeTabShowsItsModulesWithTheServersDataAndAPullReloadsThem() throws Exception {
        MainActivity main = openMain();
        List<String> shown = texts(main.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("政务服务首页", "一网通办 便民利企", "政务服务网上办理指南发布",
                "社保卡线上申领开通", "热门服务", "社保查询", "户籍办理", "政务要闻", "政务服务中心延长办理时间", "新版社保卡申领流程",
                "便民生活", "水电缴费", "天气查询")));
        assertTrue("the first article's row counts its stored praises and comments", shown.containsAll(Arrays.asList("3赞", "2评论")));
        assertFalse("a withdrawn article", shown.contains("已下线的通知"));
        assertFalse("four services a category at most", shown.contains("医保缴费"));

        // Renames the first headline in the server state, so only a reload that fetches again can
        // show the new title; the finally block puts the old one back for the other tests.
        JsonObject top = HomeEndpoints.state.getAsJsonArray("headlines").get(0).getAsJsonObject();
        top.addProperty("title", "企业开办一日办结");
        try {
            View v = find(main.getWindow().getDecorView(), "社保查询");
            // Climbs from a home-tab text to the pull-to-refresh frame that wraps the tab's
            // content.
            while (!(v instanceof PtrFrameLayout)) {
                v = (View) v.getParent();
            }
            PtrFrameLayout frame = (PtrFrameLayout) v;
            // the header's scroll animations run on a clock that only moves between looper tasks here: no animation
            frame.setDurationToClose(0);
            frame.setDurationToCloseHeader(0);
            // The drag goes down at y 300, moves in 20 px steps from 320 to 900, and lifts at 900,
            // a 600 px pull; the event times grow with y, so the moves arrive spread over time.
            long t = SystemClock.uptimeMillis();
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0));
            for (int y = 320; y <= 900; y += 20) {
                frame.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 200, y, 0));
            }
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 200, 900, 0));
            settle(1500);
            shown = texts(main.getWindow().getDecorView(), new ArrayList<String>());
            // The new title appearing and the old one gone together show that the modules were
            // rebuilt from fresh server data.
            assertTrue(shown.toString(), shown.contains("企业开办一日办结") && !shown.contains("政务服务网上办理指南发布"));
        } finally {
            top.addProperty("title", "政务服务网上办理指南发布");
        }
    }

    @Test
    public void theAreaTabShowsTheAreasAndTheChosenAreasServices() throws Exception {
        MainActivity main = openMain();
        ViewGroup bar = (ViewGroup) main.findViewById(com.melverio.component.accomponenttabbar.R.id.container_bottom);
        // The fourth child of the bar (index 3) is the area tab, as the texts checked below show.
        bar.getChildAt(3).performClick();
        settle(1500);
        List<String> shown = texts(main.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("地区服务", "省级", "市级", "社会保障", "养老保险查询", "住房服务", "租房备案")));
        View v = find(main.getWindow().getDecorView(), "租房备案");
        while (!(v instanceof ViewPager)) {
            v = (View) v.getParent();
        }
        // The pager starts on the first area's page.
        assertEquals(0, ((ViewPager) v).getCurrentItem());
        View area = find(main.getWindow().getDecorView(), "市级");
        // The area's label may not handle clicks itself, so the climb stops at the first clickable
        // ancestor.
        while (!area.isClickable()) {
            area = (View) area.getParent();
        }
        area.performClick();
        settle(500);
        assertEquals("the chosen area's services", 1, ((ViewPager) v).getCurrentItem());
    }

    @Test
    public void theShareTileOnTheMineTabOpensTheShareDialogWithTheServersContent() throws Exception {
        MainActivity main = openMain();
        ViewGroup bar = (ViewGroup) main.findViewById(com.melverio.component.accomponenttabbar.R.id.container_bottom);
        // The third child of the bar (index 2) is the tab that holds the share tile.
        bar.getChildAt(2).performClick();
        settle(1500);
        View tile = find(main.getWindow().getDecorView(), "分享应用");
        // When the tile is missing, the failure message lists every visible text.
        assertNotNull(texts(main.getWindow().getDecorView(), new ArrayList<String>()).toString(), tile);
        while (!tile.isClickable()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        settle(300);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        List<String> shown = texts(share.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("朋友圈", "微信", "QQ", "微博", "复制链接", "二维码")));
        // The expected title and link are read from the same server state the dialog was filled
        // from.
        JsonObject config = HomeEndpoints.state.getAsJsonObject("shareConfig");

        // a channel hands the title and the link to its app
        forget(main);
        choose(share, "微信");
        // forget above dropped the intents already queued, so this is the one fired by choosing
        // the channel.
        Intent sent = started(main);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The send intent carries an explicit package, so it goes straight to that channel's app
        // rather than to a chooser.
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals(config.get("title").getAsString() + "\n" + config.get("shareUrl").getAsString(), sent.getStringExtra(Intent.EXTRA_TEXT));

        // the QR code: a picture of the share link, saved once the plain dialog screen is allowed to write
        tile.performClick();
        // The tile is tapped again to show the sheet anew, and getLatestDialog then returns that
        // new sheet.
        settle(300);
        choose(ShadowDialog.getLatestDialog(), "二维码");
        // The QR screen is built from the intent the choice started; its qrcodeUrl extra is an
        // image URL that the test downloads and decodes.
        Activity qrcode = Robolectric.buildActivity(com.pelnetro.bigapp.component.accomponentitemshareapp.view.QrcodeDialogActivity.class,
                started(main)).setup().get();
        assertEquals(config.get("shareUrl").getAsString(), qrText(javax.imageio.ImageIO.read(new java.net.URL(qrcode.getIntent().getStringExtra("qrcodeUrl")))));
        tap(find(qrcode.getWindow().getDecorView(), "保存图片"));
        // Saving first requests storage write permission; the grant and the result callback are
        // made by hand, because Robolectric shows no prompt.
        String[] asked = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertEquals(asked[0], shadowOf(qrcode).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(qrcode.getApplication()).grantPermissions(asked);
        qrcode.onRequestPermissionsResult(shadowOf(qrcode).getLastRequestedPermission().requestCode, asked,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        java.io.File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        // Waits up to 50 rounds of 100 ms (about 5 s) for the saved picture to appear in the
        // public pictures folder; list() is null while the folder does not exist.
        for (int i = 0; i < 50 && (pictures.list() == null || pictures.list().length == 0); i++) {
            settle(100);
        }
        // Exactly one file shows the picture was saved once, and decoding it gives back the share
        // link.
        assertEquals(1, pictures.listFiles().length);
        assertEquals(config.get("shareUrl").getAsString(), qrText(javax.imageio.ImageIO.read(pictures.listFiles()[0])));
    }

    /** Taps the share sheet's item of that name. */
    private static void choose(Dialog sheet, String name) {
        android.widget.GridView grid = sheet.findViewById(com.pelnetro.common.R.id.share_dialog_gridview);
        // Every item whose name matches is clicked, and a name with no match clicks nothing. A
        // view made fresh by the adapter is passed in, as a real tap would hand one to the click
        // handler.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((com.pelnetro.common.share.ShareItemBean) grid.getAdapter().getItem(i)).getName())) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
    }

    /** The text a QR code picture holds (ZXing). */
    private static String qrText(java.awt.image.BufferedImage picture) throws Exception {
        // Reads every pixel as a packed ARGB int, row by row with a scan width equal to the image
        // width, which is the layout RGBLuminanceSource takes. HybridBinarizer turns the pixels
        // into black and white for the reader, whose decode throws, failing the test, when it
        // finds no code.
        int[] rgb = picture.getRGB(0, 0, picture.getWidth(), picture.getHeight(), null, 0, picture.getWidth());
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(picture.getWidth(), picture.getHeight(), rgb)))).getText();
    }

    @Test
    public void theThemeComponentKeepsItsConfiguration() {
        // The config is looked up by the instance key (the module id with 0 after it) and must
        // report the bare module id.
        com.pelnetro.common.dto.ModuleDTO theme = com.pelnetro.common.moudlemanage.ModuleManager.getConfig("ACComponentStyleQZUnityOA0");
        assertNotNull("handed over at the start", theme);
        assertEquals("ACComponentStyleQZUnityOA", theme.getModuleId());
    }

    @Test
    public void moreOfARecommendedCategoryListsAllItsResources() throws Exception {
        MainActivity main = openMain();
        // The parent of the category's title text is the title row that holds that category's more
        // button.
        ViewGroup title = (ViewGroup) find(main.getWindow().getDecorView(), "便民生活").getParent();
        title.findViewById(com.pelnetro.bigapp.component.accomponentitemrecommendimagetext.R.id.tv_more).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RecommendImageTextMoreListActivity.class.getName(), next.getComponent().getClassName());
        Activity more = Robolectric.buildActivity(RecommendImageTextMoreListActivity.class, next).setup().get();
        // The list screen loads the category's resources from the server after it is built, hence
        // the wait.
        settle(1000);
        List<String> shown = texts(more.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("便民生活", "水电缴费", "预约挂号", "天气查询", "图书借阅")));
    }

    /** A tap on a view: the nearest view that handles clicks takes it, as on a phone. */
    public static void tap(View v) {
        // Uses hasOnClickListeners rather than isClickable, since a view can be clickable without
        // a listener to act on the click.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The next screen the app starts, waiting for the server's answer when it needs one. */
    public static Intent started(Activity from) throws InterruptedException {
        Intent next = null;
        // Polls up to 50 times at 100 ms each (about 5 s) and takes the first intent the activity
        // started; the assertion fails the test if none came.
        for (int i = 0; i < 50 && next == null; i++) {
            settle(100);
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no screen started", next);
        return next;
    }

    /**
     * Pops every intent already recorded as started from this activity, so the next started() call
     * returns one fired after this call. The loop body is empty because the condition itself takes
     * one intent each turn.
     */
    private static void forget(Activity from) {
        while (shadowOf(from).getNextStartedActivity() != null) {
            continue;
        }
    }

    /**
     * Reads the whole body as UTF-8: the \A delimiter (start of input) never matches again, so
     * next() returns everything, and it throws on an empty body.
     */
    private static String fetch(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** A recommended item known by its service id alone opens the link the server stores for that service (a web page: the phone's browser). */
    @Test
    public void aServiceGivenByItsIdOpensTheServersLinkForIt() throws Exception {
        MainActivity main = openMain();
        forget(main);
        tap(find(main.getWindow().getDecorView(), "水电缴费"));
        Intent page = started(main);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The item carries only its service id, s6, and the link that opens is the stub server's
        // h5 page for that id.
        assertEquals("http://" + StubServer.HOST + ":" + StubServer.PORT + "/h5/service/s6", page.getDataString());
        // The page is fetched for real from the stub server, to check that it belongs to that
        // service.
        assertTrue(fetch(page.getDataString()).contains("水电缴费"));
    }

    /** Entries without a picture make no page: a tap on a page opens that page's own link. */
    @Test
    public void aBannerPageOpensItsOwnLinkWhenAnEntryHasNoPicture() throws Exception {
        // An entry bound for the home position with a link but no picture.
        JsonObject bare = new JsonObject();
        bare.addProperty("positionId", "home");
        bare.addProperty("title", "无图片的轮播");
        bare.addProperty("linkUrl", "http://" + StubServer.HOST + ":" + StubServer.PORT + "/h5/service/s1");
        bare.addProperty("linkType", 1);
        // in the hall's place, the first of the list
        com.google.gson.JsonElement hall = HomeEndpoints.state.getAsJsonArray("carousels").set(0, bare);
        try {
            MainActivity main = openMain();
            forget(main);
            // The tapped text belongs to a page still shown beside the bare entry, so that page's
            // own link must open, not the bare entry's browser link.
            tap(find(main.getWindow().getDecorView(), "一网通办 便民利企"));
            Intent topic = started(main);
            assertNotNull("the page's link is a special topic, not the browser: " + topic, topic.getComponent());
            assertEquals(com.pelnetro.bigapp.component.accomponentitemgovservice.activity.SpecialTopicServiceActivity.class.getName(),
                    topic.getComponent().getClassName());
        } finally {
            HomeEndpoints.state.getAsJsonArray("carousels").set(0, hall);
        }
    }

    /** A carousel shown before its configuration comes shows its position's banners once the configuration and an update come. */
    @Test
    public void aCarouselShownBeforeItsConfigurationShowsItsBannersOnceItComes() throws Exception {
        // A plain FragmentActivity hosts the carousel outside the home tab, so the carousel is
        // made before any configuration for its instance exists.
        android.support.v4.app.FragmentActivity tab = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        android.support.v4.app.Fragment[] banner = new android.support.v4.app.Fragment[1];
        // banner[0] is read right after this invoke, so the getView route must call back before
        // invoke returns.
        ACRouter.getACRouter().getmClient().invoke(tab, new ACUri("ACComponentItemCarousel://method/getView?instanceId=ACComponentItemCarousel8"),
                new com.melverio.router.RouterCallback<android.support.v4.app.Fragment>() {
                    @Override
                    public void callback(Result<android.support.v4.app.Fragment> result) {
                        banner[0] = result.getData();
                    }
                });
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, banner[0]).commitNow();
        // Configuration (position hall) comes first and updateData second, so the update fetches
        // that position's banners.
        ACRouter.getACRouter().getmClient().invoke(tab, new ACUri("ACComponentItemCarousel://method/onReceiveConfigData?componentConfig="
                + "{\"moduleId\":\"ACComponentItemCarousel\",\"instanceId\":\"ACComponentItemCarousel8\",\"options\":{\"positionId\":\"hall\"}}"), null);
        ACRouter.getACRouter().getmClient().invoke(tab, new ACUri("ACComponentItemCarousel://method/updateData?instanceId=ACComponentItemCarousel8"), null);
        settle(1500);
        assertNotNull(find(banner[0].getView(), "最多跑一趟 办事不求人"));
    }

    /** The ticker moves on to the next headline after its interval; a tap on it opens that headline's page. */
    @Test
    public void theHeadlineTickerFlipsToTheNextHeadlineWhichOpensItsPage() throws Exception {
        MainActivity main = openMain();
        View decor = main.getWindow().getDecorView();
        assertNotNull(find(decor, "社保卡线上申领开通"));
        assertEquals(null, find(decor, "公积金提取材料精简"));
        // Three seconds passes the ticker's interval: the first headline has left the screen and
        // the second is shown.
        settle(3000);
        assertEquals(null, find(decor, "社保卡线上申领开通"));
        forget(main);
        tap(find(decor, "公积金提取材料精简"));
        Intent page = started(main);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The headline's page is fetched for real to check that it is the second headline's.
        assertTrue(fetch(page.getDataString()).contains("公积金查询"));
    }

    /** "更多" of the news block lists the category's published articles; a row opens the article. */
    @Test
    public void moreOfTheNewsBlockListsTheCategorysArticles() throws Exception {
        MainActivity main = openMain();
        ViewGroup title = (ViewGroup) find(main.getWindow().getDecorView(), "政务要闻").getParent();
        // Drains earlier intents so started() below returns the one the more button fires.
        forget(main);
        title.findViewById(com.pelnetro.component.accomponentitemrecommendnews.R.id.tv_more).performClick();
        Intent next = started(main);
        assertEquals(RecommendNewsListActivity.class.getName(), next.getComponent().getClassName());
        Activity more = Robolectric.buildActivity(RecommendNewsListActivity.class, next).setup().get();
        // The list screen fetches the category's articles after it is built, hence the wait.
        settle(1000);
        List<String> shown = texts(more.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("政务要闻", "政务服务中心延长办理时间", "新版社保卡申领流程", "窗口服务图集")));
        assertFalse(shown.contains("已下线的通知"));
        // the first article's row counts its stored praises and comments
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("3赞", "2评论")));
        tap(find(more.getWindow().getDecorView(), "新版社保卡申领流程"));
        Intent article = started(more);
        assertEquals(DiscoveryDetailActivity.class.getName(), article.getComponent().getClassName());
        // The tapped row is the one the server stores as a2, and the detail screen receives that
        // id.
        assertEquals("a2", article.getStringExtra("id"));
    }

    /** The home news block's video, link and file articles each open their own way: the video screen, the browser, the file viewer. */
    @Test
    public void videoLinkAndFileArticlesOpenFromTheHomeNewsBlock() throws Exception {
        MainActivity main = openMain();
        forget(main);
        tap(find(main.getWindow().getDecorView(), "社保卡申领视频讲解"));
        Intent video = started(main);
        assertEquals(com.pelnetro.common.detail.video.VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        // Each started() takes the intent it returns off the queue, so the next tap's intent is
        // the one read.
        tap(find(main.getWindow().getDecorView(), "不动产登记一窗受理说明"));
        Intent link = started(main);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(fetch(link.getDataString()).contains("材料一次提交"));
        tap(find(main.getWindow().getDecorView(), "办事指南全文"));
        Intent file = started(main);
        assertEquals(com.pelnetro.common.activity.DocumentMaterialPDFActivity.class.getName(), file.getComponent().getClassName());
    }

    /** The red point of the 办事 tab goes once its service is opened, and stays gone when the points are read again. */
    @Test
    public void openingTheServiceOfTheServiceTabsRedPointClearsIt() throws Exception {
        // a new start of the process: the red points were not read yet (the test clock starts again with each test), and
        // no screen of an earlier test listens for service accesses (each would point the red points at its own app)
        java.lang.reflect.Field first = ServiceTipsWrapper.class.getDeclaredField("initTime");
        first.setAccessible(true);
        // Zeroing initTime on the singleton makes the red points count as never read, as at a
        // fresh start.
        first.setLong(ServiceTipsWrapper.getInstance(null), 0);
        java.lang.reflect.Field listeners = com.melverio.router.Subject.class.getDeclaredField("callbacks");
        listeners.setAccessible(true);
        for (String tag : new String[]{"serviceAccess", "serviceAccessNew"}) {
            ((List<?>) listeners.get(com.melverio.router.SubjectTable.getInstance().getSubject("AccomponentService", tag))).clear();
        }
        MainActivity main = openMain();
        ViewGroup bar = (ViewGroup) main.findViewById(com.melverio.component.accomponenttabbar.R.id.container_bottom);
        // The red point view of the second child of the bar (index 1), the service tab.
        View point = bar.getChildAt(1).findViewById(com.melverio.component.accomponenttabbar.R.id.view_new_tips);
        assertEquals(View.VISIBLE, point.getVisibility());
        tap(find(main.getWindow().getDecorView(), "社保查询"));
        // Three seconds gives the service access time to reach the tab bar and hide the point.
        settle(3000);
        assertEquals(View.GONE, point.getVisibility());
    }

    /** Reading an article opened from the home tab for longer than the configured trigger time earns points. */
    @Test
    public void readingAnArticleFromTheHomeTabEarnsPoints() throws Exception {
        MainActivity main = openMain();
        // Points records already on the server are counted first, so the test checks only the
        // record this read adds.
        int before = CommonEndpoints.points().size();
        forget(main);
        tap(find(main.getWindow().getDecorView(), "政务服务中心延长办理时间"));
        org.robolectric.android.controller.ActivityController<DiscoveryDetailActivity> article =
                Robolectric.buildActivity(DiscoveryDetailActivity.class, started(main)).setup();
        // settle(4000) keeps the article open past the trigger time; pausing, stopping and
        // destroying it ends the read, and 500 ms more lets the points call reach the server.
        settle(4000);
        article.pause().stop().destroy();
        settle(500);
        List<JsonObject> points = CommonEndpoints.points();
        assertEquals(before + 1, points.size());
        // The newest record must carry the article's recommendId, r1.
        assertEquals("r1", points.get(points.size() - 1).get("recommendId").getAsString());
    }
}
