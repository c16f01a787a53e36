/*
 * Dialog button handler that sets the "dontshowagain" flag to true in the preferences editor it
 * was given and commits the change at once.
 */
package app.gallery;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class HideRateDialogListener implements DialogInterface.OnClickListener {

    public final SharedPreferences.Editor editor;
    public HideRateDialogListener(final SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // A null editor makes the click do nothing.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
    }
}
