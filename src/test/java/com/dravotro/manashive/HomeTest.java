/*
 * Robolectric tests of the home screen and Settings. Before each test, two project folders are
 * written under the external storage app folder. Each test then builds a fresh
 * HomeActVideoToPitcure or AppSettings and checks its rows, dialogs, started intents or toasts.
 * Rows are read from projectsContainer by index, with clipB_Snap_2 expected before clipA_Snap_1.
 * After a dialog button is clicked, the main looper is idled so that posted work finishes before
 * the files and rows are checked.
 */
package com.dravotro.manashive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 to 6: the project list on Home, deleting and opening a project, the menu, Settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	File appFolder;
	File older;
	File newer;

	static void writeFile(File file) throws IOException {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[] {1, 2, 3});
		}
	}

	@Before
	public void makeProjects() throws IOException {
		// The expected Settings path text is built from this same folder, so the folder name here
		// and the path shown there must agree.
		appFolder = new File(Environment.getExternalStorageDirectory(), "VideoToSnaps");
		older = new File(appFolder, "clipA_Snap_1");
		newer = new File(appFolder, "clipB_Snap_2");
		writeFile(new File(older, "IMG0.jpg"));
		writeFile(new File(older, "IMG1.jpg"));
		// A non-jpg file in the older project checks the filter: its grid expects 2 snaps, not 3.
		writeFile(new File(older, "notes.txt"));
		writeFile(new File(newer, "IMG0.jpg"));
	}

	HomeActVideoToPitcure startHome() {
		// setup() runs the activity through create, start, resume and visible, so the rows exist
		// by the time this returns.
		return Robolectric.buildActivity(HomeActVideoToPitcure.class).setup().get();
	}

	static View row(HomeActVideoToPitcure home, int index) {
		return home.projectsContainer.getChildAt(index);
	}

	@Test
	public void listsEachProjectFolderWithItsJpgSnapsNewestNameFirst() {
		HomeActVideoToPitcure home = startHome();
		assertEquals(2, home.projectsContainer.getChildCount());
		assertEquals("clipB_Snap_2", ((TextView) row(home, 0).findViewById(R.id.tvMyProjectTitle)).getText().toString());
		assertEquals("clipA_Snap_1", ((TextView) row(home, 1).findViewById(R.id.tvMyProjectTitle)).getText().toString());
		assertEquals(1, ((GridView) row(home, 0).findViewById(R.id.gvImageList)).getAdapter().getCount());
		assertEquals(2, ((GridView) row(home, 1).findViewById(R.id.gvImageList)).getAdapter().getCount());
		// The row's grid height is checked in layout params, not as a measured height: 250 for the
		// two-snap row.
		assertEquals(250, row(home, 1).findViewById(R.id.gvImageList).getLayoutParams().height);
	}

	@Test
	public void deleteAsksFirstAndYesRemovesFolderAndRow() {
		HomeActVideoToPitcure home = startHome();
		View deleteButton = row(home, 1).findViewById(R.id.btnDelete);

		deleteButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete this snaps?", shadowOf(dialog).getMessage().toString());
		// Negative keeps everything: the folder survives and both rows stay.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(older.exists());
		assertEquals(2, home.projectsContainer.getChildCount());

		deleteButton.performClick();
		// The same button is clicked again. Positive deletes only this row's folder, leaving the
		// other project and its row, and a toast confirms.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(older.exists());
		assertTrue(newer.exists());
		assertEquals(1, home.projectsContainer.getChildCount());
		assertEquals("Delete successfully..", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingASnapOpensThePreviewOnThatProject() {
		HomeActVideoToPitcure home = startHome();
		GridView grid = (GridView) row(home, 1).findViewById(R.id.gvImageList);
		// The click goes to the thumbnail view inside the first cell, which carries the listener,
		// rather than to the cell itself.
		grid.getChildAt(0).findViewById(R.id.ivVideoThumb).performClick();

		Intent preview = shadowOf(home).getNextStartedActivity();
		assertEquals(ShareSnapActivity.class.getName(), preview.getComponent().getClassName());
		// projname carries the full folder path and fromlist is false here. Opening from the snaps
		// grid in ShareSnapTest sends a bare name and true instead.
		assertEquals(older.getPath(), preview.getStringExtra("projname"));
		assertFalse(preview.getBooleanExtra("fromlist", true));
		// Feeding the started intent to ShareSnapActivity checks that the preview pages through
		// both jpgs of that folder.
		ShareSnapActivity share = Robolectric.buildActivity(ShareSnapActivity.class, preview).setup().get();
		assertEquals(2, share.pager.getAdapter().getCount());
	}

	@Test
	public void menuRatesInTheStoreAndOpensSettings() {
		HomeActVideoToPitcure home = startHome();
		// Rate opens the store page for this package through ACTION_VIEW on a market URI.
		shadowOf(home).clickMenuItem(R.id.action_rateus);
		Intent rate = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.dravotro.manashive", rate.getDataString());

		shadowOf(home).clickMenuItem(R.id.action_settings);
		assertEquals(AppSettings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "sw720dp")
	public void rateDialogKeepsToItsOwnWidthOnLargeScreens() {
		AppSettings settings = Robolectric.buildActivity(AppSettings.class).setup().get();
		settings.findViewById(R.id.txt_rateus).performClick();
		assertEquals(DisplayUtils.dp(320), ShadowDialog.getLatestDialog().getWindow().getAttributes().width);
	}

	@Test
	public void settingsShowsThePathAndRatesThroughItsDialog() {
		AppSettings settings = Robolectric.buildActivity(AppSettings.class).setup().get();
		assertEquals("App Settings", ((TextView) settings.findViewById(R.id.toolbar_title)).getText().toString());
		assertEquals("Path :- " + appFolder.getPath(), ((TextView) settings.findViewById(R.id.txt_path)).getText().toString());
		assertTrue(((CheckBox) settings.findViewById(R.id.chkAndroid)).isChecked());

		settings.findViewById(R.id.txt_rateus).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// On the default screen the dialog fills the width, unlike the sw720dp case above.
		assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
		dialog.findViewById(R.id.tvCancel).performClick();
		assertFalse(dialog.isShowing());
		// Cancel only dismisses the dialog; nothing is started until Save is tapped.
		assertTrue(shadowOf(settings).getNextStartedActivity() == null);

		settings.findViewById(R.id.txt_rateus).performClick();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.tvSave).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("market://details?id=com.dravotro.manashive", shadowOf(settings).getNextStartedActivity().getDataString());

		settings.findViewById(R.id.btn_back).performClick();
		// Back finishes Settings.
		assertTrue(settings.isFinishing());
	}
}
