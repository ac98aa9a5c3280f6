/*
 * Exercises the pause dialog behind the game's pause button and the wait dialog shown when the
 * game comes back after a pause. pressPause draws one frame, taps the button at 40,770 and returns
 * the newest dialog as a MyDialog. Buttons are clicked by id, and outcomes are read from a
 * button's background resource, BaseActivity.music, menuShown, haspause and the intents the
 * activity starts.
 */
package com.fenroto.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.fenroto.activity.BaseActivity;
import com.fenroto.activity.GameActivity;
import com.fenroto.activity.HelpActivity;
import com.fenroto.activity.Host;
import com.fenroto.activity.MenuActivity;
import com.fenroto.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The pause menu behind the game's pause button, and the wait dialog after a pause. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	private ActivityController<GameActivity> controller;
	private GameActivity activity;

	@Before
	public void setUp() {
		Host.reset();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("mode", 0);
		controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
		activity = controller.get();
	}

	private MyDialog pressPause() {
		GameStage stage = (GameStage) activity.stage;
		stage.onPain(new Canvas());
		stage.onTouch(stage, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 770, 0));
		stage.onTouch(stage, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 40, 770, 0));
		return (MyDialog) ShadowDialog.getLatestDialog();
	}

	private int icon(View view) {
		// getCreatedFromResId names the drawable resource a background came from, which is how the
		// music button's state is read, since its text is empty.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void pauseMenuButtons() {
		MyDialog pause = pressPause();
		assertTrue(pause.isShowing());
		assertTrue(activity.menuShown);
		View music = pause.findView(R.id.music_bt);
		// With music off after Host.reset the button shows game_all_stop_music2; a click turns
		// music on and switches it to music_bg.
		assertEquals(R.drawable.game_all_stop_music2, icon(music));
		assertEquals("", ((Button) music).getText().toString());
		music.performClick();
		assertTrue(BaseActivity.music);
		assertEquals(R.drawable.music_bg, icon(music));
		pause.findView(R.id.help_bt).performClick();
		assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// back_game closes the dialog and clears menuShown, so the next pressPause opens a new
		// dialog.
		pause.findView(R.id.back_game_bt).performClick();
		assertFalse(pause.isShowing());
		assertFalse(activity.menuShown);

		pause = pressPause();
		// Restart starts GameActivity again with mode 0, the mode this game was given.
		pause.findView(R.id.restart_bt).performClick();
		Intent again = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), again.getComponent().getClassName());
		assertEquals(0, again.getIntExtra("mode", -1));
		pause.findView(R.id.back_menu_bt).performClick();
		Intent menu = shadowOf(activity).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
		// back_menu starts the menu with notice false, under which it shows no music dialog.
		assertFalse(menu.getBooleanExtra("notice", true));
	}

	@Test
	public void comingBackShowsWaitDialogAndBackRestoresMusic() {
		BaseActivity.music = true;
		// A pause followed by a resume brings up the wait dialog; back_bt closes it, clears
		// haspause and, as music was set true, starts mPlayer.
		controller.pause().resume();
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		wait.findViewById(R.id.back_bt).performClick();
		assertFalse(wait.isShowing());
		assertFalse(activity.haspause);
		assertTrue(((MediaPlayer) ReflectionHelpers.getField(activity, "mPlayer")).isPlaying());
	}
}
