/*
 * Handles the "no" button of the exit dialog by doing nothing, so the dialog closes and the screen
 * stays.
 */
package norvoRio.Rainbow.def;

import android.content.DialogInterface;

class MainCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }

}
