package com.dravotro.manashive;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

	// ===========================================================
	// Fields
	// ===========================================================
	
	LayoutInflater inflater;
	ImageLoader imageLoader;
	/**
	 * A raw list whose elements are used only through toString(), so any element whose string form
	 * is a file path works.
	 */
	ArrayList paths;
	Context context;
	
	// ===========================================================
	// Constructors
	// ===========================================================

	public ImageGridAdapter(Context context, ImageLoader imageLoader, ArrayList paths) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = imageLoader;
		this.paths = paths;
		this.context = context;
	}
	
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only while the list is unchanged.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) { 
		ImageViewHolder viewHolder;
		// A null convertView means no recycled cell is available; otherwise the cell's tag already
		// holds its holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_img_listadapter, null);
			viewHolder = new ImageViewHolder(this);
											
			viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.ivVideoThumb);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ImageViewHolder) convertView.getTag();
			
		}
		// Placeholder and failure image share one color. Loaded bitmaps are cached in memory,
		// scaled exactly to the view, oriented by EXIF data and loaded after a 100 ms delay.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.color.videobackcolor)
        .cacheInMemory(true)
        .showImageOnFail(R.color.videobackcolor)
        .considerExifParams(true)
        .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
        .bitmapConfig(Bitmap.Config.ARGB_8888)
        .delayBeforeLoading(100)
		.postProcessor((com.nostra13.universalimageloader.core.process.BitmapProcessor) null)
        .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
		
		imageLoader.displayImage("file://" + paths.get(position).toString(), viewHolder.thumbnail, options);
		
		// Every bind replaces the tag and the listener, so a recycled cell carries only its
		// current path.
		viewHolder.thumbnail.setTag(paths.get(position).toString());

		
		// A new listener per bind captures the current position, so a recycled cell never opens
		// the path of the cell it used to show.
		viewHolder.thumbnail.setOnClickListener(new ImageItemClickListener(this, position));

		return convertView;
	}

}
