/*
 * Keeps the slice as two integer positions in 0..maxValue and maps them to pixels with toX and
 * back with toProgress, leaving one thumb radius of padding at each end so the thumbs are not
 * clipped. A touch picks a thumb on down, moves it with clamping on move, and releases it on up or
 * cancel. Every change to an end goes through rangeChanged, which redraws and notifies the
 * listener. startVideoProgress sets sliceBlocked, and only setSliceBlocked(false) clears it;
 * stopping or clearing the marker does not.
 */
package com.bralerex.phvid.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dravotro.manashive.R;

/**
 * A range bar over the clip, 0 to maxValue milliseconds: two thumbs mark the selected slice and
 * a marker shows the playback position while the slice plays. Dragging a thumb moves that end,
 * at least progressMinDiff from the other, and tells the OnRangeChangeListener the new ends. Thumbs don't
 * move while the slice is blocked.
 */
public class VideoSliceSeekBar extends View {
	/**
	 * getSelectedThumb() values.
	 */
	private static final int NO_THUMB = 0;
	private static final int LEFT_THUMB = 1;
	private static final int RIGHT_THUMB = 2;

	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Set in pixels from 12 dp, so 24 px at density 2.0. It also sets the bar's end padding, and
	 * the bar's half-thickness is a third of it.
	 */
	private final float thumbRadius;

	private OnRangeChangeListener listener;
	private int maxValue = 100;
	private int leftProgress = 0;
	private int rightProgress = 100;
	private int progressMinDiff = 0;
	private int selectedThumb = NO_THUMB;
	private boolean sliceBlocked;
	private boolean showPlayback;
	private int playbackPosition;

	public VideoSliceSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		thumbRadius = 12 * getResources().getDisplayMetrics().density;
		barPaint.setColor(0x33FFFFFF);
		slicePaint.setColor(getResources().getColor(R.color.primary_color));
		thumbPaint.setColor(getResources().getColor(R.color.line_color));
		markerPaint.setColor(0xFFFFFFFF);
		markerPaint.setStrokeWidth(3);
	}

	public void setSeekBarChangeListener(OnRangeChangeListener listener) {
		this.listener = listener;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		invalidate();
	}

	/**
	 * Stored as given, with no clamping. The listener hears of it at once, just as it does after a
	 * drag.
	 */
	public void setLeftProgress(int progress) {
		leftProgress = progress;
		rangeChanged();
	}

	public void setRightProgress(int progress) {
		rightProgress = progress;
		rangeChanged();
	}

	/**
	 * Only ACTION_MOVE applies this gap, so the setters can still place the ends closer together.
	 */
	public void setProgressMinDiff(int progressMinDiff) {
		this.progressMinDiff = progressMinDiff;
	}

	public int getLeftProgress() {
		return leftProgress;
	}

	public int getRightProgress() {
		return rightProgress;
	}

	public int getSelectedThumb() {
		return selectedThumb;
	}

	public void setSliceBlocked(boolean sliceBlocked) {
		this.sliceBlocked = sliceBlocked;
	}

	/**
	 * Shows the playback marker from position on and holds the thumbs while the slice plays.
	 */
	public void startVideoProgress(int position) {
		sliceBlocked = true;
		showPlayback = true;
		updatePlaybackPosition(position);
	}

	public void stopVideoProgress() {
		showPlayback = false;
		invalidate();
	}

	public void updatePlaybackPosition(int position) {
		playbackPosition = position;
		invalidate();
	}

	public void clearPlaybackPosition() {
		showPlayback = false;
		playbackPosition = 0;
		invalidate();
	}

	private void rangeChanged() {
		invalidate();
		if (listener != null) {
			listener.onRangeChanged(leftProgress, rightProgress);
		}
	}

	private float toX(int progress) {
		// The float width term makes the division floating point. Example: width 424, radius 12,
		// maxValue 1000 and progress 500 give 12 + 400 * 500 / 1000 = 212. Math.max keeps a zero
		// maxValue from dividing by zero.
		return thumbRadius + (getWidth() - 2 * thumbRadius) * progress / Math.max(1, maxValue);
	}

	private int toProgress(float x) {
		float fraction = (x - thumbRadius) / Math.max(1f, getWidth() - 2 * thumbRadius);
		// This is the inverse of toX, clamped to 0..maxValue. With the numbers above, x = 112
		// gives fraction 0.25 and progress 250, and a touch left of the bar gives 0.
		return Math.round(Math.max(0f, Math.min(1f, fraction)) * maxValue);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (sliceBlocked) {
			// The gesture is still consumed, but no thumb is picked or moved.
			return true;
		}
		int progress = toProgress(event.getX());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The nearer thumb is taken, if the touch is within two thumb radii of it.
			float leftDistance = Math.abs(event.getX() - toX(leftProgress));
			float rightDistance = Math.abs(event.getX() - toX(rightProgress));
			if (Math.min(leftDistance, rightDistance) <= 2 * thumbRadius) {
				// On a tie, as when both thumbs share a position, the right thumb is taken. A
				// touch farther than two radii from both thumbs selects nothing new.
				selectedThumb = leftDistance < rightDistance ? LEFT_THUMB : RIGHT_THUMB;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (selectedThumb == LEFT_THUMB) {
				// The left end stays between 0 and rightProgress minus the gap. With right 800 and
				// gap 100, a drag to 750 gives 700. If the gap exceeds rightProgress, the clamp to
				// 0 wins.
				leftProgress = Math.max(0, Math.min(progress, rightProgress - progressMinDiff));
				rangeChanged();
			} else if (selectedThumb == RIGHT_THUMB) {
				// The mirror of the left case: with left 200 and gap 100, a drag to 250 gives 300,
				// and maxValue caps the result.
				rightProgress = Math.min(maxValue, Math.max(progress, leftProgress + progressMinDiff));
				rangeChanged();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// After release, a move without a fresh down changes nothing.
			selectedThumb = NO_THUMB;
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cy = getHeight() / 2f;
		float barHalf = thumbRadius / 3;
		// The order matters: bar, then slice, then the playback line, then the thumbs, so the
		// thumbs are drawn over the marker.
		canvas.drawRect(thumbRadius, cy - barHalf, getWidth() - thumbRadius, cy + barHalf, barPaint);
		canvas.drawRect(toX(leftProgress), cy - barHalf, toX(rightProgress), cy + barHalf, slicePaint);
		if (showPlayback) {
			float x = toX(playbackPosition);
			canvas.drawLine(x, 0, x, getHeight(), markerPaint);
		}
		canvas.drawCircle(toX(leftProgress), cy, thumbRadius, thumbPaint);
		canvas.drawCircle(toX(rightProgress), cy, thumbRadius, thumbPaint);
	}
}
