/*
 * Supplies ShareSnapActivity's pager with one ZoomImageView per entry of activity.images, each
 * filled from the file at that entry's path. The view itself is the page key, so instantiateItem
 * returns it and destroyItem removes it from the container.
 */
package com.dravotro.manashive;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import app.snaps.project.gallery.SnapImage;

class SnapPagerAdapter extends PagerAdapter {
	final ShareSnapActivity activity;

	SnapPagerAdapter(ShareSnapActivity activity) {
		this.activity = activity;
	}

	/**
	 * Path and view of the page created last. The pager also creates neighboring pages, so these
	 * need not be the page on screen.
	 */
	String currentPath;
	ZoomImageView currentView;

	public View createPageView(ViewGroup container, int position) {
		currentPath = (((SnapImage) activity.images.get(position)).getPath());
		currentView = new ZoomImageView(container.getContext());

		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// Decodes the whole file at full size on the calling thread, four bytes per pixel;
		// decodeFile returns null if the file cannot be decoded.
		Bitmap bitmap = BitmapFactory.decodeFile(currentPath, bmOptions);
		currentView.setImageBitmap(bitmap);
		// Also hands the same path and view to the activity's imageLoader with thumbOptions.
		activity.imageLoader.displayImage(currentPath, currentView, activity.thumbOptions);

		container.addView(currentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return currentView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity works because instantiateItem returns the page view itself as the key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPageView(container, position);
	}

	@Override
	public int getCount() {
		return activity.images.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
