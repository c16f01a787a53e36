/*
 * Click handler for dialog buttons that just closes the dialog it belongs to.
 */
package app.gallery;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
