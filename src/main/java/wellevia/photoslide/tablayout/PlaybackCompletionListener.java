package wellevia.photoslide.tablayout;

import android.media.MediaPlayer;

import com.dravotro.manashive.R;

/**
 * Pauses at the end of the clip and resets the play icon.
 */
final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer player) {
        TimeCaptureFragment.videoView.pause();
        TimeCaptureFragment.playButton.setBackgroundResource(R.mipmap.play_button);
        // Clearing playing means the next PlayPauseClickListener tap takes its start branch.
        TimeCaptureFragment.playing = false;
    }
}
