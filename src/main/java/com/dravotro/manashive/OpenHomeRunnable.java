/*
 * Starts HomeActVideoToPitcure and finishes the launcher, so back from home does not return to the
 * splash.
 */
package com.dravotro.manashive;

import android.content.Intent;

/**
 * Opens the home.
 */
class OpenHomeRunnable implements Runnable {
	final DravoTroLuncher activity;

	OpenHomeRunnable(DravoTroLuncher activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Intent openHome = new Intent(activity, HomeActVideoToPitcure.class);
		activity.startActivity(openHome);
		activity.finish();
	}
}
