/*
 * Drives one-finger panning of a ZoomImageView. Every event goes first to the view's gesture and
 * scale detectors. Unless a zoom or zoom animation is active, a down starts a drag, and each move
 * shifts the image matrix by the finger's movement, clamped and corrected to keep the image in
 * bounds. The matrix is reapplied and the listeners are notified after every event.
 */
package com.dravotro.manashive;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Register this to the imageview to get various events.
 * 
 */
class ImageTouchListener implements View.OnTouchListener {
	final ZoomImageView imageView;

	ImageTouchListener(ZoomImageView imageView) {
		this.imageView = imageView;
		last = new PointF();
	}

	/**
	 * Finger position of the previous event in the drag, in view coordinates.
	 */
	private PointF last;

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// The detectors see the event before the mode check, so a pinch can switch the mode to
		// ZOOM and stop the drag.
		imageView.gestureDetector.onTouchEvent(ev);
		imageView.scaleDetector.onTouchEvent(ev);

		PointF curr = new PointF(ev.getX(), ev.getY());

		if (imageView.touchMode == TouchMode.NONE || imageView.touchMode == TouchMode.DRAG || imageView.touchMode == TouchMode.FLING) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				last.set(curr);
				if (imageView.dragStartListener != null)
					imageView.dragStartListener.onDragStart();
				imageView.setState(TouchMode.DRAG);
				break;

			case MotionEvent.ACTION_MOVE:
				if (imageView.touchMode == TouchMode.DRAG) {
					float deltaX = curr.x - last.x;
					float deltaY = curr.y - last.y;
					
					// clampTranslation gets the view and image sizes, so each axis is limited on
					// its own.
					deltaX = imageView.clampTranslation(deltaX, imageView.viewWidth, imageView.getImageWidth());
					deltaY = imageView.clampTranslation(deltaY, imageView.viewHeight, imageView.getImageHeight());
					imageView.imageMatrix.postTranslate(deltaX, deltaY);
					imageView.fixTranslation();
					// Updating last after each move makes every delta relative to the previous
					// event, not to the start of the drag.
					last.set(curr.x, curr.y);
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				imageView.setState(TouchMode.NONE);
			}
		}

		imageView.setImageMatrix(imageView.imageMatrix);

		if (imageView.touchListener != null)
			imageView.touchListener.onTouch(v, ev);

		if (imageView.imageChangedListener != null)
			imageView.imageChangedListener.onImageChanged();

		// Consuming every event keeps the later moves and ups coming to this listener.
		return true;

	}

}
