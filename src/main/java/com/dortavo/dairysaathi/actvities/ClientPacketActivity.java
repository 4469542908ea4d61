/*
 * Shows one client's name, mobile and address from the launching intent, along with today's date.
 * On submit it sends the typed packets and amount, both spinner choices, the client id and the
 * session values to ApiRequest.getClientdetail. The reply comes back to getJsonResult, which
 * toasts its message.
 */
package com.dortavo.dairysaathi.actvities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.pojo.PasswordPojo;
import com.dortavo.dairysaathi.retrofit.ApiRequest;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;
import com.dortavo.dairysaathi.util.LocaleHelper;

import java.util.HashMap;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Records one client's delivery: the packets, the delivery status, the payment method and the
 * amount. Opened with the client's extras "client_id", "name", "mobile" and "address". Its views
 * are set by ClientPacketActivity_ViewBinding.
 */
public class ClientPacketActivity extends AppCompatActivity implements JsonResultInterface {

    TextView titlebar_others;
    TextView client_number;
    TextView client_address;
    EditText edittext_packet;
    EditText enter_reason;
    Spinner paymentMethod_spinner;
    Spinner deliveryStatus_spinner;
    LinearLayout amountLayout;
    ImageView iv_messages;
    ImageView iv_location;
    TextView tv_msg;
    TextView tv_date;
    EditText ruppee_editText;
    TextView textviewPacket;
    ScrollView scroll_view;
    ConstraintLayout msg_layout;
    ConstraintLayout cl_msg;
    ConstraintLayout cl_location;
    RecyclerView rv_list;
    ScrollingPagerIndicator indicator;
    /**
     * Taken from the "client_id" extra in onCreate and null when that extra is absent; submitText
     * sends it as it is.
     */
    private String clientId;

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the layout and strings are resolved through
        // the context LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_packet);
        // Must follow setContentView, because the bound views exist only once the layout is
        // inflated.
        ButterKnife.bind(this);
        clientId = getIntent().getStringExtra("client_id");
        titlebar_others.setText(getIntent().getStringExtra("name"));
        client_number.setText(getIntent().getStringExtra("mobile"));
        client_address.setText(getIntent().getStringExtra("address"));
        tv_date.setText(GlobalFunction.getCurrentDate());
    }

    /**
     * Reads every field and session value at tap time, so each submit sends what is on screen
     * then. Packets and amount are trimmed, and the spinner choices are sent as their item text.
     */
    public void submitText(View view) {
        ApiRequest.getClientdetail(this, SharedPrefrence.getLoginUserId("login_user_id", ""), SharedPrefrence.getLoginType("login_type", ""),
                SharedPrefrence.getAuthenticate("654dc6361d018a8badc44be7032f8df8", ""), deliveryStatus_spinner.getSelectedItem().toString(), clientId,
                edittext_packet.getText().toString().trim(), ruppee_editText.getText().toString().trim(), paymentMethod_spinner.getSelectedItem().toString(),
                SharedPrefrence.getAdminId("admin_id", ""), new HashMap<>(), this, RequestCode.CLIENT_DETAIL);
    }

    @Override
    public void getJsonResult(Object result, RequestCode requestCode) {
        // Every reply, whatever its request code, is read as a PasswordPojo, and only its message
        // is shown.
        GlobalFunction.Toast(this, ((PasswordPojo) result).getMessage());
    }
}
