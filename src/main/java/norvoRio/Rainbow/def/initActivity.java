/*
 * Runs a portrait fullscreen startup screen that first loads any saved screen metrics into
 * ScreenConfig. It then gives permission handling to a LogicUtil set up with MainActivity as its
 * target, and passes the result of request 200 back to it. When the window focus changes, the
 * first launch measures the Screen_IV image and derives scale and text size from its shorter side
 * and the display density. It saves these to preferences under a flag, so later launches only
 * reload them.
 */
package norvoRio.Rainbow.def;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.action.leanclouddemo.logic.LogicUtil;

import net.rainbow.Marquee.R;

import app.common.util.PrefUtil;
import app.common.util.ViewHelper;

import norvoRio.Rainbow.marquee2.ScreenConfig;

public class initActivity extends Activity {
    
    private Handler handler;
    
	private LogicUtil logicUtil;

    private boolean focusChecked = false;
    private boolean screenConfigured = false;

    /**
     *
     * 构造方法
     */
    public initActivity(){
        super();
        handler = new Handler();
    }
    
    /**
     *
     * 回调、监听、事件
     */

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 200 is handled; other results are ignored. logicUtil is created by
		// initial in onCreate before questPermission asks for anything.
		switch (requestCode) {
		case 200:
			logicUtil.checkSkip();
			break;
		}
	}

	private void initial(){
    	logicUtil = new LogicUtil();
    	logicUtil.initial(this, MainActivity.class);

    	logicUtil.questPermission();
	}

    private void buildMainIntent(){
        new Intent().setClass(this, MainActivity.class);
    }

    /**---生命周期监听---------------------------------------------------------------**/

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_init);

        ScreenConfig.loadSettings(getApplicationContext());
        buildMainIntent();

        initial();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

		// Runs on every focus change; by then layout has run, so Screen_IV reports a real size.
		// The flag saved at the end of the first pass sends later calls to the reload branch.
		boolean isScreenSet = PrefUtil.get(this, R.string.pref_is_set, false);
		if (screenConfigured) {
			// to nothing
		} else if (!isScreenSet) {

			ImageView Screen_IV   = ViewHelper.findImageView(this, R.id.Screen_IV);
			int Screen_width  = Screen_IV.getWidth();
			int Screen_height = Screen_IV.getHeight();

			// Swaps so width holds the shorter side in either orientation; e.g. 1920 by 1080
			// becomes width 1080, height 1920.
			if (Screen_height < Screen_width) {
				Screen_height = Screen_IV.getWidth();
				Screen_width = Screen_IV.getHeight();
			}

			float densityScale;
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			float rawSize = 20;

			// Low and medium densities keep a factor of 1; others use 160 divided by the dpi, e.g.
			// 480 dpi gives 0.333.
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_MEDIUM:
			case DisplayMetrics.DENSITY_LOW:
				densityScale = 1.0F;
				break;
			default:
				densityScale = (float) DisplayMetrics.DENSITY_DEFAULT / metrics.densityDpi;
				break;
			}

			ScreenConfig.screenHeight = Screen_height;
			ScreenConfig.screenWidth = Screen_width;

			// Both scales come from width over 800, so they are equal and isScaleW comes out
			// false; e.g. width 1080 gives 1.35.
			ScreenConfig.scaleWidth = Screen_width / 800F;
			ScreenConfig.scaleHeight = ScreenConfig.scaleWidth;

			ScreenConfig.isScaleW = (ScreenConfig.scaleWidth > ScreenConfig.scaleHeight);

			// Density factor times scale times 20: with 1.35 at 480 dpi that is 0.333 × 1.35 × 20
			// = 9.
			ScreenConfig.textSize = densityScale * ((ScreenConfig.isScaleW ? ScreenConfig.scaleHeight : ScreenConfig.scaleWidth) * rawSize);

			PrefUtil.put(this, R.string.pref_text_size, ScreenConfig.textSize);
	
			PrefUtil.put(this, R.string.pref_screen_width, Screen_width);
			PrefUtil.put(this, R.string.pref_screen_height, Screen_height);
	
			PrefUtil.put(this, R.string.pref_screen_scale_width, ScreenConfig.scaleWidth);
			PrefUtil.put(this, R.string.pref_screen_scale_height, ScreenConfig.scaleHeight);
			PrefUtil.put(this, R.string.pref_screen_is_scale_w, ScreenConfig.isScaleW);
	
			PrefUtil.put(this, R.string.pref_is_set, true);

	    	ScreenConfig.initialized = true;
		} else {
	    	ScreenConfig.loadSettings(getApplicationContext());
		}

		focusChecked = true;
		
    }
}
