package app.ui.sections;

import android.content.Context;

import c.m.b.r;
import c.m.b.w;

import com.studio.junkylogic.girlshairstyle.R;

/**
 * Pager adapter supplying the titles of the six section tabs.
 */
public class TabPagerAdapter extends w {

    /**
     * Six titles in tab order. This must stay in step with the count returned by c().
     */
    public static final int[] tabTitles = new int[]{R.string.tab_text_1, R.string.tab_text_2,
            R.string.tab_text_3, R.string.tab_text_4, R.string.tab_text_5, R.string.tab_text_6};
    public final Context context;

    public TabPagerAdapter(Context context, r fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public CharSequence d(int position) {
        // Indexes the array directly, so position must be 0 to 5 or it throws.
        return context.getResources().getString(tabTitles[position]);
    }

    @Override
    public int c() {
        return 6;
    }
}
