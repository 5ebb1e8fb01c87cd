/*
 * Tests the pick-a-video flow. The home screen's select button opens SelectVideo, which lists
 * DeviceMedia's two rows with their time and size. A row click stores that row's path and opens
 * HomeTab, and back finishes the list.
 */
package telnotro.videoto.photo.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravotro.manashive.HomeActVideoToPitcure;
import com.dravotro.manashive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wellevia.photoslide.tablayout.HomeTab;

/** Job 7: picking a video from the media library. */
@RunWith(RobolectricTestRunner.class)
public class SelectVideoTest {

	static String text(View row, int id) {
		// Throws if the row has no view with this id, or if that view is not a TextView.
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheLibraryAndOpensTheTabsOnThePickedVideo() {
		DeviceMedia.install();
		// Cleared after install(), so that the row click is what has to set it back to VIDEO.
		AppState.videoPath = null;
		HomeActVideoToPitcure home = Robolectric.buildActivity(HomeActVideoToPitcure.class).setup().get();
		home.findViewById(R.id.imbgtn_select).performClick();
		Intent pick = shadowOf(home).getNextStartedActivity();
		assertEquals(SelectVideo.class.getName(), pick.getComponent().getClassName());

		SelectVideo select = Robolectric.buildActivity(SelectVideo.class, pick).setup().get();
		// Runs tasks posted to the main looper, so the list is filled before it is counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, select.listView.getAdapter().getCount());
		View row = select.listView.getChildAt(0);
		assertEquals("holiday.mp4", text(row, R.id.tv_videoName));
		assertEquals("Time : 02:05", text(row, R.id.fileduration));
		assertEquals("Size : 1.5 MB", text(row, R.id.filesize));
		// 3900000 ms shows as 65:00, so minutes do not roll over into an hours field.
		assertEquals("Time : 65:00", text(select.listView.getChildAt(1), R.id.fileduration));
		assertEquals("Size : 5.0 GB", text(select.listView.getChildAt(1), R.id.filesize));

		row.performClick();
		assertEquals(DeviceMedia.VIDEO, AppState.videoPath);
		assertEquals(HomeTab.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());

		select.findViewById(R.id.btn_back).performClick();
		assertTrue(select.isFinishing());
	}
}
