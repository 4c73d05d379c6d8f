/*
 * Works MainActivity's settings screen by the visible text of its buttons and checks the
 * MarqueeTextView on screen and the strings saved under the pref keys. Every marquee setting is
 * stored as a String, numbers and colors included. Tests that check loading therefore seed prefs
 * before start(). Each click and dialog answer goes through Screens, which drains the main looper
 * afterwards. setUp clears the static ScreenConfig.initialized so no measured state carries over
 * between tests.
 */
package norvoRio.Rainbow.def;

import static norvoRio.Rainbow.Screens.answer;
import static norvoRio.Rainbow.Screens.dialog;
import static norvoRio.Rainbow.Screens.dialogOpen;
import static norvoRio.Rainbow.Screens.find;
import static norvoRio.Rainbow.Screens.idle;
import static norvoRio.Rainbow.Screens.marquee;
import static norvoRio.Rainbow.Screens.pressBack;
import static norvoRio.Rainbow.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import net.rainbow.Marquee.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.util.PrefUtil;
import norvoRio.Rainbow.marquee2.Direction;
import norvoRio.Rainbow.marquee2.MarqueeTextView;
import norvoRio.Rainbow.marquee2.ScreenConfig;

/** The settings screen: MainActivity with MarqueeFragment and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		ScreenConfig.initialized = false;
	}

	/**
	 * The extra idle runs work that the lifecycle posted to the main looper before tests search
	 * the view tree.
	 */
	private MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return activity;
	}

	private String saved(int key) {
		// The null default tells a never-written key apart from a saved empty string.
		return PrefUtil.getString(context, key, null);
	}

	@Test
	public void showsDefaultsWhenNothingIsSaved() {
		MarqueeTextView marquee = marquee(start());
		assertEquals("守护爱豆，战斗到底", marquee.getText().toString());
		assertEquals(Color.BLACK, marquee.getCurrentTextColor());
		assertEquals(150F, marquee.getTextSize(), 0);
		assertEquals(10, marquee.delay);
		assertEquals(Direction.RIGHT, marquee.direction);
	}

	@Test
	public void showsSavedSettings() {
		PrefUtil.putString(context, R.string.pref_marquee_content, "加油");
		PrefUtil.putString(context, R.string.pref_marquee_color, "#ff0010");
		PrefUtil.putString(context, R.string.pref_marquee_size_number, "40");
		PrefUtil.putString(context, R.string.pref_marquee_speed_number, "6");
		PrefUtil.putString(context, R.string.pref_marquee_direction, "RIGHT");
		MarqueeTextView marquee = marquee(start());
		assertEquals("加油", marquee.getText().toString());
		// "#ff0010" parses as red ff = 255, green 00 = 0, blue 10 = 16.
		assertEquals(Color.rgb(255, 0, 16), marquee.getCurrentTextColor());
		assertEquals(40F, marquee.getTextSize(), 0);
		assertEquals(6, marquee.delay);
		// The saved word and the scroll run opposite ways: "RIGHT" loads as Direction.LEFT.
		assertEquals(Direction.LEFT, marquee.direction);
	}

	@Test
	public void settingsViewIsBuiltAgainAfterTheFragmentIsDetached() {
		MainActivity activity = start();
		Fragment shown = activity.getFragmentManager().findFragmentById(555);
		// Detaching drops the fragment's view and attaching builds it again, so this checks that
		// the rebuilt view is filled in too.
		activity.getFragmentManager().beginTransaction().detach(shown).commitNow();
		activity.getFragmentManager().beginTransaction().attach(shown).commitNow();
		assertEquals("守护爱豆，战斗到底", marquee(activity).getText().toString());
	}

	@Test
	public void stopHaltsScrollingAndStartResumesIt() {
		MainActivity activity = start();
		MarqueeTextView marquee = marquee(activity);
		tap(activity, "停止");
		int stoppedAt = marquee.getScrollX();
		// idleFor moves the looper clock 100 ms and runs what falls due, so a stopped marquee
		// keeps its scrollX.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(stoppedAt, marquee.getScrollX());
		tap(activity, "开始");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertNotEquals(stoppedAt, marquee.getScrollX());
	}

	@Test
	public void contentDialogRejectsEmptyTextCancelsAndSaves() {
		MainActivity activity = start();
		MarqueeTextView marquee = marquee(activity);
		// The escaped label opens the dialog that edits the marquee text, prefilled with the
		// current text.
		tap(activity, "\u5167\u5bb9");
		EditText input = find(dialog().getWindow().getDecorView(), EditText.class).get(0);
		assertEquals("守护爱豆，战斗到底", input.getText().toString());
		input.setText("");
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		// An empty entry shows a toast and keeps the dialog open, and it changes and saves
		// nothing.
		assertTrue(dialogOpen());
		assertEquals("守护爱豆，战斗到底", marquee.getText().toString());
		assertNull(saved(R.string.pref_marquee_content));

		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialogOpen());
		assertEquals("守护爱豆，战斗到底", marquee.getText().toString());

		tap(activity, "\u5167\u5bb9");
		input = find(dialog().getWindow().getDecorView(), EditText.class).get(0);
		input.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
		answer(AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialogOpen());
		// Thirty characters were typed, and only the first 28 (10 + 10 + 8) are shown and saved.
		String kept = "一二三四五六七八九十一二三四五六七八九十一二三四五六七八";
		assertEquals(kept, marquee.getText().toString());
		assertEquals(kept, saved(R.string.pref_marquee_content));
	}

	@Test
	public void colorDialogShowsChannelsCancelsAndSaves() {
		MainActivity activity = start();
		tap(activity, "颜色");
		List<SeekBar> bars = find(dialog().getWindow().getDecorView(), SeekBar.class);
		bars.get(0).setProgress(200);
		answer(AlertDialog.BUTTON_NEGATIVE);
		tap(activity, "颜色");
		bars = find(dialog().getWindow().getDecorView(), SeekBar.class);
		// Cancel drops the moved bar, so the reopened dialog shows red at 0 again.
		assertEquals(0, bars.get(0).getProgress());
		bars.get(0).setProgress(255);
		bars.get(1).setProgress(8);
		bars.get(2).setProgress(16);
		for (int i = 0; i < 3; i++) {
			// The third child of each bar's row is the label, which follows the bar's progress.
			TextView label = (TextView) ((ViewGroup) bars.get(i).getParent()).getChildAt(2);
			assertEquals(new String[] { "255", "8", "16" }[i], label.getText().toString());
		}
		ViewGroup rows = (ViewGroup) bars.get(0).getParent().getParent();
		ViewGroup border = (ViewGroup) rows.getChildAt(0);
		// The first row's border wraps a view whose ColorDrawable background previews the mixed
		// color.
		assertEquals(Color.rgb(255, 8, 16), ((ColorDrawable) border.getChildAt(0).getBackground()).getColor());

		answer(AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialogOpen());
		// The color is saved as lowercase #rrggbb, so 255, 8, 16 become ff, 08, 10, and each
		// channel is also saved as decimal text.
		assertEquals("#ff0810", saved(R.string.pref_marquee_color));
		assertEquals("255", saved(R.string.pref_marquee_red_value));
		assertEquals("8", saved(R.string.pref_marquee_green_value));
		assertEquals("16", saved(R.string.pref_marquee_blue_value));
		assertEquals(Color.rgb(255, 8, 16), marquee(activity).getCurrentTextColor());
	}

	@Test
	public void sizeButtonsStepByTwoAndStopAtTen() {
		// Seeded at 12, one enlarge gives 14, then three shrinks give 12, 10 and 10 again, because
		// 10 is the floor.
		PrefUtil.putString(context, R.string.pref_marquee_size_number, "12");
		MainActivity activity = start();
		tap(activity, "加大");
		assertEquals(14F, marquee(activity).getTextSize(), 0);
		assertEquals("14", saved(R.string.pref_marquee_size_number));
		tap(activity, "减小");
		tap(activity, "减小");
		tap(activity, "减小");
		assertEquals(10F, marquee(activity).getTextSize(), 0);
		assertEquals("10", saved(R.string.pref_marquee_size_number));
	}

	@Test
	public void speedButtonsStepTheDelayByTwoAndStopAtTwo() {
		// Seeded at 6, speeding up lowers the delay 6, 4, 2 and then stays at 2, the floor.
		// Slowing down raises it from 2 to 4.
		PrefUtil.putString(context, R.string.pref_marquee_speed_number, "6");
		MainActivity activity = start();
		tap(activity, "加速");
		assertEquals(4, marquee(activity).delay);
		tap(activity, "加速");
		tap(activity, "加速");
		assertEquals(2, marquee(activity).delay);
		assertEquals("2", saved(R.string.pref_marquee_speed_number));
		tap(activity, "减速");
		assertEquals(4, marquee(activity).delay);
		assertEquals("4", saved(R.string.pref_marquee_speed_number));
	}

	@Test
	public void directionButtonsSaveTheWordAndTurnTheScroll() {
		MainActivity activity = start();
		// Like loading, a tap saves the button's word but turns the scroll the other way.
		tap(activity, "向右");
		assertEquals(Direction.LEFT, marquee(activity).direction);
		assertEquals("RIGHT", saved(R.string.pref_marquee_direction));
		tap(activity, "向左");
		assertEquals(Direction.RIGHT, marquee(activity).direction);
		assertEquals("LEFT", saved(R.string.pref_marquee_direction));
	}

	@Test
	public void goOpensTheMarqueeWithTheChangedSettings() {
		MainActivity activity = start();
		tap(activity, "加大");
		tap(activity, "向右");
		tap(activity, "GO");
		assertTrue(activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MarqueeActivity.class.getName(), next.getComponent().getClassName());
		MarqueeActivity marqueeScreen = Robolectric.buildActivity(MarqueeActivity.class, next).setup().get();
		idle();
		// The default 150 plus one enlarge step of 2 gives 152 on the marquee screen. A fresh
		// MainActivity also loads 152, which shows the change was saved.
		assertEquals(152F, marquee(marqueeScreen).getTextSize(), 0);
		assertEquals(Direction.LEFT, marquee(marqueeScreen).direction);
		assertEquals(152F, marquee(start()).getTextSize(), 0);
	}

	@Test
	public void backAsksBeforeExiting() {
		MainActivity activity = start();
		// Back opens a confirm dialog: the negative answer keeps the activity, and the positive
		// one finishes it.
		pressBack(activity);
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		pressBack(activity);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
