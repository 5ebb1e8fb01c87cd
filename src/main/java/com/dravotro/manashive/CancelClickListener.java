/*
 * Closes the rate-us dialog when its cancel text is tapped, without opening anything.
 * RateUsClickListener attaches it.
 */
package com.dravotro.manashive;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final RateUsClickListener rateUsListener;
	final Dialog dialog;

	CancelClickListener(RateUsClickListener listener, Dialog dialog) {
		this.rateUsListener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
