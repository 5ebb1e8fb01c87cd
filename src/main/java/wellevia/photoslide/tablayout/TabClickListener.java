/*
 * Finds which tab-strip child was clicked and moves the pager to that page index. A view not found
 * among the strip's children does nothing.
 */
package wellevia.photoslide.tablayout;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final SlidingTabLayout owner;

    TabClickListener(SlidingTabLayout ref) {
        owner = ref;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < owner.tabStrip.getChildCount(); i++) {
            if (v == owner.tabStrip.getChildAt(i)) {
                owner.viewPager.setCurrentItem(i);
                return;
            }
        }
    }
}
