package com.dravotro.manashive;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

	// ===========================================================
	// Fields
	// ===========================================================
	
	LayoutInflater inflater;
	g_2 imageLoader;
	/**
	 * Held by reference. ShowSnapImageActivity hands in a new list on every load.
	 */
	ArrayList paths;
	Context context;
	
	// ===========================================================
	// Constructors
	// ===========================================================

	public ImageGridAdapter(Context context, g_2 imageLoader, ArrayList paths) {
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) { 
		ImageViewHolder viewHolder;
		// Recycled cells reuse the holder stored in their tag instead of looking up views again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_img_listadapter, null);
			viewHolder = new ImageViewHolder(this);
											
			viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.ivVideoThumb);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ImageViewHolder) convertView.getTag();
			
		}
		// Rebuilt for every cell. ARGB_8888 takes 4 bytes per pixel, against 2 for RGB_565 in the
		// activity's defaults.
		d_2 options = new f_2()
        .b(R.color.videobackcolor)
        .b(true)
        .a(R.color.videobackcolor)
        .c(true)
        .a(com.a.a.b.a.e.EXACTLY)
        .a(Bitmap.Config.ARGB_8888)
        .c(100)
		.a((com.a.a.b.g.a_2) null)
        .a(new com.a.a.b.c.c()).c();
		
		imageLoader.a("file://" + paths.get(position).toString(), viewHolder.thumbnail, options);
		
		viewHolder.thumbnail.setTag(paths.get(position).toString());

		
		// A new listener on every bind makes recycled cells open their current position, not an
		// old one.
		viewHolder.thumbnail.setOnClickListener(new ImageItemClickListener(this, position));

		return convertView;
	}

}
