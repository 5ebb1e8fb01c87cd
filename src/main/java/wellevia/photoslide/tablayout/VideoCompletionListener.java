/*
 * Resets VideoTabFragment when its video ends: the preview replaces the video, the play icon
 * returns, the video and bar go back to 0, and progress updates stop. playing is flipped rather
 * than cleared. After a start through PlayButtonListener it is true here, so it becomes false.
 */
package wellevia.photoslide.tablayout;

import android.media.MediaPlayer;
import android.view.View;

import com.dravotro.manashive.R;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        VideoTabFragment.videoView.setVisibility(View.GONE);
        VideoTabFragment.snapPreview.setVisibility(View.VISIBLE);
        VideoTabFragment.playButton.setBackgroundResource(R.mipmap.play_button);
        VideoTabFragment.playButton.setVisibility(View.VISIBLE);
        VideoTabFragment.videoView.seekTo(0);
        VideoTabFragment.seekBar.setProgress(0);
        VideoTabFragment.leftPointer.setText("00:00");
        VideoTabFragment.handler.removeCallbacks(VideoTabFragment.progressUpdater);
        VideoTabFragment.playing = !VideoTabFragment.playing;
    }
}
