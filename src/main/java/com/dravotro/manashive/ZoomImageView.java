package com.dravotro.manashive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * An image page that fits its image into the view and lets the user pinch-zoom between minScale
 * and maxScale and pan the zoomed image within its edges. Scales are relative to the fitted size,
 * so 1 is the whole image in view. ImageTouchListener and ImageScaleListener drive it.
 */
public class ZoomImageView extends ImageView implements ScrollableView {
	/**
	 * How far a pinch may go past minScale or maxScale before ZoomAnimation brings it back.
	 */
	private static final float OVERSHOOT = 1.25f;

	interface OnImageChangedListener {
		void onImageChanged();
	}

	interface OnDragStartListener {
		void onDragStart();
	}

	TouchMode touchMode = TouchMode.NONE;
	Matrix imageMatrix = new Matrix();
	float currentScale = 1f;
	float minScale = 1f;
	float maxScale = 3f;
	int viewWidth;
	int viewHeight;
	/**
	 * The image's size at scale 1, fitted into the view.
	 */
	private float fitWidth;
	private float fitHeight;

	GestureDetector gestureDetector;
	ScaleGestureDetector scaleDetector;
	OnImageChangedListener imageChangedListener;
	OnDragStartListener dragStartListener;
	View.OnTouchListener touchListener;

	public ZoomImageView(Context context) {
		super(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
		scaleDetector = new ScaleGestureDetector(context, new ImageScaleListener(this));
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(new ImageTouchListener(this));
	}

	void setState(TouchMode mode) {
		touchMode = mode;
	}

	float getImageWidth() {
		return fitWidth * currentScale;
	}

	float getImageHeight() {
		return fitHeight * currentScale;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fitImageToView();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Only a new size refits, so a layout pass at the same size keeps the user's zoom.
		if (getMeasuredWidth() != viewWidth || getMeasuredHeight() != viewHeight) {
			viewWidth = getMeasuredWidth();
			viewHeight = getMeasuredHeight();
			fitImageToView();
		}
	}

	/**
	 * Scales the image to fit the view, centred, and goes back to scale 1. Waits for both an image
	 * and a measured view.
	 */
	private void fitImageToView() {
		Drawable drawable = getDrawable();
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0 || viewWidth == 0 || viewHeight == 0) {
			return;
		}
		float fit = Math.min((float) viewWidth / drawable.getIntrinsicWidth(), (float) viewHeight / drawable.getIntrinsicHeight());
		fitWidth = drawable.getIntrinsicWidth() * fit;
		fitHeight = drawable.getIntrinsicHeight() * fit;
		currentScale = 1f;
		imageMatrix.setScale(fit, fit);
		imageMatrix.postTranslate((viewWidth - fitWidth) / 2, (viewHeight - fitHeight) / 2);
		setImageMatrix(imageMatrix);
	}

	/**
	 * Multiplies the scale by factor around the focus point. The scale stays within minScale and
	 * maxScale, or within OVERSHOOT of them while stretchImageToSuper is set.
	 */
	void scaleImage(float factor, float focusX, float focusY, boolean stretchImageToSuper) {
		float lower = stretchImageToSuper ? minScale / OVERSHOOT : minScale;
		float upper = stretchImageToSuper ? maxScale * OVERSHOOT : maxScale;
		float scale = Math.max(lower, Math.min(upper, currentScale * factor));
		factor = scale / currentScale;
		currentScale = scale;
		imageMatrix.postScale(factor, factor, focusX, focusY);
		fixTranslation();
	}

	/**
	 * A drag moves the image only along an axis where it is larger than the view.
	 */
	float clampTranslation(float delta, float viewSize, float contentSize) {
		return contentSize <= viewSize ? 0 : delta;
	}

	/**
	 * Moves the image back so that no gap shows at an edge where it is larger than the view, and
	 * centres it along an axis where it is smaller.
	 */
	void fixTranslation() {
		float[] values = new float[9];
		imageMatrix.getValues(values);
		float fixX = translationFix(values[Matrix.MTRANS_X], viewWidth, getImageWidth());
		float fixY = translationFix(values[Matrix.MTRANS_Y], viewHeight, getImageHeight());
		imageMatrix.postTranslate(fixX, fixY);
	}

	private static float translationFix(float translation, float viewSize, float contentSize) {
		float min = viewSize - contentSize;
		float max = 0;
		if (contentSize <= viewSize) {
			min = max = min / 2;
		}
		if (translation < min) {
			return min - translation;
		}
		if (translation > max) {
			return max - translation;
		}
		return 0;
	}

	void animationStart(ZoomAnimation animation) {
		postOnAnimation(animation);
	}

	/**
	 * True while the image can still pan that way, with a pixel's tolerance at the edges.
	 */
	@Override
	public boolean canScrollBy(int dx) {
		float[] values = new float[9];
		imageMatrix.getValues(values);
		float x = values[Matrix.MTRANS_X];
		if (getImageWidth() <= viewWidth) {
			return false;
		}
		if (dx < 0) {
			return x < -1;
		}
		return x + getImageWidth() > viewWidth + 1;
	}
}
