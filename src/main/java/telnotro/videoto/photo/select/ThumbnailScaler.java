package telnotro.videoto.photo.select;

import android.graphics.Bitmap;

/**
 * Aspect ratio is not kept, so non-square frames are stretched. Filtering is off.
 */
class ThumbnailScaler implements com.a.a.b.g.a_2 {
    final VideoListAdapter adapter;

    ThumbnailScaler(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    // Scales each loaded thumbnail to 150x150
    @Override
    public Bitmap a(Bitmap thumbnail) {
        return Bitmap.createScaledBitmap(thumbnail, 150, 150, false);
    }
}
