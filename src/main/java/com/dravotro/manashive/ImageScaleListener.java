/*
 * Turns pinch gestures into zoom on a ZoomImageView. Each scale step rescales the image around the
 * pinch focus and notifies the image-changed listener, and the view stays in ZOOM mode while the
 * pinch lasts. On release, a scale outside minScale..maxScale is animated back to the nearest
 * bound.
 */
package com.dravotro.manashive;

import android.view.ScaleGestureDetector;

class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final ZoomImageView imageView;

	ImageScaleListener(ZoomImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		imageView.scaleImage(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);

		if (imageView.imageChangedListener != null)
			imageView.imageChangedListener.onImageChanged();

		// Returning true marks the factor as consumed, so the detector reports the next factor
		// relative to this step.
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		imageView.setState(TouchMode.ZOOM);
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		super.onScaleEnd(detector);
		imageView.setState(TouchMode.NONE);
		boolean animateToOriginalScale = false;
		float currentScale = imageView.currentScale;
		// Example: with maxScale 3, a pinch ending at 3.4 animates to 3 about the view center. A
		// scale inside the range is left as it is.
		if (imageView.currentScale > imageView.maxScale) {
			currentScale = imageView.maxScale;
			animateToOriginalScale = true;
		} else if (imageView.currentScale < imageView.minScale) {
			currentScale = imageView.minScale;
			animateToOriginalScale = true;
		}

		if (animateToOriginalScale) {
			ZoomAnimation anim = new ZoomAnimation(imageView, currentScale, imageView.viewWidth / 2, imageView.viewHeight / 2, true);
			imageView.animationStart(anim);
		}
	}

}
