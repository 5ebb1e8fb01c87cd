/*
 * Lists each subfolder of the app's folder on external storage as a titled row holding a grid of
 * its jpg snaps. onCreate creates that folder if it is missing and sets up the toolbar, select
 * button, image loader and ads. Each onResume rescans through loadProjects and scanFolders and
 * rebuilds all the rows. Rows are tagged so a DeleteClickListener built with this activity can
 * reach them. openPreview hands one snap to ShareSnapActivity.
 */
package com.dravotro.manashive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.snaps.project.gallery.ProjectFolder;
import app.snaps.project.gallery.SnapGridAdapter;
import app.snaps.project.gallery.SnapImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("deprecation")
public class HomeActVideoToPitcure extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
	/**
	 * Rebuilt by loadProjects with one ProjectFolder per scanned folder, each carrying its images.
	 */
	private List projects;
	SnapGridAdapter adapter;
	ImageLoader imageLoader;
	View rowView;
	ImageButton selectButton;
	HomeViewHolder rowHolder;
	LinearLayout projectsContainer;
	LayoutInflater layoutInflater;
	int rowCount = 0;
	AdView adView;
	Toolbar toolbar;
	/**
	 * Folders found by the latest scanFolders; deleteProject removes entries from it, but projects
	 * keeps its own copies.
	 */
	private ArrayList folders;
	View.OnClickListener selectClickListener = new OpenSelectVideoListener(this);
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		default:
			break;
		}
	}
	
	/**
	 * Keeps every entry whose name ends in "jpg", with no dot check, so "ajpg" also matches; a
	 * missing directory yields an empty list.
	 */
	private List loadImages(ProjectFolder project) {
		List images = new ArrayList();
		images.clear();
		File dir = new File(project.getPath());
		if (dir.exists()) {
			String[] files = dir.list();
			for (int i = 0; i < files.length; i++) {
				File f = new File(project.getPath() + "/" + files[i]);
				if (f.getName().endsWith("jpg")) {
					images.add(new SnapImage(f.getName(), f.getAbsolutePath(), project.getPath()));
				}
			}
		}
		return images;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_home);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		selectButton = (ImageButton) this.findViewById(R.id.imbgtn_select);
		selectButton.setOnClickListener(selectClickListener);

		// The folder must exist before onResume scans it.
		ensureFolder();

		initContainer();
		initImageLoader();

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest adReq = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
		interstitialAd.loadAd(adReq);

		adView = (AdView) findViewById(R.id.adView);
       	AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
       	adView.loadAd(adRequest);
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Builds a fresh ProjectFolder, so loadProjects does not share objects with folders.
	 */
	private ProjectFolder createProject(String name, String path, String modified) {
		return new ProjectFolder(name, path, modified);
	}
	
	/**
	 * True for finite whole numbers: 2.0 gives true, 2.33 gives false, and infinity gives false.
	 */
	public static boolean isWhole( double val ) { return val == Math.floor( val ) && !Double.isInfinite( val ); }

	/**
	 * Rebuilds the path from the project name rather than using getPath, then deletes on disk only
	 * if the folder is still there.
	 */
	void deleteProject(ProjectFolder project) {
		String filePath = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_folder_name) + "/" + project.getName();
		File f = new File(filePath);
		folders.remove(project);
		if (f.exists()) {
			deleteRecursively(f);
		}
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		boolean handled;
		if (id==R.id.action_rateus){
			// Opens the store listing for this package through a market URI.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
			handled = true;
		}else if(id==R.id.action_settings){
			startActivity(new Intent(getApplicationContext(),AppSettings.class));
			handled=true;
		}else{
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
	
	private void initContainer() {
		projectsContainer = (LinearLayout) findViewById(R.id.ll_container);
	}
	
	private void initImageLoader() {
		// These options become the loader's defaults: memory and disc caching, RGB_565 bitmaps and
		// a 400 ms fade-in.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory()
				.cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400)).build();

		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCache(
				new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache()).defaultDisplayImageOptions(options).build();
		imageLoader = ImageLoader.getInstance();
		// Sets up the process-wide ImageLoader singleton that SnapGridAdapter receives.
		imageLoader.init(config);
	}

	/**
	 * Always returns true; its result is the side effect of replacing projects.
	 */
	private Boolean loadProjects() {
		projects = new ArrayList();
		projects.clear();
		scanFolders();

		for (ProjectFolder item : (ArrayList<ProjectFolder>) folders) {
			ProjectFolder project = createProject(item.getName(), item.getPath(), item.getModified());
			project.setImages(loadImages(project));
			projects.add(project);
		}
		return true;
	}
	
	/**
	 * Only directories are kept; their lastModified time is stored as a decimal string. Sorting
	 * happens only when the folder exists.
	 */
	private void scanFolders() {
		String path = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_folder_name);
		folders = new ArrayList();
		folders.clear();
		File f = new File(path);
		if (f.exists()) {
			String[] files = f.list();
			for (int i = 0; i < files.length; i++) {
				File inf = new File(path + "/" + files[i]);
				if (inf.isDirectory()) {
					ProjectFolder fld = new ProjectFolder();
					fld.setName(files[i]);
					fld.setPath(inf.getPath());
					fld.setModified("" + inf.lastModified());
					folders.add(fld);
				}
			}

			ReverseNameComparator nc = new ReverseNameComparator(this);
			Collections.sort(folders, nc);
		}
	}
	
	public void openPreview(String path, String projectName) {
		Intent snapPreview = new Intent(this, ShareSnapActivity.class);
		snapPreview.putExtra("imgpath", "" + path);
		snapPreview.putExtra("projname", "" + projectName);
		// With fromlist false, ShareSnapActivity uses projname as the folder path as given instead
		// of prefixing the app folder.
		snapPreview.putExtra("fromlist", false);
		this.startActivity(snapPreview);
		// The interstitial shows only if the ad requested in onCreate has finished loading.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}
	
	/**
	 * Deletes children depth-first and stops at the first failure, leaving the parent in place.
	 * Each node it tries to delete gets a media-scan broadcast, whether or not delete succeeded.
	 */
	public boolean deleteRecursively(File pathf) {
		if (pathf.isDirectory()) {
			for (String c : pathf.list()) {
				if (!deleteRecursively(new File(pathf, c))) {
					return false;
				}
			}
		}
		boolean deleted = pathf.delete();

		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intent.setData(Uri.fromFile(pathf));
		sendBroadcast(intent);
		return deleted;
	}

	public void ensureFolder() {
		File folder = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_folder_name));
		if (!folder.exists()) {
			folder.mkdirs();
		}
	}
	
	private InterstitialAd interstitialAd;

	/**
	 * Everything is rebuilt on each resume, so changes made in other screens appear on return.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		loadProjects();

		projectsContainer.removeAllViews();
		// Rows are added in the order scanFolders sorted the folders.
		for (Iterator<ProjectFolder> i = projects.iterator(); i.hasNext();) {
			ProjectFolder element = i.next();
			rowHolder = new HomeViewHolder(HomeActVideoToPitcure.this);
			rowView = layoutInflater.inflate(R.layout.row_myproj_list, null);
			
			List listImages = element.getImages();
			// Grid height comes from three images per row: 7 images gives 2.33, not whole, so 3.33
			// truncates to 3 rows and 750 px; 6 gives exactly 2 and 500 px; 0 gives 0.
			double doubleCount = listImages.size() / 3.0;
			int count = (int) ((!isWhole(doubleCount)) ? doubleCount + 1 : doubleCount);
			int height = count * (250);
			Log.e("", " == height == "+height);
			rowHolder.gridView =  (GridView) rowView.findViewById(R.id.gvImageList);
			rowHolder.gridView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
			adapter = new SnapGridAdapter(this, imageLoader, listImages);
			rowHolder.gridView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			rowHolder.gridView.invalidateViews();
			rowHolder.layout = (LinearLayout) rowView.findViewById(R.id.llProjectList);
			rowHolder.title = (TextView) rowView.findViewById(R.id.tvMyProjectTitle);
			rowHolder.deleteButton = (ImageButton) rowView.findViewById(R.id.btnDelete);
			// The delete button's tag is the row view, and the row's tag is its ProjectFolder.
			rowView.setTag(element);
			rowHolder.deleteButton.setTag(rowView);
			rowHolder.deleteButton.setOnClickListener(new DeleteClickListener(this));
			rowHolder.title.setText("" + element.getName());
			projectsContainer.addView(rowView);
			rowCount++;
		}
	}
}
