/*
 * Image-loader post-processor for list thumbnails. It runs after decoding, and createScaledBitmap
 * with filtering off stretches the image whatever its aspect ratio.
 */
package telnotro.videoto.photo.select;

import android.graphics.Bitmap;

class ThumbnailScaler implements com.nostra13.universalimageloader.core.process.BitmapProcessor {
    final VideoListAdapter adapter;

    ThumbnailScaler(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    // Scales each loaded thumbnail to 150x150
    @Override
    public Bitmap process(Bitmap thumbnail) {
        return Bitmap.createScaledBitmap(thumbnail, 150, 150, false);
    }
}
