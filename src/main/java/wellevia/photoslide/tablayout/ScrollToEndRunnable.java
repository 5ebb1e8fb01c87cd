/*
 * Scrolls the snapshot strip fully right so the newest thumbnail, which is added last, comes into
 * view. addSnapThumbnail posts it 100 ms after adding a row.
 */
package wellevia.photoslide.tablayout;

import android.view.View;

class ScrollToEndRunnable
    implements Runnable
{

    final VideoTabFragment owner;

    ScrollToEndRunnable(VideoTabFragment videotabfragment)
    {
        owner = videotabfragment;
    }

    @Override
    public void run()
    {
        owner.snapScroll.fullScroll(View.FOCUS_RIGHT);
    }
}
