/*
 * Exercises the licence detail screens against a StubServer gateway under Robolectric, opening
 * each through a Dzzz facade call and then walking from screen to screen. The helpers set up a
 * fixed rhythm: call waits until the facade's callback answers, launch waits for the next Intent a
 * screen started and builds that activity, tap clicks and then drains the main looper, and
 * awaitText polls the visible strings that texts gathers. Screens started for a result are
 * completed by hand: pick drives GrantUnitListActivity and hands its result back, and takePhoto
 * writes a JPEG into the file the camera Intent targets and returns RESULT_OK. The two @Before
 * methods prepare independent state, since JUnit fixes no order between them.
 */
package com.pelnetro.licence.ui.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static net.quamebex.android.mztapp.MztSupport.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.R;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.ui.license.material.ScreenSession;
import com.pelnetro.licence.ui.msg.AuthoMsgDeatilsActivity;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The licence detail and the screens it leads to, opened through the facade as the app opens them: pictures,
 * footprints and their messages, proof applications, corrections and supplements, against the licence gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceDetailScreensTest {
    /**
     * The activity every facade call starts from; the first screen of each test is launched from
     * it.
     */
    private Activity host;

    @Before
    public void login() {
        // The stub gateway is started before init or any screen sends a request.
        StubServer.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Granted on the application's shadow, so permission checks for phone state, camera and
        // storage pass without a prompt.
        shadowOf(host.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        // call returns whatever the callback delivered; init must report 0 for the tests to
        // proceed.
        assertEquals(0, call(cb -> Dzzz.init(host, "lic-app-001", "lic-secret-001", "host-user-1", cb)));
        Dzzz.setAreaCode("350100", "福建省", "福州市"); // as the licence component passes the card-package profile's area
    }

    @Test
    public void licenceCodeFromTheCardLeadsToWhereTheLicenceWasUsed() {
        // The facade's answer is not checked; only the QRCodeActivity it starts matters here.
        call(cb -> Dzzz.presentLicenseCode(host, "L-1001", "居民身份证", cb));
        Activity code = launch(host, QRCodeActivity.class);
        awaitText(code, "最近使用2次");
        tap(code.findViewById(R.id.footPrintLayout));
        // Launched from code, not host, because the footprint row starts HomeTrackActivity from
        // the code screen.
        Activity tracks = launch(code, HomeTrackActivity.class);
        awaitText(tracks, "您的居民身份证在福州市行政服务中心办理业务时被使用");
        // Once the first sentence has appeared, the same loaded list must already hold the second,
        // so it is checked without waiting.
        assertTrue(texts(tracks).contains("您的居民身份证在鼓楼区不动产登记中心被使用"));
    }

    @Test
    public void picturesOfTheLicencePageAndEnlarge() {
        Activity detail = openDetail("L-1001");
        tap(detail.findViewById(R.id.pictureLayout));
        Activity pictures = launch(detail, QrResultImageActivity.class);
        // The position text 1/2 says the picture screen holds two pictures and shows the first.
        awaitText(pictures, "1/2");
        assertTrue(texts(pictures).contains("居民身份证"));
        ImageView picture = pictures.findViewById(R.id.image);
        // the photo gateway's picture of the licence's first file
        ScreenSession.waitFor(() -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() == 320);
        tap(pictures.findViewById(R.id.nextBtn));
        awaitText(pictures, "2/2");
        // The enlarged view opens at the current picture, so it shows 2/2 as well.
        tap(pictures.findViewById(R.id.qrLayout));
        Activity enlarged = launch(pictures, MagnifyLicenseImgActivity.class);
        awaitText(enlarged, "2/2");
    }

    @Test
    public void footprintsAndTheirMessagesOnceTheDetailLoads() {
        Activity detail = openDetail("L-1001");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.footPrintLayout).getVisibility());
        tap(detail.findViewById(R.id.footPrintLayout));
        Activity footprints = launch(detail, FootprintActivity.class);
        awaitText(footprints, "您的居民身份证在鼓楼区不动产登记中心被使用");
        awaitText(footprints, "福建省公安厅电子证照库：福州市公安局颁发"); // 管理足迹: what was done to the licence
        assertTrue(texts(footprints).toString(), texts(footprints).containsAll(java.util.Arrays.asList("颁发", "变更")));
        // The click goes two parents up from the text carrying the sentence, to the row view that
        // opens the message.
        tap((View) withText(footprints.getWindow().getDecorView(), "您的居民身份证在鼓楼区不动产登记中心被使用").getParent().getParent());
        Activity message = launch(footprints, AuthoMsgDeatilsActivity.class);
        awaitText(message, "鼓楼区不动产登记中心");
        assertTrue(texts(message).toString(), texts(message).contains("线上授权") && texts(message).contains("成功"));
    }

    @Test
    public void proofAppliedForIsSeenInItsProgressAndInTheList() {
        call(cb -> Dzzz.applyCertificate(host, cb));
        Activity apply = launch(host, NewProverApplayActivity.class);
        awaitText(apply, "无犯罪记录证明");
        // The apply screen shows the area by its names, although setup passed the area as a code
        // plus names.
        awaitText(apply, "福建-福州市"); // the area by its names, not its codes
        tap(row(apply, 0));
        Activity form = launch(apply, ProveOperaActivity.class);
        awaitText(form, "申请事由");
        assertTrue(texts(form).contains("林晓明"));
        tap(form.findViewById(R.id.btn_commit));
        // The refused commit only shows a toast and starts nothing, so the later launch from form
        // finds the progress screen.
        assertEquals("请输入申请事由", ShadowToast.getTextOfLatestToast());
        ((TextView) row(form, 2).findViewById(R.id.proveopera_et_content)).setText("出国留学");
        tap(form.findViewById(R.id.btn_commit));
        Activity progress = launch(form, ProveCompleteInfoActivity.class);
        awaitText(progress, "处理中");
        assertTrue(texts(progress).contains("颁发单位：福州市公安局"));

        // The apply screen is still alive under the progress screen; its right button opens the
        // list of applications.
        tap(apply.findViewById(R.id.rightBtn));
        Activity list = launch(apply, ProveApplyListActivity.class);
        awaitText(list, "无犯罪记录证明");
        assertTrue(texts(list).contains("处理中"));
    }

    @Test
    public void correctionSubmittedIsSeenInItsProgressAndOnTheLicence() throws IOException {
        Activity form = submitCorrection("L-1002", "准驾车型应为C1E");
        Activity result = launch(form, AmendLicenseResultActivity.class);
        awaitText(result, "待审核");
        assertTrue(texts(result).contains("准驾车型应为C1E"));

        Activity again = openDetail("L-1002");
        // Reopening the corrected licence, its detail must show the pending correction, and
        // checkLayout leads back to the same result.
        awaitText(again, "您申请的纠错正在审核中");
        tap(again.findViewById(R.id.checkLayout));
        awaitText(launch(again, AmendLicenseResultActivity.class), "准驾车型应为C1E");
    }

    @Test
    public void supplementRequestedIsSeenInItsProgressAndInTheList() throws IOException {
        call(cb -> Dzzz.repairCertificateRegister(host, cb));
        Activity form = launch(host, RepairLicenseActivity.class);
        // the picker shows once the provinces have loaded
        ScreenSession.waitFor(() -> {
            tap(form.findViewById(R.id.citySelect));
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        // Accepting the picker's preselected entry without choosing gives 福建省-福州市.
        tap(picker.findViewById(R.id.tv_finish));
        assertEquals("福建省-福州市", ((TextView) form.findViewById(R.id.cityName)).getText().toString());
        tap(form.findViewById(R.id.licenseNameLayout));
        pick(form, "结婚证", null, null);
        tap(form.findViewById(R.id.untiNameLayout));
        // Searching 台江 must leave the 台江 office listed and hide the 鼓楼 one before the first row is
        // tapped.
        pick(form, "福州市台江区民政局", "台江", "福州市鼓楼区民政局");
        ((TextView) form.findViewById(R.id.licenseNum)).setText("闽婚字2015-0088");
        tap(form.findViewById(R.id.addImage));
        takePhoto(form);
        tap(form.findViewById(R.id.submit));
        Activity progress = launch(form, RepairLicenseInquireActivity.class);
        awaitText(progress, "处理中");
        assertTrue(texts(progress).contains("颁发单位：福州市台江区民政局"));

        // A fresh form is opened only for its right button, which leads to the list of supplements
        // requested.
        call(cb -> Dzzz.repairCertificateRegister(host, cb));
        Activity next = launch(host, RepairLicenseActivity.class);
        tap(next.findViewById(R.id.rightBtn));
        Activity list = launch(next, RepairListActivity.class);
        awaitText(list, "结婚证");
        assertTrue(texts(list).contains("福州市台江区民政局"));
    }

    /** 纠错 from the licence's detail menu: the note and one photo, then 提交; the form is returned. */
    private Activity submitCorrection(String licenseId, String remark) throws IOException {
        Activity detail = openDetail(licenseId);
        // The detail's menu is a PopupWindow, fetched from the application's shadow as the latest
        // one shown.
        tap(detail.findViewById(R.id.ly_right));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The tap goes to the parent of the 纠错 text, the menu entry that carries the click.
        tap((View) withText(menu.getContentView(), "纠错").getParent());
        Activity form = launch(detail, AmendLicenseActivity.class);
        ((TextView) form.findViewById(R.id.remark)).setText(remark);
        tap(form.findViewById(R.id.addImage));
        takePhoto(form);
        // The counter reads 1/3 only once the returned photo is attached, so submit is not tapped
        // before that.
        awaitText(form, "1/3");
        tap(form.findViewById(R.id.submit));
        return form;
    }

    private Activity openDetail(String licenseId) {
        call(cb -> Dzzz.licenseDetail(host, licenseId, cb));
        Activity detail = launch(host, LicenseDetailsActivity.class);
        // The footprint row becoming visible is taken as the detail having loaded.
        ScreenSession.waitFor(() -> detail.findViewById(R.id.footPrintLayout).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The pick list the form opened for a result: searched when asked (leaving out hidden), the row chosen and handed back. */
    private static void pick(Activity form, String row, String search, String hidden) {
        // The form must have started the pick list for a result; that entry is consumed here.
        Intent started = startedForResult(form);
        Activity list = Robolectric.buildActivity(GrantUnitListActivity.class, started).setup().get();
        if (search != null) {
            // the list's first answer comes first, or it may land after the search's and show every row
            ScreenSession.waitFor(() -> texts(list).contains(row));
            ((TextView) list.findViewById(R.id.search)).setText(search);
        }
        ScreenSession.waitFor(() -> texts(list).contains(row) && (hidden == null || !texts(list).contains(hidden)));
        tap(row(list, 0));
        // Tapping a row must finish the list at once; its result code and Intent are then handed
        // to the form as Android would on return.
        assertTrue(list.isFinishing());
        shadowOf(form).receiveResult(started, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** The camera the form asked for takes a shot into the file it named and hands it back. */
    private static void takePhoto(Activity form) throws IOException {
        // The form's latest for-result start must be the camera capture Intent.
        Intent camera = startedForResult(form);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The newest shot is taken as the last file by sorted path in external storage's myimage
        // directory, the file the form named for the camera.
        File[] shots = new File(Environment.getExternalStorageDirectory(), "myimage").listFiles();
        java.util.Arrays.sort(shots);
        try (FileOutputStream shot = new FileOutputStream(shots[shots.length - 1])) {
            // a picture a camera takes (the app reads it back on a thread of its own: a picture that can't be read ends it)
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", shot);
        }
        // RESULT_OK with an empty Intent, as a camera returns after writing to the file it was
        // given.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    @Before
    public void cameraStorage() {
        // Mounted external storage makes the myimage directory usable for the camera file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the media store the platform hands a camera's file address to (not present under Robolectric)
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
    }

    /** Answers the platform's scan of a camera output file with the file's own address. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Whatever the method, returns a Bundle whose EXTRA_STREAM is the file Uri of the path
         * passed as arg.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The other provider methods are inert: no rows, no type, nothing inserted, deleted or
         * updated.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A tap, and the main looper run as after one (the screens' click handlers ignore a second tap until then). */
    private static void tap(View view) {
        view.performClick();
        // Idling runs what the click posted, so the next tap is not ignored by a handler still
        // waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen from starts next, set up as Android would. */
    private static Activity launch(Activity from, Class<? extends Activity> screen) {
        // peek waits without consuming; the Intent is taken only once present, then its class is
        // checked before building.
        ScreenSession.waitFor(() -> peek(from) != null);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** The screen from started for a result last (plain starts are logged there too, with no request code). */
    private static Intent startedForResult(Activity from) {
        // Plain starts are logged in the for-result list with a negative request code, so those
        // entries are skipped until a real one is found.
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(from).getNextStartedActivityForResult();
        } while (started.requestCode < 0);
        // startActivityForResult is also logged among plain starts; consuming that entry keeps
        // later launch and peek calls from seeing it.
        shadowOf(from).getNextStartedActivity();
        return started.intent;
    }

    private static Intent peek(Activity from) {
        return shadowOf(from).peekNextStartedActivity();
    }

    private static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waits until the recycler has bound a view holder at that position, since rows appear
        // only after their data loads.
        ScreenSession.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Object call(java.util.function.Consumer<DzzzCallback> facadeCall) {
        Object[] done = new Object[1];
        // Success stores the callback's value and failure stores the DzzzException, so callers get
        // either back and the wait ends on whichever arrives.
        facadeCall.accept(new DzzzCallback() {
            @Override
            public void onSuccess(Object o) {
                done[0] = o;
            }

            @Override
            public void onFail(DzzzException e) {
                done[0] = e;
            }
        });
        ScreenSession.waitFor(() -> done[0] != null);
        return done[0];
    }

    private static void awaitText(Activity screen, String text) {
        ScreenSession.waitFor(() -> texts(screen).contains(text));
    }

    private static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first, skipping any subtree not VISIBLE; a TextView adds its own text
     * and a ViewGroup adds its children's, in child order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void correctionRefusedKeepsItsForm() throws IOException {
        // a blank note passes the form's length check; the gateway refuses it
        Activity form = submitCorrection("L-1001", " ");
        ScreenSession.waitFor(() -> "请填写纠错说明并上传证照照片".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the form must stay open and must have started no other screen.
        assertTrue(!form.isFinishing() && peek(form) == null);
    }

    @Test
    public void licenceCodeFromTheCardOpensTheLicencesDetail() {
        call(cb -> Dzzz.presentLicenseCode(host, "L-1001", "居民身份证", cb));
        Activity code = launch(host, QRCodeActivity.class);
        View detailButton = code.findViewById(R.id.datailBtn);
        // The detail button counts only once the code screen has attached its click listener, so
        // that is awaited before it is tapped.
        ScreenSession.waitFor(detailButton::hasOnClickListeners);
        assertEquals(View.VISIBLE, detailButton.getVisibility());
        tap(detailButton);
        // The detail is opened for the same licence, passed in the Intent's licenseId extra.
        assertEquals("L-1001", launch(code, LicenseDetailsActivity.class).getIntent().getStringExtra("licenseId"));
    }
}
