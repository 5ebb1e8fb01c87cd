/*
 * Loads the device's video list off the UI thread and hands it to the list view. onPreExecute
 * shows a progress dialog that cannot be cancelled, doInBackground queries MediaStore and appends
 * a VideoItem per row to the activity's shared videos list, and onPostExecute dismisses the dialog
 * and builds a VideoListAdapter over that list. The activity must create its videos list, list
 * view and image loader before execute is called.
 */
package telnotro.videoto.photo.select;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.bralerex.phvid.model.CursorIdHelper;
import com.bralerex.phvid.model.VideoItem;

import java.util.concurrent.TimeUnit;

class LoadVideosTask extends AsyncTask<Void, Void, Boolean> {
    final SelectVideo activity;
    Cursor cursor = null;
    ProgressDialog progressDialog = null;

    LoadVideosTask(SelectVideo activity) {
        this.activity = activity;
    }

    /**
     * Reads MediaStore videos newest first. Each row becomes a VideoItem with an mm:ss duration
     * and an SI size.
     */
    protected Boolean loadVideos(Void... arg0) {
        String[] projection = new String[]{"_id", "_data", "_display_name", "_size", "duration", "date_added"};
        cursor = activity.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, "datetaken DESC");
        if (cursor.moveToFirst()) {
            do {
                // The row URI is the external video content URI with the id text from
                // CursorIdHelper appended to it.
                Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, CursorIdHelper.formatId(cursor));
                String title = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                String filePath = cursor.getString(cursor.getColumnIndex("_data"));
                long time = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                long minutes = TimeUnit.MILLISECONDS.toMinutes(time);
                // Seconds left after the whole minutes: a 125000 ms duration gives 2 minutes and
                // 125 - 120 = 5 seconds, which is shown as 02:05.
                long seconds = TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                VideoItem item = new VideoItem(title, uri.toString(), filePath, String.format("%02d:%02d", minutes, seconds), SelectVideo.formatSize(size, true), null);
                // The activity's list is filled from the background thread; the adapter copies it
                // only in onPostExecute, after the loop ends.
                activity.videos.add(item);
            } while (cursor.moveToNext());
        }
        return true;
    }

    protected void showVideos(Boolean result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        VideoListAdapter adapter = new VideoListAdapter(activity, activity.videos, activity.imageLoader);
        activity.listView.setAdapter(adapter);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return loadVideos(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showVideos(result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading Video...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

}
