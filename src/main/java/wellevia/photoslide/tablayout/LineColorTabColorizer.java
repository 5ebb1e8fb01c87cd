/*
 * Colors HomeTab's tab strip: the indicator and the divider both use the line_color resource,
 * whatever tab position is asked for.
 */
package wellevia.photoslide.tablayout;

import com.dravotro.manashive.R;

class LineColorTabColorizer implements TabColorizer
{

    final HomeTab homeTab;

    LineColorTabColorizer(HomeTab hometab)
    {
        homeTab = hometab;
    }

    @Override
    public int getIndicatorColor(int i)
    {
        return homeTab.getResources().getColor(R.color.line_color);
    }

    @Override
    public int getDividerColor(int i)
    {
        return homeTab.getResources().getColor(R.color.line_color);
    }
}
