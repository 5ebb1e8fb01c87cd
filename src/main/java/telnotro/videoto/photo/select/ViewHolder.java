/*
 * Caches a row's child views so VideoListAdapter can rebind a recycled row without searching its
 * view tree again.
 */
package telnotro.videoto.photo.select;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewHolder {
    final VideoListAdapter adapter;

    TextView nameView, sizeView, durationView;
    ImageView thumbView;
    LinearLayout background;

    public ViewHolder(VideoListAdapter adapter) {
        this.adapter = adapter;
    }
}
