/*
 * Runs the main game screen. Each frame handleKey turns touches into stop-button, map-column and
 * cat state, cycle may replace the cat with a new random one, and onDraw paints the background,
 * map, cat, house, stop button and any fading cats. Much of this state lives in static fields of
 * GameMap and of this class. The constructor resets those fields, so a new view starts with the
 * map static, the game not stopped and the stop button released.
 */
package com.fenroto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Toast;

import com.fenroto.entity.Cat;
import com.fenroto.entity.Constant;
import com.fenroto.entity.GameImage;
import com.fenroto.map.GameMap;
import com.fenroto.util.CreateBitMap;
import com.fenroto.util.GeneralUtil;
import com.openfeint.api.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 游戏主界面
 * 
 */
public class GameView extends BaseView {

	// 游戏背景
	private Bitmap gameInfiniteBg;

	private Bitmap gameAllHouse;

	private Bitmap gameAllStop;
	private Bitmap[] gameCat;

	// 游戏停止按钮状态
	public static boolean isTouchStop = false;

	// 猫的图片宽度
	public static float catWidth;
	// 猫的图片高度
	public static float catHeight;

	public static int initCat1X;

	// 猫1的初始Y坐标
	public static int initCat1Y;

	public static boolean gameStop = false;

	// 用来产生随机数
	public Random random;

	GameMap gameMap;

	public int newCatIndex;

	private int alpha = 255;

	// 猫
	public Cat cat;

	public int catIndex;

	private List<Cat> disappearCats;

	// The column toast on show, replaced by the next one.
	private Toast toast;

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);

		gameInfiniteBg = CreateBitMap.createBmp(res, R.drawable.game_infinitebg);
		gameAllHouse = CreateBitMap.createBmp(res, R.drawable.game_all_house);
		gameAllStop = CreateBitMap.createBmp(res, R.drawable.game_all_menu1);
		gameCat = new Bitmap[4];
		gameCat[0] = CreateBitMap.createBmp(res, R.drawable.game_all_cat1);
		gameCat[1] = CreateBitMap.createBmp(res, R.drawable.game_all_cat2);
		gameCat[2] = CreateBitMap.createBmp(res, R.drawable.game_all_cat3);
		gameCat[3] = CreateBitMap.createBmp(res, R.drawable.game_all_cat4);
		catWidth = gameCat[0].getWidth();
		catHeight = gameCat[0].getHeight();
		random = new Random();
		catIndex = random.nextInt(4);
		GameMap.b_MapState = GameMap.MAP_STATIC_ROTATE;
		isTouchStop = false;
		gameStop = false;
		gameMap = new GameMap(res, matrix);
		// Centres the cat horizontally: a 480-wide screen and an 80-wide cat give (480 - 80) / 2 =
		// 200. Y starts at a fixed 50.
		initCat1X = (int) ((Constant.SCREEN_WIDTH - gameCat[0].getWidth()) / 2.0f);
		initCat1Y = 50;
		cat = new Cat(initCat1X, initCat1Y, new GameImage(gameCat[catIndex], gameCat[catIndex]));
		cat.b_CatState = cat.CAT_START;
		disappearCats = new ArrayList<Cat>();
		cat.setOnFallListener(fallListener);
	}

	private Cat.onActionListener fallListener = new Cat.onActionListener() {

		@Override
		public void onStart(Cat cat) {

		}

		@Override
		public void onFinished(Cat cat) {

		}
	};

	@Override
	public void handleKey() {
		if (isDownPressed()) {
			if (isTouchButton(GeneralUtil.getPixel(5), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel(50),
					gameAllStop.getWidth(), gameAllStop.getHeight())) {
				// The stop button highlights only while the game is not stopped.
				if (!gameStop) {
					isTouchStop = true;
				}
			}
			// Column i starts at gameMapX + gameMapPreW * i, spans gameMapPreW pixels and is as
			// tall as the map bitmap. With gameMapX 20 and gameMapPreW 60, column 2 covers x 140
			// to 200, edges excluded.
			for (int i = 0; i < 7; i++) {
				if (isTouchButton(GameMap.gameMapX + GameMap.gameMapPreW * i, GameMap.gameMapY, GameMap.gameMapPreW,
						gameMap.mapBitmap.getHeight())) {
					GameMap.gameMapIndex = i;
					gameMap.isTouchMap = true;
				}
			}

		}
		// On release every touch state clears; releasing over a column while not stopped sets the
		// cat state to CAT_ARC.
		if (isUpPressed()) {
			gameMap.isTouchMap = false;
			isTouchStop = false;
			for (int i = 0; i < 7; i++) {
				if (!gameStop) {
					if (isTouchButton(GameMap.gameMapX + GameMap.gameMapPreW * i, GameMap.gameMapY,
							GameMap.gameMapPreW, gameMap.mapBitmap.getHeight())) {
						cat.b_CatState = cat.CAT_ARC;
					}
				}

			}
		}
		if (isMovePressed()) {
			for (int i = 0; i < 7; i++) {
				if (isTouchButton(GameMap.gameMapX + GameMap.gameMapPreW * i, GameMap.gameMapY, GameMap.gameMapPreW,
						gameMap.mapBitmap.getHeight())) {
					// 找到该列最上面的猫
					int j = 0;
					// j stops at the first non-null entry of column i, counting the first index
					// from 0, or reaches 7 if none is set. If entries 0 to 3 are null and entry 4
					// is set, j is 4 and gameMapColIndex becomes 3.
					while (j < 7 && GameMap.gameMapSite[j][i] == null) {
						j++;
					}
					final int d = j;
					// handleKey runs on the drawing thread, so the Toast is posted to the UI
					// thread. Each one cancels the one before, so a drag shows only the latest.
					post(new Runnable() {
						@Override
						public void run() {
							if (toast != null) {
								toast.cancel();
							}
							toast = Toast.makeText(getContext(), "" + d, Toast.LENGTH_LONG);
							toast.show();
						}
					});
					Log.i("position", i + " " + j);
					// A j of 0 means the first entry is already set, and 7 means none is set. In
					// both cases nothing is selected; otherwise the cell just before the first set
					// one is selected.
					if (j != 0 && j != 7) {
						GameMap.gameMapIndex = i;
						GameMap.gameMapColIndex = j - 1;
						gameMap.isTouchMap = true;
					}

				}
			}

		}
	}

	@Override
	public void cycle() {
		// An angle of plus or minus 90 marks a finished turn: map state returns to static, a new random
		// cat replaces the old one, and angle resets to 0.
		if (Math.abs(GameMap.angle) == 90) {
			GameMap.b_MapState = GameMap.MAP_STATIC_ROTATE;
			newCatIndex = random.nextInt(4);
			cat = new Cat(initCat1X, initCat1Y, new GameImage(gameCat[newCatIndex], gameCat[newCatIndex]));
			cat.b_CatState = cat.CAT_START;
			cat.setOnFallListener(fallListener);
			GameMap.angle = 0;
		}
		gameRunningCycle();
		gameStopCycle();
	}

	@Override
	public void onDraw(Canvas canvas) {
		drawMap(canvas);
		drawStop(canvas);
		drawCatsDisappear(canvas);
	}

	/**
	 * 地图
	 * 
	 * @param canvas
	 */
	public void drawMap(Canvas canvas) {
		canvas.drawBitmap(gameInfiniteBg, 0, 0, paint);
		gameMap.draw(canvas, paint);
		// State 3 skips drawing the cat. Every other state draws it, passing null as the third
		// argument.
		switch (cat.b_CatState) {
		case 3:

			break;

		default:
			cat.drawCat(canvas, paint, null);
			break;
		}

		// The house is placed getPixel(33) left of the screen centre and getPixel(20) from the
		// top.
		canvas.drawBitmap(gameAllHouse, Constant.SCREEN_WIDTH / 2.0f - GeneralUtil.getPixel(33), GeneralUtil.getPixel(20),
				paint);

	}

	/**
	 * stop
	 * 
	 * @param canvas
	 */
	public void drawStop(Canvas canvas) {
		if (isTouchStop) {
			matrix.reset();
			matrix.setTranslate(GeneralUtil.getPixel(5), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel(60));
			// When pressed, the button is drawn from getPixel(60) above the bottom instead of 50
			// and scaled 1.2 about its own centre. The hit box in handleKey stays at the unpressed
			// position.
			matrix.preScale(1.2f, 1.2f, gameAllStop.getWidth() / 2, gameAllStop.getHeight() / 2);
			canvas.drawBitmap(gameAllStop, matrix, paint);
		} else {
			canvas.drawBitmap(gameAllStop, GeneralUtil.getPixel(5), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel(50),
					paint);
		}

	}

	private void gameRunningCycle() {

	}

	public void gameStopCycle() {

	}

	@Override
	public void destory() {

	}

	public void drawCatsDisappear(Canvas canvas) {
		if (disappearCats.size() != 0) {
			// Alpha falls by 10 per frame from 255. The cats are drawn 26 times, at alpha 255 down
			// to 5, and the next frame finds -5 and takes the reset branch.
			if (alpha > 0) {
				Paint p = new Paint();
				p.setAlpha(alpha);
				for (Cat cat : disappearCats) {
					cat.drawDisappearCat(canvas, p);
				}
				alpha -= 10;
			} else {
				// Once faded out, the list empties, alpha is restored for the next batch, and map
				// state becomes MAP_RIGHT_ROTATE.
				disappearCats.clear();
				alpha = 255;
				GameMap.b_MapState = GameMap.MAP_RIGHT_ROTATE;
			}

		}

	}

}
