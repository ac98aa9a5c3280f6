// Stand-in for the DianJin SDK's banner colours.
package com.nd.dianjin.utility;

public class BannerColorConfig {
	private int backgroundColor;
	private int detailColor;
	private int nameColor;
	private int rewardColor;

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setDetailColor(int color) {
		detailColor = color;
	}

	public void setNameColor(int color) {
		nameColor = color;
	}

	public void setRewardColor(int color) {
		rewardColor = color;
	}
}
