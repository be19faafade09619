// Small working replacement for an outside dialog library, on the framework's AlertDialog:
// a title, a content view and a positive button whose listener decides when the dialog closes.
package ui.material.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class MaterialDialog {
    private final AlertDialog dialog;
    private View.OnClickListener positiveListener;

    public MaterialDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
    }

    public MaterialDialog setTitle(CharSequence title) {
        dialog.setTitle(title);
        return this;
    }

    public MaterialDialog setView(View view) {
        dialog.setView(view);
        return this;
    }

    public MaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        // Given no DialogInterface listener of its own, the button would close the dialog; show()
        // puts the library's listener in its place.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, (DialogInterface.OnClickListener) null);
        positiveListener = listener;
        return this;
    }

    public void show() {
        dialog.show();
        if (positiveListener != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(positiveListener);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
