/*
 * Handles the edit dialog's cancel button by setting the private mShowing flag, reached through
 * the framework Dialog superclass, back to true. The click's normal dismissal then closes the
 * dialog, even after an empty confirm had cleared the flag to keep it open.
 */
package norvoRio.Rainbow.marquee;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class CancelListener implements DialogInterface.OnClickListener {
    final ContentDialogListener parent;

    CancelListener(ContentDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Field field = dialog.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
