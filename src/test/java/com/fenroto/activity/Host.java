package com.fenroto.activity;

import com.fenroto.command.Common;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The host's part: what the phone gives the game and Robolectric does not on its own. */
public final class Host {
	private Host() {
	}

	/** Media info for every sound, so MediaPlayer.create answers; static game state back to its start. */
	public static void reset() {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		BaseActivity.music = false;
		BaseActivity.isOpenSound = false;
		BaseActivity.logoflag = false;
		Common.keyPressed = -1;
		Common.isKeyDown = false;
	}
}
