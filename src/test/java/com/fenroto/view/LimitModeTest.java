/*
 * Plays mode 5 on LimitModeStage with its clock stepped by hand. setUp keeps the stage's
 * TimerTask, so each tick.run() is one clock step the test controls. play() moves lastime back 3.1
 * s and runs frames until m_state is 0. Tests check that the clock counts only while playing and
 * neither paused nor showing the menu, that zero opens the result once, that only a paid charge
 * refills a paw, and that destroying the activity cancels the timer and releases the sound player.
 */
package com.fenroto.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;

import com.fenroto.activity.GameActivity;
import com.fenroto.activity.Host;
import com.fenroto.activity.ResultActivity;

import cn.game189.sms.SMS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;
import java.util.TimerTask;

/** The time-limited mode and buying a life in it, its clock ticked by the stage's own task. */
@RunWith(RobolectricTestRunner.class)
public class LimitModeTest {
	private GameActivity activity;
	private LimitModeStage stage;
	private TimerTask tick;
	private final Canvas canvas = new Canvas();

	private final Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("mode", 5);

	@Before
	public void setUp() {
		Host.reset();
		activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		stage = (LimitModeStage) activity.stage;
		// The test ticks the clock itself instead of the stage's background Timer.
		((Timer) ReflectionHelpers.getField(stage, "timer")).cancel();
		// The task is kept so the test can run the clock's steps itself.
		tick = ReflectionHelpers.getField(stage, "task");
	}

	private long timeLeft() {
		// The time left on the clock, read by reflection; it starts at 300000.
		return ReflectionHelpers.getField(stage, "time");
	}

	private void play() {
		long start = ReflectionHelpers.getField(stage, "lastime");
		ReflectionHelpers.setField(stage, "lastime", start - 3100);
		// The loop stops once m_state reads 0, with at most 500 frames.
		for (int i = 0; i < 500 && (Integer) ReflectionHelpers.getField(stage, "m_state") != 0; i++) {
			stage.onPain(canvas);
		}
		stage.onPain(canvas);
	}

	@Test
	public void clockRunsOnlyWhilePlayingAndAtZeroResultOpens() {
		// Before play() the game is not running, so this tick leaves the time at 300000.
		tick.run();
		assertEquals(300000, timeLeft());
		play();
		// haspause and then menuShown are each set for one tick, and neither tick takes any time
		// off.
		activity.haspause = true;
		tick.run();
		activity.haspause = false;
		activity.menuShown = true;
		tick.run();
		assertEquals(300000, timeLeft());
		activity.menuShown = false;
		tick.run();
		// One tick with nothing blocking takes off 100: 300000 becomes 299900.
		assertEquals(299900, timeLeft());
		stage.socre = 50;
		// 2999 more ticks of 100 remove the remaining 299900, reaching exactly 0.
		for (int i = 0; i < 2999; i++) {
			tick.run();
		}
		assertEquals(0, timeLeft());
		// The first frame at zero starts ResultActivity with mode 5 and score 50; the frame after
		// it starts nothing more.
		stage.onPain(canvas);
		Intent result = shadowOf(activity).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(5, result.getIntExtra("mode", -1));
		assertEquals(50, result.getIntExtra("score", -1));
		stage.onPain(canvas);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void pawsButtonAsksBillingAndOnlyAPaidChargeRefills() {
		play();
		// cat_hp stays 2 after the press; the charge name here starts with reLifee, and only smsOK
		// with that name refills to 3.
		stage.cat_hp = 2;
		stage.onTouch(stage, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 130, 0));
		stage.onTouch(stage, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 130, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, stage.cat_hp);
		assertTrue(SMS.lastFeeName.startsWith("reLifee"));
		activity.smsOK(SMS.lastFeeName);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, stage.cat_hp);
	}

	@Test
	public void leavingTheGameStopsItsClockAndReleasesItsSounds() {
		// A second activity is built and taken through pause, stop and destroy, leaving the one
		// from setUp untouched.
		ActivityController<GameActivity> left = Robolectric.buildActivity(GameActivity.class, intent).setup();
		LimitModeStage leftStage = (LimitModeStage) left.get().stage;
		left.pause().stop().destroy();
		Timer clock = ReflectionHelpers.getField(leftStage, "timer");
		TimerTask later = new TimerTask() {
			@Override
			public void run() {
			}
		};
		// Timer.schedule throws IllegalStateException once the timer is cancelled, so this shows
		// destroy cancelled the clock.
		assertThrows(IllegalStateException.class, () -> clock.schedule(later, 0));
		MediaPlayer press = ReflectionHelpers.getField(leftStage, "player");
		// The shadow's END state is reached by release(), so the stage's player was released on
		// destroy.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(press).getState());
	}
}
