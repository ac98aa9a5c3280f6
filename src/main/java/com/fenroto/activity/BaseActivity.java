/*
 * Base for the game's activities. It sets up a fullscreen, portrait, screen-on window, stores the
 * screen size and density in Constant, creates the subclass's music player and loads the saved
 * baocun flag. onPause and onResume share needPause, pauseable and haspause to decide whether
 * returning shows the pause dialog or just resumes music. It also moves between the menu and game
 * activities, and starts SMS fee checks whose results come back through the SMSListener methods,
 * which open game mode 0 or post the life hooks that subclasses override.
 */
package com.fenroto.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.game189.sms.SMS;
import cn.game189.sms.SMSListener;

import com.fenroto.R;
import com.fenroto.entity.Action;
import com.fenroto.entity.Constant;
import com.fenroto.view.GameStage;
import com.fenroto.view.LimitModeStage;
import com.fenroto.view.MenuView;
import com.fenroto.view.MyDialog;
import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.webservice.WebServiceListener;
import com.openfeint.api.ui.Dashboard;

import dalvik.system.VMRuntime;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class BaseActivity extends Activity implements SMSListener {

	private static final float TARGET_HEAP_UTILIZATION = 75f / 100f;
	/**
	 * 6 * 1024 * 1024 = 6,291,456 bytes, the minimum heap size set in onCreate.
	 */
	private static final int CWJ_HEAP_SIZE = 6 * 1024 * 1024;
	/**
	 * Static, so the music on/off setting lasts across activities. switchMusic writes it, and
	 * onResume and recoverMusic read it.
	 */
	public static boolean music = false;
	public static boolean isOpenSound = false;
	public static final boolean SETTING_INFO = false;
	protected MediaPlayer mPlayer;
	public Handler handler;
	public static boolean logoflag = false;

	public boolean isselect = false;
	public boolean select = false;
	/**
	 * Set to false before leaving on purpose (help, billing, dashboard, menu) so the next onResume
	 * skips the pause dialog. onResume resets it to true.
	 */
	public boolean pauseable = true;
	/**
	 * Set in onPause so that onResume can tell a return from the first start.
	 */
	private boolean needPause = false;
	/**
	 * True while the pause dialog is up. recoverMusic clears it.
	 */
	public boolean haspause = false;
	public boolean menuShown = false;
	public GameStage gameStage;
	public MenuView menuView;
	LimitModeStage limitModeStage;
	Action action;
	/**
	 * Each purchase appends the current time to these names: after two calls this is "reLife"
	 * followed by both timestamps. smsOK compares against the current value.
	 */
	private String reLifeFeeName = "reLife";
	private String reLifeFee = "reLifee";

	/**
	 * Null until the balance callback arrives, which stores its value whatever the response code.
	 */
	public Float tt;

	public boolean baocun = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕常亮

		// This must come before any setContentView, which subclasses call after super.onCreate
		// returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		VMRuntime.getRuntime().setMinimumHeapSize(CWJ_HEAP_SIZE);
		VMRuntime.getRuntime().setTargetHeapUtilization(
				TARGET_HEAP_UTILIZATION);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏
		Constant.SCREEN_WIDTH = this.getWindowManager().getDefaultDisplay()
				.getWidth();
		Constant.SCREEN_HEIGHT = this.getWindowManager().getDefaultDisplay()
				.getHeight();

		Constant.DENSITYDPI = getResources().getDisplayMetrics().densityDpi;

		// This runs inside the subclass's super.onCreate call, before the rest of the subclass's
		// onCreate, so the player cannot depend on fields set there.
		mPlayer = getMediaPlayer();
		handler = new Handler();
		// getPreferences(0) is private to this activity class, so each subclass has its own stored
		// baocun value, written by ii.
		baocun = getPreferences(0).getBoolean("baocun", false);
		
		DianJinPlatform.initialize(this,5101,
				"YOUR_APP_SECRET");
	
		DianJinPlatform.getBalance(this, new WebServiceListener<Float>() {
			public void onResponse(int responseCode, Float t) {
				tt = t;
			}
		});

	}

	@Override
	protected void onPause() {
		needPause = true;
		if (mPlayer != null) {
			mPlayer.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning after a pause: if pauseable and no dialog is up, the pause dialog is shown and
		// music stays paused until recoverMusic. If getPauseDialog returns null, music restarts
		// instead. After a planned leave, music restarts directly. On the first start, music plays
		// if enabled.
		if (needPause) {
			if (pauseable && !haspause) {
				haspause = true;
				final MyDialog dialog = getPauseDialog();
				if (dialog == null) {
					haspause = false;
					if (music && mPlayer != null) {
						mPlayer.start();
					}
				} else {
					dialog.show();
				}
			} else if (!pauseable && mPlayer != null && music) {
				mPlayer.start();
			}
		} else {
			if (music && mPlayer != null) {
				mPlayer.start();
			}
		}
		// Reset so that the next unplanned pause shows the dialog again.
		pauseable = true;
		needPause = false;
	}

	/**
	 * Brings the player in line with the music flag, then marks the pause as over.
	 */
	public void recoverMusic() {
		if (music && mPlayer != null && !mPlayer.isPlaying()) {
			mPlayer.start();
		} else if (!music && mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.pause();
		}
		haspause = false;
	}

	/**
	 * 返回主菜单
	 */
	public void backMenu() {
		// Posted through the handler, created on the main thread in onCreate, so that callers on
		// other threads can open the dialog.
		handler.post(new Runnable() {
			public void run() {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						BaseActivity.this);
				builder.setTitle("提示");
				builder.setMessage("返回主菜单？");
				DialogInterface.OnClickListener listen = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						isselect = true;
						select = true;
						if (mPlayer != null) {
							mPlayer.stop();
						}
						Intent intent = new Intent(BaseActivity.this,
								MenuActivity.class);
						intent.putExtra("notice", false);
						startActivity(intent);
						finish();
					}
				};
				builder.setPositiveButton("是", listen);
				builder.setNegativeButton("否", null);
				builder.show();
			}
		});
	}

	protected abstract MediaPlayer getMediaPlayer();

	public void showPause() {
		try {
			// If getPauseDialog fails, the exception is swallowed and music keeps playing.
			// Otherwise music pauses and haspause is set.
			getPauseDialog().show();
			if (mPlayer != null) {
				mPlayer.pause();
			}
			haspause = true;
		} catch (Exception e) {
		}
	}

	/**
	 * 开始游戏
	 */
	public void startGame(int mode) {
		Intent intent = new Intent(this, GameActivity.class);
		intent.putExtra("mode", mode);
		startActivity(intent);
		finish();
		if (mPlayer != null) {
			mPlayer.stop();
		}
	}

	/**
	 * 帮助界面
	 */
	public void showHelp() {
		// Keeps the return from help from showing the pause dialog.
		pauseable = false;
		Intent intent = new Intent(this, HelpActivity.class);
		startActivity(intent);
	}

	/**
	 * @param open
	 *            开关Sound
	 */
	public void switchMusic(boolean open) {
		music = open;
	}

	private ArrayList<WeakReference<OnLowMemoryListener>> mLowMemoryListeners = new ArrayList<WeakReference<OnLowMemoryListener>>();

	/**
	 * Weak references keep this list from holding listeners alive. Cleared entries are pruned in
	 * unregister and onDestroy.
	 */
	public void registerOnLowMemoryListener(OnLowMemoryListener listener) {
		if (listener != null) {
			mLowMemoryListeners.add(new WeakReference<OnLowMemoryListener>(
					listener));
		}
	}

	public void unregisterOnLowMemoryListener(OnLowMemoryListener listener) {
		if (listener != null) {
			int i = 0;
			// i advances only when nothing is removed. With [cleared, A], removing index 0 shifts
			// A to index 0, and i stays 0 so A is still checked.
			while (i < mLowMemoryListeners.size()) {
				final OnLowMemoryListener l = mLowMemoryListeners.get(i).get();
				if (l == null || l == listener) {
					mLowMemoryListeners.remove(i);
				} else {
					i++;
				}
			}
		}
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Notifies each live listener and drops cleared ones, then asks for garbage collection.
		int i = 0;
		while (i < mLowMemoryListeners.size()) {
			final OnLowMemoryListener l = mLowMemoryListeners.get(i).get();
			if (l == null) {
				mLowMemoryListeners.remove(i);
			} else {
				l.onLowMemoryReceived();
				i++;
			}
		}
		System.gc();
		System.out.println("=============================");
	}

	/**
	 * Define the dialog for menu
	 */
	protected MyDialog getMenuDialog() {
		// Returns null here, so showMenu's call throws and is silently caught unless a subclass
		// overrides this.
		return null;
	}

	/**
	 * Show menu.
	 */
	public void showMenu() {
		try {
			getMenuDialog().show();
			menuShown = true;
		} catch (Exception e) {
		}
	}

	/**
	 * 暂停菜单
	 */
	protected MyDialog getPauseDialog() {
		// Only back_bt is wired: it closes the dialog and restores music through recoverMusic.
		final MyDialog dialog = new MyDialog(this, R.style.dialog,
				R.layout.wait);
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.back_bt:
					dialog.dismiss();
					recoverMusic();
					break;
				}
			}
		};
		dialog.setOnClickListener(R.id.back_bt, listener);
		return dialog;
	}

	/**
	 * 屏蔽返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and does nothing. Other keys get the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 退出
	 */

	public void dialog() {
		// Posted to the main thread. "确定" finishes this activity and "取消" only closes the dialog.
		handler.post(new Runnable() {
			public void run() {
				new AlertDialog.Builder(BaseActivity.this)
						.setTitle("提示")
						.setMessage("是否退出！")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int whichButton) {

										BaseActivity.this.finish();
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int whichButton) {
									}
								}).show();
			}
		});
	}

	public interface OnLowMemoryListener {
		void onLowMemoryReceived();
	}

	public void ii() {
		handler.post(new Runnable() {
			public void run() {

				baocun = true;
				// Saves baocun = true under the same key that onCreate reads. commit writes it
				// before returning.
				SharedPreferences uiState = getPreferences(0);
				SharedPreferences.Editor editor = uiState.edit();
				editor.putBoolean("baocun", baocun);
				editor.commit();
			}
		});
	}

	public void iiii() {
		handler.post(new Runnable() {
			public void run() {

				Toast.makeText(BaseActivity.this, "您消费过了！！", Toast.LENGTH_LONG)
						.show();
			}
		});
	}

	public void aaa() {
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(BaseActivity.this, "关卡已开启，请在点击一次进入关卡！",
						Toast.LENGTH_LONG).show();
			}
		});
	}

	public void jinru() {
		Intent intent = new Intent(this, GameActivity.class);
		intent.putExtra("mode", 0);
		startActivity(intent);
		finish();
	}

	/** 关卡计费 **/

	public void shuchu() {
		check();
	}

	public void check() {
		String feeName = "mode_A";
		// A true result starts mode 0 at once. A later smsOK for "mode_A" also starts mode 0.
		if (SMS.checkFee(
				feeName,
				this,
				this,
				"12557370051133331110492201210110130100099686000000000000000000000000",
				"开启\"关卡\",点击确定将会发送一条2元短信,不含信息费.", "发送成功!已成功解锁!")) {
			Intent intent = new Intent(this, GameActivity.class);
			intent.putExtra("mode", 0);
			startActivity(intent);
			finish();
		}
	}

	/** 生命计费 **/

	public void shengming() {
		// The appended time makes each request's fee name distinct. smsOK calls kaiqi only when
		// the name matches this latest value.
		reLifeFeeName += System.currentTimeMillis();
		SMS.checkFee(
				reLifeFeeName,
				this,
				this,
				"0211C3700511022101105511022101102601MC099686000000000000000000000000",
				"使用“增加生命”功能,点击确定将会发送一条2元短信,不含信息费.", "发送成功!已成功!");
	}
	
	/** 无限生命计费 **/
	public void limishengming(){
		// Same scheme as shengming, but a match in smsOK calls kaiqi1.
		reLifeFee += System.currentTimeMillis();
		SMS.checkFee(reLifeFee, this, this, "0211C3700511022101105511022101102601MC099686000000000000000000000000", "使用“增加生命”功能，点击左上方剩余失误次数按钮可增加生命,点击确定将会发送一条2元短信,不含信息费。", "发送成功!已成功!");
	}

	public void shuchu2() {
		// Posted so that the billing dialog is created on the main thread.
		handler.post(new Runnable() {
			public void run() {
				shengming();
			}
		});

	}
	public void shuchu3() {
		handler.post(new Runnable() {
			public void run() {
				limishengming();
			}
		});

	}
	
	
	public void smsOK(String feeName) {
		Log.i("SMSListener", "模式" + feeName + "已计费完成,关卡已打开.");
		// Three separate checks on the fee name. Each match leads to one action.
		if (feeName.equals("mode_A")) {
			pauseable = false;
			Intent intent = new Intent(this, GameActivity.class);
			intent.putExtra("mode", 0);
			startActivity(intent);
			finish();
		}
		if (feeName.equals(reLifeFeeName)) {
			kaiqi();
		}
		if (feeName.equals(reLifeFee)){
			kaiqi1();
		}
	}

	public void smsFail(String feeName, int errorcode) {
		// The billing UI pauses this activity, so clearing pauseable keeps the pause dialog from
		// appearing when it returns.
		pauseable = false;
		Log.e("SMSListener", "计费失败!计费点:" + feeName + " 错误码:" + errorcode);
	}

	public void smsCancel(String feeName, int errorcode) {
		pauseable = false;
		Log.e("SMSListener", "用户点击取消!计费点:" + feeName + " 错误码:" + errorcode);
		isselect = true;
		select = true;
		Toast.makeText(this, "未计费成功！！", Toast.LENGTH_LONG).show();
	}

	/**
	 * Posts jiashengming, an empty hook that subclasses override to grant the purchased life.
	 */
	public void kaiqi() { // 生命计费
		handler.post(new Runnable() {
			public void run() {
				jiashengming();
			}
		});
	}
	
	public void kaiqi1() {
		handler.post(new Runnable() {
			public void run() {
				jiashengming1();
			}
		});
	}

	public void gengduo() {
		// Keeps the return from the dashboard from showing the pause dialog.
		pauseable = false;
		Dashboard.open();
		System.out.println("九城。。。。。。。。。。");
	}

	/**
	 * Empty by default. kaiqi and kaiqi1 reach these hooks only after a matching smsOK.
	 */
	public void jiashengming() {
	}
	
	public void jiashengming1(){
	}

	public void fanhui() {
		if (mPlayer != null) {
			mPlayer.stop();
		}
		Intent intent = new Intent(BaseActivity.this, MenuActivity.class);
		intent.putExtra("notice", false);
		startActivity(intent);
		finish();

	}

	/**
	 * Same as fanhui, but it also sets isselect, select and clears pauseable.
	 */
	public void huizhucaidan() {
		isselect = true;
		select = true;
		if (mPlayer != null) {
			mPlayer.stop();
		}
		Intent intent = new Intent(BaseActivity.this, MenuActivity.class);
		intent.putExtra("notice", false);
		startActivity(intent);
		finish();
	
		pauseable = false;
	}
	

	public void check2() {
		String feeName = "mode_A";
		// Uses its own listener, so this activity's smsFail and smsCancel are not called and
		// pauseable stays unchanged. Only a "mode_A" success starts mode 0.
		if (SMS.checkFee(
				feeName,
				this,
				new SMSListener() {
					public void smsOK(String feeName) {
						Log.i("SMSListener", "模式" + feeName + "已计费完成,关卡已打开.");
						if (feeName.equals("mode_A")) {
							Intent intent = new Intent(BaseActivity.this,
									GameActivity.class);
							intent.putExtra("mode", 0);
							startActivity(intent);
							finish();
						}
					}

					public void smsFail(String feeName, int errorcode) {
					}

					public void smsCancel(String feeName, int errorcode) {
					}
				},
				"0211C3700511022101105511022101102501MC099686000000000000000000000000",
				"开启\"关卡\",点击确定将会发送一条2元短信,不含信息费.", "发送成功!已成功解锁!")) {
			Intent intent = new Intent(this, GameActivity.class);
			intent.putExtra("mode", 0);
			startActivity(intent);
			finish();
		}
	}

}
