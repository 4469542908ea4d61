/*
 * Base for the three home pages: a subclass picks the action and the request, and each answer
 * lands in getJsonResult, which refills the list the adapter reads. Saved changes reported through
 * saveData trigger reload, and the search box drives the adapter's filter through the query
 * callbacks.
 */
package com.dortavo.dairysaathi.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.UpdateLocation;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.adapters.DeliveredListAdapter;
import com.dortavo.dairysaathi.pojo.Clientpojo;
import com.dortavo.dairysaathi.pojo.Delivered;
import com.dortavo.dairysaathi.retrofit.JsonResultInterface;
import com.dortavo.dairysaathi.retrofit.RequestCode;

import java.util.ArrayList;
import java.util.List;

/**
 * A home page: lists its orders, reloads once the home screen reports a saved change, and is
 * filtered by the search box while it is on screen.
 */
public abstract class OrdersFragment extends Fragment implements UpdateLocation, JsonResultInterface, SearchView.OnQueryTextListener {

    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;
    /**
     * The adapter keeps this same list object, so it is only cleared and refilled, never replaced.
     */
    private final ArrayList<Delivered> orders = new ArrayList<>();
    private final DeliveredListAdapter adapter;

    protected OrdersFragment(String action) {
        // Built in the constructor, so the adapter and its query outlive view recreation;
        // onCreateView attaches it to each new RecyclerView.
        adapter = new DeliveredListAdapter(this, orders, action);
    }

    /** Loads the page again. */
    protected abstract void reload();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        ButterKnife.bind(this, view);
        rvOrders.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrders.setAdapter(adapter);
        return view;
    }

    @Override
    public void getJsonResult(Object result, RequestCode requestCode) {
        // A reply with no data empties the page rather than keeping the old rows.
        List<Delivered> rows = ((Clientpojo) result).getData();
        orders.clear();
        if (rows != null) {
            orders.addAll(rows);
        }
        // This notification makes SearchableAdapter match the rows again, so the current query
        // still applies after a reload.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void saveData(String status) {
        // The status is ignored; any saved change reloads the page.
        reload();
    }

    @Override
    public void update(String status) {
        // Only status "1" means the location was stored.
        GlobalFunction.Toast(requireContext(), getString(status.equals("1") ? R.string.location_update : R.string.location_already_updated));
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        adapter.getFilter().filter(query);
        // Returning false leaves the SearchView to its default submit handling; both callbacks
        // filter the same way.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        adapter.getFilter().filter(query);
        return false;
    }
}
