/*
 * Plays endless mode 0 on GameStage by hand. setUp moves lastime back 3.1 s and calls onPain until
 * m_state is STATE_NORMAL, so the start's countdown is over. Each throw is a press and release
 * over a column followed by frames until the state is normal again; table_cats, wait_cats and
 * lastdir are read or set by reflection to lay out rows. Tests cover landing height, line clearing
 * and score, quarter turns, lost paws in cat_hp, the delayed result intent, and a paid refill
 * through SMS.lastFeeName and smsOK.
 */
package com.fenroto.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Endless mode from the menu's intent to the result screen, and buying a life, through GameStage. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private GameActivity activity;
	private GameStage stage;
	private final Canvas canvas = new Canvas();

	@Before
	public void setUp() {
		Host.reset();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("mode", 0);
		activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		stage = (GameStage) activity.stage;
		stage.lastime -= 3100; // the start's 3 s have passed
		// At most 500 frames are run, and one more frame after the loop so the normal state has
		// drawn once.
		for (int i = 0; i < 500 && stage.m_state != GameStage.STATE_NORMAL; i++) {
			stage.onPain(canvas);
		}
		stage.onPain(canvas);
	}

	private void touch(int action, float x, float y) {
		stage.onTouch(stage, MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Press and release over column col, run frames until the table is still again; answers the thrown cat's highest y. */
	private float throwAt(int col) {
		GameDrawable thrown = waiting().get(0);
		float top = thrown.y;
		// Column col lies at x = 90 + 50 × col, so column 3 is at 240 and column 0 at 90; y stays
		// 300.
		touch(MotionEvent.ACTION_DOWN, 90 + 50 * col, 300);
		touch(MotionEvent.ACTION_UP, 90 + 50 * col, 300);
		for (int i = 0; i < 1000 && stage.m_state != GameStage.STATE_NORMAL; i++) {
			stage.onPain(canvas);
			// Screen y grows downward, so the least y seen over the frames is the highest point
			// the cat reached.
			top = Math.min(top, thrown.y);
		}
		return top;
	}

	private GameDrawable[][] table() {
		return ReflectionHelpers.getField(stage, "table_cats");
	}

	private List<GameDrawable> waiting() {
		return ReflectionHelpers.getField(stage, "wait_cats");
	}

	private GameDrawable cat(int type) {
		GameDrawable cat = new GameDrawable(0, 0);
		cat.setType(type);
		return cat;
	}

	/** Lays cats of these types in row 2 just left of column 3, and gives the front waiting cat a type. */
	private void row2(int thrown, int... types) {
		for (int c = 0; c < types.length; c++) {
			// n types fill columns 3 - n to 2 of row 2; two types go to columns 1 and 2, so a cat
			// landing in column 3 ends a line of three.
			table()[2][3 - types.length + c] = cat(types[c]);
		}
		waiting().get(0).setType(thrown);
		// lastdir is set to 0 before the throw; the tests below rely on the laid cats still being
		// in row 2 afterwards.
		ReflectionHelpers.setField(stage, "lastdir", 0);
	}

	@Test
	public void stoneRestsInCentreAndThrownCatLandsOnTopOfColumn() {
		assertTrue((Boolean) ReflectionHelpers.getField(stage, "playing"));
		assertEquals(310f, ((GameDrawable) ReflectionHelpers.getField(stage, "stone")).y, 0.01f);
		GameDrawable front = waiting().get(0);
		front.setType(6);
		// The middle column lies straight below the waiting cat, and the throw still rises 20 px.
		assertEquals(160 - 58 - 20, throwAt(3), 0.5f);
		// The thrown cat rests in row 2, column 3, at y = 160 + 2 × 50 - 2 = 258.
		assertSame(front, table()[2][3]);
		assertEquals(160 + 2 * 50 - 2, front.y, 0.01f);
		assertEquals(3, waiting().size());
	}

	@Test
	public void secondPressDuringAThrowThrowsNothing() {
		GameDrawable front = waiting().get(0);
		GameDrawable next = waiting().get(1);
		touch(MotionEvent.ACTION_DOWN, 240, 300);
		touch(MotionEvent.ACTION_UP, 240, 300);
		stage.onPain(canvas);
		// One frame into the throw a second press changes nothing: next stays in front and the
		// list still holds two, while the first test sees three once a throw ends.
		touch(MotionEvent.ACTION_DOWN, 240, 300);
		touch(MotionEvent.ACTION_UP, 240, 300);
		assertSame(next, waiting().get(0));
		assertEquals(2, waiting().size());
		assertSame(front, table()[2][3]);
	}

	@Test
	public void lineOfThreeClearsAndScores10FourScores30() {
		row2(1, 1, 1);
		throwAt(3);
		// Three alike score 10 and empty their cells; four alike then add 30, giving 40.
		assertEquals(10, stage.socre);
		assertNull(table()[2][1]);
		assertNull(table()[2][3]);
		row2(2, 2, 2, 2);
		throwAt(3);
		assertEquals(40, stage.socre);
	}

	@Test
	public void wildcardJoinsALineAndMixedLineStays() {
		// Type 5 beside two 1s and a thrown 4 beside two 2s each complete a line for 10 more,
		// while 1, 2, 3 clears nothing and the cats keep their types in place.
		row2(1, 1, 5);
		throwAt(3);
		assertEquals(10, stage.socre);
		row2(4, 2, 2);
		throwAt(3);
		assertEquals(20, stage.socre);
		row2(1, 2, 3);
		throwAt(3);
		assertEquals(20, stage.socre);
		assertEquals(3, table()[2][2].getType());
		assertEquals(1, table()[2][3].getType());
	}

	@Test
	public void quarterTurnsMoveCatsToTheirCells() {
		GameDrawable corner = cat(0);
		table()[0][0] = corner;
		// A right turn moves cell (0,0) to (0,6) and sets x = 65 + 6 × 50 = 365; two left turns
		// then take it to (6,0), with y = 160 + 6 × 50 - 2 = 458.
		stage.createNewMapRightSite();
		assertSame(corner, table()[0][6]);
		assertEquals(65 + 6 * 50, corner.x, 0.01f);
		stage.createNewMapLeftSite();
		stage.createNewMapLeftSite();
		assertSame(corner, table()[6][0]);
		assertEquals(160 + 6 * 50 - 2, corner.y, 0.01f);
	}

	@Test
	public void throwTurnsTheTableItsWay() {
		GameDrawable thrown = waiting().get(0);
		thrown.setType(0);
		throwAt(3);
		// The cat thrown into column 3 ends in row 3, column 4, at x = 65 + 4 × 50 = 265, so the
		// table turned after it landed.
		assertSame(thrown, table()[3][4]);
		assertEquals(65 + 4 * 50, thrown.x, 0.01f);
	}

	@Test
	public void emptyOrFullColumnCostsAPawAndThirdEndsTheGame() {
		// A throw into empty column 0 costs a paw, 3 to 2; a throw into full column 6 costs one
		// more, and a third miss ends the game with jieshu1 set.
		throwAt(0);
		assertEquals(2, stage.cat_hp);
		for (int r = 0; r < 7; r++) {
			table()[r][6] = cat(0);
		}
		waiting().get(0).setType(6);
		throwAt(6);
		assertEquals(1, stage.cat_hp);
		stage.socre = 70;
		waiting().get(0).setType(6);
		throwAt(0);
		assertEquals(0, stage.cat_hp);
		assertTrue(stage.jieshu1);
		stage.onPain(canvas);
		// The result is not opened on the first frame after the end; once lastime is moved back
		// 1.1 s, the next frame starts ResultActivity with score 70 and mode 0.
		assertNull(shadowOf(activity).getNextStartedActivity());
		stage.lastime -= 1100;
		stage.onPain(canvas);
		Intent result = shadowOf(activity).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(70, result.getIntExtra("score", -1));
		assertEquals(0, result.getIntExtra("mode", -1));
	}

	@Test
	public void pawsButtonAsksBillingAndOnlyAPaidChargeRefills() {
		stage.cat_hp = 1;
		// The point 50,130 is the paws button; it asks for a charge whose name starts with reLife
		// but not reLifee, and cat_hp stays 1 until smsOK gets that name and refills to 3.
		touch(MotionEvent.ACTION_DOWN, 50, 130);
		touch(MotionEvent.ACTION_UP, 50, 130);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, stage.cat_hp);
		assertTrue(SMS.lastFeeName.startsWith("reLife"));
		assertFalse(SMS.lastFeeName.startsWith("reLifee"));
		activity.smsOK(SMS.lastFeeName);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, stage.cat_hp);
	}
}
