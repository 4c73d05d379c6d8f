/*
 * Holds screen size, scale and text size in static fields shared across the app, filled from
 * preferences by loadSettings or directly by the startup screen. The spacing and padded text
 * values are derived from the scales, so loadSettings reads the scales before computing them.
 * ensureLoaded loads only while initialized is still false.
 */
package norvoRio.Rainbow.marquee2;

import android.content.Context;

import net.rainbow.Marquee.R;

import app.common.util.PrefUtil;

public class ScreenConfig {

	public static int screenWidth, screenHeight;
	public static float scaleHeight, scaleWidth;
	public static boolean isScaleW;
	public static float textSize;
	public static int space5, space10, space15, space20, space30, space50;

	public static float paddedText5, paddedText16, paddedText18, paddedText24;

	public static boolean initialized = false;

	
	public static int scaleInt(int v) {
		// Uses scaleHeight when isScaleW is set, otherwise scaleWidth; e.g. 5 at scale 1.35 gives
		// 6.75, rounded to 7.
		return Math.round(v * (isScaleW ? scaleHeight : scaleWidth));
	}

	public static void ensureLoaded(Context context) {
		if (!initialized) {
			ScreenConfig.loadSettings(context);
		}
	}

	public static float scaleFloat(int v) {
		return v * (isScaleW ? scaleHeight : scaleWidth);
	}

	public static void loadSettings(Context context) {

		int dispTextSize = 0;
		try {
			// The extra size is stored as text; if it can't be parsed as a number, it stays at 0.
			dispTextSize = Integer.parseInt(PrefUtil.get(context, R.string.pref_text_fix_size, "0"));
		} catch (Exception e) {
		}

		ScreenConfig.scaleHeight = PrefUtil.get(context, R.string.pref_screen_scale_height, 1F);
		ScreenConfig.scaleWidth = PrefUtil.get(context, R.string.pref_screen_scale_width, 1F);
		ScreenConfig.isScaleW = PrefUtil.get(context, R.string.pref_screen_is_scale_w, false);


		// Without saved values the defaults are 1024 by 768, scale 1 and text size 16, so each
		// space equals its nominal size.
		ScreenConfig.screenWidth = PrefUtil.get(context, R.string.pref_screen_width, 1024);
		ScreenConfig.screenHeight = PrefUtil.get(context, R.string.pref_screen_height, 768);
		ScreenConfig.textSize = PrefUtil.get(context, R.string.pref_text_size, 16F) + dispTextSize;

		ScreenConfig.space5 = ScreenConfig.scaleInt(5);
		ScreenConfig.space10 = ScreenConfig.scaleInt(10);
		ScreenConfig.space15 = ScreenConfig.scaleInt(15);
		ScreenConfig.space20 = ScreenConfig.scaleInt(20);
		ScreenConfig.space30 = ScreenConfig.scaleInt(30);
		ScreenConfig.space50 = ScreenConfig.scaleInt(50);

		ScreenConfig.paddedText5 = ScreenConfig.textSize + ScreenConfig.scaleFloat(5);
		ScreenConfig.paddedText16 = ScreenConfig.textSize + ScreenConfig.scaleFloat(16);
		ScreenConfig.paddedText18 = ScreenConfig.textSize + ScreenConfig.scaleFloat(18);
		ScreenConfig.paddedText24 = ScreenConfig.textSize + ScreenConfig.scaleFloat(24);

		initialized = true;

	}

}
