/*
 * Sends a list row click to the adapter's context, passing the row position; the cast needs that
 * context to be a SelectVideo.
 */
package telnotro.videoto.photo.select;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final int position;

    ItemClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        ((SelectVideo) this.adapter.context).playVideo(this.position);
    }
}
