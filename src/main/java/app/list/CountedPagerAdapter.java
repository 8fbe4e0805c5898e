package app.list;

import androidx.fragment.app.Fragment;

import app.ui.fragments.HomeFragment;
import app.ui.fragments.JobFragment;
import app.ui.fragments.SavedFragment;

import b.k.a.r;

/**
 * Pager Adapter
 */
public class CountedPagerAdapter extends r {

    public int count;

    /**
     * The page count is fixed at construction and returned unchanged by a().
     */
    public CountedPagerAdapter(b.k.a.j fm, int count) {
        super(fm);

        this.count = count;
    }

    @Override
    public int a() {
        return count;
    }

    /**
     * Pages 0, 1 and 2 are Home, Jobs (all categories) and Saved.
     */
    @Override
    public Fragment c(int position) {
        if (position == 0) {
            return new HomeFragment();
        }
        return position == 1 ? new JobFragment() : new SavedFragment();
    }
}
