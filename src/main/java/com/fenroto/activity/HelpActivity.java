/*
 * Shows the help layout, keeps its HelpView, and supplies a looping player on the menu track as
 * this screen's music.
 */
package com.fenroto.activity;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.fenroto.view.HelpView;

public class HelpActivity extends BaseActivity {
	
	public HelpView helpView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initAndToHelpView();
	}

	public void initAndToHelpView(){
        // 初始化并进入帮助界面
		setContentView(R.layout.help);
		helpView = (HelpView) findViewById(R.id.helpView);
	}
	@Override
	protected MediaPlayer getMediaPlayer() {
		MediaPlayer mPlayer = MediaPlayer.create(this, R.raw.sound_menu);
		mPlayer.setLooping(true);
		return mPlayer;
	}
	

	
}
