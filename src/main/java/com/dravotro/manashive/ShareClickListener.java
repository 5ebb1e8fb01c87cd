package com.dravotro.manashive;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.snaps.project.gallery.SnapImage;

class ShareClickListener implements View.OnClickListener {
	final ShareSnapActivity activity;

	ShareClickListener(ShareSnapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int page = activity.pager.getCurrentItem();
		// The page index and the list index must match, which holds while SnapPagerAdapter reads
		// the same images list.
		activity.imageUri = Uri.parse("file://" + ((SnapImage) activity.images.get(page)).getPath());
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_STREAM, activity.imageUri);

		activity.startActivity(Intent.createChooser(shareIntent, "Share Image"));

	}

}
