/*
 * Builds the rank screen: it starts the DianJin offer platform, loads the rank layout and adds a
 * blue offer banner with white text to its container. The inherited menu music comes from
 * getMediaPlayer, and rankView is filled in only when initAndToRankView is called.
 */
package com.fenroto.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.fenroto.view.RankView;
import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.OfferBanner;
import com.nd.dianjin.utility.BannerColorConfig;

public class RankActivity extends BaseActivity {

	public RankView rankView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* 广告条 */
		DianJinPlatform.initialize(this, 0,

		"YOUR_APP_KEY");

		setContentView(R.layout.rank);
		// The container is found only after setContentView, because findViewById returns null
		// before a layout is set.
		LinearLayout con = (LinearLayout) findViewById(R.id.conn);
		/* 广告条 */
		/* 1 设置banner管理类 */
		BannerColorConfig mBannerColorConfig = new BannerColorConfig();
		mBannerColorConfig.setBackgroundColor(Color.BLUE);
		mBannerColorConfig.setDetailColor(Color.WHITE);
		mBannerColorConfig.setNameColor(Color.WHITE);
		mBannerColorConfig.setRewardColor(Color.WHITE);
		/* 2 构造广告条对象 */
		OfferBanner bannerLayout = new OfferBanner(this, 5000,
				OfferBanner.AnimationType.ANIMATION_PUSHLEFT, mBannerColorConfig);
		/* 3 设置广告条到需要显示的布局中 */
		con.addView(bannerLayout);
	}

	/**
	 * Until this runs, rankView stays null.
	 */
	public void initAndToRankView() {
		// 获得RankView实例
		rankView = (RankView) findViewById(R.id.rankView);
	}

	@Override
	protected MediaPlayer getMediaPlayer() {
		// Each call creates a new player for the menu sound, set to loop.
		MediaPlayer mPlayer = MediaPlayer.create(RankActivity.this,
				R.raw.sound_menu);
		mPlayer.setLooping(true);
		return mPlayer;
	}
}
