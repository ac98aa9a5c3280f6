/*
 * Wraps one MediaPlayer for a resource, looping or not. Its start, stop and pause calls swallow
 * IllegalStateException, so a call the player's current state rejects simply does nothing.
 */
package com.fenroto.sound;

import android.content.Context;
import android.media.MediaPlayer;

public class Music {

	private MediaPlayer mediaPlayer;
	public Music(Context context, int resId, boolean islooping) {
		mediaPlayer = MediaPlayer.create(context, resId);
		mediaPlayer.setLooping(islooping);
	}

	public void startMusic() {
		try {
			mediaPlayer.start();
		} catch (IllegalStateException e) {}
	}

	public void stopMusic() {
		try {
			mediaPlayer.stop();
		} catch (IllegalStateException e) {}
	}
	
	public void pauseMusic() {
		try {
			mediaPlayer.pause();
		} catch (IllegalStateException e) {}
	}
}
