package norvoRio.Rainbow.marquee;

import android.view.View;

import app.common.util.PrefUtil;

import net.rainbow.Marquee.R;

class SpeedDecreaseListener implements View.OnClickListener {
    final MarqueeFragment owner;

    SpeedDecreaseListener(MarqueeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The value is passed to setDelay, and it never drops below 2 this way. At 2 the tap is
        // ignored.
        if (owner.speed > 2) {
            owner.speed -= 2;
            owner.marqueeView.setDelay(owner.speed);
            PrefUtil.putString(owner.getActivity(), R.string.pref_marquee_speed_number, Integer.toString(owner.speed));
        }
    }
}
