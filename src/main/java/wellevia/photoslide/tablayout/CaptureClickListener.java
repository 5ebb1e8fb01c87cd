/*
 * Starts a frame capture when tapped. It makes sure the snapshot folder exists, then turns
 * AppState.playbackPosition into a seconds string in the fragment's currentTime. Last it runs a
 * CaptureFrameTask, which reads that string, so currentTime must be set before the task starts.
 */
package wellevia.photoslide.tablayout;

import android.util.Log;
import android.view.View;

import telnotro.videoto.photo.select.AppState;

class CaptureClickListener implements View.OnClickListener
{

    final VideoTabFragment owner;

    CaptureClickListener(VideoTabFragment videotabfragment)
    {
        owner = videotabfragment;
    }

    @Override
    public void onClick(View v)
    {
        owner.ensureSnapFolder();

        // position as "seconds.milliseconds"
        owner.currentTime = String.valueOf(AppState.playbackPosition / 1000);
        // Example: position 12345 ms gives "12" + "." + "345" = "12.345", and 50 gives "0.050";
        // position 0 stays "0".
        if (AppState.playbackPosition != 0)
        {
            String val = String.format("%03d", AppState.playbackPosition % 1000);
            owner.currentTime = owner.currentTime + "." + val;
        } else
        {
            owner.currentTime = "" + AppState.playbackPosition;
        }


        Log.e("", "Time at " + owner.currentTime);
        // Float.valueOf("12.345").longValue() is 12, so this logs 12,000,000. CaptureFrameTask
        // uses this same conversion, which drops the milliseconds part.
        Log.e("", "Current Time" + Float.valueOf(owner.currentTime).longValue() * 1000L * 1000L);
//        user preview time in micro seconds

        new CaptureFrameTask(owner).execute();
    }
}
