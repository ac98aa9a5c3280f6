/*
 * Drives the main menu's MenuView by hand in Robolectric. setUp builds MenuActivity with notice
 * false, then runs cycle() and onDraw() until the background is finished, so later taps reach a
 * ready menu. Each test taps screen points through Host.tap and reads the outcome from menuLevel,
 * the next started intent, isFinishing, the count of Dashboard log lines, or whether the step
 * asked to end the process. slide() supplies the frames a panel move needs between two taps.
 */
package com.fenroto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.fenroto.view.MenuView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The main menu, driven through MenuView's own cycle(), onDraw() and handleKey(). */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private MenuActivity menu;
	private MenuView view;

	@Before
	public void setUp() {
		Host.reset();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class).putExtra("notice", false);
		menu = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
		// The MenuView is read as the first child of the activity's content frame.
		view = (MenuView) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
		Canvas canvas = new Canvas();
		// At most 300 frames are run, and the assert below fails setUp if the background is still
		// unfinished, so no test taps a menu that is half drawn.
		for (int i = 0; i < 300 && !view.isFinshBg; i++) {
			view.cycle();
			view.onDraw(canvas);
		}
		assertTrue(view.isFinshBg);
	}

	private void slide() {
		// The i == 0 clause forces at least one cycle after a tap, before isModelMove is tested;
		// after that the loop runs only while the panel is moving, for at most 100 frames.
		for (int i = 0; i < 100 && (view.isModelMove || i == 0); i++) {
			view.cycle();
		}
	}

	private Intent started() {
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void startOpensModesAndEndlessStartsMode0() {
		// On level 0 this point opens the modes level; the same point on level 1 starts endless
		// mode 0.
		Host.tap(view, 300, 370);
		slide();
		assertEquals(1, view.menuLevel);
		Host.tap(view, 300, 370);
		Intent game = started();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(0, game.getIntExtra("mode", -1));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void pkStartsMode5AndCloseSlidesBack() {
		Host.tap(view, 300, 370);
		slide();
		// The point 420,355 on level 1 closes the panel, and after the slide menuLevel is back to
		// 0.
		Host.tap(view, 420, 355);
		slide();
		assertEquals(0, view.menuLevel);
		Host.tap(view, 300, 370);
		slide();
		Host.tap(view, 300, 450);
		assertEquals(5, started().getIntExtra("mode", -1));
	}

	@Test
	public void rankAndMoreOpenTheDashboard() {
		Host.tap(view, 95, 740);
		assertEquals(1, ShadowLog.getLogsForTag("Dashboard").size());
		Host.tap(view, 300, 370);
		slide();
		Host.tap(view, 300, 510);
		assertEquals(2, ShadowLog.getLogsForTag("Dashboard").size());
		// Rank and more only add Dashboard log lines; no activity is started.
		assertEquals(null, started());
	}

	@Test
	public void helpAboutAndOptionOpenTheirScreens() {
		Host.tap(view, 300, 450);
		assertEquals(HelpActivity.class.getName(), started().getComponent().getClassName());
		Host.tap(view, 300, 510);
		assertEquals(AboutActivity.class.getName(), started().getComponent().getClassName());
		assertFalse(menu.isFinishing());
		// The point 80,775 starts nothing, while 45,760 starts the options screen and finishes the
		// menu.
		Host.tap(view, 80, 775);
		assertEquals(null, started());
		Host.tap(view, 45, 760);
		assertEquals(OptionActivity.class.getName(), started().getComponent().getClassName());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void exitAndBackEndTheProcess() {
		// The point 240,600 ends nothing, while 160,740 and the back key each ask to end the
		// process; Host.exits turns that request into true and lets the test JVM go on.
		assertFalse(Host.exits(() -> Host.tap(view, 240, 600)));
		assertTrue(Host.exits(() -> Host.tap(view, 160, 740)));
		assertTrue(Host.exits(() -> menu.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
	}

	@Test
	public void pressesWaitForThePanel() {
		// This MenuView has had no cycle() run, so a press on the start point leaves isModelMove
		// false.
		MenuView fresh = new MenuView(menu, null);
		Host.tap(fresh, 300, 370);
		assertFalse(fresh.isModelMove);
	}
}
