/*
 * A transparent SurfaceView that redraws a stretched background and a list of game objects on its
 * own thread. surfaceCreated starts a thread that calls drawObject in a loop with a 5 ms sleep,
 * until onDestroyed or surfaceDestroyed clears the volatile run flag. The object list is shared
 * between that thread and callers of addGameObject, so both lock on it.
 */
package com.fenroto.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenroto.entity.GameObject;

import java.util.ArrayList;
import java.util.List;

public class Animlayout extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	private List<GameObject> gameObj = new ArrayList<GameObject>();
	SurfaceHolder holder;
	/**
	 * Volatile so that the render thread sees the flag cleared from the UI thread and leaves its
	 * loop.
	 */
	private volatile boolean run;
	private Bitmap background;

	private Paint paint;

	public Animlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		paint.setAntiAlias(true);
		// Colour 0 together with the TRANSPARENT pixel format lets whatever is behind the view
		// show through.
		setBackgroundColor(0);
		setFocusableInTouchMode(true);
		run = false;
		holder = getHolder();
		holder.addCallback(this);
		holder.setFormat(PixelFormat.TRANSPARENT);
	}

	public void addGameObject(GameObject object) {
		if (object != null) {
			synchronized (gameObj) {
				gameObj.add(object);
			}
		}
	}

	public void drawObject() {

		Canvas canvas = null;
		try {
			// With no canvas the frame is skipped. A draw that throws ends the frame early, and
			// the finally block still posts the locked canvas so the next lock succeeds.
			canvas = holder.lockCanvas(null);
			// The filter turns on anti-aliasing and bitmap filtering for every draw in this frame.
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			if (background != null) {
				// A null source rect takes the whole bitmap and stretches it to the view's current
				// size.
				canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(),
						getHeight()), paint);
			}

			synchronized (gameObj) {
				for (GameObject i : gameObj) {
					i.onDraw(canvas, paint);
				}
			}
		} catch (Exception e) {
		} finally {
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);
			}
		}

	}

	public void run() {
		run = true;
		while (run) {
			drawObject();
			try {
				Thread.sleep(5L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onDestroyed() {
		run = false;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	public void surfaceCreated(SurfaceHolder holder) {
		// Each surface creation starts a new thread, and run sets the flag back to true when it
		// begins.
		new Thread(this).start();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		run = false;
	}

	public void setBackground(Bitmap back) {
		background = back;
	}

	/**
	 * Calls recycle on each object and ignores any exception.
	 */
	public void recycle() {
		try {
			for (GameObject i : gameObj) {
				i.recycle();
			}
		} catch (Exception e) {
		}
	}
}
