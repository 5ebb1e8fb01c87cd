package com.dravotro.manashive;

/**
 * Despite the name, mostly used to determine our current state.
 * 
 * 
 */
enum TouchMode {
	/**
	 * Set through ZoomImageView.setState. Only NONE, DRAG and FLING allow one-finger panning.
	 */
	NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
};
