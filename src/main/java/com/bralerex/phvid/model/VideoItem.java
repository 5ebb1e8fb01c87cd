package com.bralerex.phvid.model;

import android.graphics.Bitmap;

/**
 * Plain holder for one video in the picker list. The constructor stores every argument as given,
 * nulls included, and there are no getters for filePath or thumbnail.
 */
public class VideoItem
{
	public String name;
	public String uri;
	public String filePath;
	public String duration;
	public String size;
	public Bitmap thumbnail;

	public VideoItem(String name, String uri, String filePath, String duration, String size, Bitmap thumbnail) {
		this.name = name;
		this.uri = uri;
		this.filePath = filePath;
		this.duration = duration;
		this.size = size;
		this.thumbnail = thumbnail;
	}

	public String getName() {
		return name;
	}

	public String getUri() {
		return uri;
	}

	public String getDuration() {
		return duration;
	}

	public String getSize() {
		return size;
	}
}
