/*
 * Opens the reservation detail screen through the router, against the stub server, and checks that
 * its navigation action hands a geo route to the phone's map app. Setup starts the server, empties
 * the URL cache, grants fine location and registers a map activity that answers geo VIEW intents.
 * Teardown empties the cache again so answers kept here don't reach later tests.
 */
package com.pelnetro.bigapp.component.accomponentmapgd;

import static com.pelnetro.bigapp.component.accomponentitemreservation.AppointScreens.click;
import static com.pelnetro.bigapp.component.accomponentitemreservation.AppointScreens.route;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.pelnetro.bigapp.component.accomponentitemreservation.activity.ReservationDetailActivity;
import com.pelnetro.common.map.location.LocationHelper;
import com.pelnetro.common.pageCache.UrlCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The map component as the app reaches it: a bookable item's address asks it for the phone's position. */
@RunWith(RobolectricTestRunner.class)
public class MapComponentTest {

    @Before
    public void phoneWithAMapApp() {
        StubServer.start();
        // The cache is emptied after the server starts, so the screen asks the server afresh
        // instead of reusing answers kept by an earlier test.
        UrlCache.get(RuntimeEnvironment.getApplication()).clear();
        Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted up front, so no permission request stands between the tap and
        // the route.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ComponentName maps = new ComponentName("com.android.maps", "com.android.maps.MapsActivity");
        // An implicit VIEW intent only resolves to an activity whose filter has the default
        // category, so both the category and the geo scheme are needed for the map activity to
        // match.
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, geo);
    }

    @After
    public void forgetKeptAnswers() {
        UrlCache.get(RuntimeEnvironment.getApplication()).clear();
    }

    /** 导航到这里 opens the phone's map app with a route from where the phone is (the device's fix) to the hall. */
    @Test
    public void addressOpensARouteFromThePhonesPosition() throws Exception {
        ReservationDetailActivity item = route("ACComponentItemReservation://method/startReservationDetailAction"
                + "?id=id-card&appDepartmentId=hall&thirdAppId=police-app", ReservationDetailActivity.class);
        new LocationHelper(item, null).reRenderLocaion(); // no fix kept from before
        click(item, "导航到这里");
        // The data string has the device's fix (26.08,119.3) as the start and the hall
        // (26.10,119.30) as the q destination; getNextStartedActivity returns the intent that the
        // click started.
        assertEquals("geo:26.08,119.3?q=26.10,119.30", shadowOf(item).getNextStartedActivity().getDataString());
    }
}
