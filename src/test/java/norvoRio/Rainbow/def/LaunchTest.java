/*
 * Starts the app through its launcher intent and checks the first run and a later run. On the
 * first run the launcher activity measures Screen_IV, saves its shorter and longer side with a
 * derived scale and text size, and asks for READ_PHONE_STATE with code 200. After the answer it
 * opens MainActivity and finishes. On a later run with pref_is_set true, the saved metrics reach
 * ScreenConfig and the saved width is left as it was. ScreenConfig.initialized is static, so setUp
 * clears it to keep one test's state from reaching the next.
 */
package norvoRio.Rainbow.def;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import net.rainbow.Marquee.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.common.util.PrefUtil;
import norvoRio.Rainbow.marquee2.ScreenConfig;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		ScreenConfig.initialized = false;
	}

	/** Starts the manifest's launcher activity the way Android does and gives it window focus. */
	@SuppressWarnings("unchecked")
	private Activity launch() throws Exception {
		// The launcher class comes from the manifest's MAIN/LAUNCHER entry, so the test follows
		// whatever the manifest names.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup() runs the lifecycle to resumed but gives no window focus, so focus is sent
		// separately before the activity is returned.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
		controller.windowFocusChanged(true);
		return controller.get();
	}

	@Test
	public void firstLaunchMeasuresSavesAndOpensSettingsScreen() throws Exception {
		Activity init = launch();
		ImageView screen = init.findViewById(R.id.Screen_IV);
		// Example: a 480 by 800 view saves width 480 and height 800, scale 480 / 800 = 0.6 and
		// text size 0.6 × 20 = 12.
		int shorter = Math.min(screen.getWidth(), screen.getHeight());
		assertTrue(shorter > 0);
		assertTrue(PrefUtil.get(context, R.string.pref_is_set, false));
		assertEquals(shorter, PrefUtil.get(context, R.string.pref_screen_width, 0));
		assertEquals(Math.max(screen.getWidth(), screen.getHeight()), PrefUtil.get(context, R.string.pref_screen_height, 0));
		assertEquals(shorter / 800F, PrefUtil.get(context, R.string.pref_screen_scale_width, 0F), 1e-6);
		// This tolerance is wider than the scale's because the multiplication adds float rounding.
		assertEquals(shorter / 800F * 20, PrefUtil.get(context, R.string.pref_text_size, 0F), 1e-4);

		ShadowActivity.PermissionsRequest request = shadowOf(init).getLastRequestedPermission();
		assertEquals(200, request.requestCode);
		assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
		// Even a denial leads on to MainActivity, as the next lines check.
		init.onRequestPermissionsResult(200, request.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED });

		Intent next = shadowOf(init).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(init.isFinishing());
		// Building MainActivity from the captured intent shows that the intent can start the
		// settings screen.
		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		System.out.println("Launched " + init.getLocalClassName() + ", now showing " + main.getLocalClassName());
	}

	@Test
	public void laterLaunchLoadsSavedMetrics() throws Exception {
		PrefUtil.put(context, R.string.pref_is_set, true);
		PrefUtil.put(context, R.string.pref_screen_width, 600);
		PrefUtil.put(context, R.string.pref_screen_scale_width, 0.75F);
		launch();
		assertEquals(600, ScreenConfig.screenWidth);
		// A delta of 0 holds because the float is loaded as saved, not measured again.
		assertEquals(0.75F, ScreenConfig.scaleWidth, 0);
		assertEquals(600, PrefUtil.get(context, R.string.pref_screen_width, 0));
	}
}
