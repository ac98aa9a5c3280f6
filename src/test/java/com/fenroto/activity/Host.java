package com.fenroto.activity;

import android.view.MotionEvent;

import com.fenroto.command.Common;
import com.fenroto.view.BaseView;

import java.security.Permission;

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

	/** A finger put down and lifted at (x, y), each followed by the screen's own key handling. */
	public static void tap(BaseView view, float x, float y) {
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.handleKey();
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		view.handleKey();
	}

	/** Runs the step and answers whether it asked to end the process; the test JVM goes on. */
	@SuppressWarnings("removal")
	public static boolean exits(Runnable step) {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			step.run();
			return false;
		} catch (SecurityException e) {
			return true;
		} finally {
			System.setSecurityManager(null);
		}
	}
}
