/*
 * Drives HomeTab's two capture tabs on the ten-second VIDEO. Each test starts from the @Before
 * state and moves looper time with idle(). Quick Capture's view is prepared only after its tab is
 * opened. Tests reach the fragments through their static fields, and check snaps in the project
 * folder named by AppState.projectName.
 */
package wellevia.photoslide.tablayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bralerex.phvid.model.VideoSliceSeekBar;
import com.dravotro.manashive.ShowSnapImageActivity;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import telnotro.videoto.photo.select.AppState;
import telnotro.videoto.photo.select.DeviceMedia;

/** Jobs 8 to 13: the two capture tabs on the picked video. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
	HomeTab tab;

	@Before
	public void openPickedVideo() throws IOException {
		// install() runs first, so the provider, frames and picked path exist while the activity
		// is built. prepared() then needs the view that setup() made.
		DeviceMedia.install();
		tab = Robolectric.buildActivity(HomeTab.class).setup().get();
		DeviceMedia.prepared(TimeCaptureFragment.videoView);
	}

	static void idle(int millis) {
		// Advances the paused main looper's clock and runs every task that falls due within that
		// time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	File projectFolder() {
		return new File(Environment.getExternalStorageDirectory(), "VideoToSnaps/" + AppState.projectName);
	}

	void openQuickCapture() throws IOException {
		// Tab strip child 1 is Quick Capture. The one second of idle time lets the page change
		// settle before its VideoView is prepared.
		tab.slidingTabs.tabStrip.getChildAt(1).performClick();
		idle(1000);
		DeviceMedia.prepared(VideoTabFragment.videoView);
	}

	/** Drags the slice bar's thumb from one fraction of the clip to another. */
	static void dragThumb(float from, float to) {
		VideoSliceSeekBar bar = TimeCaptureFragment.sliceSeekBar;
		// The thumb's radius is 12 dp in pixels, and the usable track runs from radius to width
		// minus radius. For example, with a width of 412 px at density 1, a fraction of 0.25 maps
		// to 12 + 0.25 × 388 = 109 px.
		float radius = 12 * bar.getResources().getDisplayMetrics().density;
		long down = SystemClock.uptimeMillis();
		float[] xs = {radius + from * (bar.getWidth() - 2 * radius), radius + to * (bar.getWidth() - 2 * radius)};
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < actions.length; i++) {
			// DOWN lands at the from position, while MOVE and UP both use the to position through
			// Math.min(i, 1). All three events fall at half the bar's height.
			bar.dispatchTouchEvent(MotionEvent.obtain(down, down, actions[i], xs[Math.min(i, 1)], bar.getHeight() / 2f, 0));
		}
	}

	@Test
	public void tabsShowBothCapturesAndSwitchingPausesTheOther() throws IOException {
		assertEquals("Time Capture", ((android.widget.TextView) tab.slidingTabs.tabStrip.getChildAt(0)).getText().toString());
		assertEquals("Quick Capture", ((android.widget.TextView) tab.slidingTabs.tabStrip.getChildAt(1)).getText().toString());
		TimeCaptureFragment.playButton.performClick();
		assertTrue(TimeCaptureFragment.videoView.isPlaying());

		openQuickCapture();
		assertEquals(1, tab.viewPager.getCurrentItem());
		assertFalse(TimeCaptureFragment.videoView.isPlaying());
		assertEquals(DeviceMedia.VIDEO, shadowOf(VideoTabFragment.videoView).getVideoPath());
		// Quick Capture shows the clip's end as mm:ss, while Time Capture uses hh:mm:ss.
		assertEquals("00:10", VideoTabFragment.rightPointer.getText().toString());
	}

	@Test
	public void timeCaptureRangePlaysBetweenTheThumbs() {
		assertEquals("00:00:00", TimeCaptureFragment.leftPointer.getText().toString());
		assertEquals("00:00:10", TimeCaptureFragment.rightPointer.getText().toString());
		assertEquals(0, AppState.cutStart);
		assertEquals(10000, AppState.cutEnd);

		// A quarter of 10000 ms is 2500 ms. The pointer shows whole seconds, 00:00:02, and the
		// video seeks to the new start.
		dragThumb(0, 0.25f);
		assertEquals(2500, AppState.cutStart);
		assertEquals("00:00:02", TimeCaptureFragment.leftPointer.getText().toString());
		assertEquals(2500, TimeCaptureFragment.videoView.getCurrentPosition());
		dragThumb(1, 0.8f);
		assertEquals(8000, AppState.cutEnd);
		assertEquals("00:00:08", TimeCaptureFragment.rightPointer.getText().toString());

		// Even from 6000 ms, which is inside the range, pressing play is expected to restart at
		// cutStart, 2500.
		TimeCaptureFragment.videoView.seekTo(6000);
		TimeCaptureFragment.playButton.performClick();
		assertTrue(TimeCaptureFragment.videoView.isPlaying());
		assertEquals(2500, TimeCaptureFragment.videoView.getCurrentPosition());
		idle(200);
		assertTrue(TimeCaptureFragment.videoView.isPlaying());
		dragThumb(0.25f, 0.5f);
		assertEquals(2500, AppState.cutStart);
		// Reaching cutEnd at 8000 ms stops playback within 100 ms of looper time.
		TimeCaptureFragment.videoView.seekTo(8000);
		idle(100);
		assertFalse(TimeCaptureFragment.videoView.isPlaying());
		// A drag to 0.9 goes past the right thumb. cutStart is expected to stop at cutEnd, 8000,
		// not at 9000.
		dragThumb(0.25f, 0.9f);
		assertEquals(8000, AppState.cutStart);

		assertEquals("2.0", TimeCaptureFragment.snapTimeView.getText().toString());
		TimeCaptureFragment.snapSeekBar.setProgress(0);
		assertEquals("0.1", TimeCaptureFragment.snapTimeView.getText().toString());
	}

	@Test
	public void timeCaptureDoneChecksTheIntervalThenSnapsEveryInterval() {
		// An interval of 0 is refused with a toast, and the seek bar goes back to progress 20,
		// which shows as 2.0.
		TimeCaptureFragment.snapTimeView.setText("0");
		tab.findViewById(com.dravotro.manashive.R.id.btn_done).performClick();
		assertEquals("Snap time greater than Zero..", ShadowToast.getTextOfLatestToast());
		assertEquals(20, TimeCaptureFragment.snapSeekBar.getProgress());

		// Progress 100 is refused as not shorter than the cut. The text falls back to 2.0 and the
		// tab stays open.
		TimeCaptureFragment.snapSeekBar.setProgress(100);
		tab.findViewById(com.dravotro.manashive.R.id.btn_done).performClick();
		assertEquals("Snap time value lower than cutting duration..", ShadowToast.getTextOfLatestToast());
		assertEquals("2.0", TimeCaptureFragment.snapTimeView.getText().toString());
		assertFalse(tab.isFinishing());

		// With 2.0 s over the whole clip, four snaps are expected, IMG0 to IMG3. Each is 64 px
		// wide like the installed frames.
		tab.findViewById(com.dravotro.manashive.R.id.btn_done).performClick();
		idle(100);
		String[] snaps = projectFolder().list();
		Arrays.sort(snaps);
		assertEquals(Arrays.asList("IMG0.jpg", "IMG1.jpg", "IMG2.jpg", "IMG3.jpg"), Arrays.asList(snaps));
		assertEquals(64, BitmapFactory.decodeFile(new File(projectFolder(), "IMG3.jpg").getPath()).getWidth());
		Intent open = shadowOf(tab).getNextStartedActivity();
		assertEquals(ShowSnapImageActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(projectFolder().getName(), open.getStringExtra("projname"));
		assertTrue(tab.isFinishing());
	}

	/** Plays the quick-capture video to 3 s, pauses and captures that frame. */
	View captureAtThreeSeconds() throws IOException {
		openQuickCapture();
		VideoTabFragment.playButton.performClick();
		assertTrue(VideoTabFragment.videoView.isPlaying());
		// Idling 250 ms after the seek lets the left pointer reach 00:03 before the second click
		// pauses playback.
		VideoTabFragment.videoView.seekTo(3000);
		idle(250);
		assertEquals("00:03", VideoTabFragment.leftPointer.getText().toString());
		VideoTabFragment.playButton.performClick();
		assertFalse(VideoTabFragment.videoView.isPlaying());
		tab.findViewById(com.dravotro.manashive.R.id.imgbtn_capture).performClick();
		// Gives the capture time to be saved before the first thumbnail in the snap list is read.
		idle(200);
		return ((android.widget.LinearLayout) tab.findViewById(com.dravotro.manashive.R.id.lnr_snap_img_list)).getChildAt(0);
	}

	@Test
	public void quickCaptureSavesTheFrameOnScreenAndOpensIt() throws IOException {
		View thumbnail = captureAtThreeSeconds();
		assertNotNull(thumbnail);
		File snap = new File(projectFolder(), "IMG0.jpg");
		// A height of 36 matches the installed frames, and snapPaths is expected to hold only this
		// one path.
		assertEquals(36, BitmapFactory.decodeFile(snap.getPath()).getHeight());
		assertEquals(Arrays.asList(snap.getPath()), VideoTabFragment.snapPaths);

		thumbnail.performClick();
		Intent open = shadowOf(tab).getNextStartedActivity();
		assertEquals(ShowSnapImageActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(AppState.projectName, open.getStringExtra("projname"));

		// A position under 100 ms still captures.
		VideoTabFragment.playButton.performClick();
		// This second capture is numbered IMG1, following the first.
		VideoTabFragment.videoView.seekTo(50);
		idle(250);
		VideoTabFragment.playButton.performClick();
		tab.findViewById(com.dravotro.manashive.R.id.imgbtn_capture).performClick();
		idle(200);
		assertTrue(new File(projectFolder(), "IMG1.jpg").exists());
	}

	@Test
	public void quickCaptureDoneWantsASnapFirst() throws IOException {
		openQuickCapture();
		tab.findViewById(com.dravotro.manashive.R.id.btn_done).performClick();
		// With no snaps yet, done only shows a dialog and leaves the tab open.
		assertEquals("Sorry , Capture Image?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(tab.isFinishing());

		captureAtThreeSeconds();
		tab.findViewById(com.dravotro.manashive.R.id.btn_done).performClick();
		assertEquals(ShowSnapImageActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
		assertTrue(tab.isFinishing());
	}

	@Test
	public void backOnTimeCaptureCloses() {
		// With no quick snaps, back finishes the tab at once, without a dialog.
		tab.findViewById(com.dravotro.manashive.R.id.btn_back).performClick();
		assertTrue(tab.isFinishing());
	}

	@Test
	public void backWithQuickSnapsAsksAndNoKeepsThem() throws IOException {
		captureAtThreeSeconds();
		tab.findViewById(com.dravotro.manashive.R.id.btn_back).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to delete this images ?", shadowOf(dialog).getMessage().toString());
		// The negative button keeps the project folder and still finishes the tab.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(100);
		assertTrue(projectFolder().exists());
		assertTrue(tab.isFinishing());
	}

	@Test
	public void backWithQuickSnapsAndYesDeletesThem() throws IOException {
		captureAtThreeSeconds();
		tab.findViewById(com.dravotro.manashive.R.id.btn_back).performClick();
		// The positive button removes the whole project folder, then finishes the tab.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		assertFalse(projectFolder().exists());
		assertTrue(tab.isFinishing());
	}
}
