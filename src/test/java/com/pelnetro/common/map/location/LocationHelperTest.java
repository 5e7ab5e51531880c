package com.pelnetro.common.map.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.RouterService;
import com.melverio.router.ServiceStub;
import com.melverio.router.annotations.RouterImp;
import com.melverio.router.annotations.RouterParam;
import com.melverio.router.annotations.RouterUri;
import com.pelnetro.common.dto.LocationDTO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    /** The map component (a map SDK, not part of this code base) as the router sees it: it reports where the phone is. */
    public interface MapBridge extends RouterService {
        @RouterImp(impClass = Map.class)
        @RouterUri("method")
        void locationData(@RouterParam("context") Context context, RouterCallback<LocationDTO> callback);
    }

    public static class Map {
        static int asked;

        public void locationData(Context context, RouterCallback<LocationDTO> callback) {
            asked++;
            LocationDTO here = new LocationDTO();
            here.setLatitude(26.08);
            here.setLongitude(119.3);
            here.setCity("福州市");
            callback.callback(new RouterCallback.Result<>(0, "", here));
        }
    }

    /** The position comes from the map route; asked again within five minutes it is answered from the last one. */
    @Test
    public void locationFromTheMapRouteIsReusedForFiveMinutes() {
        ACRouter.getACRouter().regist(new ServiceStub<MapBridge>() {
            @Override
            public String initModule() {
                return "ACComponentMap";
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final List<String> heard = new ArrayList<>();
        LocationHelper.OnLocationListener listener = new LocationHelper.OnLocationListener() {
            @Override
            public void onSuccess(LocationDTO location) {
                heard.add(location.getCity() + "@" + location.getLatitude());
            }

            @Override
            public void onStart() {
                heard.add("start");
            }

            @Override
            public void onError() {
                heard.add("error");
            }
        };
        new LocationHelper(activity, listener).requestLocation();
        new LocationHelper(activity, listener).requestLocation();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Map.asked);
        assertEquals("[start, 福州市@26.08, 福州市@26.08]", heard.toString());
    }
}
