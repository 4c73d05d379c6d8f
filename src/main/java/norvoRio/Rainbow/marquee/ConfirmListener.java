/*
 * Handles the edit dialog's confirm button. Non-empty text is put on the fragment's marqueeView,
 * resetWhileStopped is called on it, and the text is stored under pref_marquee_content, the key
 * that both the dialog prefill and MarqueeFragment.loadSettings read back. Empty input shows a
 * toast and sets the Dialog's private mShowing flag to false, so the button's own dismissal is
 * skipped and the dialog stays open for another try.
 */
package norvoRio.Rainbow.marquee;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.lang.reflect.Field;

import net.rainbow.Marquee.R;

import app.common.util.PrefUtil;

class ConfirmListener implements DialogInterface.OnClickListener {
    final ContentDialogListener parent;
    private final EditText input;

    ConfirmListener(ContentDialogListener parent, EditText input) {
        this.parent = parent;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only emptiness is checked, so text made only of spaces is accepted, shown and saved.
        if (input.length() > 0) {
            String newValue = input.getText().toString();
            parent.fragment.marqueeView.setText(newValue);
            parent.fragment.marqueeView.resetWhileStopped();
            PrefUtil.putString(parent.fragment.getActivity(), R.string.pref_marquee_content, newValue);
            try {
                // Setting the flag to true undoes a false left by an earlier empty confirm, so
                // this click does close the dialog; if reflection fails, the stack trace is
                // printed and the text has already been applied.
                Field field = dialog.getClass().getSuperclass()
                        .getDeclaredField("mShowing");
                field.setAccessible(true);
                field.set(dialog, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(parent.fragment.getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
            try {
                Field field = dialog.getClass().getSuperclass()
                        .getDeclaredField("mShowing");
                field.setAccessible(true);
                field.set(dialog, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
