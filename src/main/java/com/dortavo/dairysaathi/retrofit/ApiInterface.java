/*
 * Declares the dairy server's HTTP endpoints for Retrofit. Each method on the generated
 * implementation returns an unsent Call, which POSTs its arguments as a form-encoded body to the
 * named path under the base URL and parses the reply into the declared type. Fields are written in
 * parameter order, so in the methods with a @FieldMap the map's entries come after the fixed
 * fields, in HashMap iteration order, which is unspecified. A null @Field argument is left out of
 * the form. A null map, key or value in a @FieldMap makes Retrofit throw IllegalArgumentException
 * when the call is executed or enqueued. Many methods share PasswordPojo as their reply type, so
 * the type alone does not tell their replies apart.
 */
package com.dortavo.dairysaathi.retrofit;

import com.dortavo.dairysaathi.pojo.AreasPOJO;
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

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The dairy server's endpoints. ApiRequest passes arguments by position; each field is named after
 * what the screens really pass there, or, where no screen calls, after ApiRequest's parameter.
 */
public interface ApiInterface {

    /**
     * Sends the credentials and the checkbox flag, which Retrofit writes as the text "true" or
     * "false"; the reply parses into LoginPojo.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginPojo> login(@Field("username") String username, @Field("password") String password,
                          @Field("checkbox") boolean checkbox);

    /**
     * Asks for products by driver, company, date and route; type is passed through unchanged as
     * text.
     */
    @FormUrlEncoded
    @POST("products")
    Call<ProductsPOJO> getProducts(@Field("driver_id") String driverId, @Field("guest") String guest,
                                   @Field("company_id") String companyId, @Field("date") String date,
                                   @Field("route_id") String routeId, @Field("type") String type);

    /**
     * Takes the same five fields as getDatesInfo and getClientOrder, which is getProducts without
     * route_id; only the path and reply type differ among the three.
     */
    @FormUrlEncoded
    @POST("driver_info")
    Call<DriverInfoPojo> getDriverInfo(@Field("driver_id") String driverId, @Field("guest") String guest,
                                       @Field("company_id") String companyId, @Field("date") String date,
                                       @Field("type") String type);

    /**
     * Same form as getDriverInfo, field for field; the reply parses into FilterDates.
     */
    @FormUrlEncoded
    @POST("order_dates")
    Call<FilterDates> getDatesInfo(@Field("driver_id") String driverId, @Field("guest") String guest,
                                   @Field("company_id") String companyId, @Field("date") String date,
                                   @Field("type") String type);

    /**
     * Sends only driver, guest and company, with no date or type field.
     */
    @FormUrlEncoded
    @POST("areas")
    Call<AreasPOJO> getAreasInfo(@Field("driver_id") String driverId, @Field("guest") String guest,
                                 @Field("company_id") String companyId);

    /**
     * Sends the username and the checkbox flag only; as in login, the flag goes as "true" or
     * "false".
     */
    @FormUrlEncoded
    @POST("reset_password")
    Call<PasswordPojo> resetPassword(@Field("username") String username, @Field("checkbox") boolean checkbox);

    /**
     * Posts one client's delivery as eleven fixed fields followed by one form field per map entry;
     * the tests check the packets, paid_amount and payment_mode values that the server stores from
     * this path.
     */
    @FormUrlEncoded
    @POST("client_detail")
    Call<PasswordPojo> setClientDetail(@Field("login_user_id") String loginUserId, @Field("login_type") String loginType,
                                       @Field("company_id") String companyId, @Field("delivery_status") String deliveryStatus,
                                       @Field("client_id") String clientId, @Field("packets") String packets,
                                       @Field("paid_amount") String paidAmount, @Field("payment_mode") String paymentMode,
                                       @Field("admin_id") String adminId, @Field("date") String date,
                                       @Field("route_id") String routeId, @FieldMap HashMap<String, String> products);

    /**
     * Carries both discounted_mrp and full_mrp with a transaction id and time stamp, then the
     * product map; a null value in the map fails the call before anything is sent.
     */
    @FormUrlEncoded
    @POST("edit_order")
    Call<PasswordPojo> setEditOrderInfo(@Field("admin_id") String adminId, @Field("company_id") String companyId,
                                        @Field("client_id") String clientId, @Field("login_user_id") String loginUserId,
                                        @Field("date") String date, @Field("discounted_mrp") String discountedMrp,
                                        @Field("transaction_id") String transactionId, @Field("full_mrp") String fullMrp,
                                        @Field("time_stamp") String timeStamp, @Field("delivery_status") String deliveryStatus,
                                        @FieldMap HashMap<String, String> products);

    /**
     * Sends one product_id field next to the product map, so a map key named product_id would add
     * a second form field with that name.
     */
    @FormUrlEncoded
    @POST("update_products")
    Call<PasswordPojo> updateProducts(@Field("driver_id") String driverId, @Field("guest") String guest,
                                      @Field("product_id") String productId, @Field("company_id") String companyId,
                                      @Field("client_id") String clientId, @Field("route_id") String routeId,
                                      @Field("date") String date, @FieldMap HashMap<String, String> products);

    /**
     * Keyed by transaction_id and type, with no guest or client field; the map entries follow date
     * in the body.
     */
    @FormUrlEncoded
    @POST("left_packets")
    Call<PasswordPojo> setLeftPackets(@Field("driver_id") String driverId, @Field("company_id") String companyId,
                                      @Field("type") String type, @Field("transaction_id") String transactionId,
                                      @Field("date") String date, @FieldMap HashMap<String, String> products);

    /**
     * Sends two transaction ids, transaction_id and transaction_id_two, and no driver field.
     */
    @FormUrlEncoded
    @POST("complete_transaction")
    Call<PasswordPojo> setCompleteTransaction(@Field("guest") String guest, @Field("company_id") String companyId,
                                              @Field("transaction_id") String transactionId,
                                              @Field("transaction_id_two") String transactionIdTwo,
                                              @Field("date") String date, @FieldMap HashMap<String, String> products);

    @FormUrlEncoded
    @POST("zero_order")
    Call<PasswordPojo> setZeroDataApi(@Field("guest") String guest, @Field("company_id") String companyId,
                                      @Field("client_id") String clientId, @Field("frequency") String frequency,
                                      @Field("product_id") String productId, @Field("quantity") String quantity,
                                      @Field("date") String date, @Field("transaction_id") String transactionId);

    /**
     * The widest order form: thirteen fixed fields, among them both route_id and
     * selected_route_id, then the product map.
     */
    @FormUrlEncoded
    @POST("new_order")
    Call<PasswordPojo> setNewOrder(@Field("city_id") String cityId, @Field("client_id") String clientId,
                                   @Field("route_id") String routeId, @Field("driver_id") String driverId,
                                   @Field("transaction_id") String transactionId, @Field("company_id") String companyId,
                                   @Field("area_id") String areaId, @Field("guest") String guest,
                                   @Field("delivery_status") String deliveryStatus, @Field("type") String type,
                                   @Field("updated_at") String updatedAt, @Field("date") String date,
                                   @Field("selected_route_id") String selectedRouteId,
                                   @FieldMap HashMap<String, String> products);

    /**
     * Filtered by driver, company, date and route; the reply parses into MessgesPojo.
     */
    @FormUrlEncoded
    @POST("client_messages")
    Call<MessgesPojo> getClientMessages(@Field("driver_id") String driverId, @Field("guest") String guest,
                                        @Field("company_id") String companyId, @Field("date") String date,
                                        @Field("route_id") String routeId);

    /**
     * Same five fields as getDriverInfo; the reply parses into Order, the type
     * getGuestTransactions also uses.
     */
    @FormUrlEncoded
    @POST("client_order")
    Call<Order> getClientOrder(@Field("driver_id") String driverId, @Field("guest") String guest,
                               @Field("company_id") String companyId, @Field("date") String date,
                               @Field("type") String type);

    /**
     * Sends admin, login user, route and login_type with a type field and no date; getFailedStatus
     * sends date in place of type.
     */
    @FormUrlEncoded
    @POST("delivery_status")
    Call<Clientpojo> getDeliveryStatus(@Field("admin_id") String adminId, @Field("login_user_id") String loginUserId,
                                       @Field("company_id") String companyId, @Field("type") String type,
                                       @Field("route_id") String routeId, @Field("login_type") String loginType);

    /**
     * Shares Clientpojo as its reply type with getDeliveryStatus; the only field difference is
     * date here against type there.
     */
    @FormUrlEncoded
    @POST("failed_status")
    Call<Clientpojo> getFailedStatus(@Field("admin_id") String adminId, @Field("login_user_id") String loginUserId,
                                     @Field("company_id") String companyId, @Field("date") String date,
                                     @Field("route_id") String routeId, @Field("login_type") String loginType);

    /**
     * Sends year, month and date as three separate strings with the route and login fields; it
     * shares DeactivatedPOJO as its reply type with getClientsStatus.
     */
    @FormUrlEncoded
    @POST("deactivated_clients")
    Call<DeactivatedPOJO> getDeactivatedStatus(@Field("admin_id") String adminId, @Field("login_user_id") String loginUserId,
                                               @Field("company_id") String companyId, @Field("year") String year,
                                               @Field("month") String month, @Field("date") String date,
                                               @Field("route_id") String routeId, @Field("login_type") String loginType);

    /**
     * The tests count requests to this path: one when the all-clients list opens and one more
     * after a pull to refresh.
     */
    @FormUrlEncoded
    @POST("clients")
    Call<DeactivatedPOJO> getClientsStatus(@Field("admin_id") String adminId, @Field("login_user_id") String loginUserId,
                                           @Field("company_id") String companyId, @Field("route_id") String routeId,
                                           @Field("login_type") String loginType);

    /**
     * Posts to clients_income. getClientsIncomeClient sends the identical five fields to
     * client_income, and both reply with CollectionResponse.
     */
    @FormUrlEncoded
    @POST("clients_income")
    Call<CollectionResponse> getClientsIncome(@Field("driver_id") String driverId, @Field("guest") String guest,
                                              @Field("company_id") String companyId, @Field("type") String type,
                                              @Field("date") String date);

    /**
     * Differs from getClientsIncome only in the path, client_income against clients_income.
     */
    @FormUrlEncoded
    @POST("client_income")
    Call<CollectionResponse> getClientsIncomeClient(@Field("driver_id") String driverId, @Field("guest") String guest,
                                                    @Field("company_id") String companyId, @Field("type") String type,
                                                    @Field("date") String date);

    /**
     * Filters by client, date and route for one driver and company; as in getClientOrder, the
     * reply parses into Order.
     */
    @FormUrlEncoded
    @POST("guest_transactions")
    Call<Order> getGuestTransactions(@Field("driver_id") String driverId, @Field("company_id") String companyId,
                                     @Field("client_id") String clientId, @Field("date") String date,
                                     @Field("route_id") String routeId);

    /**
     * Narrows the request to one line through transaction_line_details_id, sent with the same
     * driver, company, client and date as getGuestTransactions.
     */
    @FormUrlEncoded
    @POST("guest_transaction_details")
    Call<GuestTransactionDetailsPojo> getGuestTransactionsDetails(@Field("driver_id") String driverId,
                                                                  @Field("company_id") String companyId,
                                                                  @Field("client_id") String clientId,
                                                                  @Field("date") String date,
                                                                  @Field("transaction_line_details_id") String lineDetailsId);

    /**
     * The two ids go under the literal field names id and id2, beside guest, type and company_id.
     */
    @FormUrlEncoded
    @POST("update_location")
    Call<PasswordPojo> updateLocation(@Field("id") String id, @Field("id2") String id2, @Field("guest") String guest,
                                      @Field("type") String type, @Field("company_id") String companyId);

    /**
     * Coordinates travel as strings, so the caller decides their precision, for example "28.7";
     * house_no and address are separate fields.
     */
    @FormUrlEncoded
    @POST("update_client_location")
    Call<PasswordPojo> updateClientLocation(@Field("client_id") String clientId, @Field("company_id") String companyId,
                                            @Field("latitude") String latitude, @Field("longitude") String longitude,
                                            @Field("address") String address, @Field("date") String date,
                                            @Field("house_no") String houseNo);

    /**
     * Replies with ProductsPOJO rather than PasswordPojo, and sends no company_id, only status,
     * client, admin and updated_at.
     */
    @FormUrlEncoded
    @POST("change_status")
    Call<ProductsPOJO> changeOrderStatus(@Field("status") String status, @Field("client_id") String clientId,
                                         @Field("admin_id") String adminId, @Field("updated_at") String updatedAt);

    /**
     * Posts a status value for one client with admin, company and login_type; the reply is
     * PasswordPojo.
     */
    @FormUrlEncoded
    @POST("deactivate_client")
    Call<PasswordPojo> getDeactivateStatus(@Field("admin_id") String adminId, @Field("client_id") String clientId,
                                           @Field("company_id") String companyId, @Field("login_type") String loginType,
                                           @Field("status") String status);

    /**
     * Posts to payment_history and parses PaymentPOJO from guest, driver, company, client and
     * date.
     */
    @FormUrlEncoded
    @POST("payment_history")
    Call<PaymentPOJO> setClientPaymentDetail(@Field("guest") String guest, @Field("driver_id") String driverId,
                                             @Field("company_id") String companyId, @Field("client_id") String clientId,
                                             @Field("date") String date);

    /**
     * Uses guests and company_prefix as field names where most endpoints use guest and company_id,
     * so the server receives the values under those keys.
     */
    @FormUrlEncoded
    @POST("client_payment")
    Call<PasswordPojo> setClientPayment(@Field("driver_id") String driverId, @Field("guests") String guests,
                                        @Field("company_prefix") String companyPrefix, @Field("client_id") String clientId,
                                        @Field("date") String date, @Field("payment_type") String paymentType,
                                        @Field("total_fullmrp") String totalFullmrp, @Field("route_id") String routeId,
                                        @Field("time_stamp") String timeStamp, @Field("payment_mode") String paymentMode);

    /**
     * Sixteen string fields in one form, outstanding_balance and latitude among them; a null
     * argument is dropped from the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("create_client")
    Call<PasswordPojo> createClientAPi(@Field("city_id") String cityId, @Field("role_id") String roleId,
                                       @Field("outstanding_balance") String outstandingBalance,
                                       @Field("company_prefix") String companyPrefix, @Field("flat") String flat,
                                       @Field("reference") String reference, @Field("payment_type") String paymentType,
                                       @Field("payment_frequency") String paymentFrequency, @Field("name") String name,
                                       @Field("mobile_no") String mobileNo, @Field("zone") String zone,
                                       @Field("loffset") String loffset, @Field("latitude") String latitude,
                                       @Field("guests") String guests, @Field("driver_id") String driverId,
                                       @Field("type") String type);

    @FormUrlEncoded
    @POST("app_version")
    Call<VersionPOJO> versionAppApi(@Field("type") String type);
}
