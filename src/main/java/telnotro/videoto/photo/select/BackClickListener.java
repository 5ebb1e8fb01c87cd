/*
 * Closes the video picker screen it was built with when the button it is attached to is clicked.
 */
package telnotro.videoto.photo.select;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SelectVideo video;
    BackClickListener(SelectVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        video.finish();
    }
}
