/*
 * Shows one pager page: a video from raw resources that matches a gallery picture, with buttons to
 * favorite or share that picture. The picture's asset name arrives in the "name" argument and
 * drives all three uses: the favorites entry, the "img/" asset that is shared, and the raw
 * resource that plays. Sharing goes through saveBitmapForSharing, which writes a PNG to the cache,
 * and then shareImageUri, which passes its content URI to a chooser. Each page registers a
 * listener on the activity's shared ViewPager in onCreateView and removes it in onDestroyView.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.studio.junkylogic.girlshairstyle.CustomVideoView;
import com.studio.junkylogic.girlshairstyle.MainActivity;
import com.studio.junkylogic.girlshairstyle.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class VideoSwipeFragment extends Fragment {

    public FloatingActionButton favoriteButton;
    public String imageName;
    public ViewPager viewPager;
    public CustomVideoView videoView;
    public ImageView playIcon;
    public FloatingActionButton shareButton;
    public LinearLayout videoLayout;
    public ViewPager.OnPageChangeListener pageListener;

    /**
     * Writes the bitmap as "images/shared_image.png" in the cache directory and returns a
     * FileProvider content URI for it, or null if writing fails. Every share reuses the same file
     * name, so each new share overwrites the previous file. The authority passed is the package
     * name, so the provider must be declared with exactly that authority.
     */
    public static Uri saveBitmapForSharing(VideoSwipeFragment fragment, Bitmap bitmap) {
        fragment.getClass();
        File imagePath = new File(fragment.getContext().getCacheDir(), "images");
        Uri uri = null;
        try {
            imagePath.mkdirs();
            FileOutputStream out = new FileOutputStream(imagePath + "/" + "shared_image.png");
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            // Get content-uri which can be shared with other apps
            uri = FileProvider.getUriForFile(fragment.getContext(), fragment.getContext().getApplicationContext().getPackageName(), new File(imagePath, "shared_image.png"));
        } catch (IOException e) {
            Log.d("Constraints", "IOException while trying to write file for sharing: " + e.getMessage());
        }
        return uri;
    }

    /**
     * Builds an ACTION_SEND intent with the image URI and a text holding the app name and its web
     * store link, then opens it through a chooser.
     */
    public static void shareImageUri(VideoSwipeFragment fragment, Uri uri) {
        fragment.getClass();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Grants the chosen app read access to the content URI; without this grant the receiver
        // could not open the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_TEXT, fragment.getResources().getString(R.string.app_name) + "\n\nDownload the App from Play Store:\n" + "http://play.google.com/store/apps/details?id=" + fragment.getContext().getApplicationContext().getPackageName());
        Intent chooser = Intent.createChooser(intent, "Share Image using");
        fragment.startActivity(chooser);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_swipe, viewGroup, false);
        FloatingActionMenu menu = view.findViewById(R.id.menu);
        shareButton = view.findViewById(R.id.shareImage);
        favoriteButton = view.findViewById(R.id.favoriteImage);
        favoriteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checking the static list first keeps an image from being added twice.
                if (MainActivity.favoriteImages.contains(imageName)) {
                    Toast.makeText(getContext(), "Design Already Added To Favorites", Toast.LENGTH_SHORT).show();
                } else {
                    MainActivity.favoriteImages.add(imageName);
                    Toast.makeText(getContext(), "Design Added To Favorites", Toast.LENGTH_SHORT).show();
                    // The whole static list is copied into a new set and stored under "favorites"
                    // in the "Pref" file, so after each add the saved set matches
                    // MainActivity.favoriteImages; the list's order is not kept.
                    SharedPreferences sharedPreferences = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    Set<String> set = new HashSet<>();
                    set.addAll(MainActivity.favoriteImages);
                    editor.putStringSet("favorites", set);
                    editor.commit();
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Drawable drawable = null;

                try {
                    // The image to share is decoded again from the asset rather than taken from a
                    // view, and the cast assumes the asset decodes to a BitmapDrawable.
                    InputStream ims = getContext().getAssets().open("img/" + imageName);
                    drawable = Drawable.createFromStream(ims, null);
                    ims.close();
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    Uri imageUri = saveBitmapForSharing(VideoSwipeFragment.this, bitmap);
                    // A null URI means saving failed, so no chooser is shown.
                    if (imageUri != null) {
                        shareImageUri(VideoSwipeFragment.this, imageUri);
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

            }
        });

        // The pager is looked up in the host activity, so every page's fragment refers to the same
        // ViewPager.
        viewPager = getActivity().findViewById(R.id.viewPager);
        videoView = view.findViewById(R.id.videoView);
        playIcon = view.findViewById(R.id.playIcon);
        videoLayout = view.findViewById(R.id.linLay);
        Bundle arguments = getArguments();
        imageName = arguments.getString("name");
        String videoPath = "android.resource://" + getActivity().getPackageName() + "/raw/" + imageName.replace(".jpg", "");

        Uri uri = Uri.parse(videoPath);
        videoView.setVideoURI(uri);
        videoView.seekTo(1);
        final MediaController controller = new MediaController(getContext());
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);

        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the video area toggles playback. Starting hides the play icon, shows the
                // controls and keeps the screen on; pausing reverses all three.
                if (videoView.isPlaying()) {
                    playIcon.setAlpha(1.0f);
                    videoView.pause();
                    controller.hide();
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    playIcon.setAlpha(0.0f);
                    videoView.start();
                    controller.show();
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // On completion the play icon returns and the keep-screen-on flag is dropped, as
                // in the pause branch, but the controller is left as it is.
                playIcon.setAlpha(1.0f);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });

        pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // This runs on every page that still has a view, including the newly selected one,
                // so any page change pauses all of them.
                videoView.pause();
                playIcon.setAlpha(1.0f);
                controller.hide();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // A new listener is added to the shared pager each time this view is created, and removed
        // when it is destroyed.
        viewPager.addOnPageChangeListener(pageListener);
        return view;

    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroyView() {
        // Removing the listener balances the add in onCreateView; without it the pager would keep
        // calling into views that no longer exist.
        viewPager.removeOnPageChangeListener(pageListener);
        super.onDestroyView();
    }
}
