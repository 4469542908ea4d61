/*
 * Checks ClientPacketActivity's submit against DairyServer. open() starts the screen for client
 * 102 and fills it with 2 packets, an amount of 60 and payment spinner position 1. One test reads
 * back what the server stored for that delivery. The other checks that two quick taps produce one
 * client_detail request.
 */
package com.dortavo.dairysaathi.actvities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ClientPacketActivityTest extends TestSupport {

    private ClientPacketActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientPacketActivity.class)
                .putExtra("client_id", "102").putExtra("name", "Ravi Kumar")
                .putExtra("mobile", "9810000102").putExtra("address", "Lake View");
        ClientPacketActivity activity = Robolectric.buildActivity(ClientPacketActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edittext_packet)).setText("2");
        ((EditText) activity.findViewById(R.id.ruppee_editText)).setText("60");
        ((Spinner) activity.findViewById(R.id.paymentMethod_spinner)).setSelection(1);
        return activity;
    }

    @Test
    public void submitSendsTheDeliveryAndShowsTheReply() {
        ClientPacketActivity activity = open();
        assertEquals("Ravi Kumar", ((TextView) activity.findViewById(R.id.titlebar_others)).getText().toString());
        activity.findViewById(R.id.submitText).performClick();
        // The toast appears only once the reply has been handled on the main looper, so it marks
        // that the request is complete.
        waitFor(() -> "Delivery saved.".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject delivery = server.client("102").getAsJsonObject("delivery");
        assertEquals("Delivered", delivery.get("status").getAsString());
        assertEquals("2", delivery.get("packets").getAsString());
        assertEquals("60", delivery.get("paid_amount").getAsString());
        assertEquals("Online", delivery.get("payment_mode").getAsString());
        // The server also records the delivery as a transaction; its first entry holds the same 2
        // packets.
        assertEquals("2", delivery.getAsJsonArray("transactions").get(0).getAsJsonObject().get("packets").getAsString());
    }

    @Test
    public void aQuickSecondTapSendsNothingMore() {
        ClientPacketActivity activity = open();
        activity.findViewById(R.id.submitText).performClick();
        // Both taps happen before the looper runs, so no reply has arrived between them.
        activity.findViewById(R.id.submitText).performClick();
        waitFor(() -> "Delivery saved.".equals(ShadowToast.getTextOfLatestToast()));
        // received lists the requests per path; exactly 1 means the second tap sent nothing.
        assertEquals(1, server.received("client_detail").size());
    }
}
