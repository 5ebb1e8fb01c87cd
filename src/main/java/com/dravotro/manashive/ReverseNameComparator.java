package com.dravotro.manashive;

import java.util.Comparator;

import app.snaps.project.gallery.ProjectFolder;

class ReverseNameComparator implements Comparator {
	final HomeActVideoToPitcure activity;

	ReverseNameComparator(HomeActVideoToPitcure activity) {
		this.activity = activity;
	}

	/**
	 * Arguments are swapped, so sorting runs in descending order of getName().
	 */
	public int compareDescending(ProjectFolder file1, ProjectFolder file2) {
		return (file2.getName().compareTo(file1.getName()));
	}

	/**
	 * A raw Comparator, so any element that is not a ProjectFolder throws ClassCastException.
	 */
	@Override
	public int compare(Object f1, Object f2) {
		return compareDescending((ProjectFolder) f1, (ProjectFolder) f2);
	}
}
