/*
 * Binds client rows (name, mobile, and house number with address) for a searchable list, and
 * passes row taps and track-icon taps to one ClickListener. Filtering comes from
 * SearchableAdapter, with searchText choosing the fields matched.
 */
package com.dortavo.dairysaathi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.pojo.DeactivatedPOJO;

import java.util.ArrayList;

/**
 * The client list. Positions handed to the ClickListener are positions in the list given here,
 * whether or not a search narrows the rows.
 */
public class DeactivatedListAdapter extends SearchableAdapter<DeactivatedPOJO.ClientsData, DeactivatedListAdapter.ViewHolder> {

    private final Context context;
    /**
     * Set through onItemClick. Both tap handlers call it without a check, so it must be set before
     * any row is tapped.
     */
    private ClickListener clickListener;

    /** type: the screen's INCOME extra ("" for deactivated clients); rows look the same in both modes. */
    public DeactivatedListAdapter(Context context, ArrayList<DeactivatedPOJO.ClientsData> clients, String type) {
        super(clients);
        this.context = context;
    }

    public void onItemClick(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected String searchText(DeactivatedPOJO.ClientsData client) {
        // The house number is shown but not searched. Fields are joined by spaces, so a query such
        // as "a 98" matches a name ending in "a" followed by a mobile starting with "98".
        return client.getName() + " " + client.getMobile() + " " + client.getAddress();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_client, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DeactivatedPOJO.ClientsData client = getItem(position);
        holder.tvName.setText(client.getName());
        holder.tvMobile.setText(client.getMobile());
        // A null house number or address appears as the word null, because string concatenation
        // turns null into that text.
        holder.tvAddress.setText(client.getHouseNo() + "," + client.getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads getAdapterPosition at tap time rather than the bind-time position, and
                // positionInList maps it to the caller's list. If a search narrows the list to one
                // row at shown index 0 that sits at index 4, the listener gets 4.
                clickListener.onItemClientInfo(v, positionInList(holder.getAdapterPosition()));
            }
        });
        holder.ivTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemTrack(v, positionInList(holder.getAdapterPosition()));
            }
        });
    }

    public interface ClickListener {
        void onItemTrack(View view, int position);

        void onItemClientInfo(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.iv_track)
        ImageView ivTrack;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
