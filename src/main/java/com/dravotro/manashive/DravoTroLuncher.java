/*
 * Splash screen: shows layout_home with the screen kept on. After splashDelayMs (4000 ms),
 * OpenHomeRunnable opens the home activity and finishes this one.
 */
package com.dravotro.manashive;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

public class DravoTroLuncher extends Activity {
	private static int splashDelayMs = 4000;

	@Override
	public void onBackPressed() {
		finish();
		// System.exit(0) ends the whole process, so a pending home-opening runnable never runs.
		System.exit(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_home);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		new Handler().postDelayed(new OpenHomeRunnable(this), splashDelayMs);
	}

	@Override
	protected void onDestroy() {
		System.gc();
		// Keep-screen-on is cleared both here and in onStop, so the flag does not outlive the
		// visible splash.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}
}
