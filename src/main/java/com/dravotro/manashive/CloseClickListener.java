/*
 * Finishes the AppSettings screen it was given when the attached view is clicked, which returns to
 * whatever is below it.
 */
package com.dravotro.manashive;

import android.view.View;

/**
 * Go-back.
 */
class CloseClickListener implements View.OnClickListener {
	final AppSettings activity;

	CloseClickListener(AppSettings activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
