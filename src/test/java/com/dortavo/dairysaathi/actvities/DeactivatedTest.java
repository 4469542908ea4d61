/*
 * Drives the Deactivated screen against DairyServer in both of its modes. open() starts the
 * deactivated list, or the all-clients list when allClients is set, and waits for the first reply
 * to fill the rows. openDialog taps a row found by its name text and returns the client dialog.
 * The tests cover colours by route position, pull to refresh, empty replies, search, navigation,
 * re-activation, the pause toggle, location updates and calling, and read the results back from
 * the server's client records.
 */
package com.dortavo.dairysaathi.actvities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.TestSupport;
import com.dortavo.dairysaathi.pojo.DeactivatedPOJO;
import com.dortavo.dairysaathi.retrofit.RequestCode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

public class DeactivatedTest extends TestSupport {

    /**
     * Kept so that a test can drive the lifecycle later, as the location test does with pause,
     * stop and destroy.
     */
    private ActivityController<Deactivated> controller;

    /**
     * Without the INCOME extra the screen shows deactivated clients, and with it all clients, as
     * the two title assertions show.
     */
    private Deactivated open(boolean allClients) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Deactivated.class);
        if (allClients) {
            intent.putExtra("INCOME", "income");
        }
        controller = Robolectric.buildActivity(Deactivated.class, intent).setup();
        Deactivated activity = controller.get();
        // Rows arrive asynchronously from the server reply; if the server returns none, waitFor
        // fails after 10 seconds.
        waitFor(() -> list(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static RecyclerView list(Deactivated activity) {
        return activity.findViewById(R.id.recycler_list);
    }

    /** Taps the row of the named client and returns the client info dialog it opens. */
    private static Dialog openDialog(Deactivated activity, String name) {
        // An absent name gives an index of -1, for which row finds no view holder, so the click
        // throws NullPointerException.
        row(list(activity), texts(list(activity), R.id.tv_name).indexOf(name)).performClick();
        // Takes the latest dialog, so the click must open it synchronously.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void deactivatedModeListsDeactivatedClientsGreenOrOrange() {
        Deactivated activity = open(false);
        assertEquals("Deactivated Clients", ((TextView) activity.findViewById(R.id.accounting_title_textView)).getText().toString());
        assertEquals(Arrays.asList("Kavita Singh", "Arjun Mehta"), texts(list(activity), R.id.tv_name));
        // TestSupport saves route_position "0", which yields the light green background.
        assertEquals(activity.getColor(R.color.lightGreenColor),
                ((ColorDrawable) activity.findViewById(R.id.cl_rootview).getBackground()).getColor());

        // The preference is read when the screen is created, so only the next open picks up "2".
        savePreference("route_position", "2");
        activity = open(false);
        // Route position 2 yields light orange.
        assertEquals(activity.getColor(R.color.lightOrangeColor),
                ((ColorDrawable) activity.findViewById(R.id.cl_rootview).getBackground()).getColor());
    }

    @Test
    public void allClientsModeListsActiveClientsAndSwipeReloads() throws Exception {
        Deactivated activity = open(true);
        assertEquals("Clients", ((TextView) activity.findViewById(R.id.accounting_title_textView)).getText().toString());
        // All-clients mode lists four active clients in the server's order.
        assertEquals(Arrays.asList("Asha Verma", "Ravi Kumar", "Meena Joshi", "Sunil Rao"), texts(list(activity), R.id.tv_name));

        // A pull on the list ends in the listener the screen set (the pull animation needs drawing).
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeToRefresh);
        // The listener field is private and a real pull needs drawing, so reflection calls it
        // directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The screen turns the spinner on as soon as the refresh starts.
        assertTrue(swipe.isRefreshing());
        // Two requests: one from open and one from the refresh, after which the spinner is off
        // again.
        waitFor(() -> server.received("clients").size() == 2 && !swipe.isRefreshing());
    }

    @Test
    public void aReplyWithNoClientListEmptiesTheRows() {
        Deactivated activity = open(false);
        // An empty DeactivatedPOJO stands for a reply with no client list; the request code is
        // given as PRODUCTS.
        activity.getJsonResult(new DeactivatedPOJO(), RequestCode.PRODUCTS);
        // Runs the adapter updates the reply posted before counting the children.
        shadowOf(getMainLooper()).idle();
        assertEquals(0, list(activity).getChildCount());
    }

    @Test
    public void searchNarrowsRowsAndATapActsOnTheClientTapped() {
        Deactivated activity = open(true);
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("meena", false);
        // The test expects the lowercase query to leave exactly one row.
        waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        Dialog dialog = openDialog(activity, "Meena Joshi");
        assertEquals("Meena Joshi", ((TextView) dialog.findViewById(R.id.tv_name_header)).getText().toString());
        // The dialog shows the house number and address joined by a comma with no space.
        assertEquals("3,Station Road", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void trackOpensNavigationToTheClient() {
        Deactivated activity = open(false);
        // Row 1 is the second deactivated client; its track icon starts navigation directly,
        // without a dialog.
        row(list(activity), 1).findViewById(R.id.iv_track).performClick();
        Intent navigation = shadowOf(activity).getNextStartedActivity();
        // The destination is a navigation URI made of the client's latitude and longitude.
        assertEquals("google.navigation:q=28.6600,77.2350", navigation.getDataString());
        // The package is set, so only the maps app may handle the intent.
        assertEquals("com.google.android.apps.maps", navigation.getPackage());
    }

    @Test
    public void reactivatingOrDeactivatingMovesTheClientBetweenLists() {
        Deactivated activity = open(false);
        Dialog dialog = openDialog(activity, "Kavita Singh");
        TextView action = dialog.findViewById(R.id.tv_deactivate_user);
        // For a deactivated client the dialog action reads Re-activate.
        assertEquals("Re-activate", action.getText().toString());
        action.performClick();
        waitFor(() -> "Client active successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The list reloads and drops the re-activated client, leaving one row.
        waitFor(() -> texts(list(activity), R.id.tv_name).equals(Collections.singletonList("Arjun Mehta")));
        // The server's record for client 105 now has active set to true.
        assertTrue(server.client("105").get("active").getAsBoolean());

        // The re-activated client now appears in the all-clients list, where the same action
        // deactivates it.
        Deactivated all = open(true);
        openDialog(all, "Kavita Singh").findViewById(R.id.tv_deactivate_user).performClick();
        waitFor(() -> "Client deactivated successfully.".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !texts(list(all), R.id.tv_name).contains("Kavita Singh"));
        // After the second action the record is inactive again.
        assertFalse(server.client("105").get("active").getAsBoolean());
    }

    @Test
    public void deliveryStatusTogglesPauseAndStart() {
        Deactivated activity = open(true);
        TextView status = openDialog(activity, "Asha Verma").findViewById(R.id.tv_delivery_status);
        assertEquals("Pause Delivery", status.getText().toString());
        status.performClick();
        // The label flips at once, before the server replies.
        assertEquals("Start Delivery", status.getText().toString());
        waitFor(() -> "Client Delivery Status Changed.".equals(ShadowToast.getTextOfLatestToast()));
        // Pausing sets the client's daily_order to "0" on the server.
        assertEquals("0", server.client("101").get("daily_order").getAsString());
        // The reloaded list offers to start it again.
        waitFor(() -> "Start Delivery".equals(((TextView) openDialog(activity, "Asha Verma").findViewById(R.id.tv_delivery_status)).getText().toString()));
    }

    @Test
    public void updateLocationSendsTheLastFixAndToastsByStatus() {
        Deactivated activity = open(false);
        // Sent synchronously, so the screen holds this fix before the tap.
        broadcastFix(28.7, 77.3);
        openDialog(activity, "Arjun Mehta").findViewById(R.id.rl_update_location).performClick();
        waitFor(() -> "Location updated successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The server stores the fix in latitudes and longitudes in string form.
        assertEquals("28.7", server.client("106").get("latitudes").getAsString());
        assertEquals("77.3", server.client("106").get("longitudes").getAsString());

        // A second tap with the unchanged fix yields a different reply status, and the toast
        // follows that status.
        openDialog(activity, "Arjun Mehta").findViewById(R.id.rl_update_location).performClick();
        waitFor(() -> "Location already updated.".equals(ShadowToast.getTextOfLatestToast()));

        // A closed screen hears no more fixes.
        controller.pause().stop().destroy();
        // After destroy the screen's receiver is gone, so this fix reaches no one.
        broadcastFix(30.1, 78.0);
        // lat is static and survives the screen; a delta of 0 demands the exact earlier value.
        assertEquals(28.7, Deactivated.lat, 0);
    }

    @Test
    public void callAsksForThePermissionFirstThenDials() {
        Deactivated activity = open(false);
        openDialog(activity, "Kavita Singh").findViewById(R.id.iv_call).performClick();
        // Without the permission, the first tap only requests CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        // With the permission granted, the same tap now dials.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        openDialog(activity, "Kavita Singh").findViewById(R.id.iv_call).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call URI holds the client's mobile number.
        assertEquals("tel:9810000105", call.getDataString());
    }
}
