/*
 * Click handler for the positive button of the empty-capture alert; it does nothing, so pressing
 * the button only lets the dialog close.
 */
package wellevia.photoslide.tablayout;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final SnapButtonListener parent;
    NoOpDialogListener(SnapButtonListener snapClickLitener){
        this.parent = snapClickLitener;
    }
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}
