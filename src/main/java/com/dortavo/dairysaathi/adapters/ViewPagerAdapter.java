/*
 * Creates the home pages by position. Each time a different page becomes primary, it makes that
 * page the search box's listener and replays the box's current text into it, so the new page
 * filters at once.
 */
package com.dortavo.dairysaathi.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortavo.dairysaathi.fragments.DelieveredFragments;
import com.dortavo.dairysaathi.fragments.FailedFragments;
import com.dortavo.dairysaathi.fragments.UndeliveredFragments;

/**
 * The home pages in the order the home screen casts them: pending, delivered, failed. The page on
 * screen takes the search box's queries and is filtered by what the box already holds.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final int pageCount;
    private final SearchView searchView;
    private Object primaryPage;

    public ViewPagerAdapter(FragmentManager fragmentManager, int pageCount, SearchView searchView) {
        // With this behaviour, pages that are not current still reach the resumed state and learn
        // their visibility through setUserVisibleHint.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.pageCount = pageCount;
        this.searchView = searchView;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            // With a page count of 3, each position gets its own page; any position from 2 up gets
            // a failed page.
            case 0:
                return new UndeliveredFragments();
            case 1:
                return new DelieveredFragments();
            default:
                return new FailedFragments();
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object page) {
        super.setPrimaryItem(container, position, page);
        // setPrimaryItem runs on every pager update, so this check limits the listener swap and
        // refilter to real page changes.
        if (page != primaryPage) {
            primaryPage = page;
            // Every page must implement OnQueryTextListener, as OrdersFragment does, or this cast
            // fails.
            SearchView.OnQueryTextListener listener = (SearchView.OnQueryTextListener) page;
            searchView.setOnQueryTextListener(listener);
            listener.onQueryTextChange(searchView.getQuery().toString());
        }
    }
}
