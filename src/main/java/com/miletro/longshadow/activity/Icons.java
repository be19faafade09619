/*
 * Shows all icons in a grid and, when started with the pick-icon action, acts as an icon picker.
 * onCreate chooses the mode from the intent action and includes it in the logged event.
 * onItemClick acts only in picker mode: it returns the tapped icon as a Bitmap result and closes
 * the screen, while in plain browsing mode taps do nothing.
 */
package com.miletro.longshadow.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;
import com.miletro.longshadow.MyApplication;
import com.miletro.longshadow.R;

public class Icons extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Set once in onCreate from the launching intent. It stays false for any other action,
     * including a null action, because equals is called on the constant.
     */
    private boolean pickerMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Resources r = getResources();
        final int dimension = r.getDimensionPixelSize(android.R.dimen.app_icon_size);
        setContentView(R.layout.icon_picker);
        final GridView iconGrid = (GridView) findViewById(R.id.icon_grid);
        // As many columns of app_icon_size width as fit, with leftover space spread evenly between
        // them.
        iconGrid.setNumColumns(GridView.AUTO_FIT);
        iconGrid.setColumnWidth(dimension);
        iconGrid.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
        // Row spacing is a third of the icon size, using integer division. For example, 48 px
        // icons give 16 px between rows.
        iconGrid.setVerticalSpacing(dimension / 3);
        iconGrid.setOnItemClickListener(this);
        iconGrid.setAdapter(new IconGridAdapter(this, this, dimension));
        if ("org.adw.launcher.icons.ACTION_PICK_ICON".equals(getIntent().getAction())) {
            pickerMode = true;
        }
    Tracker mTracker = MyApplication.getTracker();
    if (mTracker != null) {
        mTracker.setScreenName("Icons-Activity");
        mTracker.send(new HitBuilders.EventBuilder().setCategory("Icons")
                     .setAction("Icons-OnCreate")
                     .setLabel("Icons Activity Opened" + " | " + "Picker mode = " + pickerMode)
                     .build());
    }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (pickerMode) {
            final Intent result = new Intent();
            Bitmap icon = null;
            // Any failure to get or cast the item, such as an item that is not a Bitmap, counts as
            // no icon and leads to a cancelled result.
            try {
                icon = (Bitmap) adapterView.getAdapter()
                        .getItem(i);
            } catch (Exception e) {
                icon = null;
            }
            if (icon != null) {
                result.putExtra("icon", icon);
                setResult(RESULT_OK, result);
            } else {
                setResult(RESULT_CANCELED, result);
            }
            // The screen closes after either result, so the caller always gets an answer for a tap
            // in picker mode.
            finish();
        }
    }
}
