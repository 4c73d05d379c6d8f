/*
 * Handles the yes button of the return dialog by calling openMain, which starts MainActivity and
 * finishes MarqueeActivity.
 */
package norvoRio.Rainbow.def;

import android.content.DialogInterface;

class MarqueeBackListener implements DialogInterface.OnClickListener {
    final MarqueeActivity activity;

    MarqueeBackListener(MarqueeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        activity.openMain();
    }

}
