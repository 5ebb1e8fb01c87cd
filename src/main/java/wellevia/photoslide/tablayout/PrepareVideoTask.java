/*
 * Calls tab.deleteFolderNamed with the current project name on a background thread, then finishes
 * the HomeTab on the UI thread. The result is always true, and AppState.projectName must be set
 * before execute.
 */
package wellevia.photoslide.tablayout;

import android.os.AsyncTask;

import telnotro.videoto.photo.select.AppState;

class PrepareVideoTask extends AsyncTask<Void, Void, Boolean> {
    final HomeTab tab;

    PrepareVideoTask(HomeTab tab) {
        this.tab = tab;
    }

    protected Boolean prepareVideo(Void... arg0) {
        tab.deleteFolderNamed(AppState.projectName);
        return Boolean.valueOf(true);
    }

    protected void finishTab(Boolean result) {
      tab.finish();

    }
    @Override
    protected Boolean doInBackground(Void... params) {
        return prepareVideo(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        finishTab(result);
    }

    @Override
    protected void onPreExecute() {
    }

}
