/*
 * Moves the highlighted dot of a DotsProgressBar back and forth, redraws the bar and reschedules
 * itself on the bar's handler every 300 ms.
 */
package com.dravotro.manashive;

class DotsAnimator implements Runnable{
	final DotsProgressBar bar;

	DotsAnimator(DotsProgressBar bar) {
		this.bar = bar;
	}

	@Override
	public void run() {
		bar.activeDot += bar.step;
        // Bounces off the ends. With 5 dots, dot 4 stepping +1 becomes 5, so it is set to 3 with
        // step -1. Dot 0 stepping -1 becomes -1, so it is set to 1 with step +1.
        if (bar.activeDot < 0) {
        	bar.activeDot = 1;
        	bar.step = 1;
        } else if (bar.activeDot > bar.dotsCount - 1) {
            // With fewer than two dots there is no second-last dot, so it stays on dot 0 and keeps
            // step +1.
            if (bar.dotsCount - 2 >= 0) {
            	bar.activeDot = bar.dotsCount - 2;
            	bar.step = -1;
            } else {
            	bar.activeDot = 0;
            	bar.step = 1;
            }
        }
        bar.invalidate();
        // Posts bar.animator rather than this, so the loop goes on with whatever runnable that
        // field holds.
        bar.handler.postDelayed(bar.animator, 300);
	}

}
