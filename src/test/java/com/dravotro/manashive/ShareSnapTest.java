/*
 * Robolectric tests of the two snap screens. Each test writes real JPEG files into its own project
 * folder under the app folder. It then opens the screen with an intent carrying the imgpath,
 * projname and fromlist extras, and checks what is listed, which intents are started and what
 * deleting does. The two tests use clip_Snap_5 and clip_Snap_6, so they never share a folder.
 */
package com.dravotro.manashive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.snaps.project.gallery.SnapImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import wellevia.photoslide.tablayout.HomeTab;

/** Jobs 14 and 15: a project's snaps grid, and paging through, sharing and deleting its snaps. */
@RunWith(RobolectricTestRunner.class)
public class ShareSnapTest {

	static void writeJpeg(File file) throws IOException {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A blank 40 by 30 bitmap is compressed to JPEG so the files decode as real images
			// rather than bytes with a jpg name.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	@Test
	public void pagesSharesAndDeletesTheCurrentSnap() throws IOException {
		File project = new File(Environment.getExternalStorageDirectory(), "VideoToSnaps/clip_Snap_5");
		writeJpeg(new File(project, "IMG0.jpg"));
		writeJpeg(new File(project, "IMG1.jpg"));
		// Opens on the snap listed second, so the pager must start on it, not on page 0.
		String second = new File(project, project.list()[1]).getAbsolutePath();
		Intent open = new Intent(Intent.ACTION_MAIN)
				.putExtra("imgpath", second)
				.putExtra("projname", "clip_Snap_5")
				.putExtra("fromlist", true);
		ShareSnapActivity share = Robolectric.buildActivity(ShareSnapActivity.class, open).setup().get();
		assertEquals(2, share.pager.getAdapter().getCount());
		// images holds SnapImage objects, so the pager's current index maps back to a file path.
		String current = ((SnapImage) share.images.get(share.pager.getCurrentItem())).getPath();
		assertEquals(second, current);

		share.findViewById(R.id.btnShare).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(Uri.parse("file://" + current), send.getParcelableExtra(Intent.EXTRA_STREAM));

		share.findViewById(R.id.btnDelete).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete this snap?", shadowOf(dialog).getMessage().toString());
		// Negative leaves the file in place and keeps the screen open.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(new File(current).exists());
		assertFalse(share.isFinishing());

		share.findViewById(R.id.btnDelete).performClick();
		// Positive deletes only the current snap, leaving one file in the folder, shows a toast
		// and finishes the screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(new File(current).exists());
		assertEquals(1, project.list().length);
		assertEquals("Snap deleted successfully..", ShadowToast.getTextOfLatestToast());
		assertTrue(share.isFinishing());
	}

	@Test
	public void snapsGridListsTheProjectsJpgsAndOpensOne() throws IOException {
		File project = new File(Environment.getExternalStorageDirectory(), "VideoToSnaps/clip_Snap_6");
		writeJpeg(new File(project, "IMG0.jpg"));
		writeJpeg(new File(project, "IMG1.jpg"));
		// The png is left out of the grid, so the grid counts 2.
		writeJpeg(new File(project, "IMG2.png"));
		Intent open = new Intent(Intent.ACTION_MAIN).putExtra("projname", "clip_Snap_6").putExtra("fromlist", false);
		ShowSnapImageActivity grid = Robolectric.buildActivity(ShowSnapImageActivity.class, open).setup().get();
		assertEquals("clip_Snap_6", ((TextView) grid.findViewById(R.id.toolbar_title)).getText().toString());
		assertEquals(2, grid.gridView.getAdapter().getCount());

		// The second cell's thumbnail must send imagePaths at index 1, so the grid order and the
		// imagePaths order have to agree.
		grid.gridView.getChildAt(1).findViewById(R.id.ivVideoThumb).performClick();
		Intent share = shadowOf(grid).getNextStartedActivity();
		assertEquals(ShareSnapActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(grid.imagePaths.get(1), share.getStringExtra("imgpath"));
		assertEquals("clip_Snap_6", share.getStringExtra("projname"));
		// Opening from the grid sends fromlist true; from the home screen the value is false.
		assertTrue(share.getBooleanExtra("fromlist", false));

		grid.findViewById(R.id.btn_back).performClick();
		// Back starts HomeTab and finishes the grid.
		assertEquals(HomeTab.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
		assertTrue(grid.isFinishing());
	}
}
