/*
 * Draws a 7×7 board bitmap and the Cat pieces held in gameMapSite, either turning or at rest.
 * While b_MapState is a rotate state, each draw call changes angle by 5 degrees and draws the
 * board and its pieces through the shared matrix around the board's center. The first draw after
 * the state becomes static rebuilds gameMapSite as the grid turned a quarter in the last
 * direction, and the pieces are put back on their cell positions. Most board state is static and
 * shared with other classes.
 */
package com.fenroto.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.fenroto.entity.Cat;
import com.fenroto.entity.Constant;
import com.fenroto.entity.GameImage;
import com.fenroto.util.CreateBitMap;
import com.fenroto.util.GeneralUtil;
import com.fenroto.view.GameView;
import com.openfeint.api.R;

public class GameMap {
	
	
	/**
	 * 向左转
	 */
	public static final int MAP_LEFT_ROTATE = 0;
	/**
	 * 向右转
	 */
	public static final int MAP_RIGHT_ROTATE = 1;
	/**
	 * 静态
	 */
	public static final int MAP_STATIC_ROTATE = 2;
	
	/**
	 * Starts at -1, which matches no case, so draw skips the board bitmap while drawMap still
	 * places pieces through the rotate path.
	 */
	public static int b_MapState = -1;
	
	public static int angle = 0;
	public static float gameMapX;
	public static float gameMapY;
	public static float gameMapPreW;
	public static float gameMapPreH;
	public Bitmap mapBitmap;
	public Bitmap stone;
	private Bitmap gameAllSelect;
	private Matrix matrix;
	public float stoneSkewX;
	public float stoneSkewY;
	public float catSkewX;
	public float catSkewY;
	public static Cat gameMapSite[][];
	public Cat newGameMapSite[][];
	public boolean isTouchMap;
	public static int gameMapIndex;
	public boolean isEndRotate;
	public static int gameMapColIndex;
	private int lastDir = 0;
	public GameMap(Resources res, Matrix matrix) {
		mapBitmap = CreateBitMap.createBmp(res, R.drawable.game_all_map);
		stone = CreateBitMap.createBmp(res, R.drawable.game_all_center_stone);
		gameAllSelect = CreateBitMap.createBmp(res,
				R.drawable.game_all_select);
		this.matrix = matrix;

		// Cells are one seventh of the bitmap, using integer division first: a 705 px wide map
		// gives 100 px cells.
		gameMapPreW = (mapBitmap.getWidth() / 7);
		gameMapPreH = (mapBitmap.getHeight() / 7);
		gameMapX = (Constant.SCREEN_WIDTH - mapBitmap.getWidth()) / 2.0f;
		gameMapY = GeneralUtil.getPixel(110f);
		stoneSkewX = (gameMapPreW - stone.getWidth()) / 2;
		stoneSkewY = (gameMapPreH - stone.getHeight()) / 2;
		catSkewX = (gameMapPreW - GameView.catWidth) / 2;
		// Cats are bottom-aligned in their cell, while the stone is centered.
		catSkewY = gameMapPreH
				- GameView.catHeight;
		isTouchMap = false;
		gameMapIndex = -1;
		isEndRotate = false;
		Cat stoneCat = new Cat(gameMapX + gameMapPreW * 3 + stoneSkewX,
				gameMapY + gameMapPreH * 3 + stoneSkewY,
				new GameImage(stone, stone));
		gameMapSite = new Cat[7][7];
		// The grid is indexed [row][column], because x uses j and y uses i; the stone starts in
		// the center cell.
		gameMapSite[3][3] = stoneCat;
	}

	public void draw(Canvas canvas, Paint paint) {
		
		switch (b_MapState) {
		//向左
		case MAP_LEFT_ROTATE:
			angle -= 5;
			matrix.reset();
			matrix.setTranslate(gameMapX, gameMapY);
			matrix.preRotate(angle, mapBitmap.getWidth() / 2,
					mapBitmap.getHeight() / 2);
			canvas.drawBitmap(mapBitmap, matrix, paint);
			// Set on every rotating frame so that the first static frame knows the grid must be
			// rebuilt, with lastDir recording the direction.
			isEndRotate = true;
			lastDir = -1;
			break;
		//向右
		case MAP_RIGHT_ROTATE:
			angle += 5;
			matrix.reset();
			matrix.setTranslate(gameMapX, gameMapY);
			matrix.preRotate(angle, mapBitmap.getWidth() / 2,
					mapBitmap.getHeight() / 2);
			canvas.drawBitmap(mapBitmap, matrix, paint);
			isEndRotate = true;
			lastDir = 1;
			break;
		//静态
		case MAP_STATIC_ROTATE:
			canvas.drawBitmap(mapBitmap, gameMapX, gameMapY, paint);
			if (isTouchMap&&!GameView.gameStop) {
				// The highlight is placed at column gameMapIndex, level with the board's top edge.
				canvas.drawBitmap(gameAllSelect, gameMapX
						+ gameMapPreW * gameMapIndex, gameMapY, paint);
			}
			if (isEndRotate) {
				newGameMapSite = new Cat[7][7];
				switch (lastDir) {
				//向左
				case -1:
					createNewMapLeftSite();
					break;
				//向右
				case 1:
					createNewMapRightSite();
					break;
				}
				isEndRotate = false;
			}
			break;
		}
		drawMap(canvas, paint);
	}

	public void drawMap(Canvas canvas, Paint paint) {
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 7; j++) {
				if (gameMapSite[i][j] != null) {
					if (b_MapState == MAP_STATIC_ROTATE) {
						drawMapStatic(canvas, paint, i, j);
					} else {
						drawMapRotate(canvas, paint, i, j);
					}
				}
			}
		}
	}

	public void drawMapRotate(Canvas canvas, Paint paint, int i, int j) {
		matrix.setTranslate(gameMapX + gameMapPreW * j + stoneSkewX, gameMapY
				+ gameMapPreH * i + stoneSkewY);
		// Translates to the piece's cell and then rotates about the board center in screen
		// coordinates, so each piece turns together with the board.
		matrix.postRotate(angle, gameMapX + mapBitmap.getWidth() / 2, gameMapY
				+ mapBitmap.getHeight() / 2);
		gameMapSite[i][j].b_CatState = 3;
		gameMapSite[i][j].drawCat(canvas, paint, matrix);
	}

	public void drawMapStatic(Canvas canvas, Paint paint, int i, int j) {
		gameMapSite[i][j].b_CatState = 3;
		// The center cell uses the stone offsets; every other cell uses the cat offsets.
		if (i == 3 && j == 3) {
			gameMapSite[i][j].setCatX(gameMapX + gameMapPreW * j + stoneSkewX);
			gameMapSite[i][j].setCatY(gameMapY + gameMapPreH * i + stoneSkewY);
		} else {
			gameMapSite[i][j].setCatX(gameMapX + gameMapPreW * j + catSkewX);
			gameMapSite[i][j].setCatY(gameMapY + gameMapPreH * i + catSkewY);
		}
		gameMapSite[i][j].drawCat(canvas, paint, null);
	}

	    //向左旋转后重新生成矩阵
		public void createNewMapLeftSite() {
			for (int i = 0; i < 7; i++) {
				for (int j = 0; j < 7; j++) {
					if (gameMapSite[j][i] != null) {
						// The piece at row j, column i moves to row 6-i, column j. For example,
						// [0][6] at the top right goes to [0][0] at the top left, which is a
						// counterclockwise quarter turn.
						newGameMapSite[6 - i][j] = gameMapSite[j][i];
					} else {
						newGameMapSite[6 - i][j] = null;
					}
				}
			}
			// Relies on draw having just allocated a fresh newGameMapSite, because the grid is
			// swapped for it rather than copied.
			gameMapSite = newGameMapSite;
		}
		//向右旋转后重新生成矩阵
		public void createNewMapRightSite() {
			for (int i = 0; i < 7; i++) {
				for (int j = 0; j < 7; j++) {
					if (gameMapSite[j][i] != null) {
						// The piece at row j, column i moves to row i, column 6-j. For example,
						// [0][0] at the top left goes to [0][6] at the top right, which is a
						// clockwise quarter turn.
						newGameMapSite[i][6 - j] = gameMapSite[j][i];
					} else {
						newGameMapSite[i][6 - j] = null;
					}
				}
			}
			gameMapSite = newGameMapSite;
		}
}
