/*
 * Robolectric tests that drive DriverHomeActivity through its three pager pages (pending,
 * delivered, failed), its pills and tabs, search, row actions and dialogs. Each test checks the
 * views and what the test server received or now holds. open() sets up the activity and waits for
 * pending rows, so every test calls it first. page(), names() and rowOf() read the rv_orders list
 * inside the fragment the pager's adapter holds for a position. Lists reload after each action, so
 * checks go through waitFor instead of asserting at once. DriverHomeActivity.lat is static, so its
 * value outlives any one activity.
 */
package com.dortavo.dairysaathi.actvities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.TestSupport;
import com.dortavo.dairysaathi.location.LocationUpdatesService;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DriverHomeActivityTest extends TestSupport {

    private ActivityController<DriverHomeActivity> controller;
    private DriverHomeActivity home;

    /**
     * setup() runs create, start and resume, but the rows come from the server afterwards, so it
     * waits for the first pending row. It also sets the home field that every other helper reads.
     */
    private DriverHomeActivity open() {
        controller = Robolectric.buildActivity(DriverHomeActivity.class).setup();
        home = controller.get();
        waitFor(() -> page(0).getAdapter().getItemCount() > 0);
        return home;
    }

    private RecyclerView page(int position) {
        ViewPager pager = home.findViewById(R.id.view_pager);
        // instantiateItem gives the adapter's fragment for the position. requireView throws if
        // that fragment has no view yet, so the page must already be laid out.
        return ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, position)).requireView().findViewById(R.id.rv_orders);
    }

    private List<String> names(int position) {
        // Returns the row names in display order, read from each row's tv_name.
        return texts(page(position), R.id.tv_name);
    }

    /** Shows a page as a pill tap does and waits for its reload. */
    private void show(int pill, int position, List<String> expected) {
        home.findViewById(pill).performClick();
        // Waiting for the exact expected list, not just any change, stops a stale page from
        // passing the check.
        waitFor(() -> names(position).equals(expected));
    }

    private View rowOf(int position, String name) {
        // indexOf gives -1 for a name that is not shown, so callers first make sure the row is on
        // the page, for example through show().
        return row(page(position), names(position).indexOf(name));
    }

    private Dialog openDialog(int position, String name) {
        rowOf(position, name).performClick();
        // getLatestDialog returns the dialog most recently shown, so this relies on the row click
        // opening its dialog before returning.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void startListsPendingOrdersAndStartsLocationUpdates() {
        open();
        assertEquals(Arrays.asList("Asha Verma", "Ravi Kumar"), names(0));
        // setup() starts LocationUpdatesService, and getNextStartedService takes the first service
        // intent Robolectric recorded.
        assertEquals(LocationUpdatesService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());

        // Fixes reach the open screen, and no longer once it is closed.
        broadcastFix(28.7, 77.3);
        assertEquals(28.7, DriverHomeActivity.lat, 0);
        // Once the activity is destroyed it must stop listening, so the second fix leaves lat at
        // 28.7.
        controller.pause().stop().destroy();
        broadcastFix(30.1, 78.0);
        assertEquals(28.7, DriverHomeActivity.lat, 0);
    }

    @Test
    public void pillsAndTabsSwitchPagesAndRestyleThePills() {
        open();
        TextView pending = home.findViewById(R.id.tv_pending);
        TextView delivered = home.findViewById(R.id.tv_delivered);
        // Tapping the delivered pill moves the pager to position 1. The chosen pill gets white
        // text on bg_green_round, and the others lose their background.
        show(R.id.tv_delivered, 1, Collections.singletonList("Meena Joshi"));
        assertEquals(1, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(home.getColor(R.color.white), delivered.getCurrentTextColor());
        assertEquals(R.drawable.bg_green_round, shadowOf(delivered.getBackground()).getCreatedFromResId());
        assertNull(pending.getBackground());

        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Selecting the third tab works like the failed pill: page 2 loads and only tv_failed
        // turns white, so tabs and pills stay in step.
        tabs.getTabAt(2).select();
        waitFor(() -> names(2).equals(Collections.singletonList("Sunil Rao")));
        assertEquals(home.getColor(R.color.white), ((TextView) home.findViewById(R.id.tv_failed)).getCurrentTextColor());
        assertEquals(home.getColor(R.color.black), delivered.getCurrentTextColor());
    }

    @Test
    public void anOrangeRouteGivesTheOrangeLook() {
        // route_position "1" is saved before open() because the activity reads it during creation.
        // It switches the root background and the selected pill to the orange look.
        savePreference("route_position", "1");
        open();
        assertEquals(home.getColor(R.color.lightOrangeColor), ((ColorDrawable) home.findViewById(R.id.cl_rootview).getBackground()).getColor());
        assertEquals(R.drawable.bg_orange_round, shadowOf(home.findViewById(R.id.tv_pending).getBackground()).getCreatedFromResId());
        // The orange pill drawable follows the selection to another pill.
        show(R.id.tv_failed, 2, Collections.singletonList("Sunil Rao"));
        assertEquals(R.drawable.bg_orange_round, shadowOf(home.findViewById(R.id.tv_failed).getBackground()).getCreatedFromResId());
    }

    @Test
    public void searchFiltersThePageOnScreen() {
        open();
        ((SearchView) home.findViewById(R.id.searchView)).setQuery("ravi", false);
        waitFor(() -> names(0).equals(Collections.singletonList("Ravi Kumar")));
    }

    @Test
    public void deliveringAPendingRowSendsTheTypedQuantitiesAndMovesIt() {
        open();
        // Quantities are typed into the row's product lines: the first gets 3 and the second is
        // cleared, so only one transaction should be sent.
        LinearLayout products = rowOf(0, "Asha Verma").findViewById(R.id.ll_products);
        ((EditText) products.getChildAt(0).findViewById(R.id.et_quantity)).setText("3");
        ((EditText) products.getChildAt(1).findViewById(R.id.et_quantity)).setText("");
        rowOf(0, "Asha Verma").findViewById(R.id.tv_action).performClick();
        // A delivered row leaves the pending page.
        waitFor(() -> names(0).equals(Collections.singletonList("Ravi Kumar")));

        JsonObject delivery = server.client("101").getAsJsonObject("delivery");
        assertEquals("Delivered", delivery.get("status").getAsString());
        // The delivery total is sent as the decimal "3.0", while the transaction keeps "3". The
        // cleared product line produces no transaction.
        assertEquals("3.0", delivery.get("packets").getAsString());
        JsonArray transactions = delivery.getAsJsonArray("transactions");
        assertEquals(1, transactions.size());
        assertEquals("1", transactions.get(0).getAsJsonObject().get("product_id").getAsString());
        assertEquals("3", transactions.get(0).getAsJsonObject().get("packets").getAsString());
        // The delivered page now lists the newly delivered client as well.
        show(R.id.tv_delivered, 1, Arrays.asList("Asha Verma", "Meena Joshi"));
    }

    @Test
    public void updatingADeliveredRowAsksThenChangesItsPackets() {
        open();
        show(R.id.tv_delivered, 1, Collections.singletonList("Meena Joshi"));
        LinearLayout products = rowOf(1, "Meena Joshi").findViewById(R.id.ll_products);
        ((EditText) products.getChildAt(0).findViewById(R.id.et_quantity)).setText("5");
        // On the delivered page the action asks for confirmation first. Nothing is sent until the
        // positive button is clicked.
        rowOf(1, "Meena Joshi").findViewById(R.id.tv_action).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Update packets of this order?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Waiting for a third delivery_status form makes sure the list was fetched again after the
        // edit, not just that edit_order arrived.
        waitFor(() -> server.received("edit_order").size() == 1 && server.received("delivery_status").size() == 3);
        JsonObject transaction = server.client("103").getAsJsonObject("delivery").getAsJsonArray("transactions").get(0).getAsJsonObject();
        assertEquals("5", transaction.get("packets").getAsString());
        // The edit form carries the previous packet count, 2, under arr[0][old_packets], beside
        // the new value.
        assertEquals("2", server.received("edit_order").get(0).get("arr[0][old_packets]"));
        // After the reload, the row's quantity field shows the saved 5.
        waitFor(() -> ((EditText) ((LinearLayout) rowOf(1, "Meena Joshi").findViewById(R.id.ll_products)).getChildAt(0)
                .findViewById(R.id.et_quantity)).getText().toString().equals("5"));
    }

    @Test
    public void aFailedRowsDialogHidesDeactivateAndDeliveryStatus() {
        open();
        show(R.id.tv_failed, 2, Collections.singletonList("Sunil Rao"));
        // Failed rows open the same dialog with the name, and with house number and address joined
        // by a comma. The deactivate and delivery-status actions are hidden there.
        Dialog dialog = openDialog(2, "Sunil Rao");
        assertEquals("Sunil Rao", ((TextView) dialog.findViewById(R.id.tv_name_header)).getText().toString());
        assertEquals("45,Civil Lines", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_deactivate_user).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_delivery_status).getVisibility());
    }

    @Test
    public void aRowsDialogPausesDeactivatesAndUpdatesLocation() {
        open();
        // On a pending row, the delivery-status action pauses daily delivery. The server then
        // holds daily_order "0", and the row leaves the pending page.
        openDialog(0, "Ravi Kumar").findViewById(R.id.tv_delivery_status).performClick();
        waitFor(() -> names(0).equals(Collections.singletonList("Asha Verma")));
        assertEquals("0", server.client("102").get("daily_order").getAsString());

        // Deactivating sets active to false on the server and empties the pending page, which held
        // one client by then.
        openDialog(0, "Asha Verma").findViewById(R.id.tv_deactivate_user).performClick();
        waitFor(() -> names(0).isEmpty());
        assertFalse(server.client("101").get("active").getAsBoolean());

        show(R.id.tv_delivered, 1, Collections.singletonList("Meena Joshi"));
        // Update location sends whatever value the last fix left in DriverHomeActivity.lat as the
        // client's latitude. The test waits for the success toast.
        openDialog(1, "Meena Joshi").findViewById(R.id.rl_update_location).performClick();
        waitFor(() -> "Location updated successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(DriverHomeActivity.lat), server.client("103").get("latitudes").getAsString());
    }

    @Test
    public void callDialsOnceThePermissionIsGranted() {
        open();
        openDialog(0, "Ravi Kumar").findViewById(R.id.iv_call).performClick();
        // Without CALL_PHONE granted, the call icon requests the permission instead of dialling.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Drains the recorded start so the next getNextStartedActivity returns only what starts
        // after the permission result.
        shadowOf(home).getNextStartedActivity();

        // The permission result is delivered by hand with request code 100. A grant starts
        // ACTION_CALL to the number of the row whose dialog was opened.
        home.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9810000102", call.getDataString());

        // A denial only shows a toast.
        home.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
    }
}
