/*
 * Toggles the tapped app's selection in the activity's missingApps list, then makes the adapter
 * redraw so the check mark follows.
 */
package com.miletro.longshadow.activity;

import android.view.View;
import android.widget.AdapterView;

import com.request.manager.AppInfo;

/** A tap on an app of the request list toggles its selection. */
public class RequestItemClickListener implements AdapterView.OnItemClickListener {
    private final RequestActivity activity;

    public RequestItemClickListener(RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes missingApps directly, so that list must be the adapter's list, in
        // the same order.
        AppInfo app = (AppInfo) activity.missingApps.get(position);
        app.setSelected(!app.isSelected());
        activity.appAdapter.notifyDataSetChanged();
    }
}
