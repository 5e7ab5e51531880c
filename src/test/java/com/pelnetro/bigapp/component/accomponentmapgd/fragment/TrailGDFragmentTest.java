/*
 * Checks how TrailGDFragment draws a trail that is handed to it as a JSON array of
 * latitude/longtitude string pairs on its AMap view. The fragment is hosted by
 * ContainerFragmentActivity, which is started from a plain activity, so the test can catch the
 * start intent and build the container from it. A three-point list is checked through its markers,
 * polyline, camera target and info window text. A second call with one point then checks that the
 * earlier drawing is cleared rather than added to.
 */
package com.pelnetro.bigapp.component.accomponentmapgd.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;
import com.pelnetro.bigapp.component.accomponentmapgd.R;
import com.pelnetro.common.activity.ContainerFragmentActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrailGDFragmentTest {

    /**
     * A trail is drawn as a marker a point and a line joining them; the camera goes to the last point, whose info window
     * opens (a tap closes it); a new trail replaces the old one.
     */
    @Test
    public void trailIsDrawnAsMarkersAndALine() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startAction only fires an intent from the host; the container screen exists only once
        // that intent is caught and used to build it.
        ContainerFragmentActivity.startAction(null, TrailGDFragment.class, host);
        ContainerFragmentActivity screen = Robolectric.buildActivity(ContainerFragmentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TrailGDFragment trail = (TrailGDFragment) screen.getSupportFragmentManager().getFragments().get(0);
        MapView mapView = trail.getView().findViewById(R.id.map);
        AMap map = mapView.getMap();

        trail.setTrailList("[{\"latitude\":\"26.0812\",\"longtitude\":\"119.3005\"},{\"latitude\":\"26.0830\",\"longtitude\":\"119.3020\"},"
                + "{\"latitude\":\"26.0850\",\"longtitude\":\"119.3010\"}]");
        List<Marker> markers = map.getMapScreenMarkers();
        assertEquals(3, markers.size());
        assertEquals(26.0850, markers.get(2).getPosition().latitude, 0);
        // assertNotSame compares identity, so the last point's marker must use a different bitmap
        // object from the first point's.
        assertNotSame(markers.get(0).getIcon().getBitmap(), markers.get(2).getIcon().getBitmap());
        PolylineOptions line = map.getPolylines().get(0);
        assertEquals(3, line.getPoints().size());
        assertEquals(119.3020, line.getPoints().get(1).longitude, 0);
        // The camera target latitude 26.0850 is the third point's, so the camera follows the last
        // point.
        assertEquals(26.0850, map.getCamera().target.latitude, 0);
        // The info window is the map view's first child; its text counts the point (3 of 3) and
        // prints four decimal places.
        assertEquals("第3个位置（共3个）\n纬度 26.0850，经度 119.3010", ((TextView) mapView.getChildAt(0)).getText().toString());
        mapView.getChildAt(0).performClick();
        // With no children left after the tap, the window was removed from the map view, not just
        // hidden.
        assertEquals(0, mapView.getChildCount());

        trail.setTrailList("[{\"latitude\":\"26.1000\",\"longtitude\":\"119.3000\"}]");
        // One marker and one line mean the three earlier markers and the first line were removed,
        // not kept beside the new ones.
        assertEquals(1, map.getMapScreenMarkers().size());
        assertEquals(1, map.getPolylines().size());
        assertEquals("第1个位置（共1个）\n纬度 26.1000，经度 119.3000", ((TextView) mapView.getChildAt(0)).getText().toString());
    }
}
