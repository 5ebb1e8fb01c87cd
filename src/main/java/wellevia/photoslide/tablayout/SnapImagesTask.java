/*
 * Extracts frames from the chosen video at a fixed interval across the cut range, saves each one
 * through HomeTab, then opens ShowSnapImageActivity for the project. onPreExecute shows the
 * dialog, doInBackground runs the frame loop, and onPostExecute dismisses the dialog, starts the
 * results screen, resets the session and finishes the tab.
 */
package wellevia.photoslide.tablayout;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.dravotro.manashive.ShowSnapImageActivity;

import telnotro.videoto.photo.select.AppState;

class SnapImagesTask extends AsyncTask<Void, Void, Boolean> {
    final HomeTab tab;

    SnapImagesTask(HomeTab tab) {
        this.tab = tab;
    }

    protected Boolean snapFrames(Void... arg0) {
        Log.e("", "Snap Time is user selected " + AppState.snapInterval);
        String videopath = AppState.videoPath;
        // Times are kept in microseconds, and the start and end are cut to whole seconds first.
        long frameTimeMicros = (AppState.cutStart / 1000) * 1000L * 1000L;
        int capture_start = AppState.cutStart / 1000;
        int capture_duration = (AppState.cutEnd / 1000) - (AppState.cutStart / 1000);
        int video_end = capture_start + capture_duration;
        Log.e("", "Video End Duration " + video_end);
        long endTimeMicros = video_end * 1000L * 1000L;
        // The interval text is in seconds: "2.5" gives 2500 ms and then 2500000 microseconds.
        int intervalMillis = (int) (Float.parseFloat(AppState.snapInterval) * 1000);
        Log.e("", "Selected Time is Micro" + intervalMillis);
        long intervalMicros = intervalMillis * 1000;
        long lastStartMicros = endTimeMicros - intervalMicros;
        // The time moves forward before each extraction, so no frame is taken at the cut start
        // itself. With start 0, end 10 s and a 2 s interval, frames are taken at 2, 4, 6 and 8 s,
        // and the loop stops once the time reaches 8 s, the end minus one interval.
        while (frameTimeMicros < lastStartMicros) {
            frameTimeMicros += intervalMicros;
            Log.e(" ", "current time" + frameTimeMicros);
            Log.e(" ", "Testing time" + lastStartMicros);
            Bitmap bm = tab.extractFrame(videopath, frameTimeMicros);
            tab.saveBitmap(bm);
        }
        return true;
    }

    protected void openResults(Boolean result) {
        tab.progressDialog.dismiss();
        Intent i = new Intent(tab, ShowSnapImageActivity.class);
        i.putExtra("projname", "" + AppState.projectName);
        i.putExtra("fromlist", false);
        tab.startActivity(i);
        tab.resetVideoSession();
        tab.finish();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return snapFrames(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        openResults(result);
    }

    @Override
    protected void onPreExecute() {
        // A non-cancelable dialog blocks input while frames are saved.
        tab.progressDialog = new ProgressDialog(tab);
        tab.progressDialog.setMessage("Please wait...Snapping Image every " + tab.intervalText + " Sec.");
        tab.progressDialog.setCancelable(false);
        tab.progressDialog.show();
    }
}
