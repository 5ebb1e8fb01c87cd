/*
 * Shows the settings screen. onCreate does all the wiring: it titles the toolbar and loads a
 * child-directed banner ad. It also shows the app's folder on external storage and hands this
 * activity to the back-button and rate-us listeners.
 */
package com.dravotro.manashive;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AppSettings extends Activity {
	TextView toolbarTitle;
	TextView rateUsText;
	TextView pathText;
	CheckBox checkBox;
	ImageButton backButton;
	AdView adView;
	String folderPath;
	
	/**
	 * Returns false when there is no active network and otherwise reports whether that network is
	 * connected.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return ni.isConnected();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_settings);
		
		toolbarTitle=(TextView)findViewById(R.id.toolbar_title);
		toolbarTitle.setText("App Settings");
		// The external storage root joined by a slash to the app_folder_name string, the same
		// folder HomeActVideoToPitcure creates and scans.
		folderPath=Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_folder_name);
		adView = (AdView) findViewById(R.id.adView);
       	AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
       	adView.loadAd(adRequest);
		checkBox=(CheckBox)findViewById(R.id.chkAndroid);
		// The checkbox starts checked each time the screen is created.
		checkBox.setChecked(true);
		pathText=(TextView)findViewById(R.id.txt_path);
		pathText.setText("Path :- " + folderPath);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		// The listener gets this activity, so it can act on the screen it was created for.
		backButton.setOnClickListener(new CloseClickListener(this));
		rateUsText = (TextView) findViewById(R.id.txt_rateus);
		rateUsText.setOnClickListener(new RateUsClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(isNetworkConnected()){
			
		}
	}
}
