/*
 * Connects a ClientPacketActivity's view fields to the views in its layout and wires one click
 * handler, then undoes both in unbind. The constructor looks up each view by id under a source
 * view and stores it in the matching activity field. The one-argument constructor uses the
 * window's decor view as the source, so it must run after the activity's content view is set.
 * unbind may run only once: it nulls every bound field and removes the click listener.
 */
package com.dortavo.dairysaathi.actvities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortavo.dairysaathi.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class ClientPacketActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ClientPacketActivity target;

  /**
   * Kept only so unbind can detach the click listener from the submitText view.
   */
  private View view7f0a0221;

  @UiThread
  public ClientPacketActivity_ViewBinding(ClientPacketActivity target) {
    // The decor view contains the whole window, so every id placed by setContentView can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientPacketActivity_ViewBinding(final ClientPacketActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the exception thrown when the id is missing or the view
    // is of another type, so a layout change fails here at bind time rather than later.
    target.titlebar_others = Utils.findRequiredViewAsType(source, R.id.titlebar_others, "field 'titlebar_others'", TextView.class);
    target.client_number = Utils.findRequiredViewAsType(source, R.id.client_number, "field 'client_number'", TextView.class);
    target.client_address = Utils.findRequiredViewAsType(source, R.id.client_address, "field 'client_address'", TextView.class);
    target.edittext_packet = Utils.findRequiredViewAsType(source, R.id.edittext_packet, "field 'edittext_packet'", EditText.class);
    target.enter_reason = Utils.findRequiredViewAsType(source, R.id.enter_reason, "field 'enter_reason'", EditText.class);
    target.paymentMethod_spinner = Utils.findRequiredViewAsType(source, R.id.paymentMethod_spinner, "field 'paymentMethod_spinner'", Spinner.class);
    target.deliveryStatus_spinner = Utils.findRequiredViewAsType(source, R.id.deliveryStatus_spinner, "field 'deliveryStatus_spinner'", Spinner.class);
    target.amountLayout = Utils.findRequiredViewAsType(source, R.id.amountLayout, "field 'amountLayout'", LinearLayout.class);
    target.iv_messages = Utils.findRequiredViewAsType(source, R.id.iv_messages, "field 'iv_messages'", ImageView.class);
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.ruppee_editText = Utils.findRequiredViewAsType(source, R.id.ruppee_editText, "field 'ruppee_editText'", EditText.class);
    target.textviewPacket = Utils.findRequiredViewAsType(source, R.id.textviewPacket, "field 'textviewPacket'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.msg_layout = Utils.findRequiredViewAsType(source, R.id.msg_layout, "field 'msg_layout'", ConstraintLayout.class);
    target.cl_msg = Utils.findRequiredViewAsType(source, R.id.cl_msg, "field 'cl_msg'", ConstraintLayout.class);
    target.cl_location = Utils.findRequiredViewAsType(source, R.id.cl_location, "field 'cl_location'", ConstraintLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ScrollingPagerIndicator.class);
    // The untyped lookup is enough here because the view is only used to attach a click listener.
    view = Utils.findRequiredView(source, R.id.submitText, "method 'submitText'");
    view7f0a0221 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls submitText once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitText(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClientPacketActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views; any activity code
    // that reads them after unbind sees null.
    target.titlebar_others = null;
    target.client_number = null;
    target.client_address = null;
    target.edittext_packet = null;
    target.enter_reason = null;
    target.paymentMethod_spinner = null;
    target.deliveryStatus_spinner = null;
    target.amountLayout = null;
    target.iv_messages = null;
    target.iv_location = null;
    target.tv_msg = null;
    target.tv_date = null;
    target.ruppee_editText = null;
    target.textviewPacket = null;
    target.scroll_view = null;
    target.msg_layout = null;
    target.cl_msg = null;
    target.cl_location = null;
    target.rv_list = null;
    target.indicator = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f0a0221.setOnClickListener(null);
    view7f0a0221 = null;
  }
}
