/*
 * Checks ScreenConfig.loadSettings, which reads saved scales and text-size prefs into static
 * fields. saveScales writes both scales and the flag and then reloads, so each case starts from
 * the values it just saved.
 */
package norvoRio.Rainbow.marquee2;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import net.rainbow.Marquee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.util.PrefUtil;

@RunWith(RobolectricTestRunner.class)
public class ScreenConfigTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private void saveScales(float width, float height, boolean isScaleW) {
		PrefUtil.put(context, R.string.pref_screen_scale_width, width);
		PrefUtil.put(context, R.string.pref_screen_scale_height, height);
		PrefUtil.put(context, R.string.pref_screen_is_scale_w, isScaleW);
		ScreenConfig.loadSettings(context);
	}

	@Test
	public void scaleIntRoundsByTheSmallerScale() {
		// Both orders give the smaller scale, 1.28, whatever the flag: 10 × 1.28 = 12.8 rounds to
		// 13, and 50 × 1.28 = 64.
		saveScales(1.28F, 2F, false);
		assertEquals(13, ScreenConfig.space10);
		saveScales(2F, 1.28F, true);
		assertEquals(13, ScreenConfig.space10);
		assertEquals(64, ScreenConfig.scaleInt(50));
	}

	@Test
	public void textFixSizeAddsOnlyWhenNumeric() {
		PrefUtil.put(context, R.string.pref_text_size, 16F);
		PrefUtil.putString(context, R.string.pref_text_fix_size, "4");
		ScreenConfig.loadSettings(context);
		// A numeric fix size is added (16 + 4 = 20), and a non-numeric one is ignored, which
		// leaves 16.
		assertEquals(20F, ScreenConfig.textSize, 0);
		PrefUtil.putString(context, R.string.pref_text_fix_size, "four");
		ScreenConfig.loadSettings(context);
		assertEquals(16F, ScreenConfig.textSize, 0);
	}
}
