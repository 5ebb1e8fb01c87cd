/*
 * Draws a row of dots centred across the view's width. The dot at index activeDot is filled with
 * the primary colour and the rest with a translucent white. Each constructor runs init, which sets
 * the paints and calls start. start posts the DotsAnimator runnable on the view's Handler, and
 * onDetachedFromWindow removes it. activeDot, dotsCount and step are package-visible, where the
 * DotsAnimator built with this view can reach them.
 */
package com.dravotro.manashive;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class DotsProgressBar  extends View {
	private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float dotRadius;
	private int viewHeight;
	private int viewWidth;
	    
	Handler handler = new Handler();
	    
	int activeDot = 0;
	private int dotSpacing = 7;
	int dotsCount = 6;
	int step = 1;
	    
	Runnable animator = new DotsAnimator(this);
	    
	public DotsProgressBar(Context context) {
		super(context);
		init(context);
	}
	    
	public DotsProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public DotsProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	    
	private void init(Context context) {
		dotRadius = 8.0f;
		activePaint.setStyle(Paint.Style.FILL);
		activePaint.setColor(getResources().getColor(R.color.primary_color));
		inactivePaint.setStyle(Paint.Style.FILL);
		inactivePaint.setColor(0x33FFFFFF);
		start();
	}
	    
	public void start() {
		// -1 matches no index, so no dot is highlighted until activeDot changes.
		activeDot = -1;
		// Clearing any pending run first keeps a repeated start from queuing a second animator.
		handler.removeCallbacks(animator);
		handler.post(animator);
	}
	    
	@Override
	protected void onDetachedFromWindow() {
		// Stops the self-reposting animator once the screen is gone.
		handler.removeCallbacks(animator);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Free width left after the dots and the gaps between them, halved; for width 200, radius
		// 8, 6 dots and spacing 7 this gives (200 - 96 - 35) / 2 = 34.5.
		float centerOffset = (viewWidth - ((dotRadius * 2) * dotsCount)-((dotsCount-1)*dotSpacing)) / 2;
		float cx = centerOffset;
		float cy = viewHeight/2;
		for (int i = 0; i<dotsCount; i++) {
			if (i == activeDot) {
				canvas.drawCircle(cx, cy, dotRadius, activePaint);
			} else {
				canvas.drawCircle(cx, cy, dotRadius, inactivePaint);
			}
			// Steps one diameter plus one gap, 16 + 7 = 23 with the defaults.
			cx += dotRadius*2+dotSpacing;
		}
	}
	    
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		// The height ignores the parent's spec: one dot diameter, 16, plus top and bottom padding.
		viewHeight = (int)dotRadius*2 + getPaddingBottom()+getPaddingTop();
		setMeasuredDimension(viewWidth, viewHeight);
	}

	/**
	 * Only changes the count; the view is not redrawn or remeasured here.
	 */
	public void setDotsCount(int count) {
		dotsCount = count;
	}
}
