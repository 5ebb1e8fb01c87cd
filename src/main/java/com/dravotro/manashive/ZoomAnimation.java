package com.dravotro.manashive;

import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Brings the image's scale from where it is to targetScale around a focus point, one step per
 * animation frame. The view is in ANIMATE_ZOOM while it runs and back in NONE after.
 */
class ZoomAnimation implements Runnable {
	private static final long DURATION_MS = 300;

	final ZoomImageView imageView;
	private final float startScale;
	private final float targetScale;
	private final float focusX;
	private final float focusY;
	private final boolean stretchImageToSuper;
	private final long startTime;
	private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

	ZoomAnimation(ZoomImageView imageView, float targetScale, float focusX, float focusY, boolean stretchImageToSuper) {
		this.imageView = imageView;
		this.startScale = imageView.currentScale;
		this.targetScale = targetScale;
		this.focusX = focusX;
		this.focusY = focusY;
		this.stretchImageToSuper = stretchImageToSuper;
		this.startTime = SystemClock.uptimeMillis();
		imageView.setState(TouchMode.ANIMATE_ZOOM);
	}

	@Override
	public void run() {
		float t = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) DURATION_MS);
		float scale = startScale + interpolator.getInterpolation(t) * (targetScale - startScale);
		imageView.scaleImage(scale / imageView.currentScale, focusX, focusY, stretchImageToSuper);
		imageView.setImageMatrix(imageView.imageMatrix);
		if (imageView.imageChangedListener != null)
			imageView.imageChangedListener.onImageChanged();
		if (t < 1f) {
			imageView.postOnAnimation(this);
		} else {
			imageView.setState(TouchMode.NONE);
		}
	}
}
