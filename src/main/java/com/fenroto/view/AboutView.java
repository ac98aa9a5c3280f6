/*
 * Shows an about image stretched over the whole screen, with a return button near the lower left.
 * The BaseView loop calls handleKey each frame to track presses on that button, and onDraw to
 * paint it, enlarged while it is held. A release on the button recycles both bitmaps and finishes
 * the hosting activity.
 */
package com.fenroto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.fenroto.entity.Constant;
import com.fenroto.util.CreateBitMap;
import com.fenroto.util.GeneralUtil;
import com.openfeint.api.R;

/**
 * 关于
 */
public class AboutView extends BaseView {
	private Bitmap aboutBackground;
	private Bitmap rankReturn;
	// 源图片大小
	private Rect srcRect;
	// 显示区域大小
	private RectF desRectF;
	private boolean isReturn = false;

	public AboutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		aboutBackground = CreateBitMap.createBmp(res, R.drawable.about_background);
		rankReturn = CreateBitMap.createBmp(res, R.drawable.rank_return);
		srcRect = new Rect(0, 0, aboutBackground.getWidth(), aboutBackground.getHeight());
		desRectF = new RectF(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
	}

	/**
	 * Each bitmap is recycled only if it is not already, so a repeated call does nothing more.
	 */
	public void destory() {
		if (!aboutBackground.isRecycled()) {
			aboutBackground.recycle();
		}
		if (!rankReturn.isRecycled()) {
			rankReturn.recycle();
		}
	}

	@Override
	public void handleKey() {
		// The hit box starts getPixel(20) from the left and getPixel(80) above the bottom, and is
		// sized to the button bitmap. onDraw places the image at getPixel(25), so the box sits
		// slightly left of it.
		if (isDownPressed()
				&& isTouchButton(GeneralUtil.getPixel(20), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel(80),
						rankReturn.getWidth(), rankReturn.getHeight())) {
			isReturn = true;
		}
		if (isUpPressed()) {
			if (isTouchButton(GeneralUtil.getPixel(20), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel(80),
					rankReturn.getWidth(), rankReturn.getHeight())) {
				destory();
				baseActivity.finish();
			}
			// Any release clears the highlight, wherever it lands.
			isReturn = false;
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawBitmap(aboutBackground, srcRect, desRectF, paint);
		if (isReturn) {
			matrix.reset();
			matrix.setTranslate(GeneralUtil.getPixel(25), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel(80));
			// preScale is applied before the translate, so the 1.1 scale is centred on the
			// bitmap's middle and the button grows by about 5% on each side.
			matrix.preScale(1.1f, 1.1f, rankReturn.getWidth() / 2, rankReturn.getHeight() / 2);
			canvas.drawBitmap(rankReturn, matrix, paint);
		} else {
			canvas.drawBitmap(rankReturn, GeneralUtil.getPixel(25), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel(80),
					paint);
		}
	}

	@Override
	public void cycle() {
	}

}
