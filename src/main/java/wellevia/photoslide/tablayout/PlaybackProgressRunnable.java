/*
 * Keeps VideoTabFragment's seek bar, left time label and AppState.playbackPosition in step with
 * the VideoView, and stops itself in two cases. It must be the single
 * VideoTabFragment.progressUpdater instance, because it removes and reposts that field rather than
 * this.
 */
package wellevia.photoslide.tablayout;

import android.net.ParseException;

import telnotro.videoto.photo.select.AppState;

/**
 * Reposts itself every 200 ms while the video plays, copying the position to the bar, label and
 * AppState.playbackPosition.
 */
final class PlaybackProgressRunnable implements Runnable
{

    @Override
    public void run() {
        // Once the video is no longer playing, the bar is pinned to the end and the label shows
        // the full length; for example, 125000 ms shows "02:05".
        if (!VideoTabFragment.videoView.isPlaying()) {
            VideoTabFragment.seekBar.setProgress(VideoTabFragment.duration);
            try {
                VideoTabFragment.leftPointer.setText("" + VideoTabFragment.formatTime((long) VideoTabFragment.duration));

            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            VideoTabFragment.handler.removeCallbacks(VideoTabFragment.progressUpdater);
            return;
        }
        AppState.playbackPosition = VideoTabFragment.videoView.getCurrentPosition();
        int i = VideoTabFragment.videoView.getCurrentPosition();
        VideoTabFragment.seekBar.setProgress(i);
        try {
            VideoTabFragment.leftPointer
                    .setText("" +  (VideoTabFragment.formatTime(i)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The check needs exact equality. A reading even 1 ms short of duration just reposts, and
        // the next run, no longer playing, takes the branch at the top.
        if (i == VideoTabFragment.duration) {
            VideoTabFragment.seekBar.setProgress(0);
            VideoTabFragment.leftPointer
                    .setText( "00:00");
            VideoTabFragment.handler.removeCallbacks(VideoTabFragment.progressUpdater);
            return;
        }
        VideoTabFragment.handler.postDelayed(VideoTabFragment.progressUpdater, 200);
    }
}
