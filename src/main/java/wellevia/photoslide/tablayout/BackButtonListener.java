/*
 * Handles HomeTab's back button according to the current ViewPager page. Page 0 closes the
 * activity at once. Page 1 closes it when VideoTabFragment holds no snapshots; otherwise it shows
 * a Yes/No dialog whose two listeners decide what happens next. Any other page ignores the click.
 */
package wellevia.photoslide.tablayout;

import android.view.View;

class BackButtonListener
    implements android.view.View.OnClickListener
{

    final HomeTab owner;

    @Override
    public void onClick(View view)
    {
        int position = owner.viewPager.getCurrentItem();
        if (position == 0)
            owner.finish();
        else
        if (position == 1)
        {
            if (VideoTabFragment.snapPaths.size() == 0)
            {
                owner.finish();
            } else
            {
                android.app.AlertDialog.Builder deletesnap = new android.app.AlertDialog.Builder(owner);
                deletesnap.setMessage("Are you sure you want to delete this images ?").setPositiveButton("Yes", new ConfirmDeleteListener(this)).setNegativeButton("No", new CancelDeleteListener(this)).show();
            }
        }
    }

    BackButtonListener(HomeTab hometab)
    {
        owner = hometab;
    }
}
