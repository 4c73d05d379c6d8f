/*
 * Stand-in for the start-up helper of an outside cloud back end's demo library, which can't be
 * had here. It only asks for the permission that the manifest declares and then opens the next
 * screen.
 */
package com.action.leanclouddemo.logic;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

public class LogicUtil {

	private Activity activity;
	private Class<?> next;

	public void initial(Activity activity, Class<?> next) {
		this.activity = activity;
		this.next = next;
	}

	/**
	 * The answer arrives in the activity's onRequestPermissionsResult with request code 200.
	 */
	public void questPermission() {
		activity.requestPermissions(new String[] { Manifest.permission.READ_PHONE_STATE }, 200);
	}

	public void checkSkip() {
		activity.startActivity(new Intent(activity, next));
		activity.finish();
	}
}
