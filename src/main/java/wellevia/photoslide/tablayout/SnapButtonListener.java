/*
 * Handles the snap button for whichever HomeTab page is showing. On the first page it pauses the
 * main player, checks the interval typed in TimeCaptureFragment against the cut length and, if it
 * passes, calls loadVideoMetadata. On the second page it pauses the preview player and, when snaps
 * exist, clears the snap list, opens ShowSnapImageActivity for the project and closes the tab. It
 * reads and writes static fields on AppState, TimeCaptureFragment and VideoTabFragment, which
 * those screens must set before a click.
 */
package wellevia.photoslide.tablayout;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dravotro.manashive.R;
import com.dravotro.manashive.ShowSnapImageActivity;

import telnotro.videoto.photo.select.AppState;

class SnapButtonListener implements View.OnClickListener {
    final HomeTab tab;

    SnapButtonListener(HomeTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // The output folder is prepared on every click, before either page's checks run.
        tab.createOutputFolder();
        int id = tab.viewPager.getCurrentItem();
        if (id == 0) {
            AppState.snapInterval = TimeCaptureFragment.snapTimeView.getText().toString();
            if (AppState.videoPlayer.isPlaying()) {
                AppState.videoPlayer.pause();
                AppState.playButton.setBackgroundResource(R.mipmap.play_button);
                AppState.playButton.setVisibility(View.VISIBLE);
            }
            tab.intervalText = AppState.snapInterval;
            tab.intervalText = TimeCaptureFragment.snapTimeView.getText().toString();
            // An empty interval falls back to "02" as the interval text. Otherwise the value must
            // lie strictly between 0 and the cut length in seconds.
            if (!tab.intervalText.equals("")) {
                // Text that is not a number makes parseFloat throw NumberFormatException, and
                // nothing here catches it.
                float userTiming = Float.parseFloat(tab.intervalText);
                // Each bound is cut to whole seconds before the subtraction: cutStart 1500 and
                // cutEnd 9800 give 9 - 1 = 8.
                float userduration = (AppState.cutEnd / 1000) - (AppState.cutStart / 1000);
                Log.e("", "user timing " + userTiming);
                Log.e("", "user  duration " + userduration);
                if (userTiming <= 0) {
                    Toast.makeText(tab.getApplicationContext(), "Snap time greater than Zero..", Toast.LENGTH_SHORT).show();
                    // Either rejection resets both the text field and the seek bar to their
                    // default values and returns without loading.
                    TimeCaptureFragment.snapTimeView.setText("2.0");
                    TimeCaptureFragment.snapSeekBar.setProgress(20);
                    return;
                }else if(userTiming >= userduration){
                    Toast.makeText(tab.getApplicationContext(), "Snap time value lower than cutting duration..", Toast.LENGTH_SHORT).show();
                    TimeCaptureFragment.snapTimeView.setText("2.0");
                    TimeCaptureFragment.snapSeekBar.setProgress(20);
                    return;

                }
            } else {
                tab.intervalText = "02";
            }
            tab.loadVideoMetadata();
        } else if (id == 1) {
            if (AppState.previewPlayer.isPlaying()) {
                AppState.previewPlayer.pause();
                AppState.previewPlayButton.setBackgroundResource(R.mipmap.play_button);
                AppState.previewPlayButton.setVisibility(View.VISIBLE);
            }
            Log.e("", " array list  is null" + VideoTabFragment.snapPaths.size());
            if (VideoTabFragment.snapPaths.size() == 0) {
                new AlertDialog.Builder(tab).setMessage("Sorry , Capture Image?").setPositiveButton(android.R.string.yes, new NoOpDialogListener(this)).show();
                return;
            } else {
                // The static list is emptied before leaving, so its entries do not carry into the
                // next HomeTab.
                VideoTabFragment.snapPaths.clear();
                Intent intent = new Intent(tab, ShowSnapImageActivity.class);
                intent.putExtra("projname", "" + AppState.projectName);
                intent.putExtra("fromlist", false);
                tab.startActivity(intent);
                tab.finish();
            }
        }
    }
}
