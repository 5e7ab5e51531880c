/*
 * Tests the place picker against the stub map service. open() starts the picker for a result from
 * a throwaway host and builds it from the requested intent. places() polls the adapter until it
 * holds the expected number of places. One test searches around a given point and keyword and
 * returns the tapped row to the caller. The other relies on the device's location fix and then
 * filters by typed text.
 */
package com.pelnetro.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnetro.common.R;
import com.pelnetro.common.bean.SearchLocalBean;
import com.pelnetro.common.map.location.LocationHelper;
import com.pelnetro.common.map.poi.PoiItemDTO;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SelectLocationListActivityTest {

    /**
     * Called before each test rather than once per class.
     */
    @Before
    public void server() {
        StubServer.start();
    }

    /** Places around the given point that hold its keyword are listed nearest first; picking one returns it to the caller. */
    @Test
    public void listsPlacesAroundAndReturnsThePickedOne() throws Exception {
        SearchLocalBean around = new SearchLocalBean();
        around.setKeyName("服务中心");
        around.setLatitude(26.08);
        around.setLongitude(119.3);
        // Keyword "服务中心" within range 1000 around the given latitude and longitude; the stub
        // returns three matches, ordered by distance.
        around.setRange(1000);
        SelectLocationListActivity picker = open(around);
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        assertEquals("[市民服务中心, 鼓楼区政务服务中心, 社保服务中心]", places(list, 3).toString());

        // An explicit measure and layout make the RecyclerView create its view holders. Without
        // them, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("鼓楼区政务服务中心", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_name)).getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picked place is returned as a string under KEY_DATA, and that string contains the
        // place's address.
        assertTrue(shadowOf(picker).getResultIntent().getStringExtra("KEY_DATA").contains("鼓楼区乌山路33号"));
    }

    /** Without a point the places are around the device's fix; a typed name lists the places that hold it. */
    @Test
    public void aroundTheDeviceThenByTypedName() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        new LocationHelper(Robolectric.buildActivity(Activity.class).get(), null).reRenderLocaion(); // no fix kept from before
        SearchLocalBean none = new SearchLocalBean();
        // An empty keyword and no coordinates make the picker search around the device's own
        // location.
        none.setKeyName("");
        none.setRange(1000);
        SelectLocationListActivity picker = open(none);
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        assertEquals("[市民服务中心, 鼓楼区政务服务中心, 社保服务中心, 市医保服务大厅, 出入境服务大厅]", places(list, 5).toString());

        ((EditText) picker.findViewById(R.id.edit_search)).setText("出入境");
        assertEquals("[出入境服务大厅]", places(list, 1).toString());
    }

    private static SelectLocationListActivity open(SearchLocalBean bean) {
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        // Requests the picker with code 7; its intent is read back from the pending for-result
        // start.
        SelectLocationListActivity.startAction(form, 7, bean);
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        return Robolectric.buildActivity(SelectLocationListActivity.class, request.intent).setup().get();
    }

    /** The places listed once the map component answered with this many. */
    private static List<String> places(RecyclerView list, int count) throws InterruptedException {
        List<String> names = new ArrayList<>();
        for (int t = 0; t < 50; t++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            names.clear();
            for (PoiItemDTO poi : ((SelectLocationListActivity.LocationSelectAdapter) list.getAdapter()).getData()) {
                names.add(poi.getTitle());
            }
            if (names.size() == count) {
                break;
            }
        }
        return names;
    }
}
