/*
 * Shows the end-of-game screen. It draws the score from the intent as digit images cut from a
 * number bitmap and adds the signed-in OpenFeint user's name to a label. Three buttons follow:
 * submit the score to the first leaderboard and open the dashboard, return to the main menu, or
 * replay using the mode from the same intent.
 */
package com.fenroto.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenroto.GuluApp;
import com.fenroto.util.BitMapNumber;
import com.fenroto.util.CreateBitMap;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.CurrentUser;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.openfeint.api.ui.Dashboard;

/**
 * 游戏结算画面界面
 * 
 */
public class ResultActivity  extends BaseActivity{

	BitMapNumber number;
	long gamescore = 0;
	String currentUserNameString ="";

	TextView playerName = null;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.result);
		Bitmap bitmap = CreateBitMap.createBmp(getResources(), R.drawable.num);
		number = new BitMapNumber(bitmap, 10, 1);
		try {
			Intent intent = getIntent();
			// A missing extra gives 0, and the int is widened to long. It is narrowed back to int
			// for drawing and kept as long for the Score.
			gamescore = intent.getIntExtra("score", 0);
		} catch (Exception e) {
		}
		bitmap = number.getBitmapNumber((int) gamescore);
		ImageView v = (ImageView) findViewById(R.id.score);
		v.setImageBitmap(bitmap);

		/* 判断当前用户是否登录 */
		CurrentUser user = OpenFeint.getCurrentUser();

		// With no signed-in user, or no name, an empty string is appended, so the label keeps only
		// its layout text.
		if (user != null && user.name != null) {
			currentUserNameString = user.name;
		} else {
			currentUserNameString = "";
		}

		playerName = (TextView) findViewById(R.id.textView1);

		// append keeps the label's layout text as a prefix before the name.
		playerName.append(currentUserNameString);

	}

	/** 上传数据 打开排行榜首页 */
	public void onOk(View v) {

		/* 上传数据 */
		final Score score = new Score(gamescore, gamescore + "分");
		// The display text is the score followed by 分, so 120 shows as "120分". The null callback
		// means the submit result is not checked.
		Leaderboard lb = new Leaderboard(GuluApp.getLeaderboard1());
		score.submitTo(lb, null);

		/* 打开排行榜首页 */
		Dashboard.open();

	}

	/** 返回主菜单 */
	public void onBack(View v) {
		huizhucaidan();
	}

	
	/**再玩*/
	public void onReplay(View v){
		// If the intent has no mode, -1 is passed to startGame unchanged.
		int mode =getIntent().getIntExtra("mode", -1);
		startGame(mode);
	}

	@Override
	protected MediaPlayer getMediaPlayer() {
		MediaPlayer mPlayer = MediaPlayer.create(ResultActivity.this,
				R.raw.sound_menu);
		mPlayer.setLooping(true);
		return mPlayer;
	}
}
