/*
 * Opens the help, about and option screens and taps their views through Host.tap. Tests check that
 * only the return button's point finishes a screen, that the option taps flip the shared
 * BaseActivity.music and isOpenSound flags and the screen's player with them, and that options
 * return to the menu with notice false.
 */
package com.fenroto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help, about and options, each driven through its view's handleKey(). */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Before
	public void setUp() {
		Host.reset();
	}

	@Test
	public void helpReturnFinishesOnlyOverTheButton() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		help.helpView.onDraw(new Canvas());
		// A tap in the middle of the screen must leave help open; only the return point 60,760
		// finishes it.
		Host.tap(help.helpView, 240, 400);
		assertFalse(help.isFinishing());
		Host.tap(help.helpView, 60, 760);
		assertTrue(help.isFinishing());
	}

	@Test
	public void aboutReturnFinishesOnlyOverTheButton() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.aboutView.onDraw(new Canvas());
		Host.tap(about.aboutView, 240, 400);
		assertFalse(about.isFinishing());
		// About's return point, 60,745, sits lower than help's by 15 px in y and still finishes
		// the screen.
		Host.tap(about.aboutView, 60, 745);
		assertTrue(about.isFinishing());
	}

	@Test
	public void optionsToggleMusicAndSoundThenReturnToMenu() {
		OptionActivity option = Robolectric.buildActivity(OptionActivity.class).setup().get();
		// The same point 310,385 turns music on and then off again, and mPlayer plays and stops
		// with it.
		Host.tap(option.optionView, 310, 385);
		assertTrue(BaseActivity.music);
		assertTrue(option.mPlayer.isPlaying());
		Host.tap(option.optionView, 310, 385);
		assertFalse(BaseActivity.music);
		assertFalse(option.mPlayer.isPlaying());
		// The point 310,435 turns sound on; it starts from false after Host.reset.
		Host.tap(option.optionView, 310, 435);
		assertTrue(BaseActivity.isOpenSound);
		option.optionView.onDraw(new Canvas());
		Host.tap(option.optionView, 60, 745);
		Intent menu = shadowOf(option).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
		// notice false is the extra under which MenuActivity shows no music dialog, as StartTest
		// checks.
		assertFalse(menu.getBooleanExtra("notice", true));
		assertTrue(option.isFinishing());
	}
}
