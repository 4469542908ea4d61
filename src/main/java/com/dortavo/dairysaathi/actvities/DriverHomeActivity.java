/*
 * Runs the driver's home screen: three order tabs (pending, delivered, failed) in a ViewPager,
 * with three text pills that mirror the tabs and are themed green or orange by the stored
 * route_position. A local broadcast receiver copies each fix from LocationUpdatesService into the
 * static lat and lng. The public methods saveRecord and showClientInfoDialog take a calling
 * Activity and an UpdateLocation callback, store the callback, and send API requests with this
 * activity as the JsonResultInterface. getJsonResult then reports each response status to
 * whichever callback was stored last, so a request must always go through one of those two methods
 * first.
 */
package com.dortavo.dairysaathi.actvities;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.Global.UpdateLocation;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.adapters.ViewPagerAdapter;
import com.dortavo.dairysaathi.fragments.DelieveredFragments;
import com.dortavo.dairysaathi.fragments.FailedFragments;
import com.dortavo.dairysaathi.fragments.UndeliveredFragments;
import com.dortavo.dairysaathi.location.LocationUpdatesService;
import com.dortavo.dairysaathi.pojo.Delivered;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo;
import com.dortavo.dairysaathi.pojo.PasswordPojo;
import com.dortavo.dairysaathi.pojo.ProductsPOJO;
import com.dortavo.dairysaathi.pojo.TransactionPOJO;
import com.dortavo.dairysaathi.pojo.UpdateDataPOJO;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.dortavo.dairysaathi.util.LocaleHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the tab listener that moves the pager, the click listener for the three pills, and the
 * receiver of every API response started from this class.
 */
public class DriverHomeActivity extends AppCompatActivity implements TabLayout.BaseOnTabSelectedListener, View.OnClickListener, JsonResultInterface {

    /**
     * ButterKnife fills the bound views in onCreate, so they can only be used after
     * ButterKnife.bind has run.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    /**
     * Built in viewPager() from the tab count, which is 3 once initialized() has run.
     */
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Holds the last CLIENT_STATUS response; its status decides whether the callback is notified.
     */
    private ProductsPOJO productsPojo = new ProductsPOJO();
    @BindView(R.id.tv_pending)
    TextView tv_pending;
    @BindView(R.id.tv_delivered)
    TextView tv_delivered;
    @BindView(R.id.tv_failed)
    TextView tv_failed;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.cl_rootview)
    ConstraintLayout cl;
    /**
     * Shared static coordinates, 0.0 until a fix arrives; updateLocation sends them as strings,
     * for example "0.0" when no fix has come in yet.
     */
    public static Double lat = 0.0, lng = 0.0;
    /**
     * Holds the last response for CLIENT_DETAIL, FUTUREDATA, EDIT_PRODUCT and DEACTIVEATE.
     */
    PasswordPojo passwordPojo;
    /**
     * Set by showClientInfoDialog and read both by ClientCall and by onRequestPermissionsResult,
     * so the number is still there after the permission prompt returns.
     */
    private String phone;
    /**
     * The most recently shown client dialog; a CLIENT_STATUS response dismisses it.
     */
    AlertDialog alertDialog;
    /**
     * Set by showClientInfoDialog and sent by updateLocation.
     */
    private String address;
    /**
     * Replaced on each saveRecord or showClientInfoDialog call; getJsonResult always reports to
     * the latest one.
     */
    UpdateLocation updateLocation;
    /**
     * Receives the service's broadcasts through LocalBroadcastManager, filtered by the service's
     * broadcast action.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast overwrites both coordinates, so only the newest fix is kept.
            Location location = intent.getParcelableExtra(LocationUpdatesService.Companion.getEXTRA_LOCATION());
            lat = location.getLatitude();
            lng = location.getLongitude();
        }
    };
    /**
     * True when the client's daily order is active (dailyOrder other than "0"); it drives the
     * pause and start toggle in the client dialog.
     */
    Boolean customerStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_home);
        ButterKnife.bind(this);
        // Registered before the service starts so that fixes from its first broadcasts reach lat
        // and lng; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter(LocationUpdatesService.Companion.getACTION_BROADCAST()));
        // initialized() must add the three tabs before viewPager() reads tabLayout.getTabCount()
        // for the adapter.
        initialized();
        viewPager();
        setView();
        // Starts the location service that sends the broadcasts handled by mMessageReceiver.
        startService(new Intent(this, LocationUpdatesService.class));
    }

    @Override
    protected void onDestroy() {
        // Unregistering here keeps the receiver from outliving the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * A route_position of "0" gives the green theme; any other value, including the empty default,
     * gives orange and also draws the pending pill orange.
     */
    private void setView() {
        if (SharedPrefrence.getAuthenticate("route_position", "").equalsIgnoreCase("0")) {
            cl.setBackgroundColor(getResources().getColor(R.color.lightGreenColor));
            searchView.setBackground(getResources().getDrawable(R.drawable.bg_light_rectangle_search));
        } else {
            tv_pending.setBackground(getResources().getDrawable(R.drawable.bg_orange_round));
            cl.setBackgroundColor(getResources().getColor(R.color.lightOrangeColor));
            searchView.setBackground(getResources().getDrawable(R.drawable.bg_light_rectangle_search_orange));
        }
    }

    private void initialized() {
        // Skipped when no ADDRESS is stored, so lat and lng keep their current values.
        if(!SharedPrefrence.getAuthenticate("ADDRESS","").equalsIgnoreCase("")) {
            Location location = new Location(SharedPrefrence.getAuthenticate("ADDRESS",""));
            lat=location.getLatitude();
            lng=location.getLongitude();
        }
        tv_pending.setOnClickListener(this);
        tv_delivered.setOnClickListener(this);
        tv_failed.setOnClickListener(this);
        // The order in which tabs are added sets the page positions 0, 1 and 2 that onPageSelected
        // and onClick rely on.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.pending_orders));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.delivered_orders));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.failed_orders));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    private void viewPager() {
        // The adapter also receives the searchView, so the pages can be built with access to it.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), searchView);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Asks the adapter for the fragment at the current page and calls its callApi to
                // reload that list, then highlights the matching pill. Each cast assumes page 0
                // holds UndeliveredFragments, page 1 DelieveredFragments and page 2
                // FailedFragments.
                switch (position) {
                    case 0:

                        UndeliveredFragments fragment = (UndeliveredFragments) view_pager.getAdapter().instantiateItem(view_pager, view_pager.getCurrentItem());
                        fragment.callApi();
                        if (SharedPrefrence.getAuthenticate("route_position", "").equalsIgnoreCase("0")) {
                            tv_pending.setBackground(getResources().getDrawable(R.drawable.bg_green_round));
                        } else {
                            tv_pending.setBackground(getResources().getDrawable(R.drawable.bg_orange_round));
                        }
                        tv_pending.setElevation(3.0F);
                        tv_pending.setTextColor(getResources().getColor(R.color.white));
                        tv_delivered.setTextColor(getResources().getColor(R.color.black));
                        tv_delivered.setBackground(null);
                        tv_delivered.setElevation(0);
                        tv_failed.setTextColor(getResources().getColor(R.color.black));
                        tv_failed.setBackground(null);
                        tv_failed.setElevation(0);
                        break;
                    case 1:

                        DelieveredFragments delieveredFragment = (DelieveredFragments) view_pager.getAdapter().instantiateItem(view_pager, view_pager.getCurrentItem());
                        // The delivered list is reloaded with callApi(true), while the other two
                        // lists use the no-argument callApi.
                        delieveredFragment.callApi(true);
                        if (SharedPrefrence.getAuthenticate("route_position", "").equalsIgnoreCase("0")) {
                            tv_delivered.setBackground(getResources().getDrawable(R.drawable.bg_green_round));
                        } else {
                            tv_delivered.setBackground(getResources().getDrawable(R.drawable.bg_orange_round));
                        }
                        tv_delivered.setElevation(3.0F);
                        tv_delivered.setTextColor(getResources().getColor(R.color.white));
                        tv_pending.setTextColor(getResources().getColor(R.color.black));
                        tv_pending.setBackground(null);
                        tv_pending.setElevation(0);
                        tv_failed.setTextColor(getResources().getColor(R.color.black));
                        tv_failed.setBackground(null);
                        tv_failed.setElevation(0);
                        break;
                    case 2:
                        FailedFragments failedFragments = (FailedFragments) view_pager.getAdapter().instantiateItem(view_pager, view_pager.getCurrentItem());
                        failedFragments.callApi();
                        // On the failed page, only the delivered and pending pills are reset to
                        // black with no background.
                        tv_delivered.setTextColor(getResources().getColor(R.color.black));
                        tv_delivered.setBackground(null);
                        tv_delivered.setElevation(0);
                        if (SharedPrefrence.getAuthenticate("route_position", "").equalsIgnoreCase("0")) {
                            tv_failed.setBackground(getResources().getDrawable(R.drawable.bg_green_round));
                        } else {
                            tv_failed.setBackground(getResources().getDrawable(R.drawable.bg_orange_round));
                        }
                        tv_failed.setElevation(3.0F);
                        tv_failed.setTextColor(getResources().getColor(R.color.white));
                        tv_pending.setTextColor(getResources().getColor(R.color.black));
                        tv_pending.setBackground(null);
                        tv_pending.setElevation(0);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of 2 with three pages keeps every page alive next to the current one, so
        // instantiateItem hands back fragments that already exist.
        view_pager.setOffscreenPageLimit(2);
        view_pager.setAdapter(viewPagerAdapter);
        // Tab taps reach onTabSelected, which moves the pager and so triggers onPageSelected.
        tabLayout.setOnTabSelectedListener(this);

    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Changing the page fires onPageSelected, which reloads the page's list and restyles the
        // pills.
        view_pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with LocaleHelper so that resources resolve in the language it
        // picks.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    public void onClick(View v) {
        // Each pill moves the pager and restyles the pills at once. onPageSelected repeats the
        // styling and reloads the list only when the page actually changes, so tapping the current
        // page's pill does not reload it.
        switch (v.getId()) {
            case R.id.tv_pending:
                view_pager.setCurrentItem(0);
                if (SharedPrefrence.getAuthenticate("route_position", "").equalsIgnoreCase("0")) {
                    tv_pending.setBackground(getResources().getDrawable(R.drawable.bg_green_round));
                } else {
                    tv_pending.setBackground(getResources().getDrawable(R.drawable.bg_orange_round));
                }
                tv_pending.setElevation(3.0F);
                tv_pending.setTextColor(getResources().getColor(R.color.white));
                tv_delivered.setTextColor(getResources().getColor(R.color.black));
                tv_delivered.setBackground(null);
                tv_delivered.setElevation(0);
                tv_failed.setTextColor(getResources().getColor(R.color.black));
                tv_failed.setBackground(null);
                tv_failed.setElevation(0);
                break;
            case R.id.tv_delivered:
                view_pager.setCurrentItem(1);
                if (SharedPrefrence.getAuthenticate("route_position", "").equalsIgnoreCase("0")) {
                    tv_delivered.setBackground(getResources().getDrawable(R.drawable.bg_green_round));
                } else {
                    tv_delivered.setBackground(getResources().getDrawable(R.drawable.bg_orange_round));
                }
                tv_delivered.setElevation(3.0F);
                tv_delivered.setTextColor(getResources().getColor(R.color.white));
                tv_pending.setTextColor(getResources().getColor(R.color.black));
                tv_pending.setBackground(null);
                tv_pending.setElevation(0);
                tv_failed.setTextColor(getResources().getColor(R.color.black));
                tv_failed.setBackground(null);
                tv_failed.setElevation(0);
                break;
            case R.id.tv_failed:
                view_pager.setCurrentItem(2);
                tv_delivered.setTextColor(getResources().getColor(R.color.black));
                tv_delivered.setBackground(null);
                tv_delivered.setElevation(0);
                if (SharedPrefrence.getAuthenticate("route_position", "").equalsIgnoreCase("0")) {
                    tv_failed.setBackground(getResources().getDrawable(R.drawable.bg_green_round));
                } else {
                    tv_failed.setBackground(getResources().getDrawable(R.drawable.bg_orange_round));
                }
                tv_failed.setElevation(3.0F);
                tv_failed.setTextColor(getResources().getColor(R.color.white));
                tv_pending.setTextColor(getResources().getColor(R.color.black));
                tv_pending.setBackground(null);
                tv_pending.setElevation(0);
                break;
        }
    }

    /**
     * An action of "pending" (any case) sends a delivery record straight away. Any other action
     * first asks for confirmation and then edits the packet counts of the client's existing
     * transactions.
     */
    public void saveRecord(Activity activity, Delivered deliveredclientpojo, List<DriverInfoPojo.ProductsProduct> orders, String action, UpdateLocation updateLocation) {
        this.updateLocation = updateLocation;
        if (action.equalsIgnoreCase("pending")) {
            HashMap<String, String> map = new HashMap<>();
            // Totals every non-blank quantity. For example, quantities "2", "1.5" and "" give 3.5
            // with entries only at arr[0] and arr[1]. A blank in the middle leaves a gap in the
            // keys, so "2", "" and "1" give arr[0] and arr[2]. A quantity that is not a number
            // throws NumberFormatException.
            double food_packets = 0;
            for (int i = 0; i < orders.size(); i++) {

                if (!orders.get(i).getQuantity().equalsIgnoreCase("")) {
                    food_packets = food_packets + Double.parseDouble(orders.get(i).getQuantity());
                    map.put("arr[" + i + "][packets]", orders.get(i).getQuantity());
                    map.put("arr[" + i + "][product_id]", orders.get(i).getId());
                    // Each product is marked unpaid.
                    map.put("arr[" + i + "][paid]", "0");
                }

            }
            // Sends status "Delivered", the packet total as a string (for example "3.5"), "0" and
            // "Cash" with the item map; the CLIENT_DETAIL response goes to
            // updateLocation.saveData.
            ApiRequest.getClientdetail(activity, SharedPrefrence.getLoginUserId("login_user_id", ""), SharedPrefrence.getLoginType("login_type", ""), SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""), "Delivered", deliveredclientpojo.getClientId(), String.valueOf(food_packets), "0", "Cash", SharedPrefrence.getAdminId("admin_id", ""), map, this, RequestCode.CLIENT_DETAIL);

        } else {
            // Nothing is sent until the driver confirms.
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setMessage(activity.getString(R.string.update) + " " + activity.getString(R.string.packets_order));
            builder.setPositiveButton(activity.getResources().getString(R.string.yes),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            HashMap<String, String> map = new HashMap<>();
                            List<UpdateDataPOJO> update = new ArrayList<>();
                            // Only the first order's transactions are matched; an empty orders
                            // list throws IndexOutOfBoundsException.
                            List<TransactionPOJO> list = deliveredclientpojo.getOrders().get(0).getTransactions();
                            for (int i = 0; i < orders.size(); i++) {
                                for (int j = 0; j < list.size(); j++) {
                                    // Matches product to transaction by name, ignoring case. A
                                    // product that matches two transactions gives two entries, and
                                    // a product with no match is dropped from the request.
                                    if (list.get(j).getName().equalsIgnoreCase(orders.get(i).getName())) {
                                        // Pairs the old packet count from the transaction with the
                                        // newly entered quantity, the product id and the
                                        // transaction id; the remaining fields are left empty.
                                        update.add(new UpdateDataPOJO(list.get(j).getPackets(), orders.get(i).getQuantity(), orders.get(i).getId(), list.get(j).getTransactionId(), "", "", "", "", ""));
                                    }
                                }
                            }
                            // Unlike the pending branch, these keys run without gaps from arr[0].
                            for (int i = 0; i < update.size(); i++) {
                                map.put("arr[" + i + "][packets]", update.get(i).getNew_product());
                                map.put("arr[" + i + "][product_id]", update.get(i).getProduct_id());
                                map.put("arr[" + i + "][old_packets]", update.get(i).getOld_product());
                                map.put("arr[" + i + "][transaction_id]", update.get(i).getTrans_id());
                            }
                            // Sent with the current time from GlobalFunction; the EDIT_PRODUCT
                            // response goes to updateLocation.saveData.
                            ApiRequest.getProductInfoEdit(activity, SharedPrefrence.getAdminId("admin_id", ""), SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""), deliveredclientpojo.getClientId(),
                                    SharedPrefrence.getLoginUserId("login_user_id", ""), "", GlobalFunction.getCurrentTime(), "", "", map, DriverHomeActivity.this, RequestCode.EDIT_PRODUCT);
                            dialog.dismiss();
                        }
                    });
            // Declining only closes the dialog, and no request is made.
            builder.setNegativeButton(activity.getResources().getString(R.string.no),
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }

    }

    /**
     * Fills a client dialog from client_info_alert_bar. For "failed" it reads the client_-prefixed
     * fields and hides the deactivate and delivery-status controls. Otherwise it reads the plain
     * fields and labels the toggle from dailyOrder. It also stores phone and address for the click
     * handlers below.
     */
    public void showClientInfoDialog(Activity activity, Delivered deliveredclientpojo, String action, UpdateLocation updateLocation) {
        this.updateLocation = updateLocation;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.CustomAlertDialog);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.client_info_alert_bar, null);

        TextView tv_deactive = dialogView.findViewById(R.id.tv_deactivate_user);
        TextView tv_name = dialogView.findViewById(R.id.tv_name_header);
        TextView tv_sub_name = dialogView.findViewById(R.id.tv_subject);
        TextView tv_info = dialogView.findViewById(R.id.tv_message);
        TextView tv_delivery_status = dialogView.findViewById(R.id.tv_delivery_status);
        ImageView iv_call = dialogView.findViewById(R.id.iv_call);
        LinearLayout ll_location = dialogView.findViewById(R.id.rl_update_location);

        if (action.equalsIgnoreCase("failed")) {
            tv_deactive.setVisibility(View.GONE);
            tv_delivery_status.setVisibility(View.GONE);
            // Kept in fields so that ClientCall and updateLocation can use them after the dialog
            // closes.
            phone = deliveredclientpojo.getClient_mobile();
            tv_name.setText(deliveredclientpojo.getClient_name());
            tv_sub_name.setText(deliveredclientpojo.getClient_mobile());
            address = deliveredclientpojo.getClient_address();
            // Shown as "houseNo,address" with no space after the comma.
            tv_info.setText(deliveredclientpojo.getHouseNo() + "," + deliveredclientpojo.getClient_address());
        } else {
            address = deliveredclientpojo.getAddress();
            phone = deliveredclientpojo.getMobile();
            tv_name.setText(deliveredclientpojo.getName());
            tv_sub_name.setText(deliveredclientpojo.getMobile());
            tv_info.setText(deliveredclientpojo.getHouseNo() + "," + deliveredclientpojo.getAddress());
            // A dailyOrder of "0" means delivery is paused, so the button offers to start it; any
            // other value offers to pause it.
            if (deliveredclientpojo.getDailyOrder().equalsIgnoreCase("0")) {
                tv_delivery_status.setText(activity.getString(R.string.start_delivery));
                customerStatus = false;
            } else {
                tv_delivery_status.setText(activity.getString(R.string.pause_delivery));
                customerStatus = true;
            }
        }
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        // Overwrites any earlier dialog reference; the CLIENT_STATUS handler dismisses only this
        // latest one.
        alertDialog = dialogBuilder.create();
        alertDialog.show();

        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Places a call to the stored phone, or asks for permission first, and then closes
                // the dialog.
                ClientCall(activity);
                alertDialog.dismiss();
            }
        });
        tv_deactive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The deactivate request is sent and the dialog closes without waiting for the
                // response.
                changeStatus(deliveredclientpojo);
                alertDialog.dismiss();

            }
        });
        tv_delivery_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // customerStatus true sends "0" to pause delivery, and false sends "1" to start
                // it. The label and customerStatus switch at once, before the server answers.
                if (customerStatus) {
                    callApiCustomerStatus("0", deliveredclientpojo);
                    tv_delivery_status.setText(activity.getString(R.string.start_delivery));
                    customerStatus = false;
                } else {
                    callApiCustomerStatus("1", deliveredclientpojo);
                    tv_delivery_status.setText(activity.getString(R.string.pause_delivery));
                    customerStatus = true;
                }
            }
        });
        ll_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the driver's current lat and lng as this client's location, together with
                // the stored address.
                updateLocation(deliveredclientpojo);
                alertDialog.dismiss();
            }
        });
        Window window = alertDialog.getWindow();
        // Sizes the dialog to 80% of the screen width after show(), so a 1080 px wide screen gives
        // 864 px, with its height wrapping the content.
        window.setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.80), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void callApiCustomerStatus(String status, Delivered deliveredclientpojo) {
        // The status is "0" to pause or "1" to start; the response comes back as CLIENT_STATUS.
        ApiRequest.changeStatus(this, deliveredclientpojo.getClientId(), status, SharedPrefrence.getLoginUserId("admin_id", ""), GlobalFunction.getCurrentTime(), this, RequestCode.CLIENT_STATUS);
    }

    private void ClientCall(Activity activity) {
        // Needs CALL_PHONE. Without it, the permission is requested with code 100 and no call is
        // made now. The result goes to the passed activity, and this class places the call in
        // onRequestPermissionsResult when it is that activity.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 100);
        } else {
            activity.startActivity(intent);
        }
    }

    private void updateLocation(Delivered deliveredclientpojo) {
        // Coordinates are sent as strings, for example "0.0" before any fix; the FUTUREDATA
        // response goes to updateLocation.update rather than saveData.
        ApiRequest.updateLocationClientApi(this, deliveredclientpojo.getClientId(), SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""), address, String.valueOf(lat), String.valueOf(lng), deliveredclientpojo.getHouseNo(), this, RequestCode.FUTUREDATA);
    }

    private void changeStatus(Delivered deliveredclientpojo) {
        // Sends the "deactive" action with the stored admin id and login type; the response comes
        // back as DEACTIVEATE.
        ApiRequest.deactivateClient(this, deliveredclientpojo.getClientId(), SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""), SharedPrefrence.getAuthenticate("admin_id", ""), SharedPrefrence.getAuthenticate("login_type", ""), "deactive", this, RequestCode.DEACTIVEATE);
    }

    @Override
    public void getJsonResult(Object result, RequestCode requestCode) {
        // Casts the result to the type used by each request code. EDIT_PRODUCT, CLIENT_DETAIL and
        // DEACTIVEATE pass the status to saveData, while FUTUREDATA passes it to update.
        switch (requestCode) {
            case CLIENT_DETAIL:

                passwordPojo = (PasswordPojo) result;
                updateLocation.saveData(passwordPojo.getStatus());
                break;
            case FUTUREDATA:

                passwordPojo = (PasswordPojo) result;
                updateLocation.update(passwordPojo.getStatus());
                break;
            case EDIT_PRODUCT:

                passwordPojo = (PasswordPojo) result;
                updateLocation.saveData(passwordPojo.getStatus());
                break;
            case DEACTIVEATE:

                passwordPojo = (PasswordPojo) result;
                updateLocation.saveData(passwordPojo.getStatus());
                break;
            case CLIENT_STATUS:

                // The dialog closes whatever the status is, but the callback hears only a status
                // of 1, passed on as the string "1".
                productsPojo = (ProductsPOJO) result;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                if (productsPojo.getStatus() == 1) {
                    updateLocation.saveData(String.valueOf(productsPojo.getStatus()));
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 100 from ClientCall is expected here; any other code throws
        // IllegalStateException.
        switch (requestCode) {
            case 100:
                // An empty grantResults array, which happens when the prompt is cancelled, is
                // treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + requestCode);
        }
    }

}
