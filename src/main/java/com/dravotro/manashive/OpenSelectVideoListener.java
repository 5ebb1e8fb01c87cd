/*
 * Opens the SelectVideo screen on top of the home activity. Home is not finished, so back returns
 * to it.
 */
package com.dravotro.manashive;

import android.content.Intent;
import android.view.View;

import telnotro.videoto.photo.select.SelectVideo;

class OpenSelectVideoListener implements View.OnClickListener {
	final HomeActVideoToPitcure activity;

	OpenSelectVideoListener(HomeActVideoToPitcure activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent openSelectVideo = new Intent(activity, SelectVideo.class);
		activity.startActivity(openSelectVideo);
	}
}
