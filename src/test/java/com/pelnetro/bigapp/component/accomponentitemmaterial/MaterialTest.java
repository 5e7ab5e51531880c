/*
 * Tests the material store component from its route on a logged-in host. The tests cover listing
 * the stored materials, adding one made from a camera picture through the photo chooser,
 * cancelling the chooser, deleting in edit mode, renaming from a row, and the chooser's album
 * button. Pages are launched from the Intents their predecessors started. Results go back by hand
 * with receiveResult, because each page is driven on its own. Accounts and MediaEndpoints are
 * reset before each test, so user P1 always starts with one stored material, 身份证.
 */
package com.pelnetro.bigapp.component.accomponentitemmaterial;

import static com.pelnetro.bigapp.componet.EnterpriseTest.awaitText;
import static com.pelnetro.bigapp.componet.EnterpriseTest.texts;
import static net.quamebex.android.mztapp.MztSupport.await;
import static net.quamebex.android.mztapp.MztSupport.awaitFinished;
import static net.quamebex.android.mztapp.MztSupport.awaitStarted;
import static net.quamebex.android.mztapp.MztSupport.launch;
import static net.quamebex.android.mztapp.MztSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentitemmaterial.activity.AddMateriallActivity;
import com.pelnetro.bigapp.component.accomponentitemmaterial.activity.MaterialListActivity;
import com.pelnetro.bigapp.component.accomponentitemmaterial.activity.MaterialTypeSelectListActivity;
import com.pelnetro.bigapp.component.accomponentlogin.AccountLoginTest;
import com.pelnetro.common.utils.AppSessionUtils;

import net.quamebex.android.mztapp.MztSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import stubserver.AccountEndpoints;
import stubserver.MediaEndpoints;

/** The material store from its route: the stored materials listed, a new one made of a picture taken in the photo chooser, uploaded, stored and listed. */
@RunWith(RobolectricTestRunner.class)
public class MaterialTest {

    private Activity host;

    @Before
    public void setUp() throws Exception {
        // Resets accounts and media, drops any session and logs in again, so every test sees the
        // same stored material for P1.
        host = MztSupport.host();
        AccountEndpoints.reset();
        MediaEndpoints.reset();
        AppSessionUtils.getInstance().invalidate(host);
        AccountLoginTest.logIn(host, new Object[1]);
    }


    @Test
    public void materialMadeOfAnUploadedPictureIsStoredAndListed() throws Exception {
        // The callback is empty; only the list page the route starts is used.
        ACRouter.getACRouter().getmClient().invoke(host, new ACUri("ACComponentItemMaterial://method/startAction"),
                new RouterCallback<Boolean>() {
                    @Override
                    public void callback(Result<Boolean> result) {
                    }
                });
        Intent listIntent = awaitStarted(host);
        final MaterialListActivity list = launch(MaterialListActivity.class, listIntent);
        awaitText(list, "身份证");

        // add: the category picker, then the add screen for the category picked
        withText(list.getWindow().getDecorView(), "添加材料").performClick();
        // 添加材料 starts the category picker first.
        Intent pickIntent = awaitStarted(list);
        final MaterialTypeSelectListActivity pick = launch(MaterialTypeSelectListActivity.class, pickIntent);
        awaitText(pick, "户口簿");
        // The row's parent handles the click; choosing a category finishes the picker with its
        // result.
        View row = withText(pick.getWindow().getDecorView(), "户口簿");
        ((View) row.getParent()).performClick();
        awaitFinished(pick);
        // The picker's result goes back to the list by hand; the list then starts the add page for
        // that category.
        shadowOf(list).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        Intent addIntent = awaitStarted(list);
        // The storage permissions are granted before the add page launches. Started from the list,
        // the add page opens the photo chooser by itself, as the await on it shows.
        shadowOf(host.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        AddMateriallActivity add = launch(AddMateriallActivity.class, addIntent);
        assertEquals("户口簿", ((TextView) add.findViewById(R.id.material_name)).getText().toString());

        // the photo chooser's 拍照: the camera writes its picture into the app's pictures, shared with it by the app's provider
        Intent chooser = awaitStarted(add);
        assertEquals(com.pelnetro.bigapp.framework.frameworkphotoselector.PhotoChooserActivity.class.getName(), chooser.getComponent().getClassName());
        Activity photos = launch(com.pelnetro.bigapp.framework.frameworkphotoselector.PhotoChooserActivity.class, chooser);
        net.quamebex.android.mztapp.MztSupport.forgetFileProviderRoots();
        // the album is read first (its answer comes 80 ms later; a picture takes a person longer)
        await(() -> {
            // Each round advances the main looper clock by 100 ms, which lets the album answer's
            // delay pass.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return texts(photos).contains("所有图片");
        });
        ((View) withText(photos.getWindow().getDecorView(), "拍照").getParent()).performClick();
        Intent camera = awaitStarted(photos);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 40×30 RGB picture with one red pixel is written as JPEG into the app's external
        // pictures folder. Its file name is the last segment of the EXTRA_OUTPUT uri, so it lies
        // where the camera was told to write.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(5, 5, 0xff0000);
        android.net.Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        ImageIO.write(image, "jpg", new java.io.File(photos.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        // The result is RESULT_OK with no data, so the chooser has to take the picture from the
        // output uri it gave.
        shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, null);
        awaitFinished(photos);
        shadowOf(add).receiveResult(chooser, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        // Submit only after the grid holds exactly one photo and all uploads have succeeded.
        await(() -> add.photoGridFragment.isAllUploadSuccess() && add.photoGridFragment.getPhotoSize() == 1);

        add.findViewById(R.id.sumbit_button).performClick();
        awaitFinished(add);
        // Two materials are stored: the seeded one and the new one, which the test expects at
        // index 0.
        assertEquals(2, MediaEndpoints.materialsOf("P1").size());
        JsonObject stored = MediaEndpoints.materialsOf("P1").get(0).getAsJsonObject();
        assertEquals("户口簿", stored.get("name").getAsString());
        // its document is made of the uploaded picture
        java.io.InputStream in = new java.net.URL(stored.get("fileUrl").getAsString()).openStream();
        // ISO_8859_1 maps each byte to one char, so the binary PDF survives as a string. Its
        // header and image entry can then be searched; 40 and 30 are the size of the picture
        // written above.
        String pdf = new String(com.google.common.io.ByteStreams.toByteArray(in), java.nio.charset.StandardCharsets.ISO_8859_1);
        in.close();
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("/Subtype/Image/Width 40/Height 30"));

        // the list is asked again and shows it
        await(() -> texts(list).contains("户口簿"));
        assertTrue(texts(list).contains("身份证"));
    }

    @Test
    public void cancellingTheGridsChooserKeepsTheAddScreenAndItsName() throws Exception {
        shadowOf(host.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // started for a result with its category: no chooser opens by itself
        Intent addIntent = new Intent(host, AddMateriallActivity.class).putExtra("key_activity_title", "户口簿").putExtra("id", "2");
        AddMateriallActivity add = launch(AddMateriallActivity.class, addIntent);
        ((View) withText(add.getWindow().getDecorView(), "上传图片\n（可选）").getParent()).performClick();
        Intent chooser = awaitStarted(add);
        // A cancelled result must neither finish the page nor clear the name taken from the
        // key_activity_title extra.
        shadowOf(add).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertFalse(add.isFinishing());
        assertEquals("户口簿", ((TextView) add.findViewById(R.id.material_name)).getText().toString());
    }

    @Test
    public void materialDeletedInEditModeIsGoneFromTheServerAndTheList() throws Exception {
        final MaterialListActivity list = openMaterialList();
        // The right menu switches the list into edit mode, where the row's checkbox can be ticked.
        list.findViewById(R.id.right_menu_material).performClick();
        View row = rowOf(list, "身份证");
        row.findViewById(R.id.checkbox_rl).performClick();
        withText(list.getWindow().getDecorView(), "删除").performClick();
        // Deleting asks for confirmation in a dialog.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), "确定").performClick();
        // The server's store must be empty first, then the list must drop the row.
        await(() -> MediaEndpoints.materialsOf("P1").size() == 0);
        await(() -> !texts(list).contains("身份证"));
    }

    @Test
    public void materialRenamedFromItsRowKeepsTheNewName() throws Exception {
        final MaterialListActivity list = openMaterialList();
        View row = rowOf(list, "身份证");
        // The row's edit icon is shown outside edit mode.
        assertTrue(row.findViewById(R.id.icon_edit).isShown());
        row.findViewById(R.id.icon_edit).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_content)).setText("居民身份证");
        withText(dialog.getWindow().getDecorView(), "确定").performClick();
        // The server must keep the new name before the list is checked for it.
        await(() -> "居民身份证".equals(MediaEndpoints.materialsOf("P1").get(0).getAsJsonObject().get("name").getAsString()));
        await(() -> texts(list).contains("居民身份证"));
    }

    /** The chooser's album button tapped before the album has been read waits for it: the album is then read and shown. */
    @Test
    public void albumButtonTappedBeforeTheAlbumIsRead() throws Exception {
        // Reading the album needs only the read permission.
        shadowOf(host.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        final Activity photos = launch(com.pelnetro.bigapp.framework.frameworkphotoselector.PhotoChooserActivity.class,
                new Intent(host, com.pelnetro.bigapp.framework.frameworkphotoselector.PhotoChooserActivity.class));
        // Clicked before the looper has run, so the album is not read yet when the button is
        // tapped.
        photos.findViewById(com.pelnetro.bigapp.framework.frameworkphotoselector.R.id.bt_buckets).performClick();
        await(() -> {
            // Advances the clock 100 ms per round until the album's 所有图片 appears.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return texts(photos).contains("所有图片");
        });
    }

    /** Opens the material list through the component's route, once it shows the seeded 身份证. */
    private MaterialListActivity openMaterialList() throws Exception {
        ACRouter.getACRouter().getmClient().invoke(host, new ACUri("ACComponentItemMaterial://method/startAction"), new RouterCallback<Boolean>() {
            @Override
            public void callback(Result<Boolean> result) {
            }
        });
        // The list is launched from the Intent the route started on the host.
        MaterialListActivity list = launch(MaterialListActivity.class, awaitStarted(host));
        awaitText(list, "身份证");
        return list;
    }

    /** The list's row that shows the text. */
    private static View rowOf(Activity list, String text) {
        // Climbs from the text view to the view whose parent is the RecyclerView, which is the
        // whole row, so its checkbox and edit icon can be found by id.
        View row = withText(list.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
