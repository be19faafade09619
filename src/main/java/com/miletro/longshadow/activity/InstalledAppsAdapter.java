/*
 * List adapter for the icon request screen. Each row is the platform's multiple-choice item,
 * showing an AppInfo's icon, its label and its selected flag. The list is shared with the
 * activity, so a selection change shows once notifyDataSetChanged redraws the rows.
 */
package com.miletro.longshadow.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.request.manager.AppInfo;

import java.util.List;

/** A row per app of the request list: its icon, its label, and a check mark while it is selected. */
public class InstalledAppsAdapter extends BaseAdapter {
    private final RequestActivity activity;
    private final int iconSize;
    /**
     * Raw list of AppInfo items; getView casts each element.
     */
    private final List apps;

    public InstalledAppsAdapter(RequestActivity activity, Context context, List apps) {
        this.activity = activity;
        this.iconSize = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView : activity.getLayoutInflater()
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        AppInfo app = (AppInfo) apps.get(position);
        Drawable icon = app.getIcon();
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to the
        // icon size here.
        icon.setBounds(0, 0, iconSize, iconSize);
        row.setCompoundDrawables(icon, null, null, null);
        // The gap between icon and text is a quarter of the icon size, e.g. 12 px for a 48 px
        // icon.
        row.setCompoundDrawablePadding(iconSize / 4);
        row.setText(app.getLabel());
        row.setChecked(app.isSelected());
        return row;
    }
}
