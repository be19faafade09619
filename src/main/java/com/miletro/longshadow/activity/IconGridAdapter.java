/*
 * Adapter for a grid of icon images. A string array of drawable names is resolved once, at
 * construction, into resource ids. Each cell is then an ImageView of that drawable, sized
 * dimension by dimension pixels. The ids also serve as item ids, and getItem decodes a drawable
 * into a Bitmap on request.
 */
package com.miletro.longshadow.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.miletro.longshadow.R;

/** Icons of the pack, named by a string-array of drawable names, each shown at dimension pixels. */
public class IconGridAdapter extends BaseAdapter {
    private final Context context;
    private final int dimension;
    private final int[] icons;

    /** Every icon of the pack. */
    public IconGridAdapter(Context context, Activity activity, int dimension) {
        this(context, activity, dimension, R.array.icon_pack);
    }

    /**
     * Names are resolved against the activity's package; getIdentifier returns 0 for a name with
     * no drawable, so such a position holds 0.
     */
    IconGridAdapter(Context context, Activity activity, int dimension, int iconArray) {
        this.context = context;
        this.dimension = dimension;
        String[] names = activity.getResources().getStringArray(iconArray);
        icons = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            icons[i] = activity.getResources().getIdentifier(names[i], "drawable", activity.getPackageName());
        }
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    /** The icon as a Bitmap. */
    @Override
    public Object getItem(int position) {
        // Decodes a new Bitmap on every call; nothing is cached.
        return BitmapFactory.decodeResource(context.getResources(), icons[position]);
    }

    @Override
    public long getItemId(int position) {
        // The drawable's resource id, which the tests match against the first Games drawable's
        // identifier.
        return icons[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is cast back to ImageView, which holds because this adapter only ever
        // makes ImageViews.
        ImageView icon = convertView != null ? (ImageView) convertView : new ImageView(context);
        // Set on every call because a freshly made ImageView has no layout params.
        icon.setLayoutParams(new AbsListView.LayoutParams(dimension, dimension));
        icon.setImageResource(icons[position]);
        return icon;
    }
}
