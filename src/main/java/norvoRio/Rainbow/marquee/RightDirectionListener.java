/*
 * Switches the preview with startLeft and stores "RIGHT" under pref_marquee_direction.
 * loadSettings maps any value other than "LEFT" to startLeft, so the same direction comes back
 * when the layout is built again.
 */
package norvoRio.Rainbow.marquee;

import android.view.View;

import net.rainbow.Marquee.R;

import app.common.util.PrefUtil;

class RightDirectionListener implements View.OnClickListener {
    final MarqueeFragment fragment;

    RightDirectionListener(MarqueeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.marqueeView.startLeft();
        PrefUtil.putString(fragment.getActivity(), R.string.pref_marquee_direction, "RIGHT");
    }
}
