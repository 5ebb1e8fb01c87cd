/*
 * Captures one video frame off the UI thread, then rebuilds the thumbnail strip on it.
 * doInBackground extracts the frame at the fragment's currentTime, saves it as a JPEG and rescans
 * the project folder into VideoTabFragment.snapPaths. onPostExecute then clears snapList and adds
 * one thumbnail per path, in list order.
 */
package wellevia.photoslide.tablayout;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import telnotro.videoto.photo.select.AppState;

class CaptureFrameTask extends AsyncTask<Void, Void, Boolean>
{

    final VideoTabFragment owner;

    protected Boolean captureFrame(Void avoid[])
    {
        Bitmap bitmap = owner.extractFrame(AppState.videoPath, new Float(owner.currentTime).longValue() * 1000L * 1000L);
        // Saving comes before the rescan so the new file is already in the folder when snapPaths
        // is rebuilt.
        owner.saveSnapshot(bitmap);
        owner.scanSnapFolder(owner.snapProjectName);
        return true;
    }

    protected void showSnapshots(Boolean boolean1)
    {
        owner.snapList.removeAllViews();
        int i = 0;
        for (int j = VideoTabFragment.snapPaths.size(); i < j; i++)
        {
            Log.e("", "File path " + VideoTabFragment.snapPaths.get(i));
            owner.addSnapThumbnail(i, (String)VideoTabFragment.snapPaths.get(i));
        }

    }

    @Override
    protected void onPreExecute()
    {
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return captureFrame(voids);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showSnapshots(result);
    }

    CaptureFrameTask(VideoTabFragment videotabfragment)
    {
        owner = videotabfragment;
    }
}
