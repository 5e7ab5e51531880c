package com.pelnetro.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.ServiceStub;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;
import com.pelnetro.common.R;
import com.pelnetro.common.bean.SearchLocalBean;
import com.pelnetro.common.map.poi.PoiSearchResultDTO;
import com.pelnetro.common.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectLocationListActivityTest {

    /** The map component (a map SDK, not part of this code base) as the router sees it: it answers place searches. */
    public interface MapBridge extends RouterService {
        @RouterImp(impClass = Map.class)
        @RouterUri("method")
        void poiSearch(@RouterParam("context") Context context, RouterCallback<PoiSearchResultDTO> callback, @RouterParam("key") String key,
                       @RouterParam("latitude") String latitude, @RouterParam("longitude") String longitude,
                       @RouterParam("pageNum") String pageNum);
    }

    public static class Map {
        static final List<String> searches = new ArrayList<>();

        public void poiSearch(Context context, RouterCallback<PoiSearchResultDTO> callback, String key, String latitude,
                              String longitude, String pageNum) {
            searches.add(key + "@" + latitude + "," + longitude + "#" + pageNum);
            callback.callback(new RouterCallback.Result<>(0, "", GsonUtil.jsonToBean("{\"query\":{\"key\":\"" + key
                    + "\",\"pageNum\":" + pageNum + "},\"pois\":[{\"title\":\"市民服务中心\",\"snippet\":\"湖东路1号\"},"
                    + "{\"title\":\"社保大厅\",\"snippet\":\"五四路9号\"}]}", PoiSearchResultDTO.class)));
        }
    }

    /** Places around the given point are listed; picking one returns it to the caller. */
    @Test
    public void listsPlacesAroundAndReturnsThePickedOne() {
        ACRouter.getACRouter().regist(new ServiceStub<MapBridge>() {
            @Override
            public String initModule() {
                return "ACComponentMap";
            }
        });
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        SearchLocalBean around = new SearchLocalBean();
        around.setKeyName("市民服务中心");
        around.setLatitude(26.08);
        around.setLongitude(119.3);
        around.setRange(1000);
        SelectLocationListActivity.startAction(form, 7, around);
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        SelectLocationListActivity picker = Robolectric.buildActivity(SelectLocationListActivity.class, request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("市民服务中心@26.08,119.3#0", Map.searches.get(0));
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("社保大厅", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_name)).getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertTrue(result.getStringExtra("KEY_DATA").contains("社保大厅"));
    }
}
