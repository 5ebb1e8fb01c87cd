/*
 * Puts a ZoomImageView into a 400 by 600 layout with a 400 by 300 bitmap, and feeds it built
 * MotionEvents through dispatchTouchEvent so the view's own touch and scale listeners run. Every
 * pointer sits at y 300, and each event is followed by 20 ms of main-looper time so posted frames
 * advance. The fit is min(400/400, 600/300) = 1, so at scale 1 the image is exactly 400 wide and
 * fills the width, which is why a drag cannot pan it.
 */
package com.dravotro.manashive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The zoom and pan rules of a snap page, through its real touch path. */
@RunWith(RobolectricTestRunner.class)
public class ZoomImageViewTest {
	ZoomImageView view;
	long downTime;

	@Before
	public void fitImage() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new ZoomImageView(activity);
		view.setImageBitmap(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
		// setImageBitmap ran before the view had a size, so the fit happens in onMeasure during
		// this layout.
		activity.setContentView(view, new ViewGroup.LayoutParams(400, 600));
		shadowOf(Looper.getMainLooper()).idle();
		// Every event of a test shares this down time.
		downTime = SystemClock.uptimeMillis();
	}

	void touch(int action, float... xs) {
		int count = xs.length;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 300;
		}
		// After the coords come metaState 0, buttonState 0, x and y precision 1, deviceId 0,
		// edgeFlags 0, source 0 and flags 0.
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	void pinch(float fromSpan, float toSpan) {
		touch(MotionEvent.ACTION_DOWN, 200 - fromSpan / 2);
		// The second finger goes down at pointer index 1. The pinch stays centred on x 200, and
		// the first move widens the span by 40 before the final move sets toSpan.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200 - fromSpan / 2, 200 + fromSpan / 2);
		touch(MotionEvent.ACTION_MOVE, 180 - fromSpan / 2, 220 + fromSpan / 2);
		touch(MotionEvent.ACTION_MOVE, 200 - toSpan / 2, 200 + toSpan / 2);
		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200 - toSpan / 2, 200 + toSpan / 2);
		touch(MotionEvent.ACTION_UP, 200 - toSpan / 2);
	}

	void drag(float fromX, float toX) {
		touch(MotionEvent.ACTION_DOWN, fromX);
		touch(MotionEvent.ACTION_MOVE, toX);
		touch(MotionEvent.ACTION_UP, toX);
	}

	float translationX() {
		float[] values = new float[9];
		view.imageMatrix.getValues(values);
		return values[Matrix.MTRANS_X];
	}

	@Test
	public void fittedImageNeitherPansNorTurnsThePagerItself() {
		drag(100, 300);
		assertEquals(0f, translationX(), 0.01f);
		assertFalse(view.canScrollBy(1));
		assertFalse(view.canScrollBy(-1));
	}

	@Test
	public void pinchPastMaxScaleSettlesAtMaxScale() {
		// A span going from 200 to 2000 asks for far more than maxScale. A second of idle time
		// lets any settling finish, after which the scale must sit at maxScale and the mode must
		// be back to NONE.
		pinch(200, 2000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(view.maxScale, view.currentScale, 0.01f);
		assertEquals(TouchMode.NONE, view.touchMode);
	}

	@Test
	public void dragOfAZoomedImageStopsAtItsEdges() {
		// Widening the span from 200 to 480 must leave the image wider than the view and away from
		// both edges, so it can pan either way.
		pinch(200, 480);
		assertTrue(view.canScrollBy(1));
		assertTrue(view.canScrollBy(-1));

		// An oversized drag to the right is clamped so the image's left edge meets the view's,
		// giving translation 0.
		drag(100, 5000);
		assertEquals(0f, translationX(), 0.01f);
		assertFalse(view.canScrollBy(-1));
		assertTrue(view.canScrollBy(1));

		drag(300, -5000);
		// Dragging left stops the right edge at the view's right edge, at translation 400 minus
		// the zoomed width; a width of 960 would give -560.
		assertEquals(400 - view.getImageWidth(), translationX(), 0.01f);
		assertFalse(view.canScrollBy(1));
	}
}
