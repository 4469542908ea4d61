/*
 * Shows a searchable, pull-to-refresh list of clients and lets the user act on one client through
 * an info dialog: call, navigate, update its location, toggle daily delivery, or change its active
 * status. With the INCOME extra the list comes from getClients; without it, it comes from
 * getDeactivatedStatus with parts of the current date. Every server call is asynchronous and
 * returns through getJsonResult keyed by RequestCode, which either refills the shared clientList
 * or shows a toast and reloads. The position sent on a location update comes from local broadcasts
 * sent under LocationUpdatesService's action.
 */
package com.dortavo.dairysaathi.actvities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.adapters.DeactivatedListAdapter;
import com.dortavo.dairysaathi.location.LocationUpdatesService;
import com.dortavo.dairysaathi.pojo.DeactivatedPOJO;
import com.dortavo.dairysaathi.pojo.PasswordPojo;
import com.dortavo.dairysaathi.pojo.ProductsPOJO;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.dortavo.dairysaathi.util.LocaleHelper;

import java.util.ArrayList;

public class Deactivated extends AppCompatActivity implements JsonResultInterface, SearchView.OnQueryTextListener {

    /**
     * Set each time a dialog opens ("active" without INCOME, "deactive" with it), sent by
     * changeStatus, and used again to pick the toast for the DEACTIVEATE reply.
     */
    private String status = "";
    /**
     * Last list reply; the search callbacks filter only when it holds a non-empty client list.
     */
    DeactivatedPOJO clientpojo;
    /**
     * Tracks the delivery label in the open dialog: true when dailyOrder is not "0", in which case
     * the next tap sends "0".
     */
    Boolean customerStatus=false;
    PasswordPojo passwordPojo;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerView;
    @BindView(R.id.searchView)
    SearchView searchView;
    /**
     * Static, so the last known position outlives this activity instance and is shared across
     * instances; mMessageReceiver writes it and updateLocation sends it.
     */
    public static Double lat = 0.0, lng = 0.0;
    /**
     * Most recently created dialog; the DEACTIVEATE and CLIENT_STATUS replies dismiss it.
     */
    AlertDialog alertDialog;
    /**
     * address and phone are copied from the client whose dialog was opened last and read by
     * updateLocation and ClientCall; type holds the INCOME extra for the adapter and stays empty
     * when the extra is absent.
     */
    private String address, phone, type = "";
    @BindView(R.id.accounting_title_textView)
    TextView accounting_title_textView;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.cl_rootview)
    ConstraintLayout cl_rootview;
    /**
     * Backing list shared with the adapter; every PRODUCTS reply clears and refills it in place.
     */
    private ArrayList<DeactivatedPOJO.ClientsData> clientList = new ArrayList<>();
    private DeactivatedListAdapter clientListAdapter;
    private ProductsPOJO productsPojo = new ProductsPOJO();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so resources load in the locale that LocaleHelper selects.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deactivated);
        // Binding must happen before any use of the @BindView fields below.
        ButterKnife.bind(this);
        searchView.setOnQueryTextListener(this);
        // Registered here and unregistered in onDestroy, so broadcasts update lat and lng only
        // while this activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter(LocationUpdatesService.Companion.getACTION_BROADCAST()));
        // A stored ADDRESS value is read only when it is non-empty; otherwise lat and lng keep
        // their current static values, 0.0 on first use.
        if (!SharedPrefrence.getAuthenticate("ADDRESS", "").equalsIgnoreCase("")) {
            Location mCurrentLocation = new Location(SharedPrefrence.getAuthenticate("ADDRESS", ""));
            lat = mCurrentLocation.getLatitude();
            lng = mCurrentLocation.getLongitude();
        }
        // The INCOME extra decides the title, the request made in callApi, the adapter mode and
        // the status value used by the dialog.
        if (getIntent().hasExtra("INCOME")) {
            type = getIntent().getStringExtra("INCOME");
            accounting_title_textView.setText(R.string.v_vlients);

        }
        // setAdapter runs before callApi so the adapter exists before a reply calls
        // notifyDataSetChanged on it.
        setAdapter();
        callApi();
        setView();
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is switched off in getJsonResult, whichever request replies first.
                swipeToRefresh.setRefreshing(true);
                callApi();
            }
        });
    }

    private void setView() {
        // A route_position of "0" selects the green look; any other value, including empty,
        // selects orange.
        if (SharedPrefrence.getAuthenticate("route_position", "").equalsIgnoreCase("0")) {
            searchView.setBackground(getResources().getDrawable(R.drawable.bg_light_rectangle_search));
            cl_rootview.setBackgroundColor(getResources().getColor(R.color.lightGreenColor));
        } else {
            searchView.setBackground(getResources().getDrawable(R.drawable.bg_light_rectangle_search_orange));
            cl_rootview.setBackgroundColor(getResources().getColor(R.color.lightOrangeColor));
        }
    }

    /**
     * Both branches reply with RequestCode.PRODUCTS, so getJsonResult treats the two lists the
     * same way. The second branch sends the first and second parts of
     * GlobalFunction.getCurrentDate() split on "-".
     */
    public void callApi() {
        if (getIntent().hasExtra("INCOME"))
            ApiRequest.getClients(this, SharedPrefrence.getAdminId("admin_id", ""), SharedPrefrence.getLoginUserId("login_user_id", ""),
                    SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""), SharedPrefrence.getLoginType("login_type", ""), this, RequestCode.PRODUCTS);
        else
            ApiRequest.getDeactivatedStatus(this, SharedPrefrence.getAdminId("admin_id", ""), SharedPrefrence.getLoginUserId("login_user_id", ""),
                    SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""), SharedPrefrence.getLoginType("login_type", ""), GlobalFunction.getCurrentDate().split("-")[0], GlobalFunction.getCurrentDate().split("-")[1], this, RequestCode.PRODUCTS);

    }

    @Override
    public void getJsonResult(Object result, RequestCode requestCode) {
        // Stops the refresh spinner for every request code, including replies that did not start
        // with a swipe.
        swipeToRefresh.setRefreshing(false);
        switch (requestCode) {
            case PRODUCTS:
                clientpojo = (DeactivatedPOJO) result;
                // Clearing and refilling keeps the list object the adapter holds; a reply with no
                // client list leaves the screen empty.
                clientList.clear();
                if (clientpojo.getClients() != null) {
                    clientList.addAll(clientpojo.getClients());
                }
                clientListAdapter.notifyDataSetChanged();
                break;
            case FUTUREDATA:
                passwordPojo = (PasswordPojo) result;
                // Status "1" shows the updated message and reloads; any other value shows the
                // already-updated message without reloading.
                if (passwordPojo.getStatus().equals("1")) {
                    Toast.makeText(this, getString(R.string.location_update), Toast.LENGTH_SHORT).show();
                    callApi();
                } else
                    Toast.makeText(this, getString(R.string.location_already_updated), Toast.LENGTH_SHORT).show();
                break;
            case DEACTIVEATE:
                passwordPojo = (PasswordPojo) result;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // status still holds the value set when the dialog opened, so the message follows
                // the screen mode rather than the reply; the list reloads in both cases.
                if (status.equalsIgnoreCase("active")) {
                    Toast.makeText(this, "Client active successfully.", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(this, passwordPojo.getMessage(), Toast.LENGTH_SHORT).show();
                callApi();
                break;
            case CLIENT_STATUS:
                productsPojo = (ProductsPOJO) result;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // Only status 1 shows the toast and reloads; otherwise the dialog just closes.
                if (productsPojo.getStatus()==1){
                    Toast.makeText(this, "Client Delivery Status Changed.", Toast.LENGTH_SHORT).show();
                    callApi();
                }
                break;
            case EDIT_PRODUCT:
                passwordPojo = (PasswordPojo) result;
                // "success" reloads the list, "packetnotpicked" shows the sold-packets text, and
                // any other status string is shown as it is.
                if (passwordPojo.getStatus().equals("success")) {
                    GlobalFunction.Toast(this, "success");
                    callApi();
                } else if (passwordPojo.getStatus().equals("packetnotpicked")) {
                    GlobalFunction.Toast(this, getResources().getString(R.string.sold_packets));
                } else
                    GlobalFunction.Toast(this, passwordPojo.getStatus());
                break;
        }
    }

    private void setAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the same clientList that getJsonResult refills, so changes reach it
        // through notifyDataSetChanged.
        clientListAdapter = new DeactivatedListAdapter(this, clientList, type);
        recyclerView.setAdapter(clientListAdapter);
        clientListAdapter.onItemClick(new DeactivatedListAdapter.ClickListener() {
            @Override
            public void onItemTrack(View view, int position) {
                // Builds a navigation query from the client's coordinates, for example latitude
                // 12.9 and longitude 77.5 give q=12.9,77.5, and limits the intent to the package
                // named below.
                String uri = "google.navigation:q=" + clientList.get(position).getLatitudes() + "," + clientList.get(position).getLongitudes();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
            }

            @Override
            public void onItemClientInfo(View view, int position) {
                showClientInfoDialog(clientList.get(position));
            }


        });


    }

    @SuppressLint("InflateParams")
    public void showClientInfoDialog(DeactivatedPOJO.ClientsData client) {

        // Each call builds a new dialog and replaces alertDialog, so later replies dismiss the
        // newest dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        View mView = getLayoutInflater().inflate(R.layout.client_info_alert_bar, null);
        TextView tvDeactivateUser = mView.findViewById(R.id.tv_deactivate_user);
        TextView tvNameHeader = mView.findViewById(R.id.tv_name_header);
        TextView tvSubject = mView.findViewById(R.id.tv_subject);
        TextView tvMessage = mView.findViewById(R.id.tv_message);
        TextView tv_delivery_status = mView.findViewById(R.id.tv_delivery_status);
        ImageView ivCall = mView.findViewById(R.id.iv_call);
        LinearLayout rlUpdateLocation = mView.findViewById(R.id.rl_update_location);
        // Saved in fields so that ClientCall and updateLocation, which run from the listeners, use
        // this client's values.
        address = client.getAddress();
        phone = client.getMobile();
        tvNameHeader.setText(client.getName());
        tvSubject.setText(client.getMobile());
        tvMessage.setText(client.getHouseNo() + "," + client.getAddress());
        // A dailyOrder of "0" shows the start label with customerStatus false; any other value
        // shows the pause label with customerStatus true.
        if(client.getDailyOrder().equalsIgnoreCase("0")){
            tv_delivery_status.setText(getResources().getString(R.string.start_delivery));//UserStatus  0
            customerStatus=false;
        }
        else {
            tv_delivery_status.setText(getResources().getString(R.string.pause_delivery));
            customerStatus=true;
        }


        // Without INCOME the button is relabelled to re-activate and status becomes "active"; with
        // INCOME the layout's own label is kept and status becomes "deactive".
        if (!getIntent().hasExtra("INCOME")) {
            status = "active";
            tvDeactivateUser.setText(R.string.re_active);
        } else
        {
            status = "deactive";
        }


        builder.setView(mView);
        builder.setCancelable(true);
        alertDialog = builder.create();
        alertDialog.show();


        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClientCall may only request the permission, but the dialog closes in either
                // case.
                ClientCall();
                alertDialog.dismiss();
            }
        });
        tvDeactivateUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog stays open until the DEACTIVEATE reply dismisses it.
                changeStatus(client);
            }
        });

        // The label and customerStatus change at once, before the server replies, so a second tap
        // within one dialog sends the other value.
        tv_delivery_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CLIENT_STATUS reply dismisses the dialog, so a second tap counts only if it
                // comes before that reply arrives.
                if(customerStatus) {
                    callApiCustomerStatus("0",client);//pause
                    tv_delivery_status.setText(getResources().getString(R.string.start_delivery));
                    customerStatus=false;
                }
                else {
                    callApiCustomerStatus("1",client);//start
                    tv_delivery_status.setText(getResources().getString(R.string.pause_delivery));
                    customerStatus=true;
                }
            }
        });


        rlUpdateLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the static lat and lng as they are at tap time, together with this
                // client's saved address and house number; the reply arrives as FUTUREDATA.
                updateLocation(client);
                alertDialog.dismiss();
            }
        });

        Window window = alertDialog.getWindow();
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // The dialog takes 80% of the screen width, for example 1080 px gives 864 px, and its
        // height wraps the content.
        window.setLayout((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    private void callApiCustomerStatus(String clientStatus, DeactivatedPOJO.ClientsData client) {
        // The reply arrives as CLIENT_STATUS; the current time from GlobalFunction is sent along
        // with the new value.
        ApiRequest.changeStatus(this, client.getClientId(), clientStatus, SharedPrefrence.getLoginUserId("admin_id", ""), GlobalFunction.getCurrentTime(), this, RequestCode.CLIENT_STATUS);
    }

    private void changeStatus(DeactivatedPOJO.ClientsData client) {
        // The status field chosen when the dialog opened decides the change sent; the reply
        // arrives as DEACTIVEATE.
        ApiRequest.deactivateClient(this, client.getClientId(),
                SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""), SharedPrefrence.getAuthenticate("admin_id", ""),
                SharedPrefrence.getAuthenticate("login_type", ""), status, this, RequestCode.DEACTIVEATE);
    }

    private void ClientCall() {
        // Without CALL_PHONE this only requests the permission with request code 100 and places no
        // call, so the user has to tap again after granting it.
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);
        } else {
            startActivity(callIntent);
        }
    }

    private void updateLocation(DeactivatedPOJO.ClientsData client) {
        ApiRequest.updateLocationClientApi(this, client.getClientId(), SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""), address, lat + "", lng + "", client.getHouseNo(), this, RequestCode.FUTUREDATA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when request code 100 comes back with result code 101.
        if (requestCode == 100 && resultCode == 101)
            callApi();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super balances the registration made in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast location overwrites the static lat and lng.
            Location mCurrentLocation = intent.getParcelableExtra(LocationUpdatesService.Companion.getEXTRA_LOCATION());
            lat = mCurrentLocation.getLatitude();
            lng = mCurrentLocation.getLongitude();
        }
    };

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Filtering is skipped until a non-empty list has loaded; returning false leaves the
        // SearchView's default handling in place.
        if (clientpojo != null && clientpojo.getClients() != null && clientpojo.getClients().size()!=0) {
            clientListAdapter.getFilter().filter(s);
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Filters again on every change to the query, with the same guard as onQueryTextSubmit.
        if (clientpojo != null && clientpojo.getClients() != null && clientpojo.getClients().size()!=0) {
            clientListAdapter.getFilter().filter(s);
        }
        return false;
    }
}
