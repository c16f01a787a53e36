package app.ui.sections;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.studio.junkylogic.girlshairstyle.R;

/**
 * Pager adapter supplying the titles of the six section tabs.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Six titles in tab order. This must stay in step with the count returned by getCount().
     */
    public static final int[] tabTitles = new int[]{R.string.tab_text_1, R.string.tab_text_2,
            R.string.tab_text_3, R.string.tab_text_4, R.string.tab_text_5, R.string.tab_text_6};
    public final Context context;

    public TabPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    /**
     * The grid of a section; "section_number" counts from 1.
     */
    @Override
    public Fragment getItem(int position) {
        ImageGridFragment fragment = new ImageGridFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("section_number", position + 1);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the array directly, so position must be 0 to 5 or it throws.
        return context.getResources().getString(tabTitles[position]);
    }

    @Override
    public int getCount() {
        return 6;
    }
}
