package norvoRio.Rainbow.marquee;

import android.util.TypedValue;
import android.view.View;

import app.common.util.PrefUtil;

import net.rainbow.Marquee.R;

import norvoRio.Rainbow.marquee2.ScreenConfig;

class SizeDecreaseListener implements View.OnClickListener {
    final MarqueeFragment owner;

    SizeDecreaseListener(MarqueeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The size never goes below 10. At 10 or 11 the tap is ignored, so the value stays at 10
        // or above.
        if (owner.size > 10) {
            owner.size -= 2;
            owner.marqueeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenConfig.scaleInt(owner.size));
            owner.marqueeView.resetWhileStopped();
            PrefUtil.putString(owner.getActivity(), R.string.pref_marquee_size_number, Integer.toString(owner.size));
        }
    }
}
