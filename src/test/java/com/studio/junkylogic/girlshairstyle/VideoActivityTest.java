/*
 * Robolectric tests of the video pager, each starting from a grid click the way a user would.
 * open() selects a tab, taps a grid cell, checks the intent MainActivity asked to start and builds
 * VideoActivity from that intent, so the page index travels the real click path. shown() then
 * finds the page on screen. The tests cover the opened video, play and pause by tapping, pausing
 * on a page change, listener cleanup after pages are rebuilt, saving a favourite once, and
 * sharing.
 */
package com.studio.junkylogic.girlshairstyle;

import static com.studio.junkylogic.girlshairstyle.AppHost.launch;
import static com.studio.junkylogic.girlshairstyle.AppHost.section;
import static com.studio.junkylogic.girlshairstyle.MainActivityTest.preferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.MediaController;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.gallery.VideoSwipeFragment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    /** Clicks the picture at position in the grid of tab, and starts the activity it asks for. */
    static VideoActivity open(int tab, int position) throws Exception {
        // tab is the 0-based tab index, so the grid looked up is section tab + 1.
        MainActivity main = launch();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns null for a cell that is not yet laid out, which
        // is why the looper is idled after the tab switch.
        section(main, tab + 1).recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric records the started intent instead of starting it, so the test builds
        // VideoActivity itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(position, intent.getIntExtra("position", -1));
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return video;
    }

    /** The fragment of the page that the pager shows. */
    static VideoSwipeFragment shown(VideoActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Neighbour pages are pager children too, so the page on screen is the child whose
            // left edge equals the scroll offset. For example, after setCurrentItem(1) on a pager
            // of width w with no page margin, page 1 sits at left w and scrollX is w.
            if (fragment.getView() != null && pager.indexOfChild(fragment.getView()) >= 0
                    && fragment.getView().getLeft() == pager.getScrollX()) {
                return (VideoSwipeFragment) fragment;
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void clickingAPictureOpensItsVideo() throws Exception {
        // Tab 1 is Party and position 1 is its second name, so the page shows party2.jpg and plays
        // the raw resource of that name without its extension.
        VideoActivity activity = open(1, 1);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        VideoSwipeFragment page = shown(activity);
        assertEquals("party2.jpg", page.imageName);
        assertEquals("android.resource://" + activity.getPackageName() + "/raw/party2",
                shadowOf(page.videoView).getVideoURIString());
    }

    @Test
    public void tapsPlayAndPauseAndAnotherPagePauses() throws Exception {
        VideoActivity activity = open(0, 0);
        VideoSwipeFragment page = shown(activity);
        // A device hands the controller its player once the video's surface exists; the host has
        // no surface.
        ReflectionHelpers.<MediaController>getField(page.videoView, "mMediaController").setMediaPlayer(page.videoView);
        // The first tap starts playback, hides the play icon and keeps the screen on, and the
        // second tap reverses all three.
        page.videoLayout.performClick();
        assertTrue(page.videoView.isPlaying());
        assertEquals(0f, page.playIcon.getAlpha(), 0f);
        assertTrue(keepsScreenOn(activity));

        page.videoLayout.performClick();
        assertFalse(page.videoView.isPlaying());
        assertEquals(1f, page.playIcon.getAlpha(), 0f);
        assertFalse(keepsScreenOn(activity));

        // Playing again and then moving to page 1 must pause the first page and show its icon
        // again.
        page.videoLayout.performClick();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertFalse(page.videoView.isPlaying());
        assertEquals(1f, page.playIcon.getAlpha(), 0f);
    }

    @Test
    public void swipingAwayAndBackLeavesOnePageListenerAView() throws Exception {
        // One favourite per category gives the favourites tab five pages.
        preferences().edit().putStringSet("favorites", new HashSet<>(Arrays.asList(
                "easy1.jpg", "party1.jpg", "school1.jpg", "short1.jpg", "work1.jpg"))).commit();
        VideoActivity activity = open(5, 0);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Jumping to the far end and back without a smooth scroll makes the pager drop page views
        // and rebuild them.
        pager.setCurrentItem(4, false);
        pager.setCurrentItem(0, false);
        int views = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            views += fragment.getView() != null ? 1 : 0;
        }
        // The count must be exactly one listener per page that has a view. Pages that lost their
        // views must have removed their listeners, and a rebuilt page must not add a second one.
        assertEquals(views, ReflectionHelpers.<List<?>>getField(pager, "mOnPageChangeListeners").size());
    }

    static boolean keepsScreenOn(VideoActivity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void favoriteButtonSavesThePictureOnce() throws Exception {
        // The set is seeded with work1.jpg so the new name is seen added beside an existing one.
        // Tab 2 is School, so the page shows school1.jpg.
        preferences().edit().putStringSet("favorites", new HashSet<>(Arrays.asList("work1.jpg"))).commit();
        VideoSwipeFragment page = shown(open(2, 0));
        page.favoriteButton.performClick();
        assertEquals("Design Added To Favorites", ShadowToast.getTextOfLatestToast());
        Set<String> expected = new HashSet<>(Arrays.asList("work1.jpg", "school1.jpg"));
        assertEquals(expected, preferences().getStringSet("favorites", null));

        // A second click finds the name already present and changes neither the preferences nor
        // the static list, which keeps two entries.
        page.favoriteButton.performClick();
        assertEquals("Design Already Added To Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(expected, preferences().getStringSet("favorites", null));
        assertEquals(2, MainActivity.favoriteImages.size());
    }

    @Test
    public void shareButtonSendsTheSavedPictureWithTheStoreLink() throws Exception {
        // Tab 3 is Short. Sharing writes the picture into the cache and starts a chooser that
        // wraps ACTION_SEND.
        VideoActivity activity = open(3, 1);
        shown(activity).shareButton.performClick();
        assertTrue(new File(activity.getCacheDir(), "images/shared_image.png").isFile());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is a content URI whose authority is the package name, the grant flag lets the
        // receiver read it, and the text carries the store web link.
        assertEquals(Uri.parse("content://" + activity.getPackageName() + "/images/shared_image.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
    }
}
