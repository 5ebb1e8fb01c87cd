package app.snaps.project.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dravotro.manashive.HomeActVideoToPitcure;
import com.dravotro.manashive.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The grid of one project's snaps on the home screen. Each cell carries its SnapImage as the
 * tag, and a tap opens that snap's project in the preview.
 */
public class SnapGridAdapter extends BaseAdapter implements View.OnClickListener {
	final Context context;
	final ImageLoader imageLoader;
	final List images;
	final LayoutInflater inflater;

	public SnapGridAdapter(Context context, ImageLoader imageLoader, List images) {
		this.context = context;
		this.imageLoader = imageLoader;
		this.images = images;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_img_listadapter, parent, false);
		}
		// The list is raw, so any element that is not a SnapImage fails here.
		SnapImage snap = (SnapImage) images.get(position);
		ImageView thumbnail = (ImageView) convertView.findViewById(R.id.ivVideoThumb);
		imageLoader.displayImage("file://" + snap.getPath(), thumbnail);
		// The tag is set on every call, because a recycled cell still carries the snap of its
		// previous position.
		thumbnail.setTag(snap);
		thumbnail.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		SnapImage snap = (SnapImage) v.getTag();
		((HomeActVideoToPitcure) context).openPreview(snap.getPath(), snap.getFolder());
	}
}
