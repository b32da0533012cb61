/*
 * Application subclass holding only a log tag; no lifecycle code.
 */
package com.syvoto.sweepthethree.tp;

import android.app.Application;

public class SyvotoApplication extends Application {

	public static final String TAG = "lemi";
	
}
