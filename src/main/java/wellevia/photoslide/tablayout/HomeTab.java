/*
 * Activity that hosts a two-page ViewPager under a SlidingTabLayout and provides file helpers for
 * turning a video into numbered JPEG stills. onCreate wires the tabs, pager and buttons, and
 * shares the adapter and pager through PagerHolder and the done button through a static field.
 * loadVideoMetadata stores the frame size of AppState.videoPath in AppState, then starts
 * SnapImagesTask. extractFrame and saveBitmap read a frame and write it into the project folder
 * made by createOutputFolder. The static pauseOtherTab, called on each page selection, stops the
 * tab being left and reloads the video of the tab being shown.
 */
package wellevia.photoslide.tablayout;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.dravotro.manashive.R;
import telnotro.videoto.photo.select.AppState;

import java.io.File;
import java.io.FileOutputStream;

public class HomeTab extends android.support.v7.app.AppCompatActivity {
    String photos;
    String intervalText;
    ViewPager viewPager;
    SlidingTabLayout slidingTabs;
    CharSequence[] tabTitles = {"Time Capture", "Quick Capture"};
    ProgressDialog progressDialog;
    ImageButton backButton;
    public static ImageButton doneButton;
    /**
     * Number of the next saved JPEG. Within this class only saveBitmap reads and advances it, so
     * successive saves write IMG0.jpg, IMG1.jpg and so on.
     */
    int imageIndex = 0;

    View.OnClickListener doneClickListener = new SnapButtonListener(this);

    /**
     * Returns the frame nearest frameTimeMicros, a time in microseconds. OPTION_CLOSEST asks for
     * that exact time rather than the nearest sync frame, and a new retriever is made and released
     * on each call.
     */
    Bitmap extractFrame(
            String videoPath, long frameTimeMicros
    ) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(videoPath);
        Bitmap bitmap = media.getFrameAtTime(
                frameTimeMicros,
                MediaMetadataRetriever.OPTION_CLOSEST
        );
        // release() declares IOException on current SDKs; nothing is left to clean up then.
        try { media.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        return bitmap;
    }

    void saveBitmap(Bitmap bitmap) {
        // For example, with imageIndex 3 the path becomes the project folder plus IMG3.jpg, and
        // imageIndex moves on to 4 even if the write below fails.
        String rawPath = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_folder_name) + "/" + AppState.projectName + "/IMG";
        rawPath += imageIndex;
        rawPath += ".jpg";
        imageIndex++;

        File file = new File(rawPath);
        // A file of the same name is removed first, so the new still replaces it.
        if (file.exists()) {
            file.delete();
        }
        // Any write error, such as a project folder that does not exist yet, is only printed, and
        // the scan broadcast is still sent.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tell the media scanner about the new file so that it is immediately available to the user.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
        } else {
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file)));
        }
    }

    /**
     * The folder sits directly under the app folder, not under the project folder; if it does not
     * exist, nothing happens.
     */
    void deleteFolderNamed(String name) {
        String rawPath = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_folder_name) + "/" + name;
        File file = new File(rawPath);
        if (file.exists()) {
            deleteRecursively(file);
        }
    }

    /**
     * Only 0 and 1 are handled; any other index just logs. Each branch stops the other tab's
     * VideoView if it is playing, then prepares the video of the tab being shown.
     */
    public static void pauseOtherTab(int currentTab) {
        Log.e("", "calling id" + currentTab);
        if (currentTab == 0) { // Time Snap capture
            if (VideoTabFragment.videoView.isPlaying()) {
                VideoTabFragment.videoView.stopPlayback();
                VideoTabFragment.playing = true;
                VideoTabFragment.playButton.setBackgroundResource(R.mipmap.play_button);
            }
            TimeCaptureFragment.setupVideo();

        } else if (currentTab == 1) {
            if (TimeCaptureFragment.videoView.isPlaying()) {
                TimeCaptureFragment.videoView.stopPlayback();
                TimeCaptureFragment.playing = false;
                TimeCaptureFragment.playButton.setBackgroundResource(R.mipmap.play_button);
            }
            VideoTabFragment.prepareVideo();
        }

    }

    /**
     * The width goes into frameWidth and the height into frameHeight. parseInt throws if
     * either key is absent. The snapshot task starts only after both are stored.
     */
    @SuppressLint("SdCardPath")
    final void loadVideoMetadata() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(AppState.videoPath);
        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        AppState.frameWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        AppState.frameHeight = Integer.parseInt(height);
        try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }

        new SnapImagesTask(HomeTab.this).execute();

    }

    /**
     * Children are deleted before their directory, because File.delete fails on a non-empty
     * directory. The first child that fails aborts with false and leaves later entries in place.
     */
    public boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        boolean success = file.delete();
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        HomeTab.this.sendBroadcast(mediaScanIntent);
        return success;
    }

    /**
     * mkdirs also creates a missing app folder. saveBitmap writes into this folder but does not
     * create it.
     */
    void createOutputFolder() {
        String rawPath = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_folder_name) + "/" + AppState.projectName;
        File file = new File(rawPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public void resetVideoSession() {
        AppState.snapInterval = "";
        AppState.cutStart = 0;
        AppState.cutEnd = 0;
        AppState.playbackPosition = 0;
        AppState.videoPlayer = null;
        AppState.previewPlayer = null;
        AppState.playButton = null;
        AppState.previewPlayButton = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hometab);

        slidingTabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        doneButton = (ImageButton) findViewById(R.id.btn_done);
        doneButton.setOnClickListener(doneClickListener);

        ActivityManager myActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = myActivityManager.getLargeMemoryClass();
        Log.v("onCreate", "memoryClass:" + Integer.toString(memoryClass));

        slidingTabs.setDistributeEvenly(true);
        slidingTabs.setCustomTabColorizer(new LineColorTabColorizer(HomeTab.this));

        viewPager = (ViewPager) findViewById(R.id.pager);
        // PagerHolder keeps the adapter and pager so other classes can reach them.
        PagerHolder.pagerAdapter = new HomePagerAdapter(HomeTab.this, getSupportFragmentManager());

        viewPager.setAdapter(PagerHolder.pagerAdapter);
        PagerHolder.pager = viewPager;

        // This must follow setAdapter, because setViewPager builds one tab per adapter page from
        // its titles and installs TabPageChangeListener on the pager.
        slidingTabs.setViewPager(viewPager);
        backButton.setOnClickListener(new BackButtonListener(HomeTab.this));

    }
}
