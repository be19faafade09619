package com.miletro.longshadow.fragment;

import android.widget.AbsListView;
import android.widget.ListView;

/** The home content on a phone in portrait: the navigation entries as a list. */
public class ListFragment extends HomeFragment {

    @Override
    AbsListView createEntriesView() {
        return new ListView(getActivity());
    }
}
