/*
 * Shows a landscape fullscreen screen with a MarqueeFragment2 in a black frame whose id is 555.
 * Static helpers replace the fragment in that frame through a fragment manager saved in a static
 * field, so onCreate must run before they are used. The back key asks whether to return to the
 * settings screen. Confirming calls openMain, which starts MainActivity and finishes this one.
 */
package norvoRio.Rainbow.def;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import net.rainbow.Marquee.R;

import app.common.util.ViewHelper;

import norvoRio.Rainbow.marquee.MarqueeFragment2;

public class MarqueeActivity extends Activity {

	/**
	 * Set at the end of onCreate and cleared in onPause only when the screen is finishing.
	 */
	public static MarqueeActivity instance;
	private FrameLayout container;

	/**
	 * Replaced by each onCreate, so it points at the newest instance, and cleared when the screen
	 * finishes.
	 */
	public static FragmentManager fragmentManager;

	public static void showFragment(Fragment fg) {
		showFragmentOptionalBack(fg, true);
	}

	private static void showFragmentOptionalBack(Fragment fg, boolean goBack) {
		replaceFragment(fg, goBack, null);
	}

	/**
	 * Replaces whatever sits in frame 555 with fg. Only a goBack of false adds the change to the
	 * back stack; showFragment passes true, so its changes can't be popped.
	 */
	private static void replaceFragment(Fragment fg, boolean goBack, String name) {
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left,
				R.anim.exit_to_right);
		fragmentTransaction.replace(555, fg, name);
		if (!goBack) {
			fragmentTransaction.addToBackStack(null);
		}
		fragmentTransaction.commit();
	}

	public void openMain() {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
		// Finishing makes onPause clear this class's statics; MainActivity fills its own separate
		// statics in its onCreate.
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		/** 可以在这里设定正反屏模式 **/
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		RelativeLayout layout = new RelativeLayout(this);
		setContentView(layout);

		container = new FrameLayout(this);
		RelativeLayout.LayoutParams reLayoutParams = ViewHelper.createLayoutParams();
		container.setLayoutParams(reLayoutParams);
		container.setId(555);
		container.setBackgroundColor(Color.parseColor("#000000"));
		layout.addView(container);

		// Assigned before showFragment so the first transaction has a manager to use.
		fragmentManager = this.getFragmentManager();
		this.showFragment(new MarqueeFragment2(this));

		instance = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Handles back itself and returns true without calling super, so the screen only leaves
		// through the dialog's yes button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			builder.setTitle("返回设定页面");
			builder.setMessage("确认要\n返回设定页面?");
			builder.setPositiveButton("是", new MarqueeBackListener(this));
			builder.setNegativeButton("否", new MarqueeCancelListener(this));
			builder.setCancelable(false);
			builder.show();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Keeps the instance and its fragment manager during ordinary pauses and drops them only
		// when finishing.
		if (this.isFinishing()) {
			instance = null;
			fragmentManager = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
