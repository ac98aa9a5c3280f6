/*
 * Options screen with on/off switches for music and sound and a return button near the
 * bottom-left. handleKey reads the press and release state from BaseView. A press over the return
 * button sets isReturn, which onDraw draws as a 1.1x enlarged button, and any release clears it.
 * The switches flip static flags on BaseActivity, so their state is shared with the rest of the
 * app and read back by onDraw on each draw.
 */
package com.fenroto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.fenroto.activity.BaseActivity;
import com.fenroto.entity.Constant;
import com.fenroto.util.CreateBitMap;
import com.fenroto.util.GeneralUtil;
import com.openfeint.api.R;

public class OptionView extends BaseView {
	private int optionIndex = -1;
	/**
	 * Field initializers run after the BaseView constructor returns, so these decodes happen after
	 * super(context, attrs) and can use res.
	 */
	private Bitmap optionBackground = CreateBitMap.createBmp(res, R.drawable.option_background);
	private Bitmap optionList = CreateBitMap.createBmp(res, R.drawable.option_list);
	private Bitmap optionOn1 = CreateBitMap.createBmp(res, R.drawable.option_on1);
	private Bitmap optionOff1 = CreateBitMap.createBmp(res, R.drawable.option_off1);
	private Bitmap rankReturn = CreateBitMap.createBmp(res, R.drawable.rank_return);
	private boolean isReturn = false;
	private Rect srcRect;
	private RectF desRectF;
	
	public OptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Switch rows are only handled and drawn while this is 0; it is set here and not changed
		// anywhere else in this class.
		optionIndex = 0;
		// The whole background image is mapped onto the whole screen, so it is stretched to
		// whatever Constant.SCREEN_WIDTH and SCREEN_HEIGHT hold.
		srcRect = new Rect(0, 0, optionBackground.getWidth(), optionBackground.getHeight());
		desRectF = new RectF(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
	}
	
	@Override
	public void cycle() {
		
	}
	
	@Override
	public void destory() {
		// The isRecycled checks let destory run more than once without recycling a bitmap twice.
		if (!optionBackground.isRecycled()) {
			optionBackground.recycle();
		}

		if (!optionList.isRecycled()) {
			optionList.recycle();
		}

		if (!optionOn1.isRecycled()) {
			optionOn1.recycle();
		}
		
		if (!optionOff1.isRecycled()) {
			optionOff1.recycle();
		}
		
		if (!rankReturn.isRecycled()) {
			rankReturn.recycle();
		}
	}
	
	public void handleKey() {
		if (isDownPressed()) {
			// The hit box is the return bitmap's size placed at (20 px, screen height minus 80
			// px), both converted through GeneralUtil.getPixel.
			if (isTouchButton(GeneralUtil.getPixel(20), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel(80) 
					, rankReturn.getWidth(), rankReturn.getHeight())) {
				isReturn = true;
			}
		}
		
		if (isUpPressed()) {
			if (isTouchButton(GeneralUtil.getPixel(20), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel(80) 
					, rankReturn.getWidth(), rankReturn.getHeight())) {
				// Bitmaps are recycled before control passes to the activity, so this view must
				// not draw them again afterwards.
				destory();
				baseActivity.fanhui();
			}
			
			if (optionIndex == 0) {
				if (isTouchButton(Constant.SCREEN_WIDTH / 2.0F + GeneralUtil.getPixel(30), Constant.SCREEN_HEIGHT / 2.0F - GeneralUtil.getPixel(35) , optionOff1.getWidth(), optionOff1.getHeight())) {
					BaseActivity.music = !BaseActivity.music;
					baseActivity.recoverMusic();
				}
				
				if (isTouchButton(Constant.SCREEN_WIDTH / 2.0F + GeneralUtil.getPixel(30), Constant.SCREEN_HEIGHT / 2.0F + GeneralUtil.getPixel(15) , optionOff1.getWidth(), optionOff1.getHeight())) {
					BaseActivity.isOpenSound = !BaseActivity.isOpenSound;
					// The press sound plays only when sound has just been switched on, so turning
					// it off is silent.
					if (BaseActivity.isOpenSound) {
						MediaPlayer player = MediaPlayer.create(getContext(),R.raw.sound_press);
						// Each click's player is released once its sound has played.
						player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
						player.start();
					}
				}				
			}					
			
			// This runs on every release, so a press that slides off the button still drops the
			// enlarged state.
			isReturn =false;
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawBitmap(optionBackground, srcRect, desRectF, paint);
		
		if (optionIndex == 0) {
			canvas.save();
			// Clip to the top half of the list image (height * 2 / 4, e.g. 100 px of a 200 px
			// image) so only its first two rows appear beside the two switches. save/restore keeps
			// the clip from affecting later draws.
			canvas.clipRect(Constant.SCREEN_WIDTH / 4.0F - GeneralUtil.getPixel(40), Constant.SCREEN_HEIGHT / 2.0F - GeneralUtil.getPixel(40), 
					Constant.SCREEN_WIDTH / 4.0F - GeneralUtil.getPixel(40) + optionList.getWidth(), Constant.SCREEN_HEIGHT / 2.0F - GeneralUtil.getPixel(40) + optionList.getHeight() * 2 / 4);
			canvas.drawBitmap(optionList, Constant.SCREEN_WIDTH / 4.0F - GeneralUtil.getPixel(40), Constant.SCREEN_HEIGHT / 2.0F - GeneralUtil.getPixel(40), paint);
			canvas.restore();
			
				if (BaseActivity.music) {
					canvas.drawBitmap(optionOn1, Constant.SCREEN_WIDTH / 2.0F + GeneralUtil.getPixel(30), Constant.SCREEN_HEIGHT / 2.0F - GeneralUtil.getPixel(35), paint);
				} else {
					canvas.drawBitmap(optionOff1, Constant.SCREEN_WIDTH / 2.0F + GeneralUtil.getPixel(30), Constant.SCREEN_HEIGHT / 2.0F - GeneralUtil.getPixel(40), paint);
				}
				
				if (BaseActivity.isOpenSound) {
					canvas.drawBitmap(optionOn1, Constant.SCREEN_WIDTH / 2.0F + GeneralUtil.getPixel(30), Constant.SCREEN_HEIGHT / 2.0F + GeneralUtil.getPixel(15) , paint);
				} else {
					canvas.drawBitmap(optionOff1, Constant.SCREEN_WIDTH / 2.0F + GeneralUtil.getPixel(30), Constant.SCREEN_HEIGHT / 2.0F + GeneralUtil.getPixel(10) , paint);
				}
			
		}
		
		if(isReturn){
			matrix.reset();
			matrix.setTranslate(GeneralUtil.getPixel(25), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel(80));
			// preScale applies before the translate, scaling by 10% about the bitmap's centre
			// (integer half width and height) and then moving it, so the button grows around its
			// middle rather than its top-left corner.
			matrix.preScale(1.1f, 1.1f, rankReturn.getWidth() / 2, rankReturn.getHeight() / 2);
			canvas.drawBitmap(rankReturn, matrix, paint);
		}else {
			canvas.drawBitmap(rankReturn, GeneralUtil.getPixel(25), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel(80), paint);
		}
		
	}
}
