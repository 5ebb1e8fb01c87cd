/*
 * Shows every .jpg in one project folder on external storage as a thumbnail grid. The folder name
 * comes from the "projname" extra. onResume rebuilds the list and adapter each time, so files
 * deleted on the share screen drop out on return. Each listed file is also sent to the media
 * scanner. Tapping a thumbnail opens ShareSnapActivity with its path, and back opens HomeTab
 * rather than the previous screen.
 */
package com.dravotro.manashive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import wellevia.photoslide.tablayout.HomeTab;

import java.io.File;
import java.util.ArrayList;

public class ShowSnapImageActivity extends Activity {

	// ===========================================================
	// Fields
	// ===========================================================

	GridView gridView;
	/**
	 * Rebuilt on every onResume, together with imagePaths.
	 */
	ImageGridAdapter adapter;
	ImageButton backButton;
	String projectName;
	/**
	 * A boxed Boolean, set from the "fromlist" extra in onCreate and from a returned result in
	 * onActivityResult.
	 */
	Boolean fromList = false;

	/**
	 * Null until the first loadImages; after that it holds the absolute paths of the .jpg files
	 * found.
	 */
	public ArrayList<String> imagePaths = null;

	/**
	 * After initImageLoaders, both loader fields refer to the same ImageLoader.getInstance()
	 * object.
	 */
	ImageLoader imageLoader;
	ImageLoader secondImageLoader;

	TextView titleView;
	AdView adView;

	// ===========================================================
	// Methods
	// ===========================================================

	View.OnClickListener backListener = new ShowBackClickListener(this);

	/**
	 * Must run after setContentView, and gridView must be set before onResume calls loadImages.
	 */
	private void initViews() {
		gridView = (GridView) findViewById(R.id.gvVideoList);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(backListener);

		
	}

	/**
	 * Both loader fields receive ImageLoader.getInstance() and the same configuration, built from RGB_565 defaults.
	 */
	private void initImageLoaders() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory()
		.cacheOnDisc()
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400)).build();

		com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
				.defaultDisplayImageOptions(options).build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(configuration);
		secondImageLoader = ImageLoader.getInstance();
		secondImageLoader.init(configuration);
	}

	/**
	 * Builds <external storage>/<app_folder_name>/<folderName>, lists it and keeps names ending in
	 * "jpg": "a.jpg" is kept, while "a.JPG" and "a.png" are not. A missing folder gives an empty
	 * grid.
	 */
	private void loadImages(String folderName) {

		String strfilepath = Environment.getExternalStorageDirectory()
				.getPath()
				+ "/"
				+ getResources().getString(R.string.app_folder_name)
				+ "/"
				+ folderName;

		// A fresh list on each call, so the new adapter never shares a list with the adapter it
		// replaces.
		imagePaths = new ArrayList<String>();
		File fDir = new File(strfilepath);
		if (fDir.exists()) {
			String[] fnames = fDir.list();
			for (String f : fnames) {
				File fileImages = new File(strfilepath + "/" + f);
				// Every listed file goes to the media scanner, including files the grid does not
				// show.
				scanMediaFile(fileImages);
				if (fileImages.getName().endsWith("jpg")) {
					imagePaths.add(fileImages.getAbsolutePath());
				}
			}
		}

		adapter = new ImageGridAdapter(this, imageLoader, imagePaths);
		gridView.setAdapter(adapter);
	}

	/**
	 * Asks the system media scanner, by broadcast, to index the file so that other apps can see
	 * it.
	 */
	void scanMediaFile(File file) {
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(file);
		mediaScanIntent.setData(contentUri);
		sendBroadcast(mediaScanIntent);

	}

	public void openShareActivity(String strFilePath) {

		Intent i = new Intent(ShowSnapImageActivity.this, ShareSnapActivity.class);
		// Concatenating with "" always passes a String; a null path becomes "null".
		i.putExtra("imgpath", "" + strFilePath);
		i.putExtra("projname", projectName);
		// fromlist true tells ShareSnapActivity it was opened from this grid.
		i.putExtra("fromlist", true);
		startActivity(i);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// checking if the data comes then do the manipulation with in it
		if (resultCode == Activity.RESULT_OK) {
			// Only a successful result for request code 99 updates fromList, and such a result
			// must carry a non-null data intent.
			if (requestCode == 99) {
				fromList = data.getBooleanExtra("fromlist", false);
			}
		}
	}

	// ===========================================================
	// Listeners, methods for/from Interfaces
	// ===========================================================
	@Override
	public void onBackPressed() {
		// Back clears keep-screen-on, calls clearMemoryCache() then stop() on imageLoader, and opens HomeTab instead
		// of returning to the previous screen.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The loader is stopped and its memory cache freed before leaving; onDestroy does the same
		// when the activity is destroyed some other way.
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
			imageLoader.stop();
		}
		startActivity(new Intent(ShowSnapImageActivity.this, HomeTab.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.snapimage_list_layout);
		
		// The loaders are set up here, before onResume's loadImages hands imageLoader to the
		// adapter.
		initImageLoaders();

		adView = (AdView) findViewById(R.id.adView);
		// The ad request is tagged for child-directed treatment.
		AdRequest adRequest = new AdRequest.Builder()
				.tagForChildDirectedTreatment(true).build();
		adView.loadAd(adRequest);
		
		titleView = (TextView) findViewById(R.id.toolbar_title);
		
		initViews();

		Intent i = getIntent();
		projectName = i.getStringExtra("projname");

		Log.e("", "Proj name " + projectName);
		titleView.setText(projectName);
		// A missing fromlist extra gives false.
		fromList = i.getBooleanExtra("fromlist", false);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
			imageLoader.stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first start and on every return, so the grid shows the folder's current files.
		loadImages(projectName);
	}

}
