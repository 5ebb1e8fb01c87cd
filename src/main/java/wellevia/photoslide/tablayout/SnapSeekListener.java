/*
 * Shows the snap seek bar's value in tenths of a second through owner.formatSnapTime. Progress 0
 * is shown as formatSnapTime(1), that is 0.1, so a zero position never displays as zero.
 */
package wellevia.photoslide.tablayout;

import android.util.Log;
import android.widget.SeekBar;

class SnapSeekListener implements SeekBar.OnSeekBarChangeListener {

    final TimeCaptureFragment owner;
    SnapSeekListener(TimeCaptureFragment ref)
    {
        owner = ref;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.e("","=== progrssbar " + progress);
        if (progress == 0) {
            TimeCaptureFragment.snapTimeView.setText("" + owner.formatSnapTime(1));

        } else
            TimeCaptureFragment.snapTimeView.setText("" + owner.formatSnapTime(progress));

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
