/*
 * Shows a custom untitled rate-us dialog on the AppSettings screen. Cancel closes it, and save
 * opens the store listing through RateSaveClickListener. Both listeners get this object and the
 * dialog, so they can reach the activity and dismiss the dialog.
 */
package com.dravotro.manashive;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Rate this app
 */
class RateUsClickListener implements View.OnClickListener {
	final AppSettings activity;

	RateUsClickListener(AppSettings a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.dialog_rate_us);
		// The dialog is not cancelable, so back and outside taps do nothing; only the two texts
		// close it.
		dialog.setCancelable(false);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		// Starts from the window's current attributes, so only width, height and gravity change.
		lp.copyFrom(window.getAttributes());

		// Screens whose smallest width is 720dp or more get a fixed 320dp dialog; smaller ones get
		// the full width.
		if (DisplayUtils.smallestWidthDp() >= 720) {
			lp.width = DisplayUtils.dp(320);
		} else {
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		}
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		window.setAttributes(lp);

		TextView cancel = (TextView) dialog.findViewById(R.id.tvCancel);
		TextView save = (TextView) dialog.findViewById(R.id.tvSave);

		cancel.setOnClickListener(new CancelClickListener(this, dialog));
		save.setOnClickListener(new RateSaveClickListener(this, dialog));

		dialog.show();
	}
}
