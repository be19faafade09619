/*
 * Dialog button listener that dismisses the dialog it is attached to; the activity passed in is
 * not kept.
 */
package com.miletro.longshadow.activity;

import android.content.DialogInterface;

/** "Later" on the promo: closes it. */
public class LaterClickListener implements DialogInterface.OnClickListener {

    public LaterClickListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
