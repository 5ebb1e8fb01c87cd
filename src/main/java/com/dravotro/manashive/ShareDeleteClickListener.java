/*
 * Asks "Delete this snap?" before the shown image is deleted. One ShareDeleteConfirmListener
 * handles both buttons and reaches the activity through this object.
 */
package com.dravotro.manashive;

import android.app.AlertDialog;
import android.view.View;

class ShareDeleteClickListener implements View.OnClickListener {
	final ShareSnapActivity activity;

	ShareDeleteClickListener(ShareSnapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareDeleteConfirmListener holder = new ShareDeleteConfirmListener(this);
		new AlertDialog.Builder(activity).setMessage("Delete this snap?")
				.setPositiveButton("Yes", holder)
				.setNegativeButton("No", holder).show();
	}

}
