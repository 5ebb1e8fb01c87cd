/*
 * Links ViewPager events to the tab layout. Scrolling moves the underline and scrolls the tab row;
 * selection updates the selected state and title colors, and switches playback between the two
 * video tabs. Each event is also passed on to owner.pageChangeListener when one is set.
 */
package wellevia.photoslide.tablayout;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.dravotro.manashive.R;
import telnotro.videoto.photo.select.AppState;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final SlidingTabLayout owner;
    private int scrollState;

    TabPageChangeListener(SlidingTabLayout ref) {
        owner = ref;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int tabStripChildCount = owner.tabStrip.getChildCount();
        if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
            return;
        }

        owner.tabStrip.setScrollPosition(position, positionOffset);

        View selectedTitle = owner.tabStrip.getChildAt(position);
        // The extra scroll is that fraction of the tab's width; offset 0.5 on a 200 px tab adds
        // 100 px.
        int extraOffset = (selectedTitle != null) ? (int)(positionOffset * selectedTitle.getWidth()) : 0;
        owner.scrollToTab(position, extraOffset);

        if (owner.pageChangeListener != null) {
            owner.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // While the user drags or the pager settles, onPageScrolled already moves the underline.
        // Only an idle selection jumps it into place here.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            owner.tabStrip.setScrollPosition(position, 0f);
            owner.scrollToTab(position, 0);
        }

        for (int i = 0; i < owner.tabStrip.getChildCount(); i++) {
            owner.tabStrip.getChildAt(i).setSelected(position == i);
        }
        owner.tabStrip.highlightTab(position);

        if (owner.pageChangeListener != null) {
            owner.pageChangeListener.onPageSelected(position);
        }

        Log.e("", "==Change is calling " + position);
        // This stops the tab being left and reloads the shown tab's video before the pause checks
        // below.
        HomeTab.pauseOtherTab(position);

        // On the first tab the main player in AppState is paused and its play button shown. On the
        // other tab the preview player is paused, and VideoTabFragment's progress callback is
        // removed so it stops updating.
        if (position == 0) {
            TimeCaptureFragment.playing = false;
            if (AppState.videoPlayer.isPlaying()) {
                AppState.videoPlayer.pause();
                AppState.playButton.setBackgroundResource(R.mipmap.play_button);
                AppState.playButton.setVisibility(View.VISIBLE);
            }
        } else {
            // pauseOtherTab has just prepared the preview afresh, so it is not playing and the next
            // tap on play starts it.
            VideoTabFragment.playing = false;
            if (AppState.previewPlayer.isPlaying()) {
                AppState.previewPlayer.pause();
                VideoTabFragment.handler.removeCallbacks(VideoTabFragment.progressUpdater);

                AppState.previewPlayButton.setBackgroundResource(R.mipmap.play_button);
                AppState.previewPlayButton.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Stored for the idle check in onPageSelected.
        scrollState = state;

        if (owner.pageChangeListener != null) {
            owner.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
