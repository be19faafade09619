/*
 * Click listener for the changelog dialog's button: a tap only dismisses the dialog handed to the
 * constructor, and the activity argument is not kept.
 */
package com.miletro.longshadow.activity;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

/** "GOT IT" on the changelog: closes it. */
public class ChangelogDismissListener implements View.OnClickListener {
    /**
     * The one dialog this listener closes, fixed at construction.
     */
    private final MaterialDialog dialog;

    public ChangelogDismissListener(MainActivity activity, MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
