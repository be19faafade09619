/*
 * Opens the store page of the package named by the promo_popup string, using a market: URI.
 */
package com.miletro.longshadow.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.miletro.longshadow.R;

/** "Sure" on the promo: opens the promoted app's store page. */
public class SureClickListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    public SureClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("market://details?id=" + activity.getString(R.string.promo_popup))));
    }
}
