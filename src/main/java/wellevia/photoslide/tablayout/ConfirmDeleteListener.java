/*
 * Answers Yes in BackButtonListener's dialog by starting a PrepareVideoTask, with no arguments,
 * for the HomeTab that listener holds.
 */
package wellevia.photoslide.tablayout;

import android.content.DialogInterface;

class ConfirmDeleteListener
    implements android.content.DialogInterface.OnClickListener
{

    final BackButtonListener owner;


    ConfirmDeleteListener(BackButtonListener backbuttonlistener)
    {
        owner = backbuttonlistener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        (new PrepareVideoTask(owner.owner)).execute(new Void[0]);
    }
}
