/*
 * Fragment for the first tab. It plays the chosen video in a VideoView trimmed by a slice seek
 * bar, shows a thumbnail, and lets the user pick a snap interval in tenths of a second. Its views
 * and play flag are static fields, and the VideoView and play button also go into AppState, so
 * HomeTab and the tab listeners act on the most recently inflated instance. onCreateView names the
 * project folder for saved stills and then calls setupVideo, which the tab switch calls again each
 * time this tab is shown.
 */
package wellevia.photoslide.tablayout;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bralerex.phvid.model.DisplayOptions;
import com.bralerex.phvid.model.VideoSliceSeekBar;
import com.dravotro.manashive.R;
import telnotro.videoto.photo.select.AppState;

public class TimeCaptureFragment extends android.support.v4.app.Fragment {
    InputMethodManager inputMethodManager;

    public static VideoView videoView;
    static ImageView thumbnailView;
    static ImageButton playButton;
    static VideoSliceSeekBar sliceSeekBar;
    static String duration;
    static TextView leftPointer;
    static TextView rightPointer;
    public static SeekBar snapSeekBar;
    public static TextView snapTimeView;
    public static boolean playing = false;
    public static DisplayOptions snapModel = new DisplayOptions();
    String videoPath;
    static String defaultTime = "00";
    static int leftTime = 0;
    static int rightTime = 0;

    /**
     * Converts milliseconds; 3,725,000 gives hr 1, min 62, sec 5, and min % 60 makes it 01:02:05.
     * Without formatting it reads 1:2:05, because seconds are always padded.
     */
    public static String formatTime(int orgTime, boolean formatting) {
        int hr = orgTime / 3600000;
        int min = orgTime / 60000;
        int sec = (orgTime - min * 60 * 1000) / 1000;

        String result = (formatting && hr < 10 ? "0" : "") + hr + ":";
        result += (formatting && min % 60 < 10 ? "0" : "") + min % 60 + ":";
        result += sec < 10 ? "0" + sec : sec;

        return result;
    }

    /**
     * Each call reloads the path and replaces the completion, prepared and click listeners. The
     * initial seek is to 200 ms, and any failure there is ignored.
     */
    public static void setupVideo() {
        videoView.setVideoPath(AppState.videoPath);
        try {
            videoView.seekTo(200);
        } catch (Exception e) {}
        videoView.setOnCompletionListener(new PlaybackCompletionListener());
        videoView.setOnPreparedListener(new SeekBarPreparedListener());
        playButton.setOnClickListener(new PlayPauseClickListener());
        duration = formatTime(videoView.getDuration(), true);
    }

    /**
     * Pausing unblocks the slice bar and stops its progress. Starting seeks to the slice's left
     * handle, so playback always begins at the trim start, then starts the ticker.
     */
    static void togglePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
            sliceSeekBar.setSliceBlocked(false);

            sliceSeekBar.stopVideoProgress();

        } else {
            videoView.seekTo(sliceSeekBar.getLeftProgress());
            videoView.start();
            sliceSeekBar.startVideoProgress(sliceSeekBar.getLeftProgress());

            playbackTicker.scheduleProgress();

        }
    }

    public static ProgressHandler playbackTicker = new ProgressHandler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tab_photos, container, false);
        // Reset on every inflate so a stale playing flag does not carry over.
        playing = false;
        if (AppState.videoPath != null) {
            videoPath = AppState.videoPath;
            // set tag for the snap model
            snapModel.tag(videoPath);

            // The project name is the file base name, "_Snap_" and the current time in
            // milliseconds, so each inflate gets a new folder for saveBitmap and
            // createOutputFolder.
            String namefile = AppState.getFileBaseName(videoPath) + "_Snap_" + System.currentTimeMillis();
            AppState.projectName = namefile;

        }

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        sliceSeekBar = (VideoSliceSeekBar) view.findViewById(R.id.seek_bar);
        videoView = (VideoView) view.findViewById(R.id.videoView);
        thumbnailView = (ImageView) view.findViewById(R.id.ivScreen);
        playButton = (ImageButton) view.findViewById(R.id.btnPlayVideo);

        leftPointer = (TextView) view.findViewById(R.id.left_pointer);
        rightPointer = (TextView) view.findViewById(R.id.right_pointer);

        // AppState.videoPath must be set, and its file name must contain a dot, or these substring
        // calls throw.
        String fileName = videoPath.substring(videoPath.lastIndexOf("/") + 1);
        String name = fileName.substring(0, fileName.lastIndexOf("."));

        AppState.playButton = playButton;

        snapTimeView = (TextView) view.findViewById(R.id.snaptime);
        snapSeekBar = (SeekBar) view.findViewById(R.id.seekbar_snap);
        // With max 100 in tenths, the interval runs from 0 to 10.0 seconds; the start value 20
        // shows as 2.0.
        snapSeekBar.setMax(100);

        snapTimeView.setText(formatSnapTime(20));
        snapSeekBar.setProgress(20);

        // An object retained from the previous activity instance across a configuration change is
        // reused as the snap model.
        Object data = getActivity().getLastNonConfigurationInstance();
        if (data != null)
            snapModel = (DisplayOptions) data;
        else
            snapModel.tag(videoPath);
        setupVideo();
        snapSeekBar.setOnSeekBarChangeListener(new SnapSeekListener(this));
        // TabPageChangeListener pauses this player through AppState when tabs change.
        AppState.videoPlayer = videoView;
        // If no thumbnail can be loaded, the error is ignored and the image stays empty.
        try {
            loadThumbnail(getActivity(), videoPath);
        } catch (Exception e)
        {
            
        }

        Log.e("", " == System Calcute Time " + AppState.videoHeight);
        return view;
    }

    /**
     * One decimal place, from a count of tenths: 35 gives 3.5.
     */
    public String formatSnapTime(int delta) {
        return String.format("%.01f", delta * 0.1f);

    }

    public void loadThumbnail(Context context, String path) {
        String[] proj = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.ALBUM
        };

        Uri videoquery = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Matches MediaStore rows whose data path contains path and takes the newest _id first.
        // Only the first row's MINI_KIND thumbnail is shown, and with no match the image is left
        // unchanged.
        Cursor cursor = getActivity().managedQuery(videoquery, proj, MediaStore.Video.Media.DATA + "  like ?" // Where clause
                , new String[] {
                        "%" + path + "%"
                }, // Selection arguments
                " _id DESC"// Order by clause
                );
        if (cursor.moveToFirst()) {
            long videoid = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            Bitmap micro = MediaStore.Video.Thumbnails.getThumbnail(getActivity().getContentResolver(), videoid,
                    MediaStore.Video.Thumbnails.MINI_KIND, null);
            thumbnailView.setImageBitmap(micro);
        }

    }

}
