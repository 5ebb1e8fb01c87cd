/*
 * Opens the share screen for the path at the position captured when the cell was bound.
 */
package com.dravotro.manashive;

import android.view.View;

class ImageItemClickListener implements View.OnClickListener {
	final ImageGridAdapter adapter;
	final int position;

	ImageItemClickListener(final ImageGridAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * The adapter's context must be a ShowSnapImageActivity; any other context makes the cast
	 * throw ClassCastException.
	 */
	@Override
	public void onClick(View v) {
		((ShowSnapImageActivity) adapter.context).openShareActivity(adapter.paths.get(position).toString()); 

	}
}
