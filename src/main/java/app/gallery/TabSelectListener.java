/*
 * Keeps the main screen's pager in step with the tab bar. Selecting a tab moves
 * MainActivity.viewPager to the same index and updates the static styleCategory; reselecting or
 * unselecting a tab does nothing.
 */
package app.gallery;

import com.google.android.material.tabs.TabLayout;
import com.studio.junkylogic.girlshairstyle.MainActivity;

public class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
        // styleCategory counts from 1, so position 0 gives category 1.
        MainActivity.styleCategory = tab.getPosition() + 1;

    }

    public TabSelectListener(MainActivity activity) {
        this.activity = activity;
    }
}
