package com.bralerex.phvid.model;

import android.graphics.Bitmap;

/**
 * Plain holder for one project entry. The constructor stores every argument as given, nulls
 * included, and there are no getters for modified or thumbnail.
 */
public class ProjectItem
{
	public String name;
	public String path;
	public String modified;
	public String folder;
	public String title;
	public Bitmap thumbnail;

	public ProjectItem(String name, String path, String modified, String folder, String title, Bitmap thumbnail) {
		this.name = name;
		this.path = path;
		this.modified = modified;
		this.folder = folder;
		this.title = title;
		this.thumbnail = thumbnail;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public String getFolder() {
		return folder;
	}

	public String getTitle() {
		return title;
	}
}
