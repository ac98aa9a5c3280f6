// Stand-in for an OpenFeint leaderboard: the scores submitted to each leaderboard id are kept in
// memory for the life of the process.
package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Leaderboard {
	private static final Map<String, List<Score>> BOARDS = new HashMap<String, List<Score>>();
	public final String resourceID;

	public Leaderboard(String resourceID) {
		this.resourceID = resourceID;
	}

	/** The scores submitted to this leaderboard id, oldest first. */
	public List<Score> scores() {
		synchronized (BOARDS) {
			List<Score> list = BOARDS.get(resourceID);
			if (list == null) {
				list = new ArrayList<Score>();
				BOARDS.put(resourceID, list);
			}
			return list;
		}
	}
}
