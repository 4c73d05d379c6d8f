/*
 * Resumes the preview by calling startScroll on the fragment's MarqueeTextView when the start
 * button is clicked.
 */
package norvoRio.Rainbow.marquee;

import android.view.View;

class StartListener implements View.OnClickListener {
    final MarqueeFragment fragment;

    StartListener(MarqueeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.marqueeView.startScroll();
    }
}
