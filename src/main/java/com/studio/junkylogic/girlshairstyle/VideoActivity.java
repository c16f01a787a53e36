/*
 * Builds the list of picture names for the current tab and hands it to a pager that opens on the
 * clicked position. The favourites tab passes MainActivity's static list object itself, while the
 * other tabs filter the bundled asset names afresh on each start.
 */
package com.studio.junkylogic.girlshairstyle;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.gallery.ImagePagerAdapter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Pages through the videos of the chosen tab, opening at the clicked picture's "position".
 */
public class VideoActivity extends AppCompatActivity {

    /**
     * The name prefixes of categories 1 to 5, as ImageGridFragment filters the assets.
     */
    public static final String[] prefixes = new String[]{"easy", "party", "school", "short", "work"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ArrayList<String> images = MainActivity.favoriteImages;
        if (MainActivity.styleCategory != 6) {
            images = new ArrayList<>();
            try {
                // Only list() can throw here, so on failure the loop never runs and the pager gets
                // an empty list. For example, category 2 reads prefixes[1], which is "party".
                for (String name : getAssets().list("img")) {
                    if (name.startsWith(prefixes[MainActivity.styleCategory - 1])) {
                        images.add(name);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), images));
        // The index points into this list, so it matches the clicked picture only while the grid
        // lists the names in the same order. A missing extra opens the first page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
