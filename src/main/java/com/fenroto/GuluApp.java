/*
 * Sets up the leaderboard SDK once, when the process starts, from the game's name, key, secret and
 * ID, and exposes the leaderboard ID to other classes.
 */
package com.fenroto;

import android.app.Application;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;

public class GuluApp extends Application
{
	final static String gameID = "YOUR_GAME_ID";
	final static String gameKey = "YOUR_GAME_KEY";
	final static String gameSecret = "YOUR_GAME_SECRET";
	final static String gameName = "旋转猫屋";
	final static String leaderboard1 = "YOUR_LEADERBOARD_ID";
	
	public static String getLeaderboard1()
	{
		return leaderboard1;
	}
	
    @Override
    public void onCreate() {
        super.onCreate();
        OpenFeintSettings settings = new OpenFeintSettings(gameName, gameKey, gameSecret, gameID );
        
        // The delegate is an empty anonymous subclass, so it overrides no SDK callbacks.
        OpenFeint.initialize(this, settings, new OpenFeintDelegate() {});
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only logs to standard output; nothing is released here.
        System.out.println("内存超,,,dsadewewrewrewrewrew");
    }
}
