/*
 * Main menu screen: it shows the menu layout, may ask whether to turn music on, and supplies the
 * looping menu track. Back exits the process outright, and two helpers post toasts through the
 * shared handler.
 */
package com.fenroto.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.fenroto.view.MenuView;

import javax.microedition.lcdui.game.Sprite;

public class MenuActivity extends BaseActivity{
	
	public MenuView menuView;
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		pauseable = false;
		try {
			// The notice extra defaults to true, so the prompt appears unless the caller passes
			// false; any exception here is swallowed and the menu still shows.
			if (getIntent().getBooleanExtra("notice",true)) {
				dialogone();
			}
		} catch (Exception e) {
			
		}

	}

	@Override
	protected MediaPlayer getMediaPlayer() {
		MediaPlayer mPlayer = MediaPlayer.create(this, R.raw.sound_menu);
		mPlayer.setLooping(true);
		return mPlayer;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Ends the whole process rather than finishing the activity, so the false result is
			// not reached.
			System.exit(0);
			break;

		default:
			res = super.onKeyDown(keyCode, event);
			break;
		}
		return res;
	}



	/**
	 * 开关音乐提示框
	 */
	protected void dialogone() {

		new AlertDialog.Builder(this)
		.setTitle("提示")
		.setMessage("是否开启音乐？")
		.setPositiveButton("开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	// Both answers set music first, then call recoverMusic with the new value in
            	// place.
            	music=true;
        		recoverMusic();
            }
        })
        .setNegativeButton("不开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               music=false;
           		recoverMusic();
            }
        })
        .show();
	}
	
    /**
     * Strict bounds: a point on the sprite's edge does not count as a hit.
     */
    private boolean getClickSprite(Sprite sprite, int X, int Y) {
        return sprite.getX() < X
               && sprite.getX() + sprite.getWidth() > X
               && sprite.getY() < Y
               && sprite.getY() + sprite.getHeight() > Y;

    }
    
	public void imti() {
		// The toast is shown when the handler runs the posted task, not during this call.
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(
						MenuActivity.this,
						"需要300MB开启，点击广告免费获取MB！！", Toast.LENGTH_LONG).show();
			}
		});
	}
	public void im() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(
						MenuActivity.this,
						"没有网络连接", Toast.LENGTH_LONG).show();
			}
		});
	}
}
