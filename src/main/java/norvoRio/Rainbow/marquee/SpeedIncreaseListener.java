package norvoRio.Rainbow.marquee;

import android.view.View;

import app.common.util.PrefUtil;

import net.rainbow.Marquee.R;

class SpeedIncreaseListener implements View.OnClickListener {
    final MarqueeFragment owner;

    SpeedIncreaseListener(MarqueeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // This raises the delay value passed to setDelay, and there is no upper bound.
        owner.speed += 2;
        owner.marqueeView.setDelay(owner.speed);
        PrefUtil.putString(owner.getActivity(), R.string.pref_marquee_speed_number, Integer.toString(owner.speed));
    }
}
