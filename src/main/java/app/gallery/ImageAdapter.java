/*
 * Feeds a RecyclerView with pictures read from the app's "img/" assets, one row per name in the
 * supplied list. Each bound row decodes its asset into the row's ImageView. Each row also gets a
 * VideoItemClickListener that carries the row position, so a tap opens the video screen for that
 * index. The adapter holds the list and context by reference and reads them on every bind.
 */
package app.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.studio.junkylogic.girlshairstyle.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter {
    public Context context;

    public ArrayList<String> images;

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        String name = images.get(position);
        try {
            // If the asset can't be opened, the error is logged and the row keeps whatever image
            // it showed before, but it still gets its click listener.
            InputStream ims = context.getAssets().open("img/" + name);
            Drawable drawable = Drawable.createFromStream(ims, null);
            ims.close();
            imageViewHolder.imageView.setImageDrawable(drawable);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        imageViewHolder.imageView.setOnClickListener(new VideoItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent means the row layout's own layout params are not applied
        // against the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item, null, false);
        return new ImageViewHolder(view);
    }

    public ImageAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView2);
        }
    }
}
