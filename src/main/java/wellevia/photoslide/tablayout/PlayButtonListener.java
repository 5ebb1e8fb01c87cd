/*
 * Toggles VideoTabFragment playback from its play button. Starting shows the video, hides the
 * still preview and schedules the progress updater after 200 ms. Pausing removes that updater and
 * shows the preview again.
 */
package wellevia.photoslide.tablayout;

import android.util.Log;
import android.view.View;

import com.dravotro.manashive.R;

class PlayButtonListener implements android.view.View.OnClickListener
{

    final VideoTabFragment owner;

    PlayButtonListener(VideoTabFragment videotabfragment)
    {
        owner = videotabfragment;
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            if (!owner.playing)
            {
                Log.e("", "=== 1 ==");
                // Seeking first makes playback resume from wherever the bar stands, including
                // after a drag while paused.
                owner.videoView.seekTo(owner.seekBar.getProgress());
                owner.videoView.start();
                owner.snapPreview.setVisibility(View.GONE);
                owner.handler.postDelayed(owner.progressUpdater, 200L);
                owner.videoView.setVisibility(View.VISIBLE);
                owner.playButton.setVisibility(View.VISIBLE);
                owner.playButton.setBackgroundResource(R.mipmap.pause_button);
            } else
            {
                Log.e("", "=== 2 ==");
                owner.videoView.pause();
                owner.handler.removeCallbacks(owner.progressUpdater);
                owner.playButton.setVisibility(View.VISIBLE);
                owner.snapPreview.setVisibility(View.VISIBLE);
                owner.playButton.setBackgroundResource(R.mipmap.play_button);
            }
            // The flag flips only when the branch above finished; an exception skips this line, so
            // playing keeps its old value.
            owner.playing = !owner.playing;
        }
        catch (Exception exception)
        {
            Log.e("", "Error :" + exception.getMessage());
            return;
        }
    }
}
