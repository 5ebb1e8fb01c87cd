/*
 * A ViewPager that, for a ScrollableView child, takes that child's own answer on whether it can
 * still scroll before the pager treats a drag as a page change.
 */
package com.dravotro.manashive;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ExtendedViewPager extends ViewPager {
	
	public ExtendedViewPager(Context context) {
		super(context);
	}

	public ExtendedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View view, boolean checkV, int dx, int x, int y) {
		// For a ScrollableView, only canScrollBy decides, given -dx, and checkV and the
		// coordinates are ignored; every other view falls through to ViewPager's own check.
		if (view instanceof ScrollableView) {
			return ((ScrollableView) view).canScrollBy(-dx);
		}
		return super.canScroll(view, checkV, dx, x, y);
	}
}
