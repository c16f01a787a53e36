/*
 * Test helpers and a smoke test that start the app the way the launcher would and find section
 * grids inside it. launch() resolves the launcher activity from the manifest, drives it to resumed
 * and drains the main looper so the pager's fragments exist. section() then picks a grid out of
 * the fragment manager by its section argument. start() prints the title, the tabs and the names
 * the shown grid binds.
 */
package com.studio.junkylogic.girlshairstyle;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.sections.ImageGridFragment;

/**
 * The start: the app's host, Robolectric, builds the launcher activity from the launch intent as
 * Android would, runs it through setup() and prints the main screen. README: how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /** Starts the activity that the launch intent names and lets its first frame lay out. */
    public static MainActivity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher is not a MainActivity, so a wrong
        // type fails here rather than later.
        Class<? extends MainActivity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Draining the looper runs the work that setup posted, such as the pager adding its
        // fragments.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The grid of a section (1 to 6) that the pager holds now, or null. */
    public static ImageGridFragment section(AppCompatActivity activity, int number) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only grids the pager has already created can be found, and each is matched by the
            // section number in the arguments it was given.
            if (fragment instanceof ImageGridFragment && fragment.getArguments().getInt("section_number") == number) {
                return (ImageGridFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void start() throws ClassNotFoundException {
        MainActivity activity = launch();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab " + (i + 1) + ": " + tabs.getTabAt(i).getText()
                    + (tabs.getSelectedTabPosition() == i ? " (selected)" : ""));
        }
        // Pager pages count from 0 and sections from 1, so page 0 is section 1.
        System.out.println("Grid: " + section(activity, activity.viewPager.getCurrentItem() + 1).adapter.images);
    }
}
