/*
 * Shows the jpg snaps of one folder in a swipeable pager, starting on the snap whose path came in
 * the intent, with back, share and delete buttons. onCreate reads projname, imgpath and fromlist
 * and loads the folder's images. It then sets up the image loader and builds the pager through
 * initViews, which needs images already filled. The screen is kept on from onCreate until
 * onDestroy.
 */
package com.dravotro.manashive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import app.snaps.project.gallery.SnapImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class ShareSnapActivity extends Activity {
	Uri imageUri;
	ImageButton deleteButton;
	ExtendedViewPager pager;
	ImageButton shareButton;
	AdView adView;
	DisplayImageOptions displayOptions;
	DisplayImageOptions thumbOptions;
	String projectName;
	String imagePath;
	ImageButton backButton;
	List images;
	ImageLoader imageLoader;
	
	View.OnClickListener backListener = new ShareBackClickListener(this);
	View.OnClickListener shareListener = new ShareClickListener(this);
	View.OnClickListener deleteListener = new ShareDeleteClickListener(this);

	/**
	 * When true, projname is treated as a folder name under the app folder; when false, as a path
	 * used as given.
	 */
	Boolean fromList = false;
	
	/**
	 * images must already be loaded here, since the start page is found by searching it.
	 */
	private void initViews(){
		backButton = (ImageButton) this.findViewById(R.id.btn_back);
		backButton.setOnClickListener(backListener);
		shareButton = (ImageButton) this.findViewById(R.id.btnShare);
		shareButton.setOnClickListener(shareListener);
		deleteButton =  (ImageButton) this.findViewById(R.id.btnDelete);
		deleteButton.setOnClickListener(deleteListener);
		pager = (ExtendedViewPager) findViewById(R.id.view_pager);
		pager.setAdapter(new SnapPagerAdapter(this));
		pager.setPageMargin(10);
		// Opens on the snap that was tapped, or on the first when it isn't listed.
		int start = 0;
		// Without a break, the last matching index wins; with no match the pager stays at 0.
		for (int i = 0; i < images.size(); i++) {
			if (((SnapImage) images.get(i)).getPath().equals(imagePath)) {
				start = i;
			}
		}
		pager.setCurrentItem(start);
	}
	
	/**
	 * Same jpg suffix rule as the home screen; a missing folder gives an empty list.
	 */
	private List loadImages(String path) {
		List imgs = new ArrayList();
		if(fromList){
			path = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_folder_name) + "/" + path;
		}
		File f = new File(path);
		if(f.exists()) {
			String[] files = f.list();
			for(int i = 0; i < files.length; i++) {
				File inFile = new File(path + "/" + files[i]);
				if(inFile.getName().endsWith("jpg")) {
					imgs.add(new SnapImage(inFile.getName(), inFile.getAbsolutePath(), path));
				}
			}
		}
		return imgs;
	}
	
	/**
	 * displayOptions become the loader's defaults, with EXACTLY scaling and ARGB_4444 bitmaps.
	 */
	private void initImageLoader(){
		imageLoader = ImageLoader.getInstance();
		
		thumbOptions = new DisplayImageOptions.Builder()
       		.considerExifParams(true)
       		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.NONE)
       		.bitmapConfig(Bitmap.Config.ARGB_4444)
           	.build();

		displayOptions = new DisplayImageOptions.Builder()
       		.considerExifParams(true)
       		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
       		.bitmapConfig(Bitmap.Config.ARGB_4444)
       		.build();
		
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(displayOptions)
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
				.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Only an existing file is deleted. The broadcast and the toast run even if delete returns
	 * false, and the pager's list is not changed here.
	 */
	public void deleteSnap(String path){
		File f = new File(path);
		if(f.exists()){
			f.delete();
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(f));
			sendBroadcast(intent);
			Toast.makeText(this.getApplicationContext(), "Snap deleted successfully..", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onBackPressed() {
		// Finishes directly, without going through the default back handling.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added here and cleared in onDestroy, so the screen stays on for the whole preview.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.snap_imagepreview_layout);
		Intent intent = getIntent();
		projectName  = intent.getStringExtra("projname");
		imagePath  = intent.getStringExtra("imgpath");
		
		imageUri = Uri.parse("file://" + imagePath);
		fromList = intent.getBooleanExtra("fromlist", false);
		adView = (AdView) findViewById(R.id.adView);
       	AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
       	adView.loadAd(adRequest);
		// Order matters: images must be loaded before initViews searches them, and imageLoader is
		// set before the pager adapter is created.
		images=loadImages(projectName);
		initImageLoader();
		initViews();
	}

	@Override
	protected void onDestroy() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}	
}
