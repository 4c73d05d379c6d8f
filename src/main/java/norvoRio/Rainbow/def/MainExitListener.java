/*
 * Handles the "yes" button of the exit dialog: it queues a pop for each back stack entry, then
 * finishes MainActivity.
 */
package norvoRio.Rainbow.def;

import android.content.DialogInterface;

class MainExitListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        MainActivity.clearBackStack();
        activity.exit();
    }

}
