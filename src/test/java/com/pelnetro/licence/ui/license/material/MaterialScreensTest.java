/*
 * Runs the material screens as user-lisi against the gateway. Each test starts a screen from a
 * plain host activity or through the Dzzz facade, then follows each started intent with open,
 * which checks the screen's class and builds it. Lists are read through page, row and rowTexts;
 * entry finds tappable text in views that have no ids, served fetches what a web view loaded, and
 * callback with call captures facade results in a one-slot array. The delete and upload tests
 * change the gateway's data, so checks look for named materials, not counts.
 */
package com.pelnetro.licence.ui.license.material;

import static com.pelnetro.licence.ui.license.material.ScreenSession.await;
import static com.pelnetro.licence.ui.license.material.ScreenSession.rowTexts;
import static com.pelnetro.licence.ui.license.material.ScreenSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.R;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.ui.license.material.gallery.MaterialImageGalleryActivity;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialListActivity;
import com.pelnetro.licence.ui.web.JsObject;
import com.pelnetro.licence.ui.web.WebActivity;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.di.AppComponent;

/**
 * The material screens of user-lisi (materials M-2, M-3, M-4 in the gateway's seed): a material's detail and its
 * deletion, a material made from the list's "+" through the catalogue, the camera and the upload, materials chosen
 * for another screen, and a material-use code signed with the PIN over the gateway's random factor.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialScreensTest {
    /**
     * Dependency graph for direct gateway reads and the cached material id.
     */
    private AppComponent graph;
    private Activity host;

    @Before
    public void login() throws Exception {
        graph = ScreenSession.login("user-lisi");
        // Initialises the facade as the same user; call blocks until the init callback has
        // reported.
        call(cb -> Dzzz.init(null, "lic-app-001", "lic-secret-001", "user-lisi", cb));
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void detailShowsTheMaterialItsMakerAndDate() {
        // a row of the material list opens the detail this way
        MaterialDetailInfoActivity.start(host, "M-2");
        // Builds the detail screen from the intent the start method put on the host.
        MaterialDetailInfoActivity detail = open(MaterialDetailInfoActivity.class, shadowOf(host).getNextStartedActivity());

        // contentEquals compares the CharSequence getText returns without converting it first.
        waitFor(() -> "房屋租赁合同".contentEquals(((TextView) detail.findViewById(R.id.licenName)).getText()));
        assertEquals("李四", ((TextView) detail.findViewById(R.id.nameContent1)).getText().toString());
        assertEquals("2023-06-01 09:30:00", ((TextView) detail.findViewById(R.id.nameContent2)).getText().toString());

        detail.findViewById(R.id.pictureLayout).performClick(); // 材料图片: the material's picture page
        MaterialDetailActivity pictures = open(MaterialDetailActivity.class, shadowOf(detail).getNextStartedActivity());
        // The picture page loads its URL later, so the test waits for it before fetching that
        // page.
        waitFor(() -> shadowOf((WebView) pictures.findViewById(R.id.webview)).getLastLoadedUrl() != null);
        String shown = served(shadowOf((WebView) pictures.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(shown, shown.contains("材料图片：房屋租赁合同") && shown.contains("制作人：李四") && shown.contains("状态：已签名"));
    }

    @Test
    public void deletedMaterialLeavesTheGatewayAndTheList() {
        MaterialListActivity.start(host, "身份材料");
        ActivityController<MaterialListActivity> listScreen = Robolectric.buildActivity(MaterialListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        // The list screen's page at index 1 is where this test finds the identity card row.
        RecyclerView rows = page(listScreen.get(), 1);
        waitFor(() -> rowTexts(rows, R.id.materialName).contains("居民身份证"));
        row(rows, "居民身份证").findViewById(R.id.listItem).performClick();
        MaterialDetailInfoActivity detail = open(MaterialDetailInfoActivity.class, shadowOf(listScreen.get()).getNextStartedActivity());
        waitFor(() -> "居民身份证".contentEquals(((TextView) detail.findViewById(R.id.licenName)).getText()));

        detail.findViewById(R.id.btn_del).performClick();
        // Deletion goes through this confirm dialog; nothing is removed until its button is
        // tapped.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btnCancel).performClick(); // "删除"
        waitFor(detail::isFinishing);
        // Afterwards the gateway's list for type "7" is empty, so the deleted material was the
        // only one of that type.
        assertTrue(await(graph.licenseApi().getUserMaterialList("user-lisi", "7", 1)).list.isEmpty());

        // back on the list, the page it was on no longer shows it
        listScreen.pause().resume();
        // Checked after a pause and resume of the list screen, the lifecycle a return to it goes
        // through.
        waitFor(() -> !rowTexts(rows, R.id.materialName).contains("居民身份证"));
    }

    @Test
    public void materialMadeWithTheCameraIsUploadedAndListed() throws Exception {
        // Camera and storage permissions are granted before the camera screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MaterialListActivity.start(host, "");
        ActivityController<MaterialListActivity> listScreen = Robolectric.buildActivity(MaterialListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        MaterialListActivity list = listScreen.get();

        // "+": the panel's two entries, then 拍照制作
        list.findViewById(R.id.rightBtn).performClick();
        // The "+" button shows a popup; the application shadow returns the latest one.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        assertNotNull(entry(panel.getContentView(), "扫码填表"));
        entry(panel.getContentView(), "拍照制作").performClick();
        MaterialChooseActivity choose = open(MaterialChooseActivity.class, shadowOf(list).getNextStartedActivity());

        // the catalogue of the user's area (福州), one entry picked
        RecyclerView catalogue = choose.findViewById(R.id.recycler_view);
        // The catalogue holds the user's area only: an entry of another area stays absent below.
        waitFor(() -> rowTexts(catalogue, R.id.materialName).contains("户口本本人页"));
        assertFalse(rowTexts(catalogue, R.id.materialName).contains("居住证明")); // 厦门's
        row(catalogue, "户口本本人页").performClick();
        // Picking a catalogue entry starts the camera for that entry.
        TakePhotosActivity camera = open(TakePhotosActivity.class, shadowOf(choose).getNextStartedActivity());

        // the shutter, then 下一步 hands the shot to the gallery
        entry(camera.findViewById(R.id.jcameraview), "拍照").performClick();
        // 下一步 is only useful after the shutter, which supplies the shot it hands on.
        entry(camera.findViewById(R.id.jcameraview), "下一步").performClick();
        MaterialImageGalleryActivity gallery = open(MaterialImageGalleryActivity.class, shadowOf(camera).getNextStartedActivity());

        gallery.findViewById(R.id.submit).performClick();
        // Submit uploads before starting the signing page, so the test waits for that intent.
        waitFor(() -> shadowOf(gallery).peekNextStartedActivity() != null);
        Intent signing = shadowOf(gallery).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), signing.getComponent().getClassName());
        // The upload caches the new material's id; the signing URL must carry it bounded by "&" on
        // both sides.
        String made = graph.cachConfigDataUtil().getMaterialId();
        assertTrue(signing.getStringExtra("url"), signing.getStringExtra("url").contains("&materialId=" + made + "&"));

        // the gateway holds it under the catalogue entry's type; back on the list, the type's page shows it
        String name = null;
        // Scans type "1" for the new id; a later match overwrites an earlier one and no match
        // leaves null.
        for (MaterialEntity held : await(graph.licenseApi().getUserMaterialList("user-lisi", "1", 1)).list) {
            name = made.equals(held.materialId) ? held.materialName : name;
        }
        assertEquals("户口本本人页", name); // named after its catalogue entry
        listScreen.pause().resume();
        RecyclerView rows = page(list, 0);
        // Copied to an effectively final local for the lambda.
        String shown = name;
        waitFor(() -> rowTexts(rows, R.id.materialName).contains(shown));
    }

    @Test
    public void chosenMaterialsGoBackToTheCaller() {
        // One slot filled by the picker's callback with its result or the failure.
        Object[] chosen = new Object[1];
        // the licence component's selectMaterialList route (the declaration form's call) opens the picker this way
        Dzzz.selectMaterialList(host, callback(chosen));
        SelectMaterialListActivity picker = open(SelectMaterialListActivity.class, shadowOf(host).getNextStartedActivity());

        waitFor(() -> !picker.getSupportFragmentManager().getFragments().isEmpty());
        Fragment first = picker.getSupportFragmentManager().getFragments().get(0);
        // The fragment's view and list appear after it is added, so both are awaited.
        waitFor(() -> first.getView() != null && first.getView().findViewById(R.id.recycler_view) != null);
        RecyclerView rows = first.getView().findViewById(R.id.recycler_view);
        waitFor(() -> rowTexts(rows, R.id.materialName).contains("户口本首页"));
        // Tapping the row's selectState marks that material as chosen.
        row(rows, "户口本首页").findViewById(R.id.selectState).performClick();
        picker.findViewById(R.id.rightBtn).performClick(); // 完成

        // The 完成 button finishes the picker straight away, already holding the callback's result.
        assertTrue(picker.isFinishing());
        // the chosen materials by type name, as the declaration form reads them
        JsonObject byType = new JsonParser().parse(String.valueOf(chosen[0])).getAsJsonObject();
        assertEquals(1, byType.getAsJsonArray("户籍材料").size());
        assertEquals("M-3", byType.getAsJsonArray("户籍材料").get(0).getAsJsonObject().get("materialId").getAsString());
        // A type with nothing chosen still appears, with an empty array.
        assertEquals(0, byType.getAsJsonArray("其他材料").size());
    }

    @Test
    public void materialUseCodeIsSignedAndItsSigningPageOpens() {
        Object[] outcome = new Object[1];
        // a scanned code reaches the facade this way (the 我的 tab's scan, the component's validateQrContent route)
        Dzzz.validateQrContent(host, "LWA7M2SIGN0002", callback(outcome));
        // The code is checked before the signing screen starts, so the test waits for that intent.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MaterialSignerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("M-2", intent.getStringExtra("materialId"));

        MaterialSignerActivity signer = open(MaterialSignerActivity.class, intent);
        WebView page = signer.findViewById(R.id.webView);
        String loaded = shadowOf(page).getLastLoadedUrl();
        // The signing URL starts with the gateway's sign path and carries userId and token, then
        // the material id.
        assertTrue(loaded, loaded.startsWith("https://api.licence-gateway.example/file/material/sign?userId=user-lisi&token="));
        assertTrue(loaded, loaded.contains("&materialId=M-2&"));
        String shown = served(loaded);
        assertTrue(shown, shown.contains("材料签名：房屋租赁合同") && shown.contains("制作人：李四"));

        // the page's bridge reports the material signed: the signing screen closes
        ((JsObject) shadowOf(page).getJavascriptInterface("tosign")).receive("{\"commitStatus\":0,\"materialId\":\"M-2\"}");
        // A report with commitStatus 0 closes the signing screen at once.
        assertTrue(signer.isFinishing());
    }

    /** The page the server replacement serves at url, as the web view would load it. */
    private static String served(String url) {
        // Reads the whole body as one token, since the \A delimiter matches only at input start;
        // an IOException becomes an AssertionError naming the URL.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            throw new AssertionError(url, e);
        }
    }

    /**
     * Fails early when no intent was started or it names another screen, then builds it through
     * setup.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // An always-true wait, used to let the new screen settle before the test goes on.
        waitFor(() -> true);
        return screen;
    }

    /** The list of the list screen's type page at index, once shown. */
    private static RecyclerView page(MaterialListActivity list, int index) {
        // Waits for both enough fragments and the indexed one's view, since the list lives in that
        // view.
        waitFor(() -> list.getSupportFragmentManager().getFragments().size() > index
                && list.getSupportFragmentManager().getFragments().get(index).getView() != null);
        return list.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.recycler_view);
    }

    /** The row of a list whose materialName reads name. */
    private static View row(RecyclerView list, String name) {
        // Only the RecyclerView's attached children are scanned, so a row not laid out is not
        // found and the helper throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.materialName);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The view under root that shows text and takes taps itself or through a view around it. */
    private static View entry(View root, String text) {
        // A TextView with this text returns the nearest view, itself or an ancestor, that has a
        // click listener; with none, the search goes on among later siblings.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v;
                }
            }
        }
        // Depth-first in child order: the first match wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = entry(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Raw callback that stores the success value or the exception in slot 0; a later call
     * overwrites it.
     */
    private static DzzzCallback callback(Object[] outcome) {
        return new DzzzCallback() {
            @Override
            public void onSuccess(Object o) {
                outcome[0] = o;
            }

            @Override
            public void onFail(DzzzException e) {
                outcome[0] = e;
            }
        };
    }

    /**
     * Waits until the callback has written a non-null value, so a success that reports null keeps
     * the wait going.
     */
    private static void call(java.util.function.Consumer<DzzzCallback> facadeCall) {
        Object[] outcome = new Object[1];
        facadeCall.accept(callback(outcome));
        waitFor(() -> outcome[0] != null);
    }

    @Test
    public void identityCardWithOneSideDeletedCannotBeVerified() throws Exception {
        // the catalogue's 居民身份证 (C-701, two photos) opens its two-sided capture this way
        SpecialMaterialActivity.start(host, "C-701", "居民身份证", "2");
        SpecialMaterialActivity card = open(SpecialMaterialActivity.class, shadowOf(host).getNextStartedActivity());
        // One temp file serves as the shot for both sides.
        File shot = File.createTempFile("side", ".jpg");
        // Each side's tap starts the camera; its result is fed back with RESULT_OK and the shot's
        // path under imagePath.
        for (int side : new int[]{R.id.camera, R.id.camera_fm}) {
            tap(card.findViewById(side));
            shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("imagePath", shot.getPath()));
        }
        // Verify is enabled once both sides hold a shot.
        assertTrue(card.findViewById(R.id.verify).isEnabled());

        // the front deleted, then its camera opened and left without a shot
        tap(card.findViewById(R.id.delete_zm));
        tap(card.findViewById(R.id.camera));
        // A cancelled capture with no data leaves the deleted side empty, so verify turns off.
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertFalse(card.findViewById(R.id.verify).isEnabled());
    }

    @Test
    public void backKeyFirstDropsTheShotThenLeavesTheCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TakePhotosActivity.start(host, "2", "C-102");
        TakePhotosActivity camera = open(TakePhotosActivity.class, shadowOf(host).getNextStartedActivity());
        // The shutter is pressed first so the first back press has a shot to drop.
        entry(camera.findViewById(R.id.jcameraview), "拍照").performClick();

        // The first back press only drops the shot; the screen stays open.
        pressBack(camera);
        assertFalse(camera.isFinishing());
        pressBack(camera);
        assertTrue(camera.isFinishing());
    }

    /** A tap, then the screen settles (the bindings take no other tap until then). */
    private static void tap(View view) {
        // Each tap is followed by a settle step before the next.
        view.performClick();
        waitFor(() -> true);
    }

    private static void pressBack(Activity screen) {
        // A down then an up event, the pair a real back key sends.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
