/*
 * Plays one video with a seek bar and play button, captures frames from it as JPEG snapshots, and
 * lists them in a horizontal thumbnail strip. Views, playback state and snapPaths are static so
 * the listener classes in this package can reach them. onCreateView must run before prepareVideo
 * and the listeners, because it assigns those views. On capture, CaptureClickListener calls
 * ensureSnapFolder and sets currentTime. CaptureFrameTask then calls extractFrame, saveSnapshot
 * and scanSnapFolder in the background, and addSnapThumbnail for each path on the UI thread.
 */
package wellevia.photoslide.tablayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dravotro.manashive.R;
import telnotro.videoto.photo.select.AppState;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class VideoTabFragment extends android.support.v4.app.Fragment implements
        SeekBar.OnSeekBarChangeListener {

    public static String videoPath = null;
    public static VideoView videoView = null;
    public static ImageView snapPreview = null;
    public static TextView leftPointer = null;
    public static TextView rightPointer = null;
    public static ImageButton playButton = null;
    public static SeekBar seekBar = null;
    /**
     * handler and progressUpdater are single shared instances, so removeCallbacks in any listener
     * cancels exactly what another listener posted.
     */
    public static Handler handler = new Handler();
    public static boolean playing = false;
    /**
     * Video length in milliseconds, set by VideoPreparedListener; it is 0 until then.
     */
    public static int duration = 0;
    /**
     * Absolute paths of the project's jpg snapshots. onCreateView replaces the list, and
     * scanSnapFolder clears and refills it. BackButtonListener reads its size to decide whether to
     * ask before leaving.
     */
    public static ArrayList snapPaths = null;
    public static Runnable progressUpdater = new PlaybackProgressRunnable();
    /**
     * Capture time as a "seconds.milliseconds" string, written by CaptureClickListener and read by
     * CaptureFrameTask.
     */
    String currentTime;
    ImageLoader imageLoader;
    InputMethodManager inputMethodManager;
    LayoutInflater inflater;
    LinearLayout snapList;
    HorizontalScrollView snapScroll;
    ImageButton captureButton;
    String defaultTime = "00";
    /**
     * Folder passed to scanSnapFolder. onCreateView sets it together with AppState.projectName, so
     * saving and rescanning use the same folder.
     */
    String snapProjectName;
    int snapCount = 0;
    int snapOffset = 0;
    /**
     * Number in the next snapshot's name: IMG0.jpg, then IMG1.jpg and so on, starting at 0 again
     * for each new fragment instance.
     */
    int snapIndex = 0;
    final Handler mainHandler = new Handler();
    android.view.View.OnClickListener captureListener = new CaptureClickListener(this);
    android.view.View.OnClickListener playListener = new PlayButtonListener(this);

    public VideoTabFragment() {
    }

    /**
     * timeUs is in microseconds. OPTION_CLOSEST picks the frame nearest that time, not just the
     * nearest sync frame.
     */
    Bitmap extractFrame(String inputFile, long timeUs) {
        MediaMetadataRetriever retriever;
        Bitmap frame;
        retriever = new MediaMetadataRetriever();
        retriever.setDataSource(inputFile);
        frame = retriever
                .getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST);
        // release() declares IOException on current SDKs; nothing is left to clean up then.
        try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        return frame;
    }

    /**
     * Example: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, so "02:05". Leftover
     * milliseconds are dropped, so 59999 gives "00:59". Minutes have no cap, so 6000000 gives
     * "100:00".
     */
    public static String formatTime(long time) {
        return String.format(
                "%02d:%02d",
                new Object[]{
                        Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(time)),
                        Long.valueOf(TimeUnit.MILLISECONDS
                                .toSeconds(time)
                                - TimeUnit.MINUTES
                                .toSeconds(TimeUnit.MILLISECONDS
                                        .toMinutes(time)))});
    }

    /**
     * Needs videoView and seekBar from onCreateView. The bar and the video both start at 100 ms;
     * the bar's maximum becomes the real length only when VideoPreparedListener runs.
     */
    public static void prepareVideo() {
        videoView.setVideoPath(AppState.videoPath);
        seekBar.setProgress(100);
        videoView.seekTo(100);
        videoView.setOnPreparedListener(new VideoPreparedListener());
        videoView.setOnCompletionListener(new VideoCompletionListener());
    }

    void saveSnapshot(Bitmap bmp) {
        // Builds the path storage root / app_folder_name / projectName / IMG<n>.jpg. The folder
        // must already exist, which CaptureClickListener ensures through ensureSnapFolder before
        // the task starts.
        String fpath = Environment.getExternalStorageDirectory().getPath()
                + "/" + getResources().getString(R.string.app_folder_name)
                + "/" + AppState.projectName + "/IMG" + snapIndex + ".jpg";
        snapIndex++;
        File file = new File(fpath);
        // An earlier file with the same name is removed before writing.
        if (file.exists()) {
            file.delete();
        }
        // try-with-resources closes the stream. Any failure is only printed, and the broadcast
        // below still goes out.
        try (FileOutputStream fOut = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            fOut.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // From KitKat on, the single file goes to the media scanner; older versions get a
        // media-mounted broadcast for the file's URI instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            getActivity().sendBroadcast(intent);

        } else {
            getActivity().sendBroadcast(
                    new Intent(
                            Intent.ACTION_MEDIA_MOUNTED,
                            Uri.fromFile(file)));
        }
    }

    void scanSnapFolder(String folder) {
        String fpath = Environment.getExternalStorageDirectory().getPath()
                + "/" + getResources().getString(R.string.app_folder_name)
                + "/" + folder;

        // The list is cleared first, so a missing folder leaves it empty.
        snapPaths.clear();
        File f = new File(fpath);
        String[] list = null;
        if (f.exists()) {
            list = f.list();
            // Every entry goes to the media scanner, but only names ending in "jpg"
            // (case-sensitive) are listed. File.list gives no guaranteed order, so the strip may
            // not follow capture order.
            for (String file : list) {
                File tmpFile = new File(fpath + "/" + file);
                scanMediaFile(tmpFile);
                if (tmpFile.getName().endsWith("jpg")) {
                    snapPaths.add(tmpFile.getAbsolutePath());
                }
            }
        }

    }

    private void initImageLoader() {

        // Configures the shared ImageLoader singleton with memory and disk caching, RGB_565
        // bitmaps, a weak memory cache and a 400 ms fade-in.
        DisplayImageOptions defaultOptions = (new DisplayImageOptions.Builder()).cacheInMemory().cacheOnDisc().bitmapConfig(android.graphics.Bitmap.Config.RGB_565).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400)).build();
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = (new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getActivity())).memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache()).defaultDisplayImageOptions(defaultOptions).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    public void addSnapThumbnail(int i, String src) {
        View listItem = inflater.inflate(R.layout.row_snap_image, null);
        ImageView imgView = (ImageView) listItem.findViewById(R.id.imgview);

        // Per-thumbnail options: a placeholder color while loading and on failure, EXIF
        // orientation respected, exact scaling, ARGB_8888 bitmaps and a 100 ms delay before
        // loading.
        DisplayImageOptions imageOptions = (new DisplayImageOptions.Builder()).showImageOnLoading(R.color.videobackcolor).cacheInMemory(true).showImageOnFail(R.color.videobackcolor).
                considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).bitmapConfig(android.graphics.Bitmap.Config.ARGB_8888).
                delayBeforeLoading(100).postProcessor((com.nostra13.universalimageloader.core.process.BitmapProcessor) null).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
        // The load is asynchronous, so the row is added at once and its image fills in later.
        imageLoader.displayImage("file://" + src, imgView, imageOptions);


        listItem.setOnClickListener(new OpenSnapListener(this));
        snapList.addView(listItem);
        // Posting the scroll rather than running it now lets it happen after the new row has been
        // laid out.
        snapScroll.postDelayed(new ScrollToEndRunnable(this), 100L);
    }

    /**
     * Finds a MediaStore video whose path contains path and shows its mini thumbnail in
     * snapPreview. Sorting by _ID descending picks the most recently added match; with no match,
     * the preview is left unchanged.
     */
    public void loadVideoThumbnail(Context context, String path) {
        Uri uriExternal = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String projection[] = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.ALBUM};
        String order = MediaStore.Video.Media._ID + " DESC";
        String where = MediaStore.Video.Media.DATA + "  like ?";
        String selection[] = {"%" + path + "%"};
        // managedQuery ties the cursor to the activity's lifecycle, so it is not closed here.
        Cursor videoCursor = getActivity().managedQuery(uriExternal,
                projection, where, selection, order);
        if (videoCursor.moveToFirst()) {
            long videoId = videoCursor.getLong(videoCursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            Bitmap curThumb = MediaStore.Video.Thumbnails.getThumbnail(getActivity().
                            getContentResolver(),
                    videoId, MediaStore.Video.Thumbnails.MINI_KIND, null);
            snapPreview.setImageBitmap(curThumb);
        }

    }

    void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        getActivity().sendBroadcast(mediaScanIntent);
    }

    /**
     * mkdirs also creates any missing parent folders; its result is not checked.
     */
    void ensureSnapFolder() {
        String path = android.os.Environment.getExternalStorageDirectory()
                + "/" + getResources().getString(R.string.app_folder_name)
                + "/" + AppState.projectName;
        File folder = new File(path);
        if (!folder.exists())
            folder.mkdirs();
    }

    @Override
    @SuppressLint({"NewApi"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_video, container, false);
        initImageLoader();
        // Each view gets a fresh list, so thumbnails from an earlier view are not carried over.
        snapPaths = new ArrayList();
        // When AppState.videoPath is null, videoPath keeps its earlier static value and no project
        // name is set here.
        if (AppState.videoPath != null) {
            videoPath = AppState.videoPath;
            // Each view gets a new project folder named from the video's base name, then "_Snap_",
            // then the current time in milliseconds.
            AppState.projectName = AppState.getFileBaseName(videoPath) + "_Snap_" + System.currentTimeMillis();
            snapProjectName = AppState.projectName;

        }
        // This sets the inflater field to the system service; the method's own parameter shadows
        // the field within this method.
        this.inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        snapScroll = (HorizontalScrollView) rootView.findViewById(R.id.horizental_scroll);

        captureButton = (ImageButton) rootView.findViewById(R.id.imgbtn_capture);
        captureButton.setOnClickListener(captureListener);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        seekBar = (SeekBar) rootView.findViewById(R.id.sbVideo);
        seekBar.setOnSeekBarChangeListener(this);
        videoView = (VideoView) rootView.findViewById(R.id.videoView_vid);
        snapPreview = (ImageView) rootView.findViewById(R.id.ivScreen);
        playButton = (ImageButton) rootView.findViewById(R.id.btnPlayVideo);
        playButton.setOnClickListener(playListener);
        leftPointer = (TextView) rootView.findViewById(R.id.left_pointer);
        rightPointer = (TextView) rootView.findViewById(R.id.right_pointer);
        String name = videoPath.substring(videoPath.lastIndexOf("/") + 1);
        String title = name.substring(0, name.lastIndexOf("."));
        // AppState keeps this play button and video view for use outside this fragment.
        AppState.previewPlayButton = playButton;
        snapList = (LinearLayout) rootView.findViewById(R.id.lnr_snap_img_list);
        AppState.previewPlayer = videoView;
        // Any exception from the thumbnail lookup is swallowed, so the preview keeps whatever the
        // layout gave it.
        try {
            loadVideoThumbnail(getActivity(), videoPath);
        } catch (Exception exception) {
        }
        return rootView;
    }



    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek. setProgress calls from PlaybackProgressRunnable arrive with
        // fromUser false, so they do not seek the video back.
        if (fromUser) {
            videoView.seekTo(progress);
            try {
                leftPointer.setText(""+formatTime(progress));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
