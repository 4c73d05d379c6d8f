/*
 * Handles the no button of the return dialog with no action, so the dialog just closes and the
 * marquee screen stays.
 */
package norvoRio.Rainbow.def;

import android.content.DialogInterface;

class MarqueeCancelListener implements DialogInterface.OnClickListener {
    final MarqueeActivity activity;

    MarqueeCancelListener(MarqueeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }

}
