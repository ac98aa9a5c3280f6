/*
 * Opens ResultActivity as the game's end does, with a score and mode 5, and checks the score
 * image, the submit through onOk, and the back and replay buttons. open() builds and starts the
 * activity from the intent; scoreWidth() reads the pixel width of the bitmap in the score
 * ImageView.
 */
package com.fenroto.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenroto.GuluApp;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The result screen as the game's end opens it. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {
	@Before
	public void setUp() {
		Host.reset();
	}

	private ResultActivity open(int score) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
				.putExtra("score", score).putExtra("mode", 5);
		return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
	}

	private int scoreWidth(ResultActivity result) {
		ImageView image = result.findViewById(R.id.score);
		// The width grows by 20 px per digit: 7 gives 20, and 2305 gives 4 × 20 = 80.
		return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void okBackAndReplay() {
		ResultActivity result = open(2305);
		assertEquals(80, scoreWidth(result));
		assertEquals("玩家：", ((TextView) result.findViewById(R.id.textView1)).getText().toString());

		// onOk with a null view adds the score as the last entry of leaderboard 1, with its
		// display text built from the score, and writes one Dashboard log line.
		result.onOk(null);
		List<Score> scores = new Leaderboard(GuluApp.getLeaderboard1()).scores();
		Score last = scores.get(scores.size() - 1);
		assertEquals(2305, last.score);
		assertEquals("2305分", last.displayText);
		assertEquals(1, ShadowLog.getLogsForTag("Dashboard").size());

		result.onBack(null);
		assertEquals(MenuActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		// Replay must carry the mode the screen was opened with, 5 here.
		result.onReplay(null);
		Intent again = shadowOf(result).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), again.getComponent().getClassName());
		assertEquals(5, again.getIntExtra("mode", -1));
	}

	@Test
	public void scoreBelowTenShowsOneDigit() {
		assertEquals(20, scoreWidth(open(7)));
	}
}
