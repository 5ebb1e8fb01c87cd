package wellevia.photoslide.tablayout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Two pages: 0 is TimeCaptureFragment, 1 is VideoTabFragment.
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {
    final HomeTab tab;
    final int pageCount;


    public HomePagerAdapter(HomeTab tab,FragmentManager fm) {
        super(fm);
        this.tab = tab;
        this.pageCount = 2;

    }

    // Position of an item: always reported as gone so pages are rebuilt
    @Override
    public int getItemPosition(Object item ) {
        return POSITION_NONE;
    }

    // Page for the given index
    @Override
    public Fragment getItem(int index) {
        switch (index){
            case 0: return new TimeCaptureFragment();
            case 1: return new VideoTabFragment();
        }
        // Any index other than 0 or 1 returns null; pageCount keeps requests within range.
        return null;
    }

    // Number of pages
    @Override
    public int getCount() {
       return pageCount;
    }

    // Title of the page at the given index
    @Override
    public CharSequence getPageTitle(int index) {

        // tabTitles needs at least pageCount entries.
        return tab.tabTitles[index];
    }
}
