package app.common.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Small view helpers shared by the screens.
 */
public class ViewHelper {

	/**
	 * Layout params that fill the parent.
	 */
	public static RelativeLayout.LayoutParams createLayoutParams() {
		return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
	}

	public static ImageView findImageView(Activity activity, int id) {
		return (ImageView) activity.findViewById(id);
	}

	/**
	 * Takes the view out of its parent, if it has one, so it can be added elsewhere.
	 */
	public static void detachFromParent(View view) {
		// A view without a parent is left alone; one that still had a parent would make addView on
		// another group throw.
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
