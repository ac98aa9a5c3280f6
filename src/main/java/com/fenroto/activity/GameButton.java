/*
 * A bitmap button drawn and hit-tested by hand on a canvas. Its state is a bit set: PRESS and
 * FOUCS may combine and pick the bitmap onDraw shows, while MOVEING stands alone and makes onDraw
 * run a timed scale-and-slide animation instead. Touches enter through onPreTouch, which hit-tests
 * against the bitmap last drawn and forwards hits to onTouch, where a release calls the click
 * listener held by GameObject.
 */
package com.fenroto.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.fenroto.entity.GameObject;

public class GameButton extends GameObject {
	public float x;
	public float y;
	public static final int NORMAL = 0;
	public static final int PRESS = 1;
	public static final int FOUCS = 2;
	public static final int MOVEING = 4;
	private int state;
	private Bitmap normalBitmap;
	private Bitmap onFocusBitmap;
	private Bitmap onPressedBitmap;
	private Bitmap drawBitmap;
	private boolean visiblity;
	private long lasttime;

	int index;
	float scalefx;
	float scaletx;
	float scalefy;
	float scalety;
	float translatefx;
	float translatetx;
	float translatefy;
	float translatety;
	float sdx, sdy;
	int time;
	long delay;
	public GameButton(Bitmap normalBitmap, Bitmap focusBitmap,
			Bitmap pressedBitmap, float x, float y) {
		super(-1);
		this.normalBitmap = normalBitmap;
		this.onFocusBitmap = focusBitmap;
		this.onPressedBitmap = pressedBitmap;
		state = NORMAL;
		this.x = x;
		this.y = y;
		visiblity = true;
	}

	/**
	 * Uses one bitmap for every state and, unlike the other constructor, leaves visiblity false,
	 * so nothing draws until setVisibility(true) or setAnimetion is called.
	 */
	public GameButton(Bitmap normalBitmap, float x, float y) {
		super(-1);
		this.normalBitmap = normalBitmap;
		this.onFocusBitmap = normalBitmap;
		this.onPressedBitmap = normalBitmap;
		state = NORMAL;
		this.x = x;
		this.y = y;
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		if (visiblity) {
			if (state == MOVEING) {
				move(canvas, paint);
			} else {
				// Press wins over focus: with state PRESS|FOUCS (3), the pressed bitmap is drawn.
				if ((state & PRESS) == PRESS) {
					drawBitmap = onPressedBitmap;
				} else if ((state & FOUCS) == FOUCS) {
					drawBitmap = onFocusBitmap;
				} else {
					drawBitmap = normalBitmap;
				}
				if (drawBitmap != null) {
					canvas.drawBitmap(drawBitmap, x, y, paint);
				}
			}
		}
	}

	/**
	 * Adding focus while moving gives 6, which no longer equals MOVEING, so the animation stops;
	 * removing focus keeps only PRESS, which ends an animation too.
	 */
	public final void setFoucs(boolean state) {
		if (state) {
			this.state |= FOUCS;
		} else {
			if ((this.state & PRESS) == PRESS) {
				this.state = PRESS;
			} else {
				this.state = NORMAL;
			}
		}
	}

	@Override
	public boolean onPreTouch(View v, MotionEvent event) {
		boolean inside = false;
		// drawBitmap is only set by a non-animated draw, so a button never drawn that way ignores
		// touches.
		if (drawBitmap != null) {
			// A release clears PRESS before the hit test, so lifting outside the button still
			// restores its look, though only a release inside reaches onClick.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if ((state & FOUCS) == FOUCS) {
					this.state = FOUCS;
				} else {
					this.state = NORMAL;
				}
			}
			// Edges are excluded; the area is the size of the bitmap last drawn, placed at x, y.
			if (event.getX() > x && event.getX() < x + drawBitmap.getWidth()
					&& event.getY() > y
					&& event.getY() < y + drawBitmap.getHeight()) {
				onTouch(v, event);
				inside = true;
			}
		}
		return inside;
	}

	public void setNormal() {
		state = NORMAL;
	}

	public void setVisibility(boolean visible) {
		visiblity = visible;
	}

	private void move(Canvas canvas, Paint paint) {
		if (normalBitmap != null) {
			Matrix matrix = new Matrix();
			paint.setAntiAlias(true);

			// Linear steps: moving from 0 to 100 with time 10, index 3 gives x = 30; time must be
			// non-zero.
			x = translatefx + index * (translatetx - translatefx) / time;
			y = translatefy + index * (translatety - translatefy) / time;
			Log.i("ss", x+" "+y);
			matrix.setTranslate(x, y);
			// The pivot is sdx and sdy as fractions of the bitmap size, so 0.5 and 0.5 scale about
			// its centre; the scale uses the same index.
			matrix.preScale(scalefx + index * (scaletx - scalefx) / time
					, scalefy + index * (scalety - scalefy) / time,
					sdx * normalBitmap.getWidth(), sdy * normalBitmap.getHeight());
			canvas.drawBitmap(normalBitmap, matrix, paint);
			long temp = System.currentTimeMillis();
			// The index advances at most once per frame and only after delay ms, so the frame with
			// index equal to time leaves x, y at the target before state returns to NORMAL.
			if (temp - lasttime > delay) {
				lasttime = temp;
				index++;
				if (index > time) {
					state = NORMAL;
				}
			}
		}
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (state != MOVEING) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				state |= PRESS;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if ((state & FOUCS) == FOUCS) {
					state = FOUCS;
				} else {
					state = NORMAL;
				}
				onClick(v);
			}
		}
		return true;
	}

	public final void setPostion(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Argument order: x scale from, to, pivot; y scale from, to, pivot; x move from, to; y move
	 * from, to; then the step count and the ms per step.
	 */
	public void setAnimetion(float scalefx, float scaletx, float sdx,
							 float scalefy, float scalety, float sdy,
							 float translatefx, float translatetx, float translatefy,
							 float translatety, int time, long delay) {
		this.visiblity = true;
		this.scalefx = scalefx;
		this.scaletx = scaletx;
		this.sdx = sdx;
		this.scalefy = scalefy;
		this.scalety = scalety;
		this.sdy = sdy;
		this.translatefx = translatefx;
		this.translatetx = translatetx;
		this.translatefy = translatefy;
		this.translatety = translatety;
		this.delay = delay;
		this.time = time;
		this.lasttime = System.currentTimeMillis();
		this.index = 0;
		state = MOVEING;

	}

	/**
	 * @return the normalBitmap
	 */
	public Bitmap getNormalBitmap() {
		return normalBitmap;
	}

	/**
	 * @param normalBitmap
	 *            the normalBitmap to set
	 */
	public void setNormalBitmap(Bitmap normalBitmap) {
		this.normalBitmap = normalBitmap;
	}

	/**
	 * @return the onFocusBitmap
	 */
	public Bitmap getOnFocusBitmap() {
		return onFocusBitmap;
	}

	/**
	 * @param onFocusBitmap
	 *            the onFocusBitmap to set
	 */
	public void setOnFocusBitmap(Bitmap onFocusBitmap) {
		this.onFocusBitmap = onFocusBitmap;
	}

	/**
	 * @return the onPressedBitmap
	 */
	public Bitmap getOnPressedBitmap() {
		return onPressedBitmap;
	}

	/**
	 * @param onPressedBitmap
	 *            the onPressedBitmap to set
	 */
	public void setOnPressedBitmap(Bitmap onPressedBitmap) {
		this.onPressedBitmap = onPressedBitmap;
	}

}
