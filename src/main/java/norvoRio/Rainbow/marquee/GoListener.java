/*
 * Hands control to openMarquee on the static MainActivity.instance, which must be non-null
 * whenever the GO button is clicked.
 */
package norvoRio.Rainbow.marquee;

import android.view.View;

import norvoRio.Rainbow.def.MainActivity;

class GoListener implements View.OnClickListener {
    final MarqueeFragment fragment;

    GoListener(MarqueeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.instance.openMarquee();
    }
}
