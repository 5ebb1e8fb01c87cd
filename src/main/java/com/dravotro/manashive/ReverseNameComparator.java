package com.dravotro.manashive;

import java.util.Comparator;

import a.a.a.a.e;

class ReverseNameComparator implements Comparator {
	final HomeActVideoToPitcure activity;

	ReverseNameComparator(HomeActVideoToPitcure activity) {
		this.activity = activity;
	}

	/**
	 * Arguments are swapped, so sorting runs in descending order of c().
	 */
	public int compareDescending(e file1, e file2) {
		return (file2.c().compareTo(file1.c()));
	}

	/**
	 * A raw Comparator, so any element that is not an e throws ClassCastException.
	 */
	@Override
	public int compare(Object f1, Object f2) {
		return compareDescending((e) f1, (e) f2);
	}
}
