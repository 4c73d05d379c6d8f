/*
 * Halts the preview by calling stopScroll on the fragment's MarqueeTextView; StartListener's
 * startScroll sets it moving again.
 */
package norvoRio.Rainbow.marquee;

import android.view.View;

class StopListener implements View.OnClickListener {
    final MarqueeFragment fragment;

    StopListener(MarqueeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.marqueeView.stopScroll();
    }
}
