package norvoRio.Rainbow.marquee;

import android.view.View;

import app.common.util.PrefUtil;

import net.rainbow.Marquee.R;

/** Switches marquee scroll direction to left. */
class DirectionLeftListener implements View.OnClickListener {
    final MarqueeFragment owner;

    DirectionLeftListener(MarqueeFragment owner) { this.owner = owner; }
    @Override
    public void onClick(View v) {
        // This calls startRight yet saves "LEFT". MarqueeFragment2.applySettings maps "LEFT" to
        // startRight in the same way, so the two stay consistent.
        owner.marqueeView.startRight();
        PrefUtil.putString(owner.getActivity(), R.string.pref_marquee_direction, "LEFT");
    }
}
