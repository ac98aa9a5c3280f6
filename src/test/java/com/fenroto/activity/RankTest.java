/*
 * Checks the local rank screen and both score stores. The first test saves six scores into the
 * gulucat store before RankActivity starts, then reads RankView's userList by reflection, draws
 * once, and taps back to the menu. The other tests call save, update, getTop and deleteAll
 * directly on ScoreInfo and ScoreInfo2.
 */
package com.fenroto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.widget.LinearLayout;

import com.fenroto.database.ScoreInfo;
import com.fenroto.database.ScoreInfo2;
import com.fenroto.view.RankView;
import com.nd.dianjin.OfferBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The local rank screen and the score tables under it. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {
	@Before
	public void setUp() {
		Host.reset();
	}

	/**
	 * Joins rows as name=score pairs split by one space; {"p5","200"},{"p1","120"} gives "p5
	 * 200"-style text "p5=200 p1=120", and trim drops the last space.
	 */
	private static String rows(List<String[]> list) {
		StringBuilder s = new StringBuilder();
		for (String[] row : list) {
			s.append(row[0]).append('=').append(row[1]).append(' ');
		}
		return s.toString().trim();
	}

	@Test
	public void rankListsTopFiveWithBannerAndReturns() {
		ScoreInfo info = new ScoreInfo(RuntimeEnvironment.getApplication(), "gulucat", null, 1);
		int[] scores = {30, 120, 10, 90, 60, 200};
		for (int i = 0; i < scores.length; i++) {
			info.save("p" + i, scores[i]);
		}
		// The store is closed before RankActivity is built; the activity's list then shows exactly
		// these saved rows.
		info.close();
		RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
		RankView view = rank.findViewById(R.id.rankView);
		List<String[]> shown = ReflectionHelpers.getField(view, "userList");
		// Of the six scores only 10 is left out; the other five appear highest first.
		assertEquals("p5=200 p1=120 p3=90 p4=60 p0=30", rows(shown));
		view.onDraw(new Canvas());
		LinearLayout conn = rank.findViewById(R.id.conn);
		assertTrue(conn.getChildAt(0) instanceof OfferBanner);
		Host.tap(view, 40, 25);
		assertEquals(MenuActivity.class.getName(), shadowOf(rank).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void scoreInfoSaveUpdateTopAndDelete() {
		ScoreInfo info = new ScoreInfo(RuntimeEnvironment.getApplication(), "gulucat", null, 1);
		assertTrue(info.save("amy", 50));
		info.save("bob", 70);
		info.save("cat", 10);
		// The second save for amy is not kept: getTop still shows 50, not 999.
		info.save("amy", 999);
		assertEquals("bob=70 amy=50", rows(info.getTop(2)));
		// update raises cat from 10 to 80, which moves cat to the top of the list.
		info.update("cat", 80);
		assertEquals("cat=80 bob=70 amy=50", rows(info.getTop(5)));
		// deleteAll answers the number of rows it removed, three here.
		assertEquals(3, info.deleteAll());
		assertEquals(0, info.getTop(5).size());
	}

	@Test
	public void scoreInfo2KeepsItsOwnTable() {
		ScoreInfo2 info = new ScoreInfo2(RuntimeEnvironment.getApplication(), "gulut", null, 1);
		info.save("kai", 1);
		info.save("kai", 5);
		info.save("mode", 3);
		info.update("kai", 4);
		assertEquals("kai=4", rows(info.getTop(1)));
		// Two rows are removed, kai and mode, so the second save for kai added no row, and update
		// set kai's score to 4.
		assertEquals(2, info.deleteAll());
	}
}
