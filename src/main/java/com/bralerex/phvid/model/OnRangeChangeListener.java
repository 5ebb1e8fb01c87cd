package com.bralerex.phvid.model;

public interface SizeListener {
    /**
     * Called with the new width w and height h after a size change.
     */
    public void onSizeChanged(int w, int h);
}
