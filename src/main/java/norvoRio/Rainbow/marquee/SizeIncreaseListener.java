package norvoRio.Rainbow.marquee;

import android.util.TypedValue;
import android.view.View;

import app.common.util.PrefUtil;

import net.rainbow.Marquee.R;

import norvoRio.Rainbow.marquee2.ScreenConfig;

class SizeIncreaseListener implements View.OnClickListener {
    final MarqueeFragment owner;

    SizeIncreaseListener(MarqueeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // There is no upper bound. Each tap adds 2 and saves the new size at once.
        owner.size += 2;
        owner.marqueeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenConfig.scaleInt(owner.size));
        // The marquee is reset so the new text size takes effect.
        owner.marqueeView.resetWhileStopped();
        PrefUtil.putString(owner.getActivity(), R.string.pref_marquee_size_number, Integer.toString(owner.size));
    }
}
