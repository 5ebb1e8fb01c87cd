/*
 * Answers No in BackButtonListener's dialog by finishing the HomeTab that listener holds, so
 * declining still leaves the screen.
 */
package wellevia.photoslide.tablayout;

import android.content.DialogInterface;

class CancelDeleteListener
    implements android.content.DialogInterface.OnClickListener
{

    final BackButtonListener owner;

    CancelDeleteListener(BackButtonListener backbuttonlistener)
    {
        owner = backbuttonlistener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        owner.owner.finish();
    }
}
