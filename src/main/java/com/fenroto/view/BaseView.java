/*
 * Gives each surface a loop thread that calls handleKey, then cycle, then onDraw on a locked
 * canvas, at most about once per 30 ms. Touch events store the last coordinates and pass the
 * action code to Common, and the static press checks read that state back. Subclasses match the
 * state against isTouchButton hit boxes and draw with the shared paint and matrix.
 */
package com.fenroto.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenroto.activity.BaseActivity;
import com.fenroto.command.Common;

/**
 * 游戏场景基类
 */
public abstract class BaseView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	public float touchX;

	public float touchY;

	public volatile boolean flag = true;

	public Canvas canvas;

	public SurfaceHolder sfh;

	public Paint paint;
	public Paint paintBg;

	/**
	 * This field initializer runs before any subclass constructor body, so subclasses can load
	 * bitmaps from res right after super().
	 */
	public Resources res = this.getResources();

	public BaseActivity baseActivity;

	public Thread thread;

	public Matrix matrix = new Matrix();

	public BaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.baseActivity = (BaseActivity) context;
		this.sfh = this.getHolder();
		this.sfh.addCallback(this);
		paint = new Paint();
		paint.setAntiAlias(true);
		paintBg = new Paint();
		this.setFocusable(true);
	}

	public void playMusic(int id, Context context) {

	}

	abstract public void destory();

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		thread = new Thread(this);
		flag = true;
		thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		flag = false;
		try {
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		long timeStart;
		long timeEnd;
		while (flag) {
			timeStart = System.currentTimeMillis();
			handleKey();
			cycle();
			try {
				// The frame is posted in finally, and only when lockCanvas returned a canvas, so
				// the lock is released even if drawing fails. Exceptions from onDraw are caught,
				// so the loop keeps running.
				canvas = sfh.lockCanvas();
				synchronized (sfh) {
					try {
						onDraw(canvas);
					} catch (Exception e) {
					}
				}
			}

			finally {
				if (canvas != null) {
					sfh.unlockCanvasAndPost(canvas);
				}
			}
			timeEnd = System.currentTimeMillis();
			// Pads each frame to at least 30 ms: a 12 ms frame sleeps 18 ms, and a 40 ms frame
			// does not sleep.
			if (timeEnd - timeStart < 30) {
				try {
					Thread.sleep(30 - (timeEnd - timeStart));
				} catch (Exception e) {
				}
			}
		}

	}

	abstract public void handleKey();

	abstract public void cycle();

	@Override
	abstract public void onDraw(Canvas canvas);

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		int action = event.getAction();
		Common.keyPressed(action);
		System.out.println(action);
		// Returning true consumes the down event, which Android needs in order to keep sending the
		// move and up events of the same gesture.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	public boolean isTouchButton(float x, float y, float w, float h) {
		// The edges are exclusive: with x=20 and w=100, a touchX of 20 or 120 misses.
		if (this.touchX > x && this.touchX < x + w && this.touchY > y && this.touchY < y + h) {
			return true;
		} else
			return false;
	}

	public static boolean isUpPressed() {
		// UP_PRESSED is MotionEvent.ACTION_UP's code, and MOVE_PRESSED, used below, is ACTION_MOVE's.
		if (Common.isKeyPressed(Common.UP_PRESSED, true)) {
			System.out.println("up");
			return true;
		} else
			return false;
	}

	public static boolean isDownPressed() {
		return Common.isKeyDown;
	}

	public static boolean isMovePressed() {
		return Common.isKeyPressed(Common.MOVE_PRESSED, true);
	}

}
