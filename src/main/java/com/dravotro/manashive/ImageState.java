/*
 * Holds a snapshot of a ZoomImageView's zoom: its scale, its translation on each axis and its
 * scale type, all public and mutable.
 */
package com.dravotro.manashive;

import android.widget.ImageView;

class ImageState {
	final ZoomImageView owner;
	public float scale;
	public float translateX;
	public float translateY;

	public ImageView.ScaleType scaleType;

	public ImageState(ZoomImageView owner, float scale, float translateX, float translateY, ImageView.ScaleType scaleType) {
		this.owner = owner;
		this.scale = scale;
		this.translateX = translateX;
		this.translateY = translateY;
		this.scaleType = scaleType;
	}

}
