/*
 * Reacts to moves of the thumbs on TimeCaptureFragment's slice bar. It updates both time labels
 * and copies the chosen range, in milliseconds, into the fragment's static fields, its snapModel,
 * and AppState.cutStart and cutEnd.
 */
package wellevia.photoslide.tablayout;

import android.util.Log;

import com.bralerex.phvid.model.OnRangeChangeListener;
import telnotro.videoto.photo.select.AppState;

 class RangeChangeListener implements OnRangeChangeListener
{
final SeekBarPreparedListener owner;

   RangeChangeListener(SeekBarPreparedListener listener)
    {
        owner = listener;
    }

    @Override
    public void onRangeChanged(int leftPosition, int rightPosition)
    {
        Log.e("", "Left " + leftPosition);
        Log.e("", "Right " + rightPosition);
        // The video seeks only while thumb 1 is selected, moving to the left thumb's progress so
        // the frame at the start point shows. Any other thumb only logs.
        if (TimeCaptureFragment.sliceSeekBar.getSelectedThumb() == 1)
        {
            Log.e("", "Video View Seekbar seek " + TimeCaptureFragment.sliceSeekBar.getLeftProgress());
            TimeCaptureFragment.videoView.seekTo(TimeCaptureFragment.sliceSeekBar.getLeftProgress());
        } else
        {
            Log.e("", "==running ");
        }
        TimeCaptureFragment.leftPointer.setText(TimeCaptureFragment.formatTime(leftPosition, true));
        TimeCaptureFragment.rightPointer.setText(TimeCaptureFragment.formatTime(rightPosition, true));

        TimeCaptureFragment.defaultTime = TimeCaptureFragment.formatTime(leftPosition, true);
        TimeCaptureFragment.snapModel.setStartPosition(leftPosition);
        // Here duration receives the right bound's text, replacing the full length that
        // SeekBarPreparedListener set.
        TimeCaptureFragment.duration = TimeCaptureFragment.formatTime(rightPosition, true);
        TimeCaptureFragment.snapModel.setEndPosition(rightPosition);
        TimeCaptureFragment.leftTime = leftPosition;
        TimeCaptureFragment.rightTime = rightPosition;
        AppState.cutStart = TimeCaptureFragment.leftTime;
        AppState.cutEnd = TimeCaptureFragment.rightTime;
    }
}
