package com.dravotro.manashive;

/**
 * A page that can pan its own content. ExtendedViewPager turns the page only when the page
 * answers false.
 */
interface ScrollableView {
	/**
	 * True when the content can still move that way: dx below 0 towards its left edge, above 0
	 * towards its right edge.
	 */
	boolean canScrollBy(int dx);
}
