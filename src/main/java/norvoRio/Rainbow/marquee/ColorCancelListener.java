package norvoRio.Rainbow.marquee;

import android.content.DialogInterface;

/** Cancels the dialog without saving changes. */
class ColorCancelListener implements DialogInterface.OnClickListener {
    final ColorDialogOpener owner;

    ColorCancelListener(ColorDialogOpener owner) { this.owner = owner; }

    /**
     * This does nothing, yet the sliders have already written new channel values into the
     * fragment. Those changes are not rolled back here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
