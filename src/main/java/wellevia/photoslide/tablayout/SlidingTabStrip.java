/*
 * Row of tab views that also paints the tab decorations in onDraw: a colored underline under the
 * selected tab, a thin border along the bottom, and dividers between tabs. TabPageChangeListener
 * passes the current page and scroll fraction through setScrollPosition, and each update redraws
 * the underline sliding and blending toward the next tab. Colors come from the custom colorizer
 * when one is set, otherwise from the built-in SimpleTabColorizer. Setting indicator or divider
 * colors directly drops the custom colorizer. highlightTab recolors the tab titles separately.
 */
package wellevia.photoslide.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class SlidingTabStrip extends LinearLayout {

    private static final byte DEFAULT_BOTTOM_BORDER_COLOR_ALPHA = 0x26;

    /**
     * Keeps the red, green and blue of color and replaces its alpha.
     */
    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Weights color1 by ratio and color2 by the remainder, per channel; red 200 and red 0 at ratio
     * 0.25 give red 50. Alpha is not kept, so the result is opaque.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Only TextView children are recolored: the one at index gets #ffffff and the rest #E1E1E1. An
     * index matching no child leaves every title in the second color.
     */
    public void highlightTab(int index) {
        // Collect each tab as view
        for (int i = 0; i < getChildCount(); i++) {
            if (TextView.class.isInstance(getChildAt(i))) {
                if (index == i) {
                    ((TextView) getChildAt(i)).setTextColor(Color.parseColor("#ffffff"));
                } else {
                    ((TextView) getChildAt(i)).setTextColor(Color.parseColor("#E1E1E1"));
                }
            }
        }
    }

    private final Paint bottomBorderPaint;
    private final Paint selectedIndicatorPaint;
    private final Paint dividerPaint;
    private final float dividerHeight;

    private final int selectedIndicatorThickness;
    private final int bottomBorderThickness;

    private final int bottomBorderColor;

    private final SimpleTabColorizer defaultColorizer;

    /**
     * Page at the left of the current scroll. onDraw reads its child, so it must be a valid child
     * index whenever children exist.
     */
    private int selectedPosition;
    /**
     * Fraction from 0 to 1 of the way from selectedPosition toward the next tab.
     */
    private float selectionOffset;

    private TabColorizer colorizer;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw unless this flag is cleared, and the underline and dividers
        // are drawn there.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int themeForegroundColor = outValue.data;

        final int DEFAULT_SELECTED_INDICATOR_COLOR = 0xFF33B5E5;
        // With divider thickness and height both 0, the divider lines have zero length.
        final float DEFAULT_DIVIDER_THICKNESS_DIPS = 0.0f;
        final byte DEFAULT_DIVIDER_COLOR_ALPHA = 0x20;
        final float DEFAULT_DIVIDER_HEIGHT = 0.0f;

        final int DEFAULT_DIVIDER_COLOR = withAlpha(themeForegroundColor, DEFAULT_DIVIDER_COLOR_ALPHA);
        // Theme foreground at alpha 0x26.
        bottomBorderColor = withAlpha(themeForegroundColor, DEFAULT_BOTTOM_BORDER_COLOR_ALPHA);
        defaultColorizer = new SimpleTabColorizer();
        defaultColorizer.setIndicatorColors(DEFAULT_SELECTED_INDICATOR_COLOR);
        defaultColorizer.setDividerColors(DEFAULT_DIVIDER_COLOR);

        // Both thicknesses are 2 dp converted to pixels and truncated; at density 3 that is 6 px.
        bottomBorderThickness =  (int) (2 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(bottomBorderColor);

        selectedIndicatorThickness = (int) ( 2 * density);
        selectedIndicatorPaint = new Paint();

        dividerHeight = DEFAULT_DIVIDER_HEIGHT;
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth((int) (DEFAULT_DIVIDER_THICKNESS_DIPS * density));
    }

    void setScrollPosition(int selectedPosition, float selectionOffset) {
        this.selectedPosition = selectedPosition;
        this.selectionOffset = selectionOffset;
        invalidate();
    }

    void setColorizer(TabColorizer colorizer) {
        this.colorizer = colorizer;
        invalidate();
    }

    /**
     * onDraw uses the custom colorizer whenever it is non-null, so it is cleared for these colors
     * to take effect.
     */
    void setIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        this.colorizer = null;
        defaultColorizer.setIndicatorColors(colors);
        invalidate();
    }

    void setDividerColors(int... colors) {
        // Make sure that the custom colorizer is removed
        colorizer = null;
        defaultColorizer.setDividerColors(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // Clamps dividerHeight to 0..1 and takes that fraction of the strip height; 0.5 on a 48 px
        // strip gives 24 px.
        final int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeight), 1f) * height);
        final TabColorizer tabColorizer = colorizer != null ? colorizer : defaultColorizer;

        // Thick colored underline below the current selection
        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Mid-scroll, and not on the last tab, the underline edges are interpolated. With
            // offset 0.5, a current tab spanning 0..100 and a next tab spanning 100..200, the
            // underline spans 50..150.
            if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // The next tab's color is weighted by the offset, so the color reaches it as
                    // the offset nears 1.
                    color = blendColors(nextColor, color, selectionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                left = (int) (selectionOffset * nextTitle.getLeft() +
                        (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() +
                        (1.0f - selectionOffset) * right);
            }

            selectedIndicatorPaint.setColor(color);

            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, selectedIndicatorPaint);
        }

        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);

        // Vertical separators between the titles
        int separatorTop = (height - dividerHeightPx) / 2;
        // One divider sits at the right edge of each tab except the last.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(),
                    separatorTop + dividerHeightPx, dividerPaint);
        }
    }

}
