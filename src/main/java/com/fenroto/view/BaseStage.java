/*
 * Runs its own thread that locks the surface, lets the subclass draw through onPain, posts the
 * frame and sleeps updatetime milliseconds. The thread is started when the surface appears and is
 * stopped and joined when it goes away. Touches only record the last coordinates for isTouched,
 * and finish reports the stage's end to an optional onStageListener.
 */
package com.fenroto.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenroto.activity.BaseActivity;

/**
 * 游戏场景
 * 
 */
public abstract class BaseStage extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	public int socre = 0;
	public float touchX;
	public float touchY;
	private onStageListener listener;
	BaseActivity baseActivity;
	Thread thread = new Thread();
	SurfaceHolder holder;
	/**
	 * volatile because the UI thread clears it while the drawing thread reads it in run.
	 */
	private volatile boolean run;
	private boolean run1;
	/**
	 * The pause between frames in milliseconds, read on every pass of run, so a change through
	 * setUpdatetime applies from the next frame.
	 */
	public int updatetime = 3;

	public BaseStage(Context context) {
		super(context);
		baseActivity = (BaseActivity) context;
		setBackgroundColor(Color.TRANSPARENT);
		setFocusableInTouchMode(true);
		run = false;
		holder = getHolder();
		holder.addCallback(this);
		holder.setFormat(PixelFormat.TRANSPARENT);
	}

	public void pain() {
		// A null dirty rectangle locks the whole surface. The filter keeps the existing paint
		// flags and adds anti-aliasing and bitmap filtering to everything onPain draws.
		Canvas canvas = holder.lockCanvas(null);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		onPain(canvas);
		holder.unlockCanvasAndPost(canvas);
	}

	/**
	 * Keeps drawing until onDestroyed or surfaceDestroyed clears run; surfaceCreated sets it.
	 */
	public void run() {
		while (run) {
			pain();
			try {
				Thread.sleep(updatetime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

	protected abstract void onPain(Canvas canvas);

	public void onDestroyed() {
		run = false;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// A Java Thread can be started only once, so each new surface gets a new thread. run is
		// set before start so the loop does not exit at once.
		thread = new Thread(this);
		run = true;
		thread.start();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Waits for the thread, so no frame is drawn after the surface is gone.
		run = false;
		try {
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public int getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(int updatetime) {
		this.updatetime = updatetime;
	}

	public void ming() {

	}

	public void ming1() {

	}

	public void destory() {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		return true;
	}

	public boolean isTouched(float x, float y, float x2, float y2) {
		// The bounds are exclusive corners: with x=10 and x2=50, a touchX of 10 or 50 misses and
		// 30 hits.
		if (touchX > x && touchX < x2 && touchY > y && touchY < y2)
			return true;
		else
			return false;
	}

	// 游戏场景转换通知接口
	public interface onStageListener {
		void onStart(BaseStage baseStage);

		void onFinish(BaseStage baseStage);

		void onPause(BaseStage baseStage);
	}

	public void setListener(onStageListener listener) {
		this.listener = listener;
	}

	/**
	 * This class fires only onFinish; nothing here calls onStart or onPause.
	 */
	protected final void finish() {
		if (listener != null)
			listener.onFinish(this);
	}

}
