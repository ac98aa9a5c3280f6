/*
 * Runs the endless mode of a cat-dropping puzzle on a 7×7 grid that turns a quarter turn after
 * each throw. The touch handler picks a column and launches the front cat of a three-cat queue. A
 * ThrowAction carries the cat above the column, its listener chains a FallAction down to the
 * landing row, and actionListener then refills the queue, removes matched cats and picks the next
 * state. onPain runs once per frame: it draws according to m_state, advances the current action
 * through move(), and overlays the ready and game-over prompts. table_cats, wait_cats and
 * disappearCats are shared by the touch handler, the action listeners and the drawing code, and
 * are locked while scanned or changed.
 */
package com.fenroto.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.fenroto.activity.BaseActivity;
import com.fenroto.activity.GameActivity;
import com.fenroto.activity.ResultActivity;
import com.fenroto.entity.Action;
import com.fenroto.entity.Constant;
import com.fenroto.entity.FallAction;
import com.fenroto.entity.GameButton;
import com.fenroto.entity.GameObject;
import com.fenroto.entity.MyCat;
import com.fenroto.entity.ThrowAction;
import com.fenroto.map.GameMap;
import com.fenroto.util.BitMapNumber;
import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.webservice.WebServiceListener;
import com.openfeint.api.R;

import dalvik.system.VMRuntime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class GameStage extends BaseStage implements View.OnTouchListener {
	public boolean anxia = false;
	private boolean playing = false;
	public boolean jieshu1 = false;
	/**
	 * Start time of the current timed prompt: set at construction for the ready countdown and
	 * reset when lives run out for the one-second end prompt.
	 */
	public long lastime = 0;

	/**
	 * 6 × 1024 × 1024 = 6,291,456 bytes, passed to VMRuntime as the minimum heap size.
	 */
	private static final int CWJ_HEAP_SIZE = 6 * 1024 * 1024;

	private static final float TARGET_HEAP_UTILIZATION = 0.75f;

	// 0表示正常状态
	// 1表示旋转状态
	// 2表示降落状态
	// 3表示消除状态
	public static final int STATE_NORMAL = 0;
	public static final int STATE_ROTATION = 1;
	/**
	 * onPain has no case for this state, so while a cat is in flight the frame is drawn by
	 * normal() through the default branch.
	 */
	public final int STATE_FALL = 2;
	public static final int STATE_DISAPPEAR = 3;
	/**
	 * Set by the constructor while the stone drops; it is drawn like STATE_NORMAL, and the stone's
	 * landing switches to STATE_NORMAL.
	 */
	public static final int STATE_START = 4;
	/**
	 * In this state onPain draws only the background and the overlays.
	 */
	public static final int STATE_APPEAR = 5;
	public int m_state = STATE_NORMAL;// 标识现在的状态

	/**
	 * Current rotation in degrees, stepped by 10 per frame and reset to 0 when a quarter turn
	 * completes.
	 */
	private float angle = 0;// 转动角度

	/**
	 * Column under the finger during a press, or -1; only values 0 to 6 are highlighted and
	 * launched.
	 */
	private int selectIndex = -1;// 选择的列

	private float desY = 0;

	private float time = 0;

	private float velocityY = 0;
	private float velocityX = 0;

	/**
	 * Fade level for vanishing cats, counted down from 255 in steps of 20.
	 */
	private int alpha = 255;

	/**
	 * Direction chosen for the next rotation; 0 makes onPain skip the turn.
	 */
	private int dir = 1;// 标识数组的移动方向 -1 向左 1 向右 0 不动

	/**
	 * Remembered direction that normal cats repeat and type-4 cats flip.
	 */
	private int lastdir = 1;// 标识数组的移动方向 -1 向左 1 向右 0 不动

	private int huiqiCount = 3;

	/**
	 * Lives left, drawn as three icons; one is lost when a throw finds no free cell, and zero is
	 * checked after each landing.
	 */
	public int cat_hp = 3;


	private boolean addnewCat = false;// 是否新加入了待发射的猫

	private float tx = 0;

	/**
	 * 各个对象绘制
	 */
	Paint paint;

	Bitmap tableBg;// 仓库的背景
	
	
	/**
	 * 音效控制
	 */
	private MediaPlayer player,xiaoChuPlayer,xuanZhuanPlayer;// 按键音效
	private Bitmap gameInfiniteBg, gameAllHouse;// 背景
	private GameDrawable house;// 仓库
	/**
	 * 无限模式下的准备和结束提示
	 */
	private GameDrawable jieshuDrawable;
	private GameDrawable readyDrawable;
	/**
	 * 生命值背景按钮
	 */
	private GameButton Cat_hp1;
	/**
	 * 猫的移动平面
	 */
	private GameDrawable table;
	/**
	 * 中间石头
	 */
	private GameDrawable stone;
	/**
	 * 暂停按钮
	 */
	private GameButton pause_bt;

	private RectF desRectF;
	/**
	 * 背景图片
	 */
	private Rect srcRect;

	/**
	 * Launch queue with index 0 as the next cat to throw; one cat is removed per throw and one
	 * added per landing, so it holds three between throws.
	 */
	private List<GameDrawable> wait_cats;// 待发射的和当未释放的猫

	/**
	 * 七种猫的图片
	 */
	private Bitmap[][] gameCat;

	private Bitmap Cat_hp_bg;
	private Bitmap Cat_hp_bg1;
	private Bitmap Cat_hp_bg2;
	/**
	 * 选中效果图
	 */
	private Bitmap selectBitmap;
	/**
	 * 猫的默认x坐标
	 */
	private float cat_offX;
	/**
	 * 猫默认y坐标
	 */
	private float cat_offY;

	/**
	 * 平台所有的猫
	 */
	private GameDrawable table_cats[][];// 7*7的分布;
	/**
	 * 平台每个格子的高度
	 */
	private float table_pH;// 平台每个格子的高度
	/**
	 * 平台每个格子的宽度
	 */
	private float table_pW;// 平台每个格子的宽度
	/**
	 * 重力加速度
	 */
	private float gravity;
	/**
	 * 执行一个行为
	 */
	Action nowaction;

	/**
	 * 待消失的猫
	 */
	private List<GameDrawable> disappearCats;

	/**
	 * 获取数字图片
	 */
	private BitMapNumber bitMapNumber;

	/**
	 * Rendered score digits, rebuilt whenever the score changes.
	 */
	private Bitmap socreBitmap;// 游戏得分

	private GameButton huiqi_bt;// 回退

	/**
	 * 回退计步图片和数字图片
	 */
	private Bitmap huiqiCountBitMap;// 回退次数背景
	private BitMapNumber huiqibitMapNumber;// 回退次数数字

	private boolean run = false;
	/**
	 * Nothing here assigns it, so it must be set from outside before cat2() runs.
	 */
	public Handler handler;
	GameActivity gameActivity;
	// 上一个数据
	private MyData lastData;

	// 当前下落的猫
	private GameDrawable fallCat;
	GameMap map;
	private Bitmap zhunbeiBitmap;

	/**
	 * 构造函数，开始初始化操作
	 * 
	 * @param context
	 */
	public GameStage(Context context) {
		super(context);
		// The cast requires this stage to be hosted by a GameActivity.
		gameActivity = (GameActivity) baseActivity;
		run = false;
		paint = new Paint();
		paint.setAntiAlias(true);
		player = MediaPlayer.create(getContext(), R.raw.sound_press);
		xiaoChuPlayer=MediaPlayer.create(getContext(), R.raw.xiaochu);
		xuanZhuanPlayer=MediaPlayer.create(getContext(), R.raw.xuanzhuan);
		// Zero point of the ready countdown drawn by drawReady.
		lastime = System.currentTimeMillis();
		// Dalvik runtime tuning: a 6 MiB minimum heap and a 0.75 target utilization, set before
		// the bitmaps below are decoded.
		VMRuntime.getRuntime().setMinimumHeapSize(CWJ_HEAP_SIZE);
		VMRuntime.getRuntime().setTargetHeapUtilization(TARGET_HEAP_UTILIZATION);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		gameInfiniteBg = BitmapFactory.decodeResource(getResources(), R.drawable.game_infinitebg, opts);
		// The background is stretched from its full bitmap size to the whole screen.
		srcRect = new Rect(0, 0, gameInfiniteBg.getWidth(), gameInfiniteBg.getHeight());
		desRectF = new RectF(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);

		tableBg = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_all_map, opts);
		gameAllHouse = BitmapFactory.decodeResource(getResources(), R.drawable.game_all_house, opts);

		Bitmap gameAllStop = BitmapFactory.decodeResource(getResources(), R.drawable.game_all_menu1, opts);
		Bitmap gameAllStop_n = BitmapFactory.decodeResource(getResources(), R.drawable.game_all_menu2, opts);
		// One row per cat type, column 0 for the awake image and 1 for the sleeping one; types 4
		// to 6 use the same bitmap in both columns.
		gameCat = new Bitmap[7][2];
		gameCat[0][0] = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_all_cat1, opts);
		gameCat[0][1] = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_all_cat1_sleep, opts);
		gameCat[1][0] = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_all_cat2, opts);
		gameCat[1][1] = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_all_cat2_sleep, opts);
		gameCat[2][0] = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_all_cat3, opts);
		gameCat[2][1] = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_all_cat3_sleep, opts);
		gameCat[3][0] = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_all_cat4, opts);
		gameCat[3][1] = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_all_cat4_sleep, opts);
		gameCat[4][0] = BitmapFactory.decodeResource(this.getResources(), R.drawable.cat5, opts);
		gameCat[5][0] = BitmapFactory.decodeResource(this.getResources(), R.drawable.cat6, opts);
		gameCat[6][0] = BitmapFactory.decodeResource(this.getResources(), R.drawable.cat7, opts);
		gameCat[4][1] = BitmapFactory.decodeResource(this.getResources(), R.drawable.cat5, opts);
		gameCat[5][1] = BitmapFactory.decodeResource(this.getResources(), R.drawable.cat6, opts);
		gameCat[6][1] = BitmapFactory.decodeResource(this.getResources(), R.drawable.cat7, opts);

		Cat_hp_bg = BitmapFactory.decodeResource(this.getResources(), R.drawable.hp_bg, opts);
		Cat_hp_bg1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.zhuai, opts);
		Cat_hp_bg2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.zhuazi, opts);
		selectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.game_all_select, opts);

		Bitmap mp1 = BitmapFactory.decodeResource(getResources(), R.drawable.ready, opts);
		Bitmap mp2 = BitmapFactory.decodeResource(getResources(), R.drawable.start, opts);

		Bitmap jieshuBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.youxijieshu, opts);
		Bitmap stoneMap = BitmapFactory.decodeResource(getResources(), R.drawable.game_all_center_stone, opts);
		// The house sits 33 px left of screen centre, 20 px from the top; the table goes directly
		// beneath it and the stone 20 px above the table's top edge, centred on it.
		house = new GameDrawable(Constant.SCREEN_WIDTH / 2 - 33, 20, gameAllHouse);

		table = new GameDrawable((Constant.SCREEN_WIDTH - tableBg.getWidth()) / 2, house.y + house.getHeight(), tableBg);

		stone = new GameDrawable(table.x + (tableBg.getWidth() - stoneMap.getWidth()) / 2, table.y - 20, stoneMap);

		pause_bt = new GameButton(gameAllStop_n, gameAllStop_n, gameAllStop, 10, Constant.SCREEN_HEIGHT - gameAllStop.getHeight());

		wait_cats = new ArrayList<GameDrawable>();
		// Every cat is sized like the type-0 bitmap: cat_offX centres one cat on screen and
		// cat_offY puts it 8 px above the table.
		cat_offX = (Constant.SCREEN_WIDTH - gameCat[0][0].getWidth()) / 2;
		cat_offY = table.y - gameCat[0][0].getHeight() - 8;

		// Seeds are the clock times 1, 2 and 3, so each of the three starting cats, all of normal
		// types 0 to 3, has its own seed; slot i starts at cat_offX + i × (cat width + 40) and
		// slides left into place in drawStaticObj.
		for (int i = 0; i < 3; i++) {
			Random random = new Random(System.currentTimeMillis() * (i + 1));
			int type = random.nextInt(4);
			GameDrawable cat = new MyCat(cat_offX + (gameCat[0][0].getWidth() + 40) * i, cat_offY, gameCat[type], type);
			wait_cats.add(cat);
		}
		setOnTouchListener(this);

		table_cats = new GameDrawable[7][7];

		// Cell size is the table size divided by 7; update(), the throw target and the fall target
		// all use it.
		table_pH = (float) 1 * table.getHeight() / 7;
		table_pW = (float) 1 * table.getWidth() / 7;

		gravity = 100;

		m_state = STATE_START;

		// The stone falls from the table's top edge to table.y + 3 × cell height, the top of row
		// 3, matching the centre cell getStopY treats as blocked; since it is not fallCat,
		// actionListener enters STATE_NORMAL when it lands.
		nowaction = new FallAction(stone, 10, gravity, stone.x, table.y, table.y + table_pH * 3);
		nowaction.setActionListener(actionListener);
		disappearCats = new ArrayList<>();
		bitMapNumber = new BitMapNumber(BitmapFactory.decodeResource(getResources(), R.drawable.num), 10, 1);
		// Renders the inherited score field as digits for drawStaticObj.
		socreBitmap = bitMapNumber.getBitmapNumber(socre);
		Bitmap hq = BitmapFactory.decodeResource(getResources(), R.drawable.huiqi, opts);
		Bitmap cat = BitmapFactory.decodeResource(getResources(), R.drawable.hp_bg, opts);
		huiqi_bt = new GameButton(hq, Constant.SCREEN_WIDTH - hq.getWidth() - 10, pause_bt.y);
		Cat_hp1 = new GameButton(cat, 10, cat_offY + 10);
		readyDrawable = new GameDrawable((Constant.SCREEN_WIDTH - mp1.getWidth()) / 2,
				table.y + 2 * table_pH, mp1,mp2);
		jieshuDrawable = new GameDrawable((Constant.SCREEN_WIDTH - jieshuBitmap.getWidth()) / 2, table.y + 2 * table_pH, jieshuBitmap);
		// The balance response is only printed.
		DianJinPlatform.getBalance(gameActivity, new WebServiceListener<Float>() {
			@Override
			public void onResponse(int responseCode, Float t) {
				System.out.println("levSelectActivity==========" + t);
			}
		});
		Cat_hp1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gameActivity.shuchu2();
			}
		});
		// Any exception from the cast or from showMenu is swallowed.
		pause_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					System.out.println("无限模式按了暂停。。。。。。。。。。。。。。");
					((GameActivity) getContext()).showMenu();
				} catch (Exception e) {
				}
			}
		});
		
	}

	@Override
	protected void onPain(Canvas canvas) {
		// 游戏背景
		canvas.drawBitmap(gameInfiniteBg, srcRect, desRectF, paint);
		// Every state first repaints the background; STATE_FALL and STATE_START reach the default
		// branch.
		switch (m_state) {
		case STATE_NORMAL:
			normal(canvas);
			break;
		case STATE_ROTATION:
			if (dir == -1) {
				rotaionLeft(canvas);
			} else if (dir == 1) {
				rotaionRight(canvas);
			} else {// dir = 0
				m_state = STATE_NORMAL;
				normal(canvas);
			}
			break;
		case STATE_DISAPPEAR:
			drawDisappearCats(canvas);
			break;
		case STATE_APPEAR:
			break;
		default:
			normal(canvas);
			break;
		}
		// The action advances after drawing, so positions changed here appear on the next frame.
		move();
		// Column selection in onTouch stays disabled until drawReady sets playing after three
		// seconds.
		if (!playing) {
			System.out.println("11111111111111111111111");
			drawReady(canvas);
		}
		if (jieshu1) {
			jieshu(canvas);
		}
	}

	/**
	 * 无限模式准备绘制
	 * 
	 * @param canvas
	 */
	private void drawReady(Canvas canvas) {
		// Measured from the constructor's lastime: 0 to 2 s shows frame 0 (ready), 2 to 3 s frame
		// 1 (start), afterwards playing becomes true and nothing is drawn.
		long now = System.currentTimeMillis();
		if (now - lastime < 2000) {
			readyDrawable.index = 0;
			readyDrawable.onDraw(canvas, paint);
		} else {
			if (now - lastime <= 3000) {
				readyDrawable.index = 1;
				readyDrawable.onDraw(canvas, paint);
			System.out.println("无限模式释放内存的地方。。。。。。。。。。。。。。");
			} else {
				playing = true;

			}
		}
	}

	/**
	 * 无限模式结束的时候
	 * 
	 * @param canvas
	 */
	public void jieshu(Canvas canvas) {
		// Draws the end prompt every frame until more than one second has passed since
		// actionListener reset lastime, then clears the flag and calls finish().
		long now1 = System.currentTimeMillis();
		jieshuDrawable.index = 0;
		jieshuDrawable.onDraw(canvas, paint);
		if (now1 - lastime > 1000) {
			jieshu1 = false;
			finish();
		}
	}

	/**
	 * 画向左选旋转状态
	 * 
	 * @param canvas
	 */
	private void rotaionLeft(Canvas canvas) {
		// angle goes 0, -10, … and on the tenth step reaches -100, past -90; then the turn ends
		// and the grid array is remapped so cells match the turned picture.
		drawRotaionCats(canvas);
		angle -= 10;
		if (angle < -90) {
			m_state = STATE_NORMAL;
			angle = 0;

			createNewMapLeftSite();
		}
	}

	/**
	 * 画旋转中的猫
	 * 
	 * @param canvas
	 */
	private void drawRotaionCats(Canvas canvas) {
		// The table turns about its own centre via preRotate after translation, while the stone
		// and each cat are translated to their screen spot and postRotated about the table's
		// centre in screen coordinates, so all turn together as one board; the static objects
		// drawn in between stay upright.
		Matrix matrix = new Matrix();
		matrix.setTranslate(table.x, table.y);
		matrix.preRotate(angle, table.getWidth() / 2, table.getHeight() / 2);
		table.setMatrix(matrix);
		table.onDraw(canvas, paint);

		drawStaticObj(canvas);

		Matrix matrix1 = new Matrix();
		matrix1.setTranslate(stone.x, stone.y);
		matrix1.postRotate(angle, table.x + table.getWidth() / 2, table.y + table.getHeight() / 2);

		stone.setMatrix(matrix1);
		stone.onDraw(canvas, paint);

		synchronized (table_cats) {
			for (int i = 0; i < 7; i++) {
				for (int j = 0; j < 7; j++) {
					if (table_cats[i][j] != null) {
						Matrix matrix2 = new Matrix();
						matrix2.setTranslate(table_cats[i][j].x, table_cats[i][j].y);
						matrix2.postRotate(angle, table.x + table.getWidth() / 2, table.y + table.getHeight() / 2);

						table_cats[i][j].setMatrix(matrix2);
						table_cats[i][j].onDraw(canvas, paint);
					}
				}
			}
		}
	}

	/**
	 * 画向右选旋转状态
	 * 
	 * @param canvas
	 */
	private void rotaionRight(Canvas canvas) {
		drawRotaionCats(canvas);
		angle += 10;
		if (angle > 90) {
			m_state = STATE_NORMAL;
			angle = 0;
			createNewMapRightSite();
		}
	}

	/**
	 * Advances whichever action is current; actionListener sets nowaction to null when a fall
	 * ends, so nothing runs between throws.
	 */
	private void move() {
		if (nowaction != null) {
			nowaction.run();
		}
	}

	/**
	 * 画消除的猫
	 * 
	 * @param canvas
	 */
	private void drawDisappearCats(Canvas canvas) {
		// actionListener already removed matched cats from table_cats, so the grid loop draws the
		// survivors and the fading cats are drawn only from disappearCats, each with a fresh Paint
		// at the current alpha.
		table.onDraw(canvas, paint, null);
		drawStaticObj(canvas);
		stone.onDraw(canvas, paint, null);
		synchronized (table_cats) {
			for (int i = 0; i < 7; i++) {
				for (int j = 0; j < 7; j++) {
					if (table_cats[i][j] != null) {
						if (table_cats[i][j] != fallCat) {
							if (!disappearCats.contains(table_cats[i][j])) {
								table_cats[i][j].onDraw(canvas, paint, null);
							}
						}
					}
				}
			}
		}
		synchronized (disappearCats) {
			// alpha 255 drops by 20 per frame: 255, 235, …, 15 are drawn over 13 frames, then -5
			// ends the fade; the board rotates next, and the list is cleared so getSocre starts
			// empty on the next throw.
			if (disappearCats.size() == 0 || alpha <= 0) {
				m_state = STATE_ROTATION;
				alpha = 255;
				disappearCats.clear();
				return;
			} else {
				Iterator<GameDrawable> it = disappearCats.iterator();

				while (it.hasNext()) {
					GameDrawable c = it.next();
					Paint p = new Paint();
					p.setAlpha(alpha);
					c.onDraw(canvas, p, null);
				}
			}
		}
		alpha -= 20;
	}

	/**
	 * 画正常状态
	 * 
	 * @param canvas
	 */
	private void normal(Canvas canvas) {
		// fallCat is stored in table_cats at release, so the grid loop skips it and it is drawn
		// once at its in-flight position.
		table.onDraw(canvas, paint, null);
		// The highlight's left edge is table.x + selectIndex × table width / 7.
		if (selectIndex > -1 && selectIndex < 7) {
			canvas.drawBitmap(selectBitmap, table.x + selectIndex * table.getWidth() / 7, table.y, paint);
		}
		drawStaticObj(canvas);
		stone.onDraw(canvas, paint, null);

		if (fallCat != null) {
			fallCat.onDraw(canvas, paint);
		}
		synchronized (table_cats) {
			for (int i = 0; i < 7; i++) {
				for (int j = 0; j < 7; j++) {
					if (table_cats[i][j] != null) {
						if (table_cats[i][j] != fallCat) {
							table_cats[i][j].onDraw(canvas, paint, null);
						}
					}
				}
			}
		}

	}

	/**
	 * Draws the HUD and also animates the launch queue: each frame every queued cat moves 2 px
	 * left until it reaches its slot, so the queue advances after a throw without a separate
	 * action.
	 */
	protected void drawStaticObj(Canvas canvas) {
		house.onDraw(canvas, paint);
		pause_bt.onDraw(canvas, paint);
		canvas.drawBitmap(socreBitmap, 10, 10, paint);
		canvas.drawBitmap(Cat_hp_bg, 10, cat_offY + 10, paint);
		Cat_hp1.onDraw(canvas, paint);
		// Three life icons a third of the panel width apart, starting 12 px from the left; the
		// first cat_hp use Cat_hp_bg2 and the rest Cat_hp_bg1, so cat_hp 1 shows slot 0 full and
		// slots 1 and 2 empty.
		for (int i = 0; i < 3; i++) {
			if (i < cat_hp) {
				canvas.drawBitmap(Cat_hp_bg2, (Cat_hp_bg.getWidth() * i / 3) + 10 +2, cat_offY + 14, paint);
			} else {
				canvas.drawBitmap(Cat_hp_bg1, (Cat_hp_bg.getWidth() * i / 3) + 10 + 2, cat_offY + 16, paint);
			}
		}
		synchronized (wait_cats) {
			// Drawn back to front so the front cat ends on top; slot 0 stops at cat_offX, slot 1
			// at screen width − 2 × cat width − 20, slot 2 at the right screen edge, and a fourth
			// entry would not move.
			for (int i = wait_cats.size() - 1; i > -1; i--) {
				GameDrawable g = wait_cats.get(i);
				float dx = g.x;
				switch (i) {
				case 0:
					dx -= 2;
					if (dx <= cat_offX) {
						dx = cat_offX;

					}
					break;
				case 1:
					dx -= 2;
					float d = Constant.SCREEN_WIDTH - g.getWidth() * 2 - 20;
					if (dx <= d) {
						dx = d;
					}
					break;
				case 2:
					dx -= 2;
					if (dx <= Constant.SCREEN_WIDTH - g.getWidth()) {
						dx = Constant.SCREEN_WIDTH - g.getWidth();
					}
					break;

				default:
					break;
				}
				g.x = dx;
				g.onDraw(canvas, paint);
			}
		}
	}

	/**
	 * 获得得分
	 * 
	 * @param obj
	 * @param x
	 * @param y
	 */
	private void getSocre(GameDrawable obj, int x, int y) {
		// x is the row and y the column of obj in table_cats. It walks outward from obj along the
		// second index, then along the first, collecting neighbours until an empty cell, a
		// negative type, a normal type (0 to 3) differing from obj's normal type, or a second
		// distinct normal type in that line. Types 4 to 6 join any run; a line counts only with at
		// least two neighbours, and obj is added last if anything was collected.
		List<GameDrawable> buf = new ArrayList<>();
		if (y > -1 && y < 7 && x > -1 && x < 7) {
			synchronized (table_cats) {
				int type = -1;
				int i = 0;
				for (i = y + 1; i < 7; i++) {
					if (table_cats[x][i] == null) {
						break;
					}
					int n = table_cats[x][i].getType();
					if (n > -1) {
						if (obj.getType() != n) {
							if (obj.getType() <= 3 && n <= 3) {
								break;
							}
						}

						if (n < 4) {
							if (type == -1) {
								type = n;
							} else if (type != n) {
								break;
							}
						}
					} else {
						break;
					}

					buf.add(table_cats[x][i]);

				}
				for (i = y - 1; i > -1; i--) {
					if (table_cats[x][i] == null) {
						break;
					}
					int n = table_cats[x][i].getType();
					if (n > -1) {
						if (obj.getType() != n) {
							if (obj.getType() <= 3 && n <= 3) {
								break;
							}
						}

						if (n < 4) {
							if (type == -1) {
								type = n;
							} else if (type != n) {
								break;
							}
						}
					} else {
						break;
					}

					buf.add(table_cats[x][i]);

				}
				// Example: obj type 2, neighbours type 2 then 5 on the higher side and type 1 on
				// the lower: the first walk takes both, the second stops at 1, buf holds two and
				// is queued, and obj makes a group of three.
				if (buf.size() > 1) {

					for (GameDrawable d : buf) {
						disappearCats.add(d);

					}

				}
				// type is reset so the second line is matched independently of the first.
				type = -1;
				buf.clear();
				for (i = x + 1; i < 7; i++) {
					if (table_cats[i][y] == null) {
						break;
					}
					int n = table_cats[i][y].getType();
					if (n > -1) {
						if (obj.getType() != n) {
							if (obj.getType() <= 3 && n <= 3) {
								break;
							}
						}
						if (n < 4) {

							if (type == -1) {
								type = n;
							} else if (type != n) {
								break;
							}
						}
					} else {
						break;
					}

					buf.add(table_cats[i][y]);
				}

				for (i = x - 1; i > -1; i--) {
					if (table_cats[i][y] == null) {
						break;
					}
					int n = table_cats[i][y].getType();
					if (n > -1) {
						if (obj.getType() != n) {
							if (obj.getType() <= 3 && n <= 3) {
								break;
							}
						}
						if (n < 4) {

							if (type == -1) {
								type = n;
							} else if (type != n) {
								break;
							}
						}

					} else {
						break;
					}

					buf.add(table_cats[i][y]);
				}

				if (buf.size() > 1) {

					for (GameDrawable d : buf) {
						disappearCats.add(d);

					}
				}

				// Each qualifying line adds two or more cats, so a size above 1 means a match and
				// obj joins it; otherwise the list is emptied.
				if (disappearCats.size() > 1) {
					disappearCats.add(obj);
				} else {
					disappearCats.clear();
				}
			}
		}
	}

	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Buttons see every event first; presses and moves only set the highlighted column, and
		// the release launches a cat if a column was highlighted.
		pause_bt.onPreTouch(v, event);
		Cat_hp1.onPreTouch(v, event);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (selectIndex > -1 && selectIndex < 7) {
				synchronized (wait_cats) {
					fallCat = wait_cats.remove(0);
					Random random1 = new Random(System.currentTimeMillis());
					// This random value is overwritten in every case below: type 4 flips lastdir,
					// type 5 picks ±1 at random and stores it, type 6 skips the turn without
					// touching lastdir, and normal types repeat lastdir; e.g. lastdir 1 with a
					// type-4 cat gives dir -1 and stores -1.
					dir = random1.nextInt(3) - 1;
					switch (fallCat.getType()) {
					case 4:
						dir = -lastdir;
						lastdir = dir;
						break;
					case 5:
						int d = random1.nextInt(2);
						if (d == 0) {
							dir = 1;
						} else {
							dir = -1;
						}
						lastdir = dir;
						break;
					case 6:
						dir = 0;
						break;
					default:
						dir = lastdir;
						break;
					}
				}
				// Landing row for the column, or -1 when the top cell is taken and 7 when the
				// column is empty; such rows cost a life and skip scoring, yet the cat is still
				// thrown toward that row.
				int index = getStopY(selectIndex);
				if (index > -1 && index < 7) {
					// Stored before the animation so getStopY sees it on later throws and getSocre
					// can scan around it.
					table_cats[index][selectIndex] = fallCat;
					getSocre(fallCat, index, selectIndex);
				} else {
					cat_hp--;
				}
				// Blocks new selections until the landing chain returns to STATE_NORMAL.
				m_state = STATE_FALL;

				if (BaseActivity.isOpenSound) {
					player.start();
				}
				// The throw moves the cat from its queue spot to the column's left edge at
				// table.y; throwActionListener continues with the fall.
				nowaction = new ThrowAction(fallCat, 20, gravity, fallCat.x, fallCat.y, table.x + selectIndex * table_pW, table.y, index, selectIndex);
				nowaction.setActionListener(throwActionListener);
			}
			selectIndex = -1;
		} else {
			selectIndex = -1;
			if (playing) {
				if (m_state == STATE_NORMAL) {
					if (event.getY() > table.y && event.getY() < table.y + table.getHeight()) {
						// Column = horizontal offset into the table divided by the column width;
						// values of 7 or more are rejected at release.
						selectIndex = (int) ((event.getX() - table.x) / (table.getWidth() / 7));
					}
				}
			}
		}
		return true;
	}

	/**
	 * Scans the column from row 0 down and returns the row above the first occupied cell, counting
	 * the centre cell (3,3) as occupied for the stone; e.g. first cat at row 4 gives 3, empty
	 * column 3 gives 2, and a taken top cell gives -1.
	 */
	private int getStopY(int index) {
		synchronized (table_cats) {
			int i = 0;
			for (i = 0; i < 7; i++) {
				if (table_cats[i][index] != null||(i==3&&index==3)) {
					return i - 1;
				}
			}
			// 整列为空时返回7，猫会掉出平台
			return i;
		}
	}

	/**
	 * Hands over from throw to fall: the FallAction starts at the cat's current position with the
	 * throw's vertical speed and ends at the landing row's top, 2 px up to match update().
	 */
	private Action.ActionListener throwActionListener = new Action.ActionListener() {

		@Override
		public void onStart(GameObject obj, Action action) {

		}

		@Override
		public void onFinish(GameObject obj, Action action) {
			try {
				ThrowAction a = (ThrowAction) action;
				nowaction = new FallAction(obj, a.Vy, gravity, obj.x, obj.y, table.y + a.rowindex * table_pH - 2);
				nowaction.setActionListener(actionListener);
			} catch (Exception e) {

			}
		}
	};
	/**
	 * Runs when a fall ends. For fallCat it appends a new queued cat, clears and scores a match or
	 * starts the rotation, and flags game over at zero lives; for any other object, such as the
	 * opening stone, it only enters STATE_NORMAL. Both paths clear fallCat and nowaction.
	 */
	public Action.ActionListener actionListener = new Action.ActionListener() {

		@Override
		public void onStart(GameObject obj, Action action) {
		}

		@Override
		public void onFinish(GameObject obj, Action action) {
			if (obj == fallCat) {
				Random random = new Random(System.currentTimeMillis());
				int type = 0;
				// A special cat (type above 3) at the back of the queue forces a normal type 0 to
				// 3 next; otherwise any of the seven types is drawn, and the new cat starts one
				// slot past the last and slides in.
				if (wait_cats.size() > 0 && wait_cats.get(wait_cats.size() - 1).getType() > 3) {
					type = random.nextInt(4);
				} else {
					type = random.nextInt(7);
				}

				MyCat newcat = new MyCat(cat_offX + wait_cats.size() * (gameCat[0][0].getWidth() + 40), cat_offY, gameCat[type], type);
				wait_cats.add(newcat);
				addnewCat = true;
				if (disappearCats.size() > 0) {
					// disappearCats includes the thrown cat, so with n cats the score rises by (n
					// − 3) × 20 + 10: 3 cats give 10, 4 give 30, 5 give 50.
					socre += (disappearCats.size() - 3) * 20 + 10;
					socreBitmap = bitMapNumber.getBitmapNumber(socre);
					synchronized (table_cats) {
						for (GameDrawable d : disappearCats) {
							// Each matched cat is found by a linear search over the 49 cells and
							// its cell emptied; the objects stay in disappearCats for the fade.
							for (int i = 0; i < 49; i++) {
								int x = i % 7;
								int y = i / 7;
								if (table_cats[y][x] == d) {
									table_cats[y][x] = null;
									break;
								}
							}
						}
					}
					m_state = STATE_DISAPPEAR;
					if (BaseActivity.isOpenSound) {
						xiaoChuPlayer.start();
					}
				} else {
					m_state = STATE_ROTATION;
				}
				
				// Lives are checked only after a landing, so the throw that costs the last life
				// still finishes its animation; lastime restarts the one-second end prompt.
				if(cat_hp<=0){
					jieshu1=true;
					lastime = System.currentTimeMillis();
				}
			} else {
				m_state = STATE_NORMAL;
			}
			fallCat = null;
			nowaction = null;
		}
	};

	/**
	 * Bundles a grid, a waiting queue, a rotation direction and a score; the constructor stores
	 * the grid and queue references it receives.
	 */
	class MyData {
		/**
		 * 猫的分布表
		 */
		GameDrawable tables[][];
		/**
		 * 等待发射的猫
		 */
		List<GameDrawable> wait_cat;
		/**
		 * 最后一次旋转的方向
		 */
		int lastDir;
		/**
		 * 所得分数
		 */
		int sorce;

		public MyData(int lastDir, GameDrawable[][] tables, List<GameDrawable> waits) {
			this.tables = tables;
			lastDir = dir;
			this.wait_cat = waits;
		}
	}

	/**
	 * 创建一个新的地图（向默认左旋转）
	 */
	public void createNewMapLeftSite() {
		// Copies old[j][i] to new[6 − i][j], turning the array to match the -90° drawing: old row
		// 0 column 6 goes to row 0 column 0, old row 0 column 0 to row 6 column 0, and the centre
		// (3,3) stays put for the stone.
		GameDrawable newGameMapSite[][] = new GameDrawable[7][7];
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 7; j++) {
				if (table_cats[j][i] != null)
					newGameMapSite[6 - i][j] = table_cats[j][i];
				else {
					newGameMapSite[6 - i][j] = null;
				}
			}
		}
		table_cats = newGameMapSite;
		update();
	}

	/**
	 * 创建一个新的地图（向默认右旋转）
	 */
	public void createNewMapRightSite() {
		// Copies old[j][i] to new[i][6 − j]: old row 0 column 0 goes to row 0 column 6, old row 6
		// column 0 to row 0 column 0, and the centre (3,3) stays put.
		GameDrawable newGameMapSite[][] = new GameDrawable[7][7];
		synchronized (table_cats) {
			for (int i = 0; i < 7; i++) {
				for (int j = 0; j < 7; j++) {
					if (table_cats[j][i] != null)
						newGameMapSite[i][6 - j] = table_cats[j][i];
					else {
						newGameMapSite[i][6 - j] = null;
					}
				}
			}
			table_cats = newGameMapSite;
			update();
		}
	}

	/**
	 * Moves each cat to its cell's screen position, table.x + column × cell width and table.y +
	 * row × cell height − 2.
	 */
	private void update() {
		synchronized (table_cats) {
			for (int i = 0; i < 7; i++) {
				for (int j = 0; j < 7; j++) {
					if (table_cats[i][j] != null) {
						table_cats[i][j].x = table.x + j * table_pW;
						table_cats[i][j].y = table.y + i * table_pH - 2;
					}
				}
			}
		}
	}

	/**
	 * Opens ResultActivity with the current score under the extra key "score".
	 */
	private void end() {
		Intent intent = new Intent(getContext(), ResultActivity.class);
		intent.putExtra("score", socre);
		getContext().startActivity(intent);
	}

	/**
	 * 加一次生命
	 */
	public void cat2() {
		// Posts the change to the handler's thread instead of writing cat_hp from the caller's
		// thread.
		handler.post(new Runnable() {

			@Override
			public void run() {
				cat_hp = 2;
			}
		});
	}

	/**
	 * 购买MB获取所需生命
	 */
	public void gamedialog() {
		// On confirm it requests the balance (only printed), then reads the activity's tt: null
		// shows a no-network toast, above 50 spends 50 and sets two lives, and otherwise
		// mianfeidialog opens.
		new AlertDialog.Builder(gameActivity).setTitle("提示").setMessage("加一次生命需要50MB！")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						DianJinPlatform.getBalance(gameActivity, new WebServiceListener<Float>() {
							@Override
							public void onResponse(int responseCode, Float t) {
								System.out.println("levSelectActivity==========" + t);
							}
						});
						if (baseActivity.tt == null) {
							Toast.makeText(gameActivity, "无网络连接", Toast.LENGTH_LONG).show();
						} else {
							if (baseActivity.tt > 50) {
								DianJinPlatform.consume(gameActivity, 50f, new WebServiceListener<Integer>() {

									@Override
									public void onResponse(int responseCode, Integer t) {
										Toast.makeText(gameActivity, "加一次生命消费了100MB!!", Toast.LENGTH_LONG)
												.show();
									}
								});
								cat_hp = 2;
								DianJinPlatform.getBalance(gameActivity, new WebServiceListener<Float>() {
									@Override
									public void onResponse(int responseCode, Float t) {
										System.out.println("levSelectActivity==========" + t);
									}
								});
							} else {
								mianfeidialog();
							}
						}

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();

	}

	/**
	 * 进入免费下载界面
	 */
	public void mianfeidialog() {
		new AlertDialog.Builder(gameActivity).setTitle("提示").setMessage("MB不足，是否进入MB下载页面")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the offer wall in sensor orientation; cancel does nothing.
						DianJinPlatform.showOfferWall(gameActivity, DianJinPlatform.Oriention.SENSOR);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}

	@Override
	public void ming1() {
		// Restores the full three lives.
		cat_hp = 3;
	}
	/**
	 * 回收内存
	 */
	public void destory() {
		// Releases the three sound players and recycles several bitmaps, nulling each field;
		// onPain and drawStaticObj draw socreBitmap and Cat_hp_bg, so call this only after the
		// stage stops drawing.
		player.release();
		xiaoChuPlayer.release();
		xuanZhuanPlayer.release();
		if (gameInfiniteBg != null && !gameInfiniteBg.isRecycled()) {
			gameInfiniteBg.recycle();
			gameInfiniteBg = null;
		}
		if (gameAllHouse != null && !gameAllHouse.isRecycled()) {
			gameAllHouse.recycle();
			gameAllHouse = null;
		}
		if (socreBitmap != null && !socreBitmap.isRecycled()) {
			socreBitmap.recycle();
			socreBitmap = null;
		}
		if (selectBitmap != null && !selectBitmap.isRecycled()) {
			selectBitmap.recycle();
			selectBitmap = null;
		}
		if (Cat_hp_bg != null && !Cat_hp_bg.isRecycled()) {
			Cat_hp_bg.recycle();
			Cat_hp_bg = null;
		}
		if (Cat_hp_bg1 != null && !Cat_hp_bg1.isRecycled()) {
			Cat_hp_bg1.recycle();
			Cat_hp_bg1 = null;
		}
		if (Cat_hp_bg2 != null && !Cat_hp_bg2.isRecycled()) {
			Cat_hp_bg2.recycle();
			Cat_hp_bg2 = null;
		}
	}


}
