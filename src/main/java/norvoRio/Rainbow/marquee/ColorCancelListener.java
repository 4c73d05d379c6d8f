package norvoRio.Rainbow.marquee;

import android.content.DialogInterface;

import app.common.util.PrefUtil;

import net.rainbow.Marquee.R;

/** Cancels the dialog without saving changes. */
class ColorCancelListener implements DialogInterface.OnClickListener {
    final ColorDialogOpener owner;

    ColorCancelListener(ColorDialogOpener owner) { this.owner = owner; }

    /**
     * The sliders have already written new channel values into the fragment, so the saved ones
     * are read back here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.settings.red = Integer.parseInt(PrefUtil.getString(owner.settings.getActivity(), R.string.pref_marquee_red_value, "0"));
        owner.settings.green = Integer.parseInt(PrefUtil.getString(owner.settings.getActivity(), R.string.pref_marquee_green_value, "0"));
        owner.settings.blue = Integer.parseInt(PrefUtil.getString(owner.settings.getActivity(), R.string.pref_marquee_blue_value, "0"));
    }
}
