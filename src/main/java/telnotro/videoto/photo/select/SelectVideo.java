/*
 * Activity that lists the device's videos and opens the editing tabs for the one tapped. onCreate
 * wires the back button, starts loading an interstitial ad and a banner ad, sets up the shared
 * image loader and then starts LoadVideosTask, which fills videos and attaches the adapter.
 * imageLoader and videos must exist before that task runs. Tapping a row calls playVideo, which
 * stores the path in AppState and starts HomeTab.
 */
package telnotro.videoto.photo.select;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bralerex.phvid.model.VideoItem;
import com.dravotro.manashive.R;

import wellevia.photoslide.tablayout.HomeTab;

import java.util.ArrayList;

public class SelectVideo extends Activity {
    ListView listView;
    ImageButton backButton;
    ArrayList videos;
    AdView adView;
    private InterstitialAd interstitialAd;
    ImageLoader imageLoader;

    /**
     * Picks the largest power of the unit that does not exceed size and prints one decimal with
     * the matching prefix letter. With si, 1500000 gives exp = 2, prefix "M" and "1.5 MB". Sizes
     * below 1000, or below 1024 when si is false, stay in plain bytes.
     */
    public static String formatSize(long size, boolean si) {
        int unit = si ? 1000 : 1024;
        if (size < unit) return size + " B";
        int exp = (int) (Math.log(size) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format("%.1f %sB", size / Math.pow(unit, exp), pre);
    }


    private void initImageLoader() {

        // The default options cache decoded bitmaps in memory and on disk as RGB_565 and fade them
        // in over 400 ms; the configuration uses a weak-reference memory cache.
        DisplayImageOptions config = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400)).build();
       ImageLoaderConfiguration myConfig = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
                .defaultDisplayImageOptions(config)
                .build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(myConfig);
    }

    public void playVideo(int position) {
        Log.e("", "== video path" + ((VideoItem) videos.get(position)).filePath);
        // The path is passed through AppState, where SnapImagesTask later reads it; the intent
        // carries no extras.
        AppState.videoPath = ((VideoItem) videos.get(position)).filePath;

        startActivity(new Intent(this, HomeTab.class));

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_videoselect);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new BackClickListener(this));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        interstitialAd.loadAd(adRequest);

        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());

        initImageLoader();
        listView = (ListView) findViewById(R.id.listview);
        videos = new ArrayList();
        new LoadVideosTask(this).execute();
    }
}
