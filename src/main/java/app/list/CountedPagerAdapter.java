package app.list;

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
}
