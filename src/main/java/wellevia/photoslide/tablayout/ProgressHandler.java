/*
 * Drives the playback marker on TimeCaptureFragment's slice bar in a loop. handleMessage updates
 * the marker; while the video plays before the right thumb, it posts ProgressRunnable after 50 ms,
 * and that runnable calls scheduleProgress to send the next message. Once the right thumb is
 * reached or playback stops, it pauses, resets the play icon, unblocks the slice bar and clears
 * the marker.
 */
package wellevia.photoslide.tablayout;

import android.os.Handler;
import android.os.Message;

import com.dravotro.manashive.R;

public class ProgressHandler
    extends Handler
{

    /**
     * True while a message is queued, so repeated scheduleProgress calls send only one.
     */
    private boolean scheduled;
    private Runnable progressRunnable;

    public ProgressHandler()
    {
        scheduled = false;
        progressRunnable = new ProgressRunnable(this);
    }

    final void scheduleProgress()
    {
        if (!scheduled)
        {
            scheduled = true;
            sendEmptyMessage(0);
        }
    }

    @Override
    public void handleMessage(Message msg)
    {
        scheduled = false;

        TimeCaptureFragment.sliceSeekBar.updatePlaybackPosition(TimeCaptureFragment.videoView.getCurrentPosition());
        if (TimeCaptureFragment.videoView.isPlaying() && TimeCaptureFragment.videoView.getCurrentPosition() < TimeCaptureFragment.sliceSeekBar.getRightProgress())
        {
            postDelayed(progressRunnable, 50L);
        } else
        {
            if (TimeCaptureFragment.videoView.isPlaying())
            {
                TimeCaptureFragment.videoView.pause();
                TimeCaptureFragment.playing = false;
                TimeCaptureFragment.playButton.setBackgroundResource(R.mipmap.play_button);
            }
            TimeCaptureFragment.sliceSeekBar.setSliceBlocked(false);
            TimeCaptureFragment.sliceSeekBar.clearPlaybackPosition();
        }
    }
}
