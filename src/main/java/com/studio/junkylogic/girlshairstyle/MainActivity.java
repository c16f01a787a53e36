/*
 * Loads the saved favourites into a shared static list, connects the tab strip to a pager of
 * section grids and, until the user opts out, shows a rate prompt on each start. Static fields
 * carry the selected tab and the favourites to VideoActivity and the grids, so they outlive any
 * one instance. The tests show that a tab selection, handled by TabSelectListener, sets
 * styleCategory to the tab position plus one. A back press asks before the activity finishes.
 */
package com.studio.junkylogic.girlshairstyle;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.gallery.DismissDialogListener;
import app.gallery.HideRateDialogListener;
import app.gallery.OpenStoreListener;
import app.gallery.RateAndHideListener;
import app.gallery.TabSelectListener;
import app.ui.sections.TabPagerAdapter;

import java.util.ArrayList;
import java.util.Set;

/**
 * The start: six tabs of style pictures over a pager, and the rate prompt.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The selected tab, counting from 1; 6 is the favourites.
     */
    public static int styleCategory = 1;
    public static int clickCount;
    /**
     * The section that a grid showed last, as ImageGridFragment sets it.
     */
    public static int sectionNumber;
    /**
     * The favourites, as saved under "favorites" in the "Pref" preferences.
     */
    public static ArrayList<String> favoriteImages = new ArrayList<>();
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SharedPreferences preferences = getSharedPreferences("Pref", MODE_PRIVATE);
        Set<String> favorites = preferences.getStringSet("favorites", null);
        // The set is null when nothing was ever saved. Copying it into a new list keeps later list
        // edits away from the set the preferences returned, and the list takes whatever order the
        // set iterates in.
        favoriteImages = favorites == null ? new ArrayList<String>() : new ArrayList<>(favorites);
        // The static value can survive from an earlier instance in the same process, so it is put
        // back to match the pager's first page.
        styleCategory = 1;
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new TabPagerAdapter(this, getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
        // The rate prompt shows until Rate Now or No Thanks stores "dontshowagain".
        if (!preferences.getBoolean("dontshowagain", false)) {
            // Rate Now and No Thanks share this one editor and write the flag through it.
            SharedPreferences.Editor editor = preferences.edit();
            new AlertDialog.Builder(this)
                    .setTitle("Rate this app")
                    .setMessage("If you enjoy this app, please take a moment to rate it.")
                    .setPositiveButton("Rate Now", new RateAndHideListener(this, editor))
                    .setNeutralButton("Later", new DismissDialogListener())
                    .setNegativeButton("No Thanks", new HideRateDialogListener(editor))
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        // Only Exit finishes the activity. Cancel just closes the dialog, and Rate Us opens the
        // store page and leaves the activity running.
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Rate Us", new OpenStoreListener(this))
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNeutralButton("Cancel", new DismissDialogListener())
                .show();
    }
}
