// Stand-in for an OpenFeint score: submitting keeps it in the leaderboard's in-memory list.
package com.openfeint.api.resource;

import android.util.Log;

public class Score {
	public final long score;
	public final String displayText;

	public Score(long score, String displayText) {
		this.score = score;
		this.displayText = displayText;
	}

	public void submitTo(Leaderboard leaderboard, SubmitToCB cb) {
		leaderboard.scores().add(this);
		Log.i("OpenFeint", "score " + displayText + " submitted to " + leaderboard.resourceID);
		if (cb != null) {
			cb.onSuccess(false);
		}
	}

	public abstract static class SubmitToCB {
		public abstract void onSuccess(boolean newHighScore);
	}
}
