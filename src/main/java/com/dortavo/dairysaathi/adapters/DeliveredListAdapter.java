/*
 * Renders home-page rows whose fields depend on the action: failed rows read the client_* fields
 * and hide the action button, and other rows show one quantity box per product. Tapping a row
 * opens DriverHomeActivity's client dialog. Tapping the action copies the typed quantities into
 * the row's products and hands them to saveRecord together with the owning page.
 */
package com.dortavo.dairysaathi.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.actvities.DriverHomeActivity;
import com.dortavo.dairysaathi.fragments.OrdersFragment;
import com.dortavo.dairysaathi.pojo.Delivered;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a home page. Pending and delivered rows list their products, each with a quantity
 * box, and one action (deliver or update) that hands the typed quantities to the home screen.
 * Failed rows show the client only.
 */
public class DeliveredListAdapter extends SearchableAdapter<Delivered, DeliveredListAdapter.ViewHolder> {

    private final OrdersFragment page;
    /**
     * Compared without case against "failed" and "pending"; any other value, such as "delivered",
     * shows the products with the update label.
     */
    private final String action;

    public DeliveredListAdapter(OrdersFragment page, ArrayList<Delivered> rows, String action) {
        super(rows);
        this.page = page;
        this.action = action;
    }

    private boolean failed() {
        return action.equalsIgnoreCase("failed");
    }

    @Override
    protected String searchText(Delivered row) {
        return failed() ? row.getClient_name() + " " + row.getClient_address() : row.getName() + " " + row.getAddress();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_delivered, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Delivered row = getItem(position);
        // The hosting activity must be a DriverHomeActivity or this cast fails, and
        // requireActivity throws if the page is detached.
        DriverHomeActivity home = (DriverHomeActivity) page.requireActivity();
        holder.tvName.setText(failed() ? row.getClient_name() : row.getName());
        holder.tvAddress.setText(row.getHouseNo() + "," + (failed() ? row.getClient_address() : row.getAddress()));

        // Rows without products get an empty list, so no quantity boxes appear and an action tap
        // hands saveRecord an empty list.
        List<DriverInfoPojo.ProductsProduct> products = row.getProducts() == null ? new ArrayList<>() : row.getProducts();
        List<EditText> quantities = new ArrayList<>();
        // Holders are recycled, so the previous row's product views are cleared before this row's
        // are added.
        holder.llProducts.removeAllViews();
        for (DriverInfoPojo.ProductsProduct product : products) {
            View item = LayoutInflater.from(home).inflate(R.layout.item_product, holder.llProducts, false);
            ((TextView) item.findViewById(R.id.tv_product_name)).setText(product.getName());
            EditText quantity = item.findViewById(R.id.et_quantity);
            quantity.setText(product.getQuantity());
            // quantities is filled in the same order as products, so index i in both lists refers
            // to the same product in the tap handler.
            quantities.add(quantity);
            holder.llProducts.addView(item);
        }
        holder.tvAction.setVisibility(failed() ? View.GONE : View.VISIBLE);
        holder.tvAction.setText(action.equalsIgnoreCase("pending") ? R.string.deliver : R.string.update);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                home.showClientInfoDialog(home, row, action, page);
            }
        });
        holder.tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < products.size(); i++) {
                    // Writes into the product objects themselves, so a row that has products
                    // afterwards carries the typed, trimmed quantities in its own list.
                    products.get(i).setQuantity(quantities.get(i).getText().toString().trim());
                }
                // Passing page lets the home screen report back through this page's UpdateLocation
                // methods.
                home.saveRecord(home, row, products, action, page);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.ll_products)
        LinearLayout llProducts;
        @BindView(R.id.tv_action)
        TextView tvAction;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
