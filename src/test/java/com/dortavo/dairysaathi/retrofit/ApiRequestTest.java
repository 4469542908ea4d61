/*
 * Calls ApiRequest's static methods from a bare Activity against the test server. One
 * JsonResultInterface lambda collects each reply: result holds the parsed object, code the
 * RequestCode the caller passed, and replies a count. The tests check the posted form fields and
 * the shared static ApiRequest.dialog around a call. They also check that a failure produces a
 * toast and no callback.
 */
package com.dortavo.dairysaathi.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;

import com.dortavo.dairysaathi.TestSupport;
import com.dortavo.dairysaathi.pojo.PasswordPojo;
import com.dortavo.dairysaathi.pojo.ProductsPOJO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class ApiRequestTest extends TestSupport {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private Object result;
    private RequestCode code;
    private int replies;
    /**
     * Keeps only the last reply but counts them all, so waitFor can wait on either code or
     * replies.
     */
    private final JsonResultInterface listener = (result, code) -> {
        this.result = result;
        this.code = code;
        replies++;
    };

    @Test
    public void aCallPostsItsFieldsAndHandsTheReplyOnWithTheCallersCode() {
        // The RequestCode passed in comes back unchanged, letting one listener tell calls apart.
        ApiRequest.changeStatus(activity, "101", "0", "7", "2026-12-17 10:00:00", listener, RequestCode.CLIENT_STATUS);
        waitFor(() -> code != null);
        assertEquals(RequestCode.CLIENT_STATUS, code);
        // This call's reply is parsed into ProductsPOJO, whose status reads as 1.
        assertEquals(1, ((ProductsPOJO) result).getStatus());
        Map<String, String> form = server.received("change_status").get(0);
        assertEquals("0", form.get("status"));
        assertEquals("101", form.get("client_id"));
        assertEquals("7", form.get("admin_id"));
    }

    @Test
    public void theProgressDialogShowsUntilTheReply() {
        HashMap<String, String> products = new HashMap<>();
        products.put("arr[0][product_id]", "1");
        products.put("arr[0][packets]", "1");
        ApiRequest.getClientdetail(activity, "12", "driver", "DS", "Delivered", "102", "1", "0", "Cash", "7", products, listener, RequestCode.CLIENT_DETAIL);
        // The dialog is showing right after the call returns, before any reply, and is dismissed
        // by the time the listener runs.
        assertTrue(ApiRequest.dialog.isShowing());
        waitFor(() -> code == RequestCode.CLIENT_DETAIL);
        assertFalse(ApiRequest.dialog.isShowing());
        assertEquals("Delivery saved.", ((PasswordPojo) result).getMessage());
    }

    @Test
    public void overlappingCallsEachCloseTheirOwnDialog() {
        // A call without a dialog, before any dialog was shown (as in a new process).
        ApiRequest.dialog = null;
        // With false this call shows no dialog, so it must work while ApiRequest.dialog is null.
        ApiRequest.getDeliveryStatus(activity, false, "7", "12", "DS", "delivered", "driver", listener, RequestCode.PRODUCTS);
        waitFor(() -> replies == 1);

        ApiRequest.productsApi(activity, "7", "12", "DS", "driver", listener, RequestCode.PRODUCTS);
        // Keeps the first call's dialog before the next call replaces the static field. Each reply
        // must dismiss its own dialog, not whatever the field holds when it arrives.
        ProgressDialog products = ApiRequest.dialog;
        ApiRequest.getClientOrder(activity, "7", "12", "DS", "driver", listener, RequestCode.FUTUREDATA);
        waitFor(() -> replies == 3);
        assertFalse(products.isShowing());
        assertFalse(ApiRequest.dialog.isShowing());
    }

    @Test
    public void aFailedCallIsToastedAndAnErrorReplyReachesNoListener() {
        // APIClient reads its base URL from this system property, and a path the server does not
        // serve gets an error reply.
        System.setProperty(APIClient.BASE_URL_SETTING, server.url() + "missing/");
        ApiRequest.getClients(activity, "7", "12", "DS", "driver", listener, RequestCode.PRODUCTS);
        waitFor(() -> server.received("missing/clients").size() == 1);
        // With the server stopped, the next call fails to connect and is toasted. code stays null
        // because neither the error reply nor the failure reached the listener.
        server.stop();
        ApiRequest.getClients(activity, "7", "12", "DS", "driver", listener, RequestCode.PRODUCTS);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Failed to connect"));
        assertNull(code);
    }
}
