/*
 * On "Yes", deletes the image on the current pager page through ShareSnapActivity.deleteSnap and
 * finishes the activity; "No" does nothing.
 */
package com.dravotro.manashive;

import android.content.DialogInterface;
import android.util.Log;

import app.snaps.project.gallery.SnapImage;

class ShareDeleteConfirmListener implements DialogInterface.OnClickListener {
	final ShareDeleteClickListener holder;

	ShareDeleteConfirmListener(ShareDeleteClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			// finish() only marks the activity to close, so the code below still runs and can read
			// the pager and images.
			holder.activity.finish();
			// Both branches do the same deletion; fromList only decides whether the log line is
			// written.
			if (holder.activity.fromList) {
				int page = holder.activity.pager.getCurrentItem();
				holder.activity.imagePath = ((SnapImage) holder.activity.images.get(page)).getPath();

				holder.activity.deleteSnap(holder.activity.imagePath);

				holder.activity.finish();
			} else {
				Log.e("", "=== Home is Running ");
				int page = holder.activity.pager.getCurrentItem();

				holder.activity.imagePath = ((SnapImage) holder.activity.images.get(page)).getPath();

				holder.activity.deleteSnap(holder.activity.imagePath);

				holder.activity.finish();
			}
			break;

		case DialogInterface.BUTTON_NEGATIVE:
			// Nothing with files Just exit...
			break;
		}
	}

}
