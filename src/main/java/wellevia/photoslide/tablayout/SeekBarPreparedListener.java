/*
 * Once TimeCaptureFragment's video is prepared, sets the slice bar to span the whole clip and
 * attaches the RangeChangeListener. For a 90000 ms clip, the maximum and right thumb become 90000
 * and the left thumb 0. A minimum gap of 0 lets the thumbs meet.
 */
package wellevia.photoslide.tablayout;

import android.media.MediaPlayer;

final class SeekBarPreparedListener implements MediaPlayer.OnPreparedListener {
SeekBarPreparedListener()
    {
    }

    @Override
    public void onPrepared(MediaPlayer player)
    {
        TimeCaptureFragment.videoView.requestFocus();
        TimeCaptureFragment.sliceSeekBar.setSeekBarChangeListener(new RangeChangeListener(this));
        TimeCaptureFragment.duration = TimeCaptureFragment.formatTime(player.getDuration(), true);
        TimeCaptureFragment.sliceSeekBar.setMaxValue(player.getDuration());
        TimeCaptureFragment.sliceSeekBar.setLeftProgress(0);
        TimeCaptureFragment.sliceSeekBar.setRightProgress(player.getDuration());
        TimeCaptureFragment.sliceSeekBar.setProgressMinDiff(0);
    }
}
