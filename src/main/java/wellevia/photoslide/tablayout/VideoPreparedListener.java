/*
 * Sets up VideoTabFragment's seek bar and labels once the video is prepared. The bar's maximum
 * becomes the length in milliseconds, the left label shows "00:00" and the right label shows the
 * formatted length; for example, 125000 ms shows "02:05". PlaybackProgressRunnable compares
 * against duration to detect the end.
 */
package wellevia.photoslide.tablayout;

import android.media.MediaPlayer;
import android.net.ParseException;

import telnotro.videoto.photo.select.AppState;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
    public void onPrepared(MediaPlayer player) {
        VideoTabFragment.videoView.requestFocus();
        VideoTabFragment.duration = VideoTabFragment.videoView.getDuration();
        // CaptureClickListener reads the playback position as the capture time.
        AppState.playbackPosition = VideoTabFragment.videoView.getCurrentPosition();
        VideoTabFragment.seekBar.setMax(VideoTabFragment.duration);
        VideoTabFragment.leftPointer.setText("00:00");
        try {
            VideoTabFragment.rightPointer.setText("" + VideoTabFragment.formatTime(VideoTabFragment.duration));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
