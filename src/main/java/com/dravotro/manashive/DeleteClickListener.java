/*
 * Asks for confirmation before a project row is deleted. It passes the clicked view to
 * DeleteConfirmListener, which does the deleting when "Yes" is chosen.
 */
package com.dravotro.manashive;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final HomeActVideoToPitcure activity;

	DeleteClickListener(HomeActVideoToPitcure activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// One listener serves both buttons and tells them apart by the button code. It needs the
		// clicked view to find the row through its tags.
		DeleteConfirmListener listener = new DeleteConfirmListener(this, v); 
		new AlertDialog.Builder(v.getContext())
				.setMessage("Delete this snaps?")
				.setPositiveButton("Yes", listener)
				.setNegativeButton("No", listener).show();
	}

}
