// Stand-in for the OpenFeint SDK (sign-in and leaderboards), which no registry serves: it keeps the
// settings it is given and never has a signed-in user.
package com.openfeint.api;

import android.content.Context;
import android.util.Log;

import com.openfeint.api.resource.CurrentUser;

public class OpenFeint {
	private static OpenFeintSettings settings;

	public static void initialize(Context context, OpenFeintSettings openFeintSettings, OpenFeintDelegate delegate) {
		settings = openFeintSettings;
		Log.i("OpenFeint", "initialized for " + settings.name);
	}

	/** Nobody signs in through the stand-in. */
	public static CurrentUser getCurrentUser() {
		return null;
	}
}
