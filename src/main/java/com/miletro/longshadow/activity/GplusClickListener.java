/*
 * Opens a web address, read from a string resource, in whatever app handles ACTION_VIEW;
 * TwitterClickListener reuses it with another resource.
 */
package com.miletro.longshadow.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miletro.longshadow.R;

/** Opens the developer's Google+ page. */
public class GplusClickListener implements View.OnClickListener {
    private final AboutDev activity;
    /**
     * A string resource id, not the address itself; getString resolves it on each click.
     */
    private final int link;

    public GplusClickListener(AboutDev activity) {
        this(activity, R.string.gplus_link);
    }

    GplusClickListener(AboutDev activity, int link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(activity.getString(link))));
    }
}
