/*
 * Robolectric tests of the main screen: tab titles and order, per-section grid contents and
 * layout, tab switching, loading of favourites, and the rate and exit dialogs. Tests seed or read
 * the "Pref" preferences through preferences() before or after launch(). They drive dialogs
 * through press(), which acts on whichever dialog was shown last.
 */
package com.studio.junkylogic.girlshairstyle;

import static com.studio.junkylogic.girlshairstyle.AppHost.launch;
import static com.studio.junkylogic.girlshairstyle.AppHost.section;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.sections.ImageGridFragment;
import app.ui.sections.TabPagerAdapter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The store URI that the Rate buttons are expected to open when some app can take it.
     */
    static final String MARKET = "market://details?id=com.studio.junkylogic.girlshairstyle";

    /**
     * This is the same preferences file MainActivity reads, so anything written before launch()
     * becomes the state the activity starts from.
     */
    static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Pref", Context.MODE_PRIVATE);
    }

    /** Presses a button of the dialog shown last; the dialog hands the click on through the main looper. */
    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsSixTitledTabsOverTheTabPager() throws Exception {
        MainActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        List<String> titles = Arrays.asList("Easy", "Party", "School", "Short", "Work", "Favorites");
        assertEquals(6, tabs.getTabCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(titles.get(i), tabs.getTabAt(i).getText().toString());
        }
        assertTrue(activity.viewPager.getAdapter() instanceof TabPagerAdapter);
        assertEquals(1, MainActivity.styleCategory);
    }

    @Test
    public void sectionGridBindsItsPrefixOnlyInTwoColumns() throws Exception {
        MainActivity activity = launch();
        // Section 2 gets only the names with the party prefix, drawn as two items in a two-column
        // grid.
        ImageGridFragment party = section(activity, 2);
        assertEquals(Arrays.asList("party1.jpg", "party2.jpg"), party.adapter.images);
        assertEquals(2, party.recyclerView.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) party.recyclerView.getLayoutManager()).getSpanCount());

        // A grid added without arguments shows the easy names, the same as section 1.
        ImageGridFragment plain = new ImageGridFragment();
        // commitNow attaches the fragment synchronously, and the idle then runs any work the
        // fragment posted before its adapter is read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, plain).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("easy1.jpg", "easy2.jpg"), plain.adapter.images);
    }

    @Test
    public void selectingTheThirdTabShowsTheThirdPage() throws Exception {
        MainActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Tab index 2 should move the pager to page 2 and set styleCategory to 3, one more than
        // the index.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(3, MainActivity.styleCategory);
    }

    @Test
    public void favoritesTabBindsTheSavedFavorites() throws Exception {
        HashSet<String> saved = new HashSet<>(Arrays.asList("work2.jpg", "easy1.jpg"));
        preferences().edit().putStringSet("favorites", saved).commit();
        MainActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        tabs.getTabAt(5).select();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = section(activity, 6).adapter.images;
        assertEquals(2, shown.size());
        // The two are compared as sets because the saved set's iteration order decides the order
        // of the list.
        assertEquals(saved, new HashSet<>(shown));
    }

    @Test
    public void ratePromptButtonsOpenTheStoreOrStoreTheFlag() throws Exception {
        MainActivity activity = launch();
        // Later stores no flag and starts nothing, so the next launch shows the prompt again.
        press(AlertDialog.BUTTON_NEUTRAL);
        assertFalse(preferences().contains("dontshowagain"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity = launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No Thanks stores the flag without starting any activity.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(preferences().getBoolean("dontshowagain", false));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Clearing the flag makes the third launch prompt again, so Rate Now can be tried.
        preferences().edit().clear().commit();
        activity = launch();
        // Rate Now both starts the store intent and stores the flag.
        press(AlertDialog.BUTTON_POSITIVE);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(MARKET, market.getDataString());
        assertTrue(preferences().getBoolean("dontshowagain", false));

        // With the flag stored, a further launch adds no dialog to those shown so far.
        int shown = ShadowDialog.getShownDialogs().size();
        launch();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backShowsTheExitDialogWithStorePageAndExit() throws Exception {
        // Storing the flag first keeps the rate prompt away, so the exit dialog is the only dialog
        // in play.
        preferences().edit().putBoolean("dontshowagain", true).commit();
        MainActivity activity = launch();
        activity.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(MARKET, shadowOf(activity).getNextStartedActivity().getDataString());

        // Without a store app the market intent finds no activity, and the web page opens.
        String web = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // With activity checks on, starting an intent that nothing resolves throws, and only the
        // web URL is registered. Rate Us is then expected to fall back from the market URI to that
        // web URL.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        activity.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());

        // Exit finishes the activity.
        activity.onBackPressed();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }
}
