/*
 * Builds the home screen's view of navigation entries from the navigation_entries array and passes
 * each tap's position to the hosting activity. Subclasses override createEntriesView to swap the
 * grid for another list view. onCreateView fills and wires whatever view is returned.
 */
package com.miletro.longshadow.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.miletro.longshadow.R;
import com.miletro.longshadow.util.NavigationCallbacks;

/** The home content: the navigation entries as a grid; a tap goes to the activity's navigation. */
public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AbsListView entries = createEntriesView();
        entries.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.navigation_entries)));
        entries.setOnItemClickListener(this);
        return entries;
    }

    /**
     * Hook for subclasses; here it makes a grid whose columns are 160 dp wide, e.g. 320 px at
     * density 2.
     */
    AbsListView createEntriesView() {
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth((int) (160 * getResources().getDisplayMetrics().density));
        return grid;
    }

    /**
     * The host activity must implement NavigationCallbacks or the cast fails; the position passes
     * unchanged, so the entry order in the array is the navigation order.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((NavigationCallbacks) getActivity()).onNavigationDrawerItemSelected(position);
    }
}
