package com.bralerex.phvid.model;

public interface OnRangeChangeListener {
    /**
     * Called with the new left and right ends after a thumb moves.
     */
    public void onRangeChanged(int left, int right);
}
