/*
 * Routes the back button to ShareSnapActivity.onBackPressed, so it behaves the same as system
 * back.
 */
package com.dravotro.manashive;

import android.view.View;

class ShareBackClickListener implements View.OnClickListener {
	final ShareSnapActivity activity;

	ShareBackClickListener(ShareSnapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
