/*
 * Tests of LocationHelper with the map SDK's client driven by a system property. Each test sets
 * AMapLocationClient.POSITION to a "lat,lng" pair or to an empty string and asks a new helper for
 * the location. It then idles the main looper and compares the callbacks the listener logged, in
 * order. Fine location permission is granted before each test, and the property is cleared after
 * each.
 */
package com.pelnetro.common.map.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.amap.api.location.AMapLocationClient;
import com.pelnetro.common.dto.LocationDTO;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    /**
     * Holds the listener callbacks in arrival order, as "start", "error" or "lat,lng".
     */
    private final List<String> heard = new ArrayList<>();
    private final LocationHelper.OnLocationListener listener = new LocationHelper.OnLocationListener() {
        @Override
        public void onSuccess(LocationDTO location) {
            heard.add(location.getLatitude() + "," + location.getLongitude());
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
    private AppCompatActivity activity;

    @Before
    public void phone() {
        // Permission is granted before any helper is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new LocationHelper(activity, listener).reRenderLocaion();
    }

    @After
    public void devicePositionBack() {
        // Cleared so a position set by one test does not reach the next.
        System.clearProperty(AMapLocationClient.POSITION);
    }

    /** The position comes from the map component (the device's fix); asked again within five minutes it is the last one. */
    @Test
    public void locationFromTheMapComponentIsReusedForFiveMinutes() {
        System.setProperty(AMapLocationClient.POSITION, "26.0812,119.3005");
        new LocationHelper(activity, listener).requestLocation();
        shadowOf(Looper.getMainLooper()).idle();
        System.setProperty(AMapLocationClient.POSITION, "26.1,119.3");
        // The device now reports a different position.
        new LocationHelper(activity, listener).requestLocation();
        shadowOf(Looper.getMainLooper()).idle();
        // There is one start and the first position twice, so the second helper answered from the
        // stored fix without starting a new request.
        assertEquals("[start, 26.0812,119.3005, 26.0812,119.3005]", heard.toString());
    }

    /** A device without a fix is reported as an error, once. */
    @Test
    public void noFixIsAnError() {
        // An empty position stands for a device with no fix.
        System.setProperty(AMapLocationClient.POSITION, "");
        new LocationHelper(activity, listener).requestLocation();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[start, error]", heard.toString());
    }
}
