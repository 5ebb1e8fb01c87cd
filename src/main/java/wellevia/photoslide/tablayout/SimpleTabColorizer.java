/*
 * Default TabColorizer backed by two color arrays. Each lookup wraps position modulo the array
 * length, so with colors {A, B} position 3 gets B.
 */
package wellevia.photoslide.tablayout;

class SimpleTabColorizer implements TabColorizer {

    private int[] indicatorColors;
    private int[] dividerColors;

    @Override
    public final int getIndicatorColor(int position) {
        return indicatorColors[position % indicatorColors.length];
    }

    void setIndicatorColors(int... colors) {
        indicatorColors = colors;
    }

    @Override
    public final int getDividerColor(int position) {
        return dividerColors[position % dividerColors.length];
    }

    void setDividerColors(int... colors) {
        dividerColors = colors;
    }

}
