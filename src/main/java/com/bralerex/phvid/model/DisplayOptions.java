/*
 * Holds grid display settings: a tag, columns, rows and a start and end position, each set through
 * a void setter, with every int starting at zero.
 */
package com.bralerex.phvid.model;

public class DisplayOptions {
    private String tag;
    private int columns = 0;
    private int rows = 0;
    private int spacing = 0;
    private int startPosition = 0;
    private int endPosition = 0;

    public DisplayOptions() {
    }

    public void columns(int columns) {
        this.columns = columns;
    }

    public void tag(String tag) {
        this.tag = tag;
    }

    public void rows(int rows) {
        this.rows = rows;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }
}
