package com.dortavo.dairysaathi.adapters;

import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A list adapter over the caller's own list, which the caller refills in place and then notifies.
 * The search query narrows the rows shown; the rows are matched again whenever the data changes,
 * so a reload keeps the query.
 */
public abstract class SearchableAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements Filterable {

    private final List<T> items;
    private List<T> shown;
    private String query = "";

    protected SearchableAdapter(List<T> items) {
        this.items = items;
        this.shown = items;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown = matching();
            }
        });
    }

    /** The text of a row that the query is looked for in. */
    protected abstract String searchText(T item);

    private List<T> matching() {
        if (query.isEmpty()) {
            return items;
        }
        List<T> matches = new ArrayList<>();
        for (T item : items) {
            if (searchText(item).toLowerCase(Locale.getDefault()).contains(query)) {
                matches.add(item);
            }
        }
        return matches;
    }

    protected T getItem(int position) {
        return shown.get(position);
    }

    /** Where the row shown at this position stands in the caller's list. */
    protected int positionInList(int position) {
        return items.indexOf(shown.get(position));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
                notifyDataSetChanged();
            }
        };
    }
}
