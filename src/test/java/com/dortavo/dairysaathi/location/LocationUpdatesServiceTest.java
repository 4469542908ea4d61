/*
 * Checks that LocationUpdatesService passes GPS fixes on to DriverHomeActivity only while it holds
 * fine location permission and is running. It also checks that the fix passed on is the one sent
 * when a pending row's dialog updates that client's location.
 */
package com.dortavo.dairysaathi.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.TestSupport;
import com.dortavo.dairysaathi.actvities.DriverHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

public class LocationUpdatesServiceTest extends TestSupport {

    /**
     * Pushes a fix through Robolectric's shadow LocationManager, then idles the main looper so
     * listeners posted there run before the assertion.
     */
    private static void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aFixReachesTheHomeScreensLocationUpdateOnlyWhileAllowedAndRunning() {
        // lat is static and may still hold a value from another test, so it starts at 0.0.
        DriverHomeActivity.lat = 0.0;
        DriverHomeActivity home = Robolectric.buildActivity(DriverHomeActivity.class).setup().get();
        ServiceController<LocationUpdatesService> service = Robolectric.buildService(LocationUpdatesService.class).create().startCommand(0, 1);
        fix(10.5, 20.5);
        // Without ACCESS_FINE_LOCATION the first start command passes nothing on, so lat stays
        // 0.0.
        assertEquals(0.0, DriverHomeActivity.lat, 0);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A second start command after the grant is what makes later fixes arrive.
        service.startCommand(0, 2);
        fix(28.65, 77.25);
        assertEquals(28.65, DriverHomeActivity.lat, 0);

        ViewPager pager = home.findViewById(R.id.view_pager);
        RecyclerView pending = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 0)).requireView().findViewById(R.id.rv_orders);
        waitFor(() -> pending.getAdapter().getItemCount() == 2);
        // Pending row 0 opens the dialog whose update-location action sends the stored fix.
        row(pending, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_update_location).performClick();
        waitFor(() -> server.received("update_client_location").size() == 1);
        // The coordinates are posted as the decimal strings of the doubles, e.g. 28.65 becomes
        // "28.65".
        assertEquals("28.65", server.received("update_client_location").get(0).get("latitude"));
        assertEquals("77.25", server.received("update_client_location").get(0).get("longitude"));

        // After destroy, fixes no longer reach the activity, so lat keeps 28.65.
        service.destroy();
        fix(1.5, 2.5);
        assertEquals(28.65, DriverHomeActivity.lat, 0);
    }
}
