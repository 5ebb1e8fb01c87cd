package com.dravotro.manashive;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateSaveClickListener implements View.OnClickListener {
	final RateUsClickListener rateUsListener;
	final Dialog dialog;

	RateSaveClickListener(RateUsClickListener listener, Dialog dialog) {
		this.rateUsListener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("market://details?id=" + rateUsListener.activity.getPackageName());
		Intent savePref = new Intent(Intent.ACTION_VIEW, uri);
		rateUsListener.activity.startActivity(savePref);
		// The dialog is dismissed after the intent is started, so it does not stay open on the
		// settings screen.
		dialog.dismiss();
	}
}
