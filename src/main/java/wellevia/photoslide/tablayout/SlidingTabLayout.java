package wellevia.photoslide.tablayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Horizontally scrolling row of tab titles tied to a ViewPager. Its single child, SlidingTabStrip,
 * holds the titles and draws the indicator.
 */
@SuppressLint("NewApi")
public class SlidingTabLayout extends HorizontalScrollView {

    private boolean distributeEvenly;
    ViewPager viewPager;
    ViewPager.OnPageChangeListener pageChangeListener;
    private int tabViewResId;
    private int tabTitleResId;
    final SlidingTabStrip tabStrip;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        // 24dp in pixels, e.g. 72 at density 3.0.
        titleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);

        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tabStrip.highlightTab(0);
    }

    /**
     * Positions without an entry get no content description.
     */
    private SparseArray contentDescriptions = new SparseArray<>();
    private int titleOffset;
    private static final int TITLE_OFFSET_DIPS = 24;

    /**
     * Requires viewPager to be non-null with an adapter. Tabs are appended to whatever the strip
     * already holds.
     */
    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final TabClickListener tabClickListener = new TabClickListener(SlidingTabLayout.this);

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;

            if (tabViewResId != 0) {
                // If there is a custom tab view layout id set, try and inflate it
                tabView = LayoutInflater.from(getContext()).inflate(tabViewResId, tabStrip,
                        false);
                // A custom layout must contain a TextView with tabTitleResId or be a TextView
                // itself. Otherwise tabTitleView stays null and setText throws.
                tabTitleView = (TextView) tabView.findViewById(tabTitleResId);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            // Zero width with weight 1 splits the strip's width equally. This needs
            // LinearLayout.LayoutParams, which both default and inflated tabs get.
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            tabTitleView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            String desc = (String) contentDescriptions.get(i, null);
            if (desc != null) {
               tabView.setContentDescription(desc);
            }

            tabStrip.addView(tabView);
            // At build time only the pager's current page is marked selected.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    /**
     * Puts the tab's left edge plus positionOffset at the left, less titleOffset except for the
     * first tab at rest. E.g. left 300, offset 0, titleOffset 72 gives scrollX 228. Out-of-range
     * indexes are ignored.
     */
    final void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= titleOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }


    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));


        TypedValue outValue = new TypedValue();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        }
        // Below Honeycomb resourceId stays 0, and a 0 resource removes the background.
        textView.setBackgroundResource(outValue.resourceId);

        textView.setTextColor(Color.WHITE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            textView.setAllCaps(false);
        }

        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        Log.e("","====pading in time " + padding);
        // Padding is 16dp with 7px less at the bottom, e.g. 48/48/48/41 at density 3.0.
        textView.setPadding(padding, padding, padding, padding - 7);
        return textView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Re-syncs scroll and the title highlight to the current page on attach.
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
            tabStrip.highlightTab(viewPager.getCurrentItem());

        }
    }

    /**
     * Allows complete control over the colors drawn in the tab layout. Set with
     * {@link #setCustomTabColorizer(TabColorizer)}.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setColorizer(tabColorizer);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Sets the colors to be used for indicating the selected tab. These colors are treated as a
     * circular array. Providing one color will mean that all tabs are indicated with the same color.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setIndicatorColors(colors);
    }

    /**
     * Sets the colors to be used for tab dividers. These colors are treated as a
     * circular array. Providing one color will mean that all tabs are indicated with the same color.
     */
    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    /**
     * Set the {@link ViewPager.OnPageChangeListener} instance used to notified of
     * page changes.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Sets the associated view pager. Note that the assumption here is that the pager content
     * (number of tabs and tab titles) does not change after this call has been made.
     */
    public void setViewPager(ViewPager viewPager) {
        // Clearing first makes a repeat call rebuild the tabs instead of appending. A null pager
        // just leaves the strip empty.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(new TabPageChangeListener(SlidingTabLayout.this));
            populateTabStrip();
        }
    }

}
