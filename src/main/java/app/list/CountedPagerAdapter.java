package app.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.fragments.HomeFragment;
import app.ui.fragments.JobFragment;
import app.ui.fragments.SavedFragment;

/**
 * Pager Adapter
 */
public class CountedPagerAdapter extends FragmentPagerAdapter {

    public int count;

    /**
     * The page count is fixed at construction and returned unchanged by getCount().
     */
    public CountedPagerAdapter(FragmentManager fm, int count) {
        super(fm);

        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Pages 0, 1 and 2 are Home, Jobs (all categories) and Saved.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new HomeFragment();
        }
        return position == 1 ? new JobFragment() : new SavedFragment();
    }
}
