// Stand-in for the OpenFeint dashboard screen: opening it only logs.
package com.openfeint.api.ui;

import android.util.Log;

public class Dashboard {
	public static void open() {
		Log.i("Dashboard", "open");
	}
}
