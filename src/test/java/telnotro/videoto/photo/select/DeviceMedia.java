/*
 * Fakes the device for Robolectric tests. install() registers a "media" content provider that
 * answers every query with the same two video rows, and gives the metadata retriever VIDEO's size
 * and one frame per second. It also runs AsyncTask work in line and marks VIDEO as the picked
 * video. prepared(...) acts as the player finishing preparation.
 */
package telnotro.videoto.photo.select;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import java.io.IOException;

import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's part for the capture tests: two videos in the media library, the first one's
 * size and frames for the metadata retriever, a prepared player, and background tasks run in line.
 */
public class DeviceMedia {
	public static final String VIDEO = "/sdcard/Movies/holiday.mp4";
	/**
	 * Ten seconds: install() derives the frame count from it, and prepared() uses it as the
	 * duration of both the player and the view.
	 */
	public static final int DURATION_MS = 10000;

	public static void install() {
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
				MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_data", "_display_name", "_size", "duration", "date_added", "album"});
				// VIDEO's 125000 ms and 1500000 bytes show as 02:05 and 1.5 MB. The second row's
				// 5000000000 bytes is above Integer.MAX_VALUE, so it must be a long literal, and
				// its 3900000 ms is 65 minutes.
				cursor.addRow(new Object[] {1L, VIDEO, "holiday.mp4", 1500000, 125000L, 2L, "Movies"});
				cursor.addRow(new Object[] {2L, "/sdcard/Movies/party.mp4", "party.mp4", 5000000000L, 3900000L, 1L, "Movies"});
				return cursor;
			}

			@Override
			public String getType(Uri uri) {
				return null;
			}

			@Override
			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			@Override
			public int delete(Uri uri, String selection, String[] selectionArgs) {
				return 0;
			}

			@Override
			public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
				return 0;
			}
		});
		ShadowMediaMetadataRetriever.addMetadata(VIDEO, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
		ShadowMediaMetadataRetriever.addMetadata(VIDEO, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "36");
		// With DURATION_MS at 10000, this loops over seconds 0 to 10 inclusive and adds 11 frames,
		// keyed in microseconds from 0 to 10000000.
		for (long second = 0; second <= DURATION_MS / 1000; second++) {
			ShadowMediaMetadataRetriever.addFrame(VIDEO, second * 1000000L, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
		}
		// The background part of each AsyncTask then runs on the calling thread, not on a pool
		// thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		AppState.videoPath = VIDEO;
	}

	/** The player finished preparing the video in view. */
	public static void prepared(VideoView videoView) throws IOException {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(DURATION_MS, 0));
		MediaPlayer player = new MediaPlayer();
		player.setDataSource(VIDEO);
		player.prepare();
		shadowOf(videoView).setDuration(DURATION_MS);
		shadowOf(videoView).getOnPreparedListener().onPrepared(player);
	}
}
