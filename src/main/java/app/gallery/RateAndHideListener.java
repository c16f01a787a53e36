/*
 * Dialog button handler that opens this app's store listing and then sets "dontshowagain" to true.
 * It combines the work of OpenStoreListener and HideRateDialogListener but works through a plain
 * Context.
 */
package app.gallery;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public final class RateAndHideListener implements DialogInterface.OnClickListener {

    public final SharedPreferences.Editor editor;
    public final Context context;
    public RateAndHideListener(final Context context, final SharedPreferences.Editor editor) {
            this.context = context;
            this.editor = editor;
        }

        @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        Uri marketUri = Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If the web intent can't be handled either, this second startActivity throws out of
            // onClick and the preference is not written.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName())));
        }
        // The preference is written only after a store intent was started, and skipped entirely
        // when the editor is null.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
        }
}
