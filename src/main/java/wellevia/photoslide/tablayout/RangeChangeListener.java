package wellevia.photoslide.tablayout;

import android.util.Log;

import com.bralerex.phvid.model.SizeListener;
import telnotro.videoto.photo.select.AppState;

 class RangeChangeListener implements SizeListener
{
final SeekBarPreparedListener owner;

   RangeChangeListener(SeekBarPreparedListener seekbarfreparedlistener)
    {
        owner = seekbarfreparedlistener;
    }

    @Override
    public void onSizeChanged(int leftPosition, int rightPosition)
    {
        Log.e("", (new StringBuilder()).append("Left ").append(leftPosition).toString());
        Log.e("", (new StringBuilder()).append("Right ").append(rightPosition).toString());
        // Only a move of the thumb numbered 1 seeks the video, to the left progress; any other
        // thumb only updates labels and stored range.
        if (TimeCaptureFragment.sliceSeekBar.getSelectedThumb() == 1)
        {
            Log.e("", (new StringBuilder()).append("Video View Seekbar seek ").append(TimeCaptureFragment.sliceSeekBar.getLeftProgress()).toString());
            TimeCaptureFragment.videoView.seekTo(TimeCaptureFragment.sliceSeekBar.getLeftProgress());
        } else
        {
            Log.e("", "==running ");
        }
        TimeCaptureFragment.leftPointer.setText(TimeCaptureFragment.formatTime(leftPosition, true));
        TimeCaptureFragment.rightPointer.setText(TimeCaptureFragment.formatTime(rightPosition, true));

        // The same range, in milliseconds, is copied to snapModel, the fragment fields and
        // AppState.cutStart/cutEnd.
        TimeCaptureFragment.defaultTime = TimeCaptureFragment.formatTime(leftPosition, true);
        TimeCaptureFragment.snapModel.setStartPosition(leftPosition);
        TimeCaptureFragment.duration = TimeCaptureFragment.formatTime(rightPosition, true);
        TimeCaptureFragment.snapModel.setEndPosition(rightPosition);
        TimeCaptureFragment.leftTime = leftPosition;
        TimeCaptureFragment.calcTime = rightPosition;
        int leftSeconds = 0;
        int rightSeconds = 0;
        try
        {
            leftSeconds = leftPosition / 1000;
            rightSeconds = rightPosition / 1000;
        }
        catch (Exception e){}
        AppState.cutStart = TimeCaptureFragment.leftTime;
        AppState.cutEnd = TimeCaptureFragment.calcTime;
    }
}
