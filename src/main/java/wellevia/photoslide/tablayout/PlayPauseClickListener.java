/*
 * Toggles TimeCaptureFragment's play state from its play button: starting hides the thumbnail and
 * shows the pause icon, and stopping reverses both. All of this state lives in
 * TimeCaptureFragment's static fields. togglePlayback is called only after playing already holds
 * the new value.
 */
package wellevia.photoslide.tablayout;

import android.view.View;

import com.dravotro.manashive.R;

final class PlayPauseClickListener
    implements android.view.View.OnClickListener
{
    @Override
    public void onClick(View view)
    {
        // Icon and thumbnail are flipped first, then togglePlayback runs.
        if (!TimeCaptureFragment.playing)
        {
            TimeCaptureFragment.thumbnailView.setVisibility(View.GONE);
            TimeCaptureFragment.playButton.setBackgroundResource(R.mipmap.pause_button);
            TimeCaptureFragment.playing = true;
        } else
        {
            TimeCaptureFragment.thumbnailView.setVisibility(View.VISIBLE);
            TimeCaptureFragment.playButton.setBackgroundResource(R.mipmap.play_button);
            TimeCaptureFragment.playing = false;
        }
        TimeCaptureFragment.togglePlayback();
    }
}
