/*
 * Shows the options layout, keeps its OptionView, and supplies a looping player on the menu track
 * as this screen's music.
 */
package com.fenroto.activity;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.fenroto.view.OptionView;

public class OptionActivity extends BaseActivity {
	public OptionView optionView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initAndToOptionView();
	}
	
	public void initAndToOptionView() {
		setContentView(R.layout.option);
		optionView = (OptionView) findViewById(R.id.optionView);
	}
	

	@Override
	protected MediaPlayer getMediaPlayer() {
		MediaPlayer mPlayer = MediaPlayer.create(this, R.raw.sound_menu);
		mPlayer.setLooping(true);
		return mPlayer;
	}
}
