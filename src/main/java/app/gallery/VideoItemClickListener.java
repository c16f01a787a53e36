/*
 * Tap handler for a gallery row that starts VideoActivity with the row index as the "position"
 * extra and updates MainActivity's static click counter.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import com.studio.junkylogic.girlshairstyle.MainActivity;
import com.studio.junkylogic.girlshairstyle.VideoActivity;

public class VideoItemClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final int position;

    public VideoItemClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(adapter.context, VideoActivity.class);
        intent.putExtra("position", position);
        adapter.context.startActivity(intent);
        // The counter advances only once it is already nonzero; a count of 0 stays 0 here.
        if (MainActivity.clickCount != 0) {
            MainActivity.clickCount = MainActivity.clickCount + 1;
        }
    }
}
