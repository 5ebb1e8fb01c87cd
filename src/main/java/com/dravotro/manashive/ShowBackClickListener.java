/*
 * Sends the back button through onBackPressed, which opens HomeTab and finishes this screen, the
 * same as system back.
 */
package com.dravotro.manashive;

import android.view.View;

/**
 * Goes back from the snap list.
 */
class ShowBackClickListener implements View.OnClickListener {
	final ShowSnapImageActivity activity;

	ShowBackClickListener(ShowSnapImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
