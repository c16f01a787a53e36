package app.gallery;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter backed by a list of image names.
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<String> images;

    /**
     * The page count follows the size of the shared list.
     */
    @Override
    public int getCount() {
        return images.size();
    }

    /**
     * One VideoSwipeFragment a page, given the picture's file name as "name".
     */
    @Override
    public Fragment getItem(int position) {
        VideoSwipeFragment fragment = new VideoSwipeFragment();
        Bundle arguments = new Bundle();
        arguments.putString("name", images.get(position));
        fragment.setArguments(arguments);
        return fragment;
    }

    public ImagePagerAdapter(FragmentManager fm, ArrayList<String> images) {
        super(fm);
        this.images = images;
    }
}
