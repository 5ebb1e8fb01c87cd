/*
 * Caches a grid cell's thumbnail ImageView so that ImageGridAdapter needs no findViewById when it
 * reuses the cell.
 */
package com.dravotro.manashive;

import android.widget.ImageView;

class ImageViewHolder {

	final ImageGridAdapter adapter;
	ImageViewHolder(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView thumbnail;

}
