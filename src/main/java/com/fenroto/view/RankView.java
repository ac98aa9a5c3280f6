/*
 * Leaderboard screen: the constructor reads the top five score rows once from ScoreInfo and lays
 * out a centred title with a table beneath it. onDraw paints the stretched background, the title,
 * the table, two text columns per row and a return button at the top-left corner. As on the
 * options screen, a press over the return button enlarges it and a release over it calls
 * huizhucaidan().
 */
package com.fenroto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import com.fenroto.database.ScoreInfo;
import com.fenroto.entity.Constant;
import com.fenroto.util.CreateBitMap;
import com.openfeint.api.R;

import java.util.List;

public class RankView extends BaseView {
	private Bitmap rankBackGround = CreateBitMap.createBmp(res, R.drawable.rank_background);

	private Bitmap rankNumber = CreateBitMap.createBmp(res, R.drawable.rank_number);
	private Bitmap rankReturn = CreateBitMap.createBmp(res, R.drawable.rank_return);
	private boolean isReturn = false;
	private List<String[]> userList;
	private Rect srcRect;
	private RectF desRectF;
	private Paint textPaint;
	float tempRankY = 0;
	GameDrawable title;
	GameDrawable table;
	
	public RankView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The database is open only long enough to read the rows, and userList is not refreshed
		// later, so new scores appear only when a new RankView is built.
		ScoreInfo scoreInfo = new ScoreInfo(getContext(), "gulucat", null, 1);
		userList = scoreInfo.getTop(5);
		scoreInfo.close();
		
		Bitmap rankTitle = CreateBitMap.createBmp(res, R.drawable.rank_title);
		Bitmap rankTable = CreateBitMap.createBmp(res, R.drawable.rank_table);

		title = new GameDrawable((Constant.SCREEN_WIDTH - rankTitle.getWidth()) / 2.0f, 50, rankTitle);
		// The table sits 20 px below the title, which is 50 px from the top; e.g. a 60 px title
		// puts the table at y = 130.
		table = new GameDrawable((Constant.SCREEN_WIDTH - rankTable.getWidth()) / 2.0f, title.y + title.getHeight() + 20 , rankTable);
		System.out.println("......................" + table.y);
		
		srcRect = new Rect(0, 0, rankBackGround.getWidth(), rankBackGround.getHeight());
		desRectF = new RectF(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
		
		Log.i("-------", userList.size() + "");
		
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(25.0f);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setColor(Color.WHITE);
	}

	@Override
	public void destory() {
		if (!rankNumber.isRecycled()) {
			rankNumber.recycle();
		}


		if (!rankReturn.isRecycled()) {
			rankReturn.recycle();
		}
	}

	@Override
	public void handleKey() {
		if(isDownPressed()){
			if(isTouchButton(0, 0, rankReturn.getWidth(), rankReturn.getHeight())){
				isReturn=true;
			}
		}
		if(isUpPressed()){
			if(isTouchButton(0, 0, rankReturn.getWidth(), rankReturn.getHeight())){
				baseActivity.huizhucaidan();
			}
			isReturn=false;
		}
	}

	@Override
	public void cycle() {

	}

	@Override
	public void onDraw(Canvas canvas) {

		canvas.drawBitmap(rankBackGround, srcRect, desRectF, paint);
		
		title.onDraw(canvas, paint);
		table.onDraw(canvas, paint);
		
		
		for (int i = 0; i < userList.size(); i++) {			
			// Row positions come from the table's top edge: with table.y = 130 the first baseline
			// is 130 + 130/2.1 ≈ 191.9 and each next row is 130/3.6 ≈ 36.1 lower. The two strings
			// go at 1/3.3 and 1/1.3 of the table width from its left.
			canvas.drawText(userList.get(i)[0], table.x + table.getWidth() / 3.3f, table.y + table.y / 2.1f + i * (table.y/3.6f), textPaint);
			canvas.drawText(userList.get(i)[1], table.x + table.getWidth() / 1.3f, table.y + table.y / 2.1f + i * (table.y/ 3.6f), textPaint);
		}
		
		if (isReturn) {
			matrix.reset();
			matrix.setTranslate(0, 0);
			// Scaling about the bitmap's centre with no translation keeps the enlarged button
			// centred on its normal spot at the origin.
			matrix.preScale(1.1f, 1.1f, rankReturn.getWidth() / 2, rankReturn.getHeight() / 2);
			canvas.drawBitmap(rankReturn, matrix, paint);
		} else {
			canvas.drawBitmap(rankReturn, 0, 0, paint);
		}
		
	}

}
