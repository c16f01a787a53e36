package app.gallery;

import c.m.b.r;
import c.m.b.z;

import java.util.ArrayList;

/**
 * Pager adapter backed by a list of image names.
 */
public class ImagePagerAdapter extends z {
    public ArrayList<String> images;

    /**
     * The page count follows the size of the shared list.
     */
    @Override
    public int c() {
        return images.size();
    }

    public ImagePagerAdapter(r fm, ArrayList<String> images) {
        super(fm);
        this.images = images;
    }
}
