/*
 * Static fields that share the home pager and its adapter across classes.
 */
package wellevia.photoslide.tablayout;

import android.support.v4.view.ViewPager;

public class PagerHolder {
    public static HomePagerAdapter pagerAdapter;
    public static ViewPager pager;
}
