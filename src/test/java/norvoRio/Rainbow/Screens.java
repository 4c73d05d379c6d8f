/*
 * Helpers for Robolectric screen checks that walk a view tree, click views and drain the main
 * looper so that posted work runs before assertions. find does the walking, and marquee and tap
 * search from the window's decor view. tap, answer and pressBack call idle after acting, because
 * the click or key event queues follow-up work. dialog, answer and dialogOpen all act on the
 * dialog that was shown most recently.
 */
package norvoRio.Rainbow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import norvoRio.Rainbow.marquee2.MarqueeTextView;

/** Finds and works the views that the screens build in code. */
public class Screens {

	/**
	 * Pre-order walk: a parent comes before its children and children come in index order, so
	 * get(0) is the first match in layout order. A ViewGroup of the wanted type is included as
	 * well.
	 */
	public static <T extends View> List<T> find(View view, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(find(((ViewGroup) view).getChildAt(i), type));
			}
		}
		return found;
	}

	public static MarqueeTextView marquee(Activity activity) {
		return find(activity.getWindow().getDecorView(), MarqueeTextView.class).get(0);
	}

	public static void tap(Activity activity, String text) {
		for (Button button : find(activity.getWindow().getDecorView(), Button.class)) {
			// Only the first button whose text equals this string exactly is clicked, and a screen
			// with none fails with AssertionError.
			if (text.contentEquals(button.getText())) {
				button.performClick();
				idle();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Clicks a button of the latest dialog, whose click arrives through the main looper. */
	public static void answer(int which) {
		dialog().getButton(which).performClick();
		idle();
	}

	public static boolean dialogOpen() {
		// A dismissed dialog's decor view is detached, so this turns false after the dialog
		// closes.
		return dialog().getWindow().getDecorView().isAttachedToWindow();
	}

	public static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}
}
