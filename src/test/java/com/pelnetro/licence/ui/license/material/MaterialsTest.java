/*
 * Drives two material screens against the stub gateway that ScreenSession.login starts, with the
 * logged-in user cached for the screens to read. Each test starts a screen through its own start
 * helper, then builds the intent recorded on the bare host as a real activity. The list test polls
 * with waitFor until the tab strip, the first type's fragment and its rows appear. It then checks
 * that the pager's second page holds none of the first page's rows. The gallery test submits a
 * temporary file and then queries the gateway directly to see what it stored.
 */
package com.pelnetro.licence.ui.license.material;

import static com.pelnetro.licence.ui.license.material.ScreenSession.await;
import static com.pelnetro.licence.ui.license.material.ScreenSession.rowTexts;
import static com.pelnetro.licence.ui.license.material.ScreenSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.ui.license.material.gallery.MaterialImageGalleryActivity;
import com.pelnetro.licence.ui.web.WebActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.di.AppComponent;

/**
 * My materials: the list by type as the facade opens it, and pictures uploaded from the gallery the camera hands
 * its shots to, each read from or held by the licence gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialsTest {
    /**
     * Component returned by login; the gallery test uses its licenseApi to query the gateway
     * directly, without going through a screen.
     */
    private AppComponent graph;
    /**
     * A bare activity that only records the intents the start helpers fire; no screen under test
     * runs until that intent is built into an activity.
     */
    private Activity host;

    /**
     * Runs before each test, so each test starts with the stub server running and the user cached.
     */
    @Before
    public void login() throws Exception {
        // The same user id is passed to getMaterialList in the gallery test; the two must match
        // for the stored upload to be found.
        graph = ScreenSession.login("host-user-1");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void listShowsTheTypesAndTheMaterialsOfTheFirst() {
        // LicenseManager.openMaterialList opens the list this way.
        MaterialListActivity.start(host, "");
        // Under Robolectric the start helper only records an intent on the host. Building the
        // activity from getNextStartedActivity is what creates the screen, with the extras start
        // put there.
        MaterialListActivity screen = Robolectric.buildActivity(MaterialListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // The tab titles arrive from the gateway on another thread. waitFor idles the main looper
        // 20 ms per round for up to 1000 rounds, then fails with "waited 20 s in vain". The list
        // equality also pins the tab order.
        waitFor(() -> texts(screen.findViewById(R.id.tabLayout)).equals(Arrays.asList("户籍材料", "身份材料", "其他材料")));
        // Fragments are attached only after the types load, and their views are inflated later
        // still, so each of these waits guards the next read against a null.
        waitFor(() -> !screen.getSupportFragmentManager().getFragments().isEmpty());
        Fragment first = screen.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> first.getView() != null);
        RecyclerView list = first.getView().findViewById(R.id.recycler_view);
        // rowTexts reads only rows that are laid out, so this equality means exactly one material
        // row is shown for the first type.
        waitFor(() -> rowTexts(list, R.id.materialName).equals(Collections.singletonList("户口本首页")));

        // The next type's page (kept ready by the pager) lists only materials of its own type.
        waitFor(() -> screen.getSupportFragmentManager().getFragments().size() > 1);
        // Index 1 assumes the fragment manager lists the pager's pages in creation order, with the
        // first type at 0.
        Fragment second = screen.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> second.getView() != null && second.getView().findViewById(R.id.recycler_view) != null);
        RecyclerView secondList = second.getView().findViewById(R.id.recycler_view);
        // Waiting for a non-empty adapter keeps the assertFalse below from passing on a list that
        // has not loaded yet.
        waitFor(() -> secondList.getAdapter() != null && secondList.getAdapter().getItemCount() > 0);
        assertFalse(rowTexts(secondList, R.id.materialName).contains("户口本首页"));
    }

    @Test
    public void galleryUploadsTheShotsAndTheServerHoldsThem() throws Exception {
        // The gallery takes file paths, so a real file must exist. Its 3000 bytes are never
        // inspected, only uploaded.
        File shot = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(new byte[3000]);
        }
        // TakePhotosActivity hands the camera's shots to the gallery this way (catalogue kind 2, entry C-901 of type 9).
        MaterialImageGalleryActivity.start(host, new ArrayList<>(Collections.singletonList(shot.getPath())), "2", "C-901");
        MaterialImageGalleryActivity gallery = Robolectric.buildActivity(MaterialImageGalleryActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // One path was passed, so the counter reads position 1 of 1.
        assertEquals("已拍摄材料(1/1)", ((TextView) gallery.findViewById(R.id.index)).getText().toString());

        gallery.findViewById(R.id.submit).performClick();
        // The test treats the start of WebActivity as the point after the submit's upload, and
        // only then asks the gateway.
        waitFor(() -> shadowOf(gallery).peekNextStartedActivity() != null);
        Intent signing = shadowOf(gallery).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), signing.getComponent().getClassName());

        // await subscribes and idles the main looper until completion or error; an error becomes
        // an AssertionError. Type "9" and page 1 select the type the catalogue entry belongs to.
        List<MaterialEntity> held = await(graph.licenseApi().getMaterialList("host-user-1", "9", 1)).list;
        assertEquals(1, held.size());
        assertEquals("房屋租赁合同", held.get(0).materialName); // its catalogue entry's name
    }

    /** The texts of all text views under view, in layout order. */
    private static List<String> texts(View view) {
        // Depth-first collection of text. A TextView ends the recursion because it is not a
        // ViewGroup, and children are visited in index order, so the result follows layout order.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
