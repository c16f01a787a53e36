package app.gallery;

import com.google.android.material.tabs.TabLayout;
import com.studio.junkylogic.girlshairstyle.MainActivity;

public class TabSelectListener implements TabLayout.d_2 {
    public final MainActivity activity;

    @Override
    public void a(TabLayout.g gVar) {
    }

    @Override
    public void b(TabLayout.g gVar) {

    }

    @Override
    public void c(TabLayout.g tab) {
        // Keeps the pager in step with the tab.
        activity.viewPager.setCurrentItem(tab.d);
        // styleCategory counts from 1, so tab.d 0 gives category 1.
        MainActivity.styleCategory = tab.d + 1;

    }

    public TabSelectListener(MainActivity activity) {
        this.activity = activity;
    }
}
