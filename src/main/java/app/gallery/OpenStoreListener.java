/*
 * Opens this app's store page when its dialog button is clicked. It tries the market: scheme first
 * and, if no app handles that, the web address of the same listing.
 */
package app.gallery;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.studio.junkylogic.girlshairstyle.MainActivity;

public class OpenStoreListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public OpenStoreListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Uri marketUri = Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        // These flags keep the store screen out of this app's history and let it open as a
        // separate task or document.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The fallback intent carries none of those flags.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName())));
        }
    }
}
