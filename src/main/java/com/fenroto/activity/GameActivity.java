/*
 * Runs one game round: the mode extra from the intent picks a stage view that fills the screen,
 * and when the stage reports it has finished, its score and the mode go to ResultActivity and this
 * activity closes. The rest overrides base-activity hooks: a looping game track, the pause menu
 * dialog, and two life-adding callbacks that post to the base handler and act only on the matching
 * stage kind. Two prompt dialogs are also built here, one to quit and one to spend through
 * DianJinPlatform.
 */
package com.fenroto.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.fenroto.view.BaseStage;
import com.fenroto.view.GameStage;
import com.fenroto.view.GameView;
import com.fenroto.view.LimitModeStage;
import com.fenroto.view.MyDialog;
import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.webservice.WebServiceListener;

public class GameActivity extends BaseActivity {
	/**
	 * Intent key for the mode; the same key name carries the mode on to ResultActivity.
	 */
	public final static String ARG_MODE = "mode";//模式
	public final static int MODE_0 = 0; //无限模式
	public final static int MODE_5 = 5; //限时模式
	GameStage gameStage;
	public GameView gameView;
	public BaseStage stage = null;
	public Float ttt;
	/**
	 * Stays -1 when the intent has no mode extra, which the switch treats like any unknown value.
	 */
	private int mode = -1;
	int cat = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mode = getIntent().getIntExtra(ARG_MODE, -1);
		initAndToGameView();
		pauseable = false;

	}

	/**
	 * @echo 初始化游戏界面
	 */
	public void initAndToGameView() {
		// Only MODE_5 gets a LimitModeStage; 0, -1 and every other value get a GameStage, so stage
		// is never null after this switch.
		switch (mode) {
		case MODE_0:
			stage = new GameStage(this);
			break;
		case MODE_5:
			stage = new LimitModeStage(this);
			break;
		default:
			stage = new GameStage(this);
			break;
		}
		if (stage != null) {
			setContentView(stage);
			stage.setListener(new BaseStage.onStageListener() {

				@Override
				public void onStart(BaseStage stage) {
				}

				@Override
				public void onPause(BaseStage stage) {
				}

				@Override
				public void onFinish(BaseStage stage) {
					// Reads socre from the stage passed in and sends it with the current mode,
					// then finishes so this round is not returned to.
					Intent intent = new Intent(GameActivity.this,ResultActivity.class);
					intent.putExtra("score", stage.socre);
					intent.putExtra("mode", mode);
					startActivity(intent);
					GameActivity.this.finish();
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the game frees the stage's clock, sounds and pictures.
		stage.destory();
	}

	@Override
	protected MediaPlayer getMediaPlayer() {
		MediaPlayer mPlayer = MediaPlayer.create(this, R.raw.unlimit);
		mPlayer.setLooping(true);
		return mPlayer;
	}

	@Override
	protected MyDialog getMenuDialog() {
		// The music button's background is set from the current music flag before the dialog is
		// shown, and again after each toggle.
		final MyDialog dialog = new MyDialog(this, R.style.dialog, R.layout.pause);
		final View view = dialog.findView(R.id.music_bt);
		if (music) {
			view.setBackgroundResource(R.drawable.music_bg);
		} else {
			view.setBackgroundResource(R.drawable.game_all_stop_music2);
		}

		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.music_bt:
					// Flips music through the base class and isOpenSound directly, then repaints
					// the icon from the new music value before calling recoverMusic.
					switchMusic(!music);
					isOpenSound = !isOpenSound;
					if (music) {
						view.setBackgroundResource(R.drawable.music_bg);
					} else {
						view.setBackgroundResource(R.drawable.game_all_stop_music2);
					}
					recoverMusic();
					break;
				case R.id.help_bt:
					showHelp();
					break;
				case R.id.back_game_bt:
					dialog.dismiss();
					recoverMusic();
					menuShown = false;
					break;
				case R.id.restart_bt:
					startGame(GameActivity.this.mode);
					break;
				case R.id.back_menu_bt:
					dialog.dismiss();
					huizhucaidan();
					pauseable = false;
					break;

				default:
					break;
				}
			}
		};
		// The one listener tells buttons apart by view id, so each of these five ids must be
		// registered here to do anything.
		dialog.setOnClickListener(R.id.back_game_bt, listener);
		dialog.setOnClickListener(R.id.back_menu_bt, listener);
		dialog.setOnClickListener(R.id.restart_bt, listener);
		dialog.setOnClickListener(R.id.music_bt, listener);
		dialog.setOnClickListener(R.id.help_bt, listener);
		return dialog;

	}

	/**
	 * @echo 弹出退出提示框
	 */
	public void dialog1() {
		// Confirming finishes the activity; Cancel has an empty handler and only closes the
		// dialog.
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("是否退出！")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								GameActivity.this.finish();

							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
	}


	/**
	 * @echo 弹出加生命确认框
	 */
	public void dialog3() {
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("加一次生命需要100MB！")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Asks to consume 1.0 and shows the same toast on any reply,
								// whatever responseCode is.
								DianJinPlatform.consume(GameActivity.this, 1.0f,
										new WebServiceListener<Integer>() {
											@Override
											public void onResponse(
													int responseCode, Integer result) {
												Toast.makeText(
														GameActivity.this,
														"加一次生命消费了100MB：",
														Toast.LENGTH_LONG)
														.show();
											}

										});
								// The balance request goes out straight after the consume request,
								// not from its callback, so this code does not order the two
								// replies; the balance is only printed.
								DianJinPlatform.getBalance(GameActivity.this,
										new WebServiceListener<Float>() {
											@Override
											public void onResponse(
													int responseCode, Float balance) {
												System.out.println("levSelectActivity=========="
														+ balance);
											}
										});
							}

						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
	}

	/**
	 * 加生命，限时模式
	 */
	@Override
	public void jiashengming1() {
		pauseable = false;
		if (stage != null) {
			// The stage type is checked inside the posted task, which runs later on the handler;
			// only a LimitModeStage gets ming().
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (stage instanceof LimitModeStage) {
						stage.ming();
					}
				}
			});
		}
	}

	/**
	 * 加生命，无限模式
	 */
	@Override
	public void jiashengming() {
		pauseable = false;
		if (stage != null) {
			// Same pattern, but only a GameStage gets ming1(), which also covers the default mode.
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (stage instanceof GameStage) {
						stage.ming1();
					}
				}
			});
		}
	}
}
