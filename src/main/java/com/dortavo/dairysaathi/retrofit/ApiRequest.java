/*
 * Every request method here returns void and keeps no handle on the Retrofit Call, so a request
 * cannot be cancelled or awaited from outside; the result arrives later through the listener.
 * Several methods read the stored "date" and "route_id" values from SharedPrefrence when the call
 * is built. A screen must store those values before calling, and a later change does not affect a
 * request already queued. A reply that is not 2xx reaches neither the listener nor a toast; only a
 * closed dialog, where one was shown, marks it. With Retrofit's default Android executor these
 * callbacks run on the main thread, which lets them touch dialogs and toasts directly.
 */
package com.dortavo.dairysaathi.retrofit;

import android.app.Activity;
import android.app.ProgressDialog;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.pojo.AreasPOJO;
import com.dortavo.dairysaathi.pojo.ClientMessage;
import com.dortavo.dairysaathi.pojo.Clientpojo;
import com.dortavo.dairysaathi.pojo.CollectionResponse;
import com.dortavo.dairysaathi.pojo.DeactivatedPOJO;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo;
import com.dortavo.dairysaathi.pojo.FilterDates;
import com.dortavo.dairysaathi.pojo.GuestTransactionDetailsPojo;
import com.dortavo.dairysaathi.pojo.LoginPojo;
import com.dortavo.dairysaathi.pojo.MessgesPojo;
import com.dortavo.dairysaathi.pojo.Order;
import com.dortavo.dairysaathi.pojo.PasswordPojo;
import com.dortavo.dairysaathi.pojo.PaymentPOJO;
import com.dortavo.dairysaathi.pojo.ProductsPOJO;
import com.dortavo.dairysaathi.pojo.VersionPOJO;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static wrappers around the Retrofit service returned by APIClient.getRetrofit(). Each method
 * enqueues one call and hands a 2xx body to the given JsonResultInterface, tagged with the
 * caller's RequestCode. A network failure becomes a toast on the given activity. Some methods show
 * a progress dialog first and close that dialog in both callbacks. The rest run without one.
 */
public class ApiRequest {

    /**
     * The dialog that showProgressDialog showed last. Each method that shows one keeps its own
     * dialog in a local of the same name and its callbacks dismiss that one, so calls may overlap.
     */
    public static ProgressDialog dialog;

    /**
     * Builds a spinner dialog with a fixed message, shows it, stores it in the static field and
     * returns it. Callers should hold the returned reference rather than read the field, because
     * the next call replaces the field. The dialog is created and shown here, so this needs a
     * thread with a Looper, normally the activity's UI thread.
     */
    public static ProgressDialog showProgressDialog(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage("please wait...");
        // Non-cancelable means back presses and outside taps cannot close it, so only a callback's
        // dismiss removes it; a request that never completes leaves the spinner up.
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.show();

        return dialog;
    }

    /**
     * Sends username, password and the checkbox flag as given, shows a dialog for the duration,
     * and tags the LoginPojo reply with responseCode.
     */
    public static void LoginApi(final Activity activity, String username, String password, boolean checkbox, final JsonResultInterface jsonResultInterface, final RequestCode responseCode) {
        final ProgressDialog dialog = showProgressDialog(activity);
        APIClient.getRetrofit().login(username, password, checkbox).enqueue(new Callback<LoginPojo>() {
            @Override
            public void onResponse(Call<LoginPojo> call, Response<LoginPojo> response) {
                LoginPojo result = null;
                // The dialog closes before the success check, so it also closes on a non-2xx
                // reply, which otherwise produces no callback and no message.
                dialog.dismiss();
                if (response.isSuccessful()) {
                    // For a 2xx reply with no content, such as 204, Retrofit returns a null body,
                    // so the listener can receive null here; the same holds for every method
                    // below.
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, responseCode);
                }
            }

            @Override
            public void onFailure(Call<LoginPojo> call, Throwable t) {
                dialog.dismiss();
                // A failure reaches only the user through the toast; the listener is not called,
                // so a screen waiting on this result gets no signal.
                GlobalFunction.Toast(activity, t.getMessage());
            }
        });
    }

    /**
     * Adds the stored "date" and then the stored "route_id" to the caller's values, each read at
     * call time with an empty string as the fallback, and puts type last.
     */
    public static void productsApi(final Activity activity, String driver_id, String guest, String company_id, String type, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(activity);
        APIClient.getRetrofit().getProducts(driver_id, guest, company_id, SharedPrefrence.getDate("date", ""), SharedPrefrence.getAuthenticate("route_id", ""), type).enqueue(new Callback<ProductsPOJO>() {
            @Override
            public void onResponse(Call<ProductsPOJO> call, Response<ProductsPOJO> response) {
                ProductsPOJO result = null;
                dialog.dismiss();
                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<ProductsPOJO> call, Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(activity, t.getMessage());
            }
        });
    }

    /**
     * No dialog is shown, so nothing blocks the screen while it loads. Unlike productsApi it sends
     * the stored date but no route_id.
     */
    public static void getDriverDashboard(final Activity activity, String driver_id, String guest, String company_id, String type, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        APIClient.getRetrofit().getDriverInfo(driver_id, guest, company_id, SharedPrefrence.getDate("date", ""), type).enqueue(new Callback<DriverInfoPojo>() {
            @Override
            public void onResponse(Call<DriverInfoPojo> call, Response<DriverInfoPojo> response) {
                DriverInfoPojo result = null;
                if (response.isSuccessful()) {
                    result = response.body();
                    // Without a dialog there is nothing to close, so a non-2xx reply here leaves
                    // no visible trace at all.
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<DriverInfoPojo> call, Throwable t) {
                GlobalFunction.Toast(activity, t.getMessage());
            }
        });
    }

    /**
     * Sends the value from GlobalFunction.getCurrentDate() instead of the stored "date", so the
     * result does not follow whatever is stored under that key.
     */
    public static void getOrderDates(final Activity activity, String driver_id, String guest, String company_id, String type, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        APIClient.getRetrofit().getDatesInfo(driver_id, guest, company_id, GlobalFunction.getCurrentDate(), type).enqueue(new Callback<FilterDates>() {
            @Override
            public void onResponse(Call<FilterDates> call, Response<FilterDates> response) {
                FilterDates result = null;

                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<FilterDates> call, Throwable t) {
                GlobalFunction.Toast(activity, t.getMessage());
            }
        });
    }

    /**
     * Reads no stored values; only the three caller strings go out, and the AreasPOJO reply is
     * reported without a dialog.
     */
    public static void getAreas(final Activity activity, String driver_id, String guest, String company_id, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        APIClient.getRetrofit().getAreasInfo(driver_id, guest, company_id).enqueue(new Callback<AreasPOJO>() {
            @Override
            public void onResponse(Call<AreasPOJO> call, Response<AreasPOJO> response) {
                AreasPOJO result = null;

                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<AreasPOJO> call, Throwable t) {
                GlobalFunction.Toast(activity, t.getMessage());
            }
        });
    }

    /**
     * The second argument to resetPassword is the literal false, so callers cannot change it; the
     * flow otherwise matches LoginApi, with the dialog closed first in both callbacks.
     */
    public static void ResetPassword(final Activity activity, String username, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(activity);
        APIClient.getRetrofit().resetPassword(username, false).enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                PasswordPojo result = null;
                dialog.dismiss();
                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<PasswordPojo> call, Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(activity, t.getMessage());
            }
        });
    }

    /**
     * Forwards the caller's pricing, frequency, quantity and price strings in parameter order,
     * then appends the stored date, the stored route_id and the productObj map. The PasswordPojo
     * reply is reported under requestCode.
     */
    public static void getClientdetail(final Activity activity, String guest, String driver_id, String company_id, String client_id,
                                       String pricing_table_id, String frequency, String quantity_arr,
                                       String fullmrp, String discountedmrp, HashMap<String, String> productObj, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {

        final ProgressDialog dialog = showProgressDialog(activity);
        APIClient.getRetrofit().setClientDetail(guest, driver_id, company_id, client_id, pricing_table_id, frequency, quantity_arr,
                fullmrp, discountedmrp, SharedPrefrence.getDate("date", ""),
                SharedPrefrence.getAuthenticate("route_id", ""), productObj).enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                PasswordPojo result = null;
                dialog.dismiss();
                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<PasswordPojo> call, Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(activity, t.getMessage());
            }
        });
    }

    /**
     * Calls setEditOrderInfo with the literal status "Delivered", so every edit sent this way
     * carries that status. The arguments are reordered: the stored date follows guest,
     * discountedMrp comes before transactionId and fullmrp, and time_stamp comes after them. Any
     * parameter added or moved must follow setEditOrderInfo's order, not this method's.
     */
    public static void getProductInfoEdit(final Activity activity, String driver_id, String company_prefix, String client_id,
                                          String guest, String transactionId, String time_stamp, String fullmrp, String discountedMrp,
                                          HashMap<String, String> productObj, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(activity);
        APIClient.getRetrofit().setEditOrderInfo(driver_id, company_prefix, client_id, guest, SharedPrefrence.getDate("date", ""),
                discountedMrp, transactionId, fullmrp, time_stamp, "Delivered", productObj).enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                PasswordPojo result = null;
                dialog.dismiss();
                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);

                }
            }

            @Override
            public void onFailure(Call<PasswordPojo> call, Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(activity, t.getMessage());

            }
        });
    }

    /**
     * Sends product_id and client_id with the stored route_id and then the stored date. That is
     * the reverse of the date-then-route order in productsApi, so the two calls cannot be aligned
     * by copying.
     */
    public static void getProductUpdate(final Activity activity, String driver_id, String guest, String product_id, String company_id,
                                        String client_id, HashMap<String, String> productObj, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(activity);
        APIClient.getRetrofit().updateProducts(driver_id, guest, product_id, company_id, client_id, SharedPrefrence.getAuthenticate("route_id", ""),
                SharedPrefrence.getDate("date", ""), productObj).enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                PasswordPojo result = null;
                dialog.dismiss();
                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<PasswordPojo> call, Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(activity, t.getMessage());

            }
        });
    }

    /**
     * Sends the stored date but no route_id; type and transactionId pass through unchanged, and
     * productObj goes last.
     */
    public static void getLeftProductDetail(final Activity activity, String driver_id, String company_id, String type,
                                            String transactionId, HashMap<String, String> productObj, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(activity);
        APIClient.getRetrofit().setLeftPackets(driver_id, company_id, type, transactionId, SharedPrefrence.getDate("date", ""),
                productObj).enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                PasswordPojo result = null;
                dialog.dismiss();
                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<PasswordPojo> call, Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(activity, t.getMessage());

            }
        });


    }

    /**
     * Calls setCompleteTransaction with the two transaction ids in the caller's order,
     * transactionId first and transactionIdtwo second, followed by the stored date and productObj.
     */
    public static void getLeftDamagedProductDetail(final Activity activity, String guest, String company_id, String transactionId,
                                                   String transactionIdtwo, HashMap<String, String> productObj, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(activity);
        APIClient.getRetrofit().setCompleteTransaction(guest, company_id, transactionId, transactionIdtwo, SharedPrefrence.getDate("date", ""),
                productObj).enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                PasswordPojo result = null;
                dialog.dismiss();
                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<PasswordPojo> call, Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(activity, t.getMessage());

            }
        });
    }

    /**
     * quantity is moved ahead of the stored date, and transaction_id goes last, so the service
     * order differs from this parameter list. Only single product_id and quantity strings are
     * sent, with no map.
     */
    public static void getPostZeroOrder(final Activity activity, String guest, String company_id, String client_id,
                                        String frequency, String product_id, String transaction_id, String quantity, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(activity);
        APIClient.getRetrofit().setZeroDataApi(guest, company_id, client_id, frequency, product_id, quantity,
                SharedPrefrence.getDate("date", ""), transaction_id).enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                PasswordPojo result = null;
                dialog.dismiss();
                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<PasswordPojo> call, Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(activity, t.getMessage());

            }
        });
    }

    /**
     * Sends both the caller's route_id and the stored "route_id", which can disagree if the caller
     * passes a different route. area_id and company_id swap places on the way to setNewOrder, and
     * the stored date follows updated_at.
     */
    public static void setNewOrderPackets(final Activity activity, String city_id, String clientId, String route_id,
                                          String driver_id, String transaction_id, String area_id, String company_id,
                                          String guest, String delivery_status, String type, String updated_at,
                                          HashMap<String, String> productObj, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(activity);
        APIClient.getRetrofit().setNewOrder(city_id, clientId, route_id, driver_id, transaction_id, company_id, area_id, guest,
                delivery_status, type, updated_at, SharedPrefrence.getDate("date", ""),
                SharedPrefrence.getAuthenticate("route_id", ""), productObj).enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                PasswordPojo result = null;
                dialog.dismiss();
                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<PasswordPojo> call, Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(activity, t.getMessage());

            }
        });
    }

    /**
     * Unlike the other methods, this one unwraps the reply and hands the listener the
     * List<ClientMessage> from getClientMessages(), not the MessgesPojo itself. It uses the
     * caller's route_id with the stored date.
     */
    public static void getClientMessges(final Activity activity, String driver_id, String guest, String company_id,
                                        String route_id, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        APIClient.getRetrofit().getClientMessages(driver_id, guest, company_id, SharedPrefrence.getDate("date", ""), route_id).enqueue(new Callback<MessgesPojo>() {
            @Override
            public void onResponse(Call<MessgesPojo> call, Response<MessgesPojo> response) {
                List<ClientMessage> result;

                if (response.isSuccessful()) {
                    result = response.body().getClientMessages();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<MessgesPojo> call, Throwable t) {
                GlobalFunction.Toast(activity, t.getMessage());
            }
        });
    }

    /**
     * Shows a dialog and sends the stored date without any route_id. The reply is an Order, the
     * same type getGuestTransApi reports.
     */
    public static void getClientOrder(final Activity activity, String driver_id, String guest, String company_id,
                                      String type, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(activity);
        APIClient.getRetrofit().getClientOrder(driver_id, guest, company_id,
                SharedPrefrence.getDate("date", ""), type).enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                Order result = null;
                dialog.dismiss();
                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                // The toast is shown before dismiss here, the reverse of the other dialog methods.
                // Either way the listener is not called on failure.
                GlobalFunction.Toast(activity, t.getMessage());
                dialog.dismiss();
            }
        });
    }

    /**
     * loder decides whether a dialog is shown. When it is false, dialog stays null and both
     * callbacks check for null before dismissing, so the same call serves a blocking load and a
     * quiet refresh. It sends the stored route_id but no date.
     */
    public static void getDeliveryStatus(final Activity activity, boolean loder, String driver_id, String guest, String company_id,
                                         String type, String clientId, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        // null stands for "no dialog"; the null checks in both callbacks rely on this and must
        // stay if this line changes.
        final ProgressDialog dialog = loder ? showProgressDialog(activity) : null;

        APIClient.getRetrofit().getDeliveryStatus(driver_id, guest, company_id, type,
                SharedPrefrence.getAuthenticate("route_id", ""), clientId).enqueue(new Callback<Clientpojo>() {

            @Override
            public void onResponse(Call<Clientpojo> call, Response<Clientpojo> response) {
                Clientpojo result = null;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<Clientpojo> call, Throwable t) {
                GlobalFunction.Toast(activity, t.getMessage());
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Reports the same Clientpojo type as getDeliveryStatus but shows no dialog, and it adds the
     * stored date ahead of the stored route_id.
     */
    public static void getFailedStatus(final Activity activity, String driver_id, String guest, String company_id,
                                       String clientId, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        APIClient.getRetrofit().getFailedStatus(driver_id, guest, company_id,
                SharedPrefrence.getDate("date", ""),
                SharedPrefrence.getAuthenticate("route_id", ""), clientId).enqueue(new Callback<Clientpojo>() {
            @Override
            public void onResponse(Call<Clientpojo> call, Response<Clientpojo> response) {
                Clientpojo result = null;

                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<Clientpojo> call, Throwable t) {
                GlobalFunction.Toast(activity, t.getMessage());
            }
        });
    }

    /**
     * Sends two dates: the caller's date right after type, then the stored "date". They are
     * separate values, and both go out even when equal.
     */
    public static void getDeactivatedStatus(final Activity activity, String driver_id, String guest, String company_id,
                                            String clientId, String type, String date, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        APIClient.getRetrofit().getDeactivatedStatus(driver_id, guest, company_id, type, date,
                SharedPrefrence.getDate("date", ""),
                SharedPrefrence.getAuthenticate("route_id", ""), clientId).enqueue(new Callback<DeactivatedPOJO>() {


            @Override
            public void onResponse(Call<DeactivatedPOJO> call, Response<DeactivatedPOJO> response) {
                DeactivatedPOJO result = null;

                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<DeactivatedPOJO> call, Throwable t) {
                GlobalFunction.Toast(activity, t.getMessage());
            }

        });
    }

    /**
     * Calls getClientsStatus and reports a DeactivatedPOJO, the same reply type as
     * getDeactivatedStatus. Only the stored route_id is added, with no date.
     */
    public static void getClients(final Activity activity, String driver_id, String guest, String company_id,
                                  String clientId, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        APIClient.getRetrofit().getClientsStatus(driver_id, guest, company_id,
                SharedPrefrence.getAuthenticate("route_id", ""), clientId).enqueue(new Callback<DeactivatedPOJO>() {


            @Override
            public void onResponse(Call<DeactivatedPOJO> call, Response<DeactivatedPOJO> response) {
                DeactivatedPOJO result = null;

                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<DeactivatedPOJO> call, Throwable t) {
                GlobalFunction.Toast(activity, t.getMessage());
            }

        });
    }

    /**
     * type is passed before date although this method takes date first. No stored values are read,
     * so the caller's date is the only date sent.
     */
    public static void getClientsIncome(final Activity activity, String driver_id, String guest, String company_id,
                                        String date, String type, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        APIClient.getRetrofit().getClientsIncome(driver_id, guest, company_id, type, date).enqueue(new Callback<CollectionResponse>() {
            @Override
            public void onResponse(Call<CollectionResponse> call, Response<CollectionResponse> response) {
                CollectionResponse result = null;
                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<CollectionResponse> call, Throwable t) {
                GlobalFunction.Toast(activity, t.getMessage());

            }
        });
    }

    /**
     * Same shape and argument order as getClientsIncome, but it calls getClientsIncomeClient. Both
     * report a CollectionResponse.
     */
    public static void getClientIncome(final Activity activity, String driver_id, String guest, String company_id,
                                       String date, String type, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        APIClient.getRetrofit().getClientsIncomeClient(driver_id, guest, company_id, type, date).enqueue(new Callback<CollectionResponse>() {
            @Override
            public void onResponse(Call<CollectionResponse> call, Response<CollectionResponse> response) {
                CollectionResponse result = null;
                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<CollectionResponse> call, Throwable t) {
                GlobalFunction.Toast(activity, t.getMessage());

            }
        });
    }

    /**
     * Uses the caller's route_id with the stored date and reports an Order without a dialog.
     */
    public static void getGuestTransApi(final Activity activity, String driver_id, String company_id,
                                        String client_id, String route_id, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        APIClient.getRetrofit().getGuestTransactions(driver_id, company_id, client_id,
                SharedPrefrence.getDate("date", ""), route_id).enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                Order result;
                if (response.isSuccessful()) {
                    result = response.body();

                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                GlobalFunction.Toast(activity, t.getMessage());
            }
        });
    }

    /**
     * Sends only caller values, with the caller's own date rather than the stored one, and
     * transaction_line_details_id last.
     */
    public static void getGuestTransDetailApi(final Activity activity, String driver_id, String company_id, String clientId,
                                              String date, String transaction_line_details_id, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        APIClient.getRetrofit().getGuestTransactionsDetails(driver_id, company_id, clientId, date, transaction_line_details_id).enqueue(new Callback<GuestTransactionDetailsPojo>() {
            @Override
            public void onResponse(Call<GuestTransactionDetailsPojo> call, Response<GuestTransactionDetailsPojo> response) {
                GuestTransactionDetailsPojo result;
                if (response.isSuccessful()) {
                    result = response.body();

                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<GuestTransactionDetailsPojo> call, Throwable t) {
                GlobalFunction.Toast(activity, t.getMessage());
            }
        });
    }

    /**
     * Forwards id and id2 first, then guest, type and company_id. That differs from this method's
     * company_id, guest, type order, and since all are Strings a swap would still compile. No
     * stored values are read.
     */
    public static void updateLocationApi(final Activity activity, String id, String id2, String company_id, String guest,
                                         String type, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        APIClient.getRetrofit().updateLocation(id, id2, guest, type, company_id).enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                PasswordPojo result;
                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<PasswordPojo> call, Throwable t) {
                GlobalFunction.Toast(activity, t.getMessage());
            }
        });
    }

    /**
     * Reorders to guest, company_id, type, then inserts the stored date before client_id. This
     * method's own order is type, guest, company_id.
     */
    public static void updateLocationClientApi(final Activity activity, String id, String id2, String type, String guest,
                                               String company_id, String client_id, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        APIClient.getRetrofit().updateClientLocation(id, id2, guest, company_id, type, SharedPrefrence.getDate("date", ""), client_id).enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                PasswordPojo result;
                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<PasswordPojo> call, Throwable t) {
                GlobalFunction.Toast(activity, t.getMessage());
            }
        });
    }

    /**
     * guest goes before id in changeOrderStatus, swapping this method's first two strings. The
     * reply is read as ProductsPOJO, the type productsApi uses.
     */
    public static void changeStatus(final Activity activity, String id, String guest, String company_id, String type,
                                    final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        APIClient.getRetrofit().changeOrderStatus(guest, id, company_id, type).enqueue(new Callback<ProductsPOJO>() {
            @Override
            public void onResponse(Call<ProductsPOJO> call, Response<ProductsPOJO> response) {
                ProductsPOJO result;
                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<ProductsPOJO> call, Throwable t) {
                GlobalFunction.Toast(activity, t.getMessage());
            }
        });
    }

    /**
     * client_id is moved to the front of getDeactivateStatus, ahead of id and guest, and no dialog
     * is shown.
     */
    public static void deactivateClient(final Activity activity, String id, String guest, String client_id, String company_id,
                                        String type, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        APIClient.getRetrofit().getDeactivateStatus(client_id, id, guest, company_id, type).enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                PasswordPojo result;
                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<PasswordPojo> call, Throwable t) {
                GlobalFunction.Toast(activity, t.getMessage());
            }
        });
    }

    /**
     * Shows a dialog and sends only caller values, including the caller's date rather than the
     * stored one, to setClientPaymentDetail.
     */
    public static void getPaymentHistory(final Activity activity, String guest, String driver_id, String company_id,
                                         String client_id, String date, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(activity);
        APIClient.getRetrofit().setClientPaymentDetail(guest, driver_id, company_id, client_id, date).enqueue(new Callback<PaymentPOJO>() {
            @Override
            public void onResponse(Call<PaymentPOJO> call, Response<PaymentPOJO> response) {
                PaymentPOJO result;
                dialog.dismiss();
                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<PaymentPOJO> call, Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(activity, t.getMessage());
            }
        });
    }

    /**
     * Mixes caller and stored values. The stored date follows client_id, payment_type comes before
     * total_fullmrp, and the stored route_id sits between total_fullmrp and time_stamp, with
     * paymentMode last. paymentMode and payment_type are separate strings, and both are sent.
     */
    public static void getPayment(final Activity activity, String time_stamp, String driver_id, String guests, String company_prefix,
                                  String total_fullmrp, String client_id, String paymentMode, String payment_type,
                                  final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(activity);
        APIClient.getRetrofit().setClientPayment(driver_id, guests, company_prefix, client_id, SharedPrefrence.getDate("date", ""), payment_type,
                total_fullmrp, SharedPrefrence.getAuthenticate("route_id", ""), time_stamp, paymentMode).enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                PasswordPojo result;
                dialog.dismiss();
                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<PasswordPojo> call, Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(activity, t.getMessage());
            }
        });
    }

    /**
     * The sixteen strings reach createClientAPi in a different order from this method's. city_id
     * and role_id come first, then outstandingbalance, company_prefix, flat, reference,
     * paymentType and payment_frequency. After them come name, mobile_no, zone, loffset, latitude,
     * guests, driver_id, and type last. All are Strings, so the compiler cannot catch a swap;
     * check any change against createClientAPi position by position.
     */
    public static void createClient(final Activity activity, String city_id, String role_id, String driver_id, String guests,
                                    String latitude, String loffset, String type, String zone, String mobile_no,
                                    String name, String payment_frequency, String paymentType, String reference, String flat,
                                    String outstandingbalance, String company_prefix, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(activity);
        APIClient.getRetrofit().createClientAPi(city_id, role_id, outstandingbalance, company_prefix, flat, reference, paymentType,
                payment_frequency, name, mobile_no, zone, loffset, latitude, guests, driver_id, type).enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                PasswordPojo result;
                dialog.dismiss();
                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<PasswordPojo> call, Throwable t) {

                dialog.dismiss();
                GlobalFunction.Toast(activity, t.getMessage());
            }
        });
    }

    /**
     * Sends the fixed string "2" to versionAppApi and reports the VersionPOJO. No dialog is shown,
     * and the caller supplies no request values.
     */
    public static void checkAppVersion(final Activity activity, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        APIClient.getRetrofit().versionAppApi("2").enqueue(new Callback<VersionPOJO>() {
            @Override
            public void onResponse(Call<VersionPOJO> call, Response<VersionPOJO> response) {
                VersionPOJO result;
                if (response.isSuccessful()) {
                    result = response.body();
                    jsonResultInterface.getJsonResult(result, requestCode);
                }
            }

            @Override
            public void onFailure(Call<VersionPOJO> call, Throwable t) {

            }
        });
    }
}
