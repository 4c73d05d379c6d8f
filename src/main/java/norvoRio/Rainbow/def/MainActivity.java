/*
 * Shows a portrait fullscreen screen that puts a MarqueeFragment inside a black frame. Static
 * helpers let other code swap fragments in that frame through a fragment manager kept in a static
 * field. onCreate must run before the helpers are used, because it fills that field. The back key
 * opens a confirmation dialog whose listeners either end the screen or leave it open. openMarquee
 * replaces this screen with MarqueeActivity.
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

import com.action.leanclouddemo.logic.LogicUtil;

import net.rainbow.Marquee.R;

import app.common.util.ViewHelper;

import norvoRio.Rainbow.marquee.MarqueeFragment;

public class MainActivity extends Activity {

	/**
	 * Points at the running screen from the end of onCreate until onPause sees it finishing; null
	 * outside that span.
	 */
	public static MainActivity instance;
	private FrameLayout container;

	/**
	 * Set in onCreate and cleared when the screen finishes; the static fragment helpers fail outside
	 * that span.
	 */
	public static FragmentManager fragmentManager;

	public static void showFragment(Fragment fg) {
		showFragmentOptionalBack(fg, true);
	}

	private static void showFragmentOptionalBack(Fragment fg, boolean goBack) {
		replaceFragment(fg, goBack, null);
	}

	/**
	 * Swaps fg into the frame with id 555, with slide animations; the id must match the one given
	 * to the container in onCreate. A goBack of true, which showFragment passes, leaves the change
	 * off the back stack.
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

	public static void clearBackStack() {
		// popBackStack only queues the pop, so the count stays the same while looping and one pop
		// is queued per entry.
		for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
			fragmentManager.popBackStack();
		}
	}

	public void openMarquee() {
		Intent intent = new Intent();
		intent.setClass(this, MarqueeActivity.class);
		startActivity(intent);
		// Finishing makes onPause see isFinishing and drop both static references.
		this.finish();
	}

	public void exit() {
		this.finish();
	}

	private LogicUtil logicUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		RelativeLayout layout = new RelativeLayout(this);
		setContentView(layout);

		container = new FrameLayout(this);
		RelativeLayout.LayoutParams reLayoutParams = ViewHelper.createLayoutParams();
		container.setLayoutParams(reLayoutParams);
		container.setId(555);
		container.setBackgroundColor(Color.parseColor("#000000"));
		layout.addView(container);

		// Must be assigned before showFragment below, which reads it to begin the first
		// transaction.
		fragmentManager = this.getFragmentManager();
		this.showFragment(new MarqueeFragment(this));

		instance = this;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Not passing the back key to super keeps Activity's own back handling from running, so
		// only the dialog's yes button ends the screen.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			builder.setTitle("确认结束");
			builder.setMessage("确定要退出应用程序？");
			builder.setPositiveButton("是", new MainExitListener(this));
			builder.setNegativeButton("否", new MainCancelListener(this));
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
		// Clears the static references only when actually closing, not on a plain pause.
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
