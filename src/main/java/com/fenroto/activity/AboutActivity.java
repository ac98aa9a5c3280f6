/*
 * Shows the about layout and gives BaseActivity a looping menu-music player.
 */
package com.fenroto.activity;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.fenroto.R;
import com.fenroto.view.AboutView;

public class AboutActivity extends BaseActivity {

	
	public AboutView aboutView;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		initAndToAboutView();
	}
	
	public void initAndToAboutView(){
		setContentView(R.layout.about);
		aboutView = (AboutView) findViewById(R.id.aboutView);
	}
	
	@Override
	protected MediaPlayer getMediaPlayer() {
		// BaseActivity.onCreate calls this before initAndToAboutView runs, and onResume starts the
		// player when music is on.
		MediaPlayer mPlayer =MediaPlayer.create(this, R.raw.sound_menu);
		mPlayer.setLooping(true);
		return mPlayer;
	}
}
