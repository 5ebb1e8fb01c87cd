/*
 * Shows each VideoItem as a list row with its name, duration, size and a thumbnail that the shared
 * ImageLoader loads asynchronously from the item's content URI. The constructor copies the given
 * list, so later changes to the caller's list appear only when a new adapter is built. Rows are
 * recycled through a ViewHolder kept in the view tag. Each bind attaches an ItemClickListener that
 * carries that row's position.
 */
package telnotro.videoto.photo.select;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bralerex.phvid.model.VideoItem;
import com.dravotro.manashive.R;

import java.util.ArrayList;

public final class VideoListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater = null;
    ArrayList items;
   ImageLoader imageLoader = null;
    Typeface typeface;

    public VideoListAdapter(Context context, ArrayList arrayList, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.items = new ArrayList();
        this.items.addAll(arrayList);
        this.inflater = LayoutInflater.from(this.context);
    }

    public VideoItem getItemAt(int position) {
        return (VideoItem) this.items.get(position);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * The row index doubles as its id, so an id matches the same item only while the list is
     * unchanged.
     */
    public long getItemId(int id) {
        return id;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given; a recycled view already carries
        // its holder in the tag, so the findViewById lookups run once per row view.
        if (view == null) {
            holder = new ViewHolder(this);
            view = this.inflater.inflate(R.layout.row_select_videolist, null);
            holder.nameView = (TextView) view.findViewById(R.id.tv_videoName);
            holder.thumbView = (ImageView) view.findViewById(R.id.img_thumbnail);
            holder.background = (LinearLayout) view.findViewById(R.id.ll_background);
            holder.durationView = (TextView) view.findViewById(R.id.fileduration);
            holder.sizeView = (TextView) view.findViewById(R.id.filesize);
            holder.nameView.setTypeface(this.typeface);
            holder.sizeView.setTypeface(this.typeface);
            holder.durationView.setTypeface(this.typeface);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.nameView.setText(getItemAt(position).getName());
        holder.durationView.setText("Time : " + getItemAt(position).getDuration());
        holder.sizeView.setText("Size : " + getItemAt(position).getSize());
        // The options are rebuilt on every bind. The view is cleared and shows a transparent
        // placeholder, loading waits 100 ms, and images are subsampled by powers of two before
        // ThumbnailScaler resizes them.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.color.trans).
                cacheInMemory(true).resetViewBeforeLoading(true).cacheInMemory().cacheOnDisc().
                imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888).
                delayBeforeLoading(100).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).postProcessor(new ThumbnailScaler(this)).build();

        imageLoader.displayImage(getItemAt(position).getUri(), holder.thumbView, options);
        // The listener is replaced on each bind, so a recycled view reports the position it
        // currently shows.
        view.setOnClickListener(new ItemClickListener(this, position));
        return view;
    }
}
