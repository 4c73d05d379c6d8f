package norvoRio.Rainbow.marquee;

import android.content.DialogInterface;
import android.graphics.Color;

import app.common.util.PrefUtil;

import net.rainbow.Marquee.R;

/** Persists the chosen RGB and updates marquee rendering. */
class ColorSaveListener implements DialogInterface.OnClickListener {
    final ColorDialogOpener owner;

    ColorSaveListener(ColorDialogOpener owner) { this.owner = owner; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each channel in 0..255 becomes two lowercase hex digits. For example, (255, 0, 16) gives
        // "#ff0010", which Color.parseColor accepts.
        String colorHex = String.format("#%02x%02x%02x", owner.settings.red, owner.settings.green, owner.settings.blue);
        owner.settings.marqueeView.setTextColor(Color.parseColor(colorHex));
        // Both the hex string and the separate channel values are saved, so they should be written
        // together to stay consistent.
        PrefUtil.putString(owner.settings.getActivity(), R.string.pref_marquee_color, colorHex);
        PrefUtil.putString(owner.settings.getActivity(), R.string.pref_marquee_red_value, Integer.toString(owner.settings.red));
        PrefUtil.putString(owner.settings.getActivity(), R.string.pref_marquee_green_value, Integer.toString(owner.settings.green));
        PrefUtil.putString(owner.settings.getActivity(), R.string.pref_marquee_blue_value, Integer.toString(owner.settings.blue));
    }
}
