/*
 * On the full marquee screen, back opens a confirm dialog instead of leaving. The negative answer
 * keeps the screen and starts nothing, and the positive answer finishes it and starts
 * MainActivity, so leaving the marquee returns to settings.
 */
package norvoRio.Rainbow.def;

import static norvoRio.Rainbow.Screens.answer;
import static norvoRio.Rainbow.Screens.idle;
import static norvoRio.Rainbow.Screens.pressBack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The marquee screen: MarqueeActivity with MarqueeFragment2. */
@RunWith(RobolectricTestRunner.class)
public class MarqueeActivityTest {

	@Test
	public void backAsksBeforeReturningToSettings() {
		MarqueeActivity activity = Robolectric.buildActivity(MarqueeActivity.class).setup().get();
		idle();
		pressBack(activity);
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		// No started activity shows that the negative answer opened nothing, not even the settings
		// screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
		pressBack(activity);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
