/*
 * Runs a timed falling-cat board game as a custom view: a 7x7 grid of cats over a grass table, a
 * queue of three waiting cats, three lives shown as claws, and a countdown bar. Dragging over the
 * table sets a column, and releasing takes the first waiting cat, picks a rotation direction from
 * its type, finds its landing row and records any matches before a ThrowAction starts. The throw
 * listener chains a FallAction. The fall listener then queues a new cat and removes matched cats,
 * which leads to STATE_DISAPPEAR or STATE_ROTATION. onPain runs this state machine once per frame
 * and advances nowaction, while a Timer task lowers the remaining time in 100 ms steps.
 */
package com.fenroto.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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
import com.fenroto.util.CreateBitMap;
import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.webservice.WebServiceListener;
import com.openfeint.api.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class LimitModeStage extends BaseStage implements OnTouchListener {
     /**
      * Set by the fall listener once cat_hp reaches 0. While true, onPain draws the end image
      * through jieshu and onTouch stops choosing columns. Being static, it is shared by every
      * instance and outlives this one.
      */
     public static boolean jieshu1=false;
     
	/**
	 * Frame states read by onPain. STATE_START (the initial state) and STATE_FALL both reach the
	 * default branch and draw like normal; STATE_APPEAR draws only the background.
	 */
	public static final int STATE_NORMAL = 0;// 正常，还未手动选择要扔的猫
	public static final int STATE_ROTATION = 1;// 旋转
	public static final int STATE_FALL = 2;// 选择了要扔的猫，正在把猫扔出的状态
	public static final int STATE_DISAPPEAR = 3;// 处于消失动画的状态中
	public static final int STATE_START = 4;// 处于游戏开始状态
	public static final int STATE_APPEAR = 5;// 正在出现动画中
	private int m_state;
	/**
	 * Rotation in degrees during STATE_ROTATION, changed by 10 per frame and reset to 0 once it
	 * passes 90 in either direction.
	 */
	private float angle = 0;
	/**
	 * Column under the finger, from 0 to 6; -1 means no column is chosen.
	 */
	private int selectIndex = -1;
	private float desY = 0.0f;// 猫选择要落下的时候的起始位置的Y坐标
	private float T;
	private float Vy = 0.0f;
	private float Vx = 0.0f;
	private int alpha = 255;
	/**
	 * Board rotation after a landing: -1 left, 1 right, 0 none. lastdir keeps the previous side
	 * for the cat types that reuse or flip it.
	 */
	private int dir = 1;
	private int lastdir = 1;
	private int huiqiCount = 3;
	/**
	 * Lives. One is lost when a released cat gets a landing row outside 0..6; at 0 the end overlay
	 * starts.
	 */
	public int cat_hp = 3;//猫的血量;
	private boolean addnewCat = false;
	private float tx = 0.0f;
	private long time = 300000;
	/**
	 * Timestamp that drives the overlays: the ready and start images are timed from construction,
	 * and the end image from the most recent landing.
	 */
	private long lastime = 0;
	public GameActivity gameActivity;
	/***************************
	 * 
	 * 无限模式的背景图片
	 * 
	 ****************************/
	private Bitmap gameInfiniteBg;

	public Bitmap kaishiBitmap;

	private Rect srcRect;
	private RectF desRectF;
	Bitmap tableBg;// 中间放置猫的小草桌面
	private Bitmap gameAllHouse;// 房子
	/**
	 * Indexed by cat type and then by frame. Types 0 to 3 have a normal and a sleep image, while
	 * types 4 to 6 use the same image twice. getSocre treats types above 3 as matching any type.
	 */
	private Bitmap[][] gameCat;
	private Bitmap Cat_hp_bg;//爪子的背景
	private Bitmap Cat_hp_bg1;//掉了的爪子
	private Bitmap Cat_hp_bg2;//有了的爪子
	private Bitmap selectBitmap;// 选择后显示的对象

	private GameDrawable house;// 房子
	private GameDrawable table;// 中间放置猫的小草桌面
	private GameDrawable stone;// 石头

	private GameButton pause_bt, huiqi_bt, Cat_hp1;// 暂停按钮、悔棋按钮、猫的血量
	private GameButton tubiao;
	private List<GameDrawable> wait_cats;// 待落下的猫
	private float cat_offX;
	private float cat_offY;
	/**
	 * Indexed [row][column], with row 0 at the top of the table. update places each cat at table.x
	 * + column*table_pW and table.y + row*table_pH - 2.
	 */
	private GameDrawable[][] table_cats;// 已经落在桌上的猫
	private float table_pH;// 一个格子的高度
	private float table_pW;// 一个格子的宽度
	private float G;
	Action nowaction;
	private List<GameDrawable> disappearCats;// 消除的猫
	private BitMapNumber bitMapNumber;// 分数的图像
	private Bitmap socreBitmap;
	/**
	 * Full duration in ms (300000 = five minutes). The time bar's width is time / TIME of the full
	 * image.
	 */
	public long TIME=300000;
	private GameDrawable timeDrawable;
	private Bitmap time_bg;
	private Bitmap time_bitmap;
	private GameDrawable readyDrawable;
	private GameDrawable jieshuDrawable;
	private boolean playing = false;
	private boolean finished = false;
	 Paint paint;
	private MediaPlayer player;
	private MediaPlayer xiaoChuPlayer;
	GameMap map;
	private GameDrawable fallCat;
	private BaseActivity baseActivity;
	private Bitmap huiqiCountBitMap;// 悔棋次数的图像
	private BitMapNumber huiqibitMapNumber;//悔棋的图像;
	private MyData lastData;
	private Timer timer;
	public LimitModeStage(Context context) {
		super(context);
		gameActivity=(GameActivity) getContext();
		  paint= new Paint();
		  baseActivity=(BaseActivity) context;
		paint.setAntiAlias(true);
		 player =  MediaPlayer.create(getContext(), R.raw.sound_press);
		 xiaoChuPlayer=MediaPlayer.create(getContext(), R.raw.xiaochu);
		Resources res = context.getResources();
		// The true argument makes the timer a daemon thread. The task runs every 100 ms from the
		// start but lowers time only after playing becomes true.
		timer=new Timer(true);
		timer.schedule(task, 0, 100);
		 // Starts the three-second ready sequence in drawReady.
		 lastime=System.currentTimeMillis();
		/***************************
		 * 
		 * 无限模式的背景图片
		 * 
		 ****************************/
		gameInfiniteBg = CreateBitMap.createBmp(res,
				R.drawable.game_infinitebg);
		kaishiBitmap=CreateBitMap.createBmp(getResources(), R.drawable.start);
		srcRect = new Rect(0, 0, gameInfiniteBg.getWidth(),
				gameInfiniteBg.getHeight());
		desRectF = new RectF(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
		/***************************
		 * 
		 * 小草标桌
		 * 
		 ****************************/
		tableBg = CreateBitMap.createBmp(context.getResources(),
				R.drawable.game_all_map);

		/***************************
		 * 
		 * 房子
		 * 
		 ****************************/
		gameAllHouse = CreateBitMap.createBmp(res, R.drawable.game_all_house);
		Bitmap gameAllStop = CreateBitMap.createBmp(res,
				R.drawable.game_all_menu1);
		Bitmap gameAllStop_n = CreateBitMap.createBmp(res,
				R.drawable.game_all_menu2);
		CreateBitMap.createBmp(res, R.drawable.tupiao);

		/***************************
		 * 
		 * 猫
		 * 
		 ****************************/
		gameCat = new Bitmap[7][2];
		gameCat[0][0] = CreateBitMap.createBmp(res,
				R.drawable.game_all_cat1);
		gameCat[0][1] = CreateBitMap.createBmp(res,
				R.drawable.game_all_cat1_sleep);
		gameCat[1][0] = CreateBitMap.createBmp(res,
				R.drawable.game_all_cat2);
		gameCat[1][1] = CreateBitMap.createBmp(res,
				R.drawable.game_all_cat2_sleep);
		gameCat[2][0] = CreateBitMap.createBmp(res,
				R.drawable.game_all_cat3);
		gameCat[2][1] = CreateBitMap.createBmp(res,
				R.drawable.game_all_cat3_sleep);
		gameCat[3][0] = CreateBitMap.createBmp(res,
				R.drawable.game_all_cat4);
		gameCat[3][1] = CreateBitMap.createBmp(res,
				R.drawable.game_all_cat4_sleep);
		gameCat[4][0] = CreateBitMap.createBmp(res, R.drawable.cat5);
		gameCat[5][0] = CreateBitMap.createBmp(res, R.drawable.cat6);
		gameCat[6][0] = CreateBitMap.createBmp(res, R.drawable.cat7);
		gameCat[4][1] = CreateBitMap.createBmp(res, R.drawable.cat5);
		gameCat[5][1] = CreateBitMap.createBmp(res, R.drawable.cat6);
		gameCat[6][1] = CreateBitMap.createBmp(res, R.drawable.cat7);
		Cat_hp_bg=CreateBitMap.createBmp(res, R.drawable.hp_bg);//爪子的背景
		Cat_hp_bg1=CreateBitMap.createBmp(res, R.drawable.zhuai);//爪子的掉了的背景
		Cat_hp_bg2=CreateBitMap.createBmp(res, R.drawable.zhuazi);//爪子的 背景
		/***************************
		 * 
		 * 选择后显示的对象
		 * 
		 ****************************/
		selectBitmap = CreateBitMap.createBmp(res, R.drawable.game_all_select);

		time = TIME;
		/***************************
		 * 
		 * 石头
		 * 
		 ****************************/
		Bitmap stoneMap = CreateBitMap.createBmp(res,
				R.drawable.game_all_center_stone);
		// The house is drawn 33 px left of centre at y = 20. The table sits directly below it, and
		// the stone is centred on the table 20 px above its top edge.
		house = new GameDrawable(Constant.SCREEN_WIDTH / 2f - 33,
				20, gameAllHouse);
		table = new GameDrawable(
				(Constant.SCREEN_WIDTH - tableBg.getWidth()) / 2f,
				house.y + house.getHeight(), tableBg);

		stone = new GameDrawable(table.x
				+ (tableBg.getWidth()-stoneMap.getWidth()) / 2,
				table.y -20, stoneMap);
		pause_bt = new GameButton(gameAllStop_n, gameAllStop_n, gameAllStop,
				10f, Constant.SCREEN_HEIGHT - gameAllStop.getHeight());
		wait_cats = new ArrayList<GameDrawable>();
		// First waiting slot, centred on screen. Later cats are spaced one cat width plus 40 px to
		// the right, and drawStaticObj slides them into place.
		cat_offX = (Constant.SCREEN_WIDTH - (gameCat[0][0].getWidth() )) / 2f;
		cat_offY = table.y - (gameCat[0][0].getHeight() ) - 8;
		// The opening queue uses only ordinary types 0 to 3. Multiplying the seed by i+1 gives
		// each Random a different seed within the same millisecond.
		for (int i = 0; i < 3; i++) {
			Random random = new Random(System.currentTimeMillis() * (i + 1));
			int index = random.nextInt(4);
			GameDrawable newCat = new MyCat(cat_offX + i
					* (gameCat[0][0].getWidth() + 40), cat_offY,
					gameCat[index], index);
			wait_cats.add(newCat);
		}
		setOnTouchListener(this);

		table_cats = new GameDrawable[7][7];
		// Cell size is one seventh of the table. For example, a 280 px wide table gives 40 px
		// columns.
		table_pH = table.getHeight() * 1.0f / 7;
		table_pW = table.getWidth() * 1.0f / 7;

		G = 100;
		m_state = STATE_START;
		// Opening animation: the stone falls from the table top to row 3, the centre. Its listener
		// sees that the object is not fallCat and switches to STATE_NORMAL.
		nowaction = new FallAction(stone, 10, G, stone.x, table.y, table.y
				+ 3 * table_pH);
		nowaction.setActionListener(actionListener);

		disappearCats = new ArrayList<GameDrawable>();
		bitMapNumber = new BitMapNumber(CreateBitMap.createBmp(res,
				R.drawable.num), 10, 1);
		// The score image is rebuilt only when socre changes in the fall listener.
		socreBitmap = bitMapNumber.getBitmapNumber(socre);
		/*******悔棋：*********/
		Bitmap hq = CreateBitMap.createBmp(res, R.drawable.huiqi);
		Bitmap cat = CreateBitMap.createBmp(res, R.drawable.hp_bg);
		huiqi_bt=new GameButton(hq, Constant.SCREEN_WIDTH-hq.getWidth()-10f, pause_bt.y);
		// Sits over the claw background drawn in drawStaticObj. A click calls
		// gameActivity.shuchu3().
		Cat_hp1=new GameButton(cat, 10,cat_offY+10);//猫的血量
		/**
		 * 初始化时间板的数据;
		*/
		time_bg=CreateBitMap.createBmp(res, R.drawable.time_bg);
		// Placed just right of the pause button and centred on it vertically.
		timeDrawable=new GameDrawable(pause_bt.x+gameAllStop.getWidth()+5f, pause_bt.y+(gameAllStop.getHeight()-time_bg.getHeight())/2, time_bg);
		time_bitmap=CreateBitMap.createBmp(res, R.drawable.time);
		/*
		 * 准备好了的图片
		 */
		Bitmap mp1=CreateBitMap.createBmp(res, R.drawable.ready);
		Bitmap mp2=CreateBitMap.createBmp(res, R.drawable.start);
		Bitmap jieshuBitmap=CreateBitMap.createBmp(res, R.drawable.shijianjieshu);
		// Two frames: index 0 is the ready image and index 1 the start image. Both are drawn at
		// row 2 of the table.
		readyDrawable=new GameDrawable((Constant.SCREEN_WIDTH-mp1.getWidth())/2f, table.y + 2 * table_pH, mp1,mp2);
		jieshuDrawable=new GameDrawable((Constant.SCREEN_WIDTH-jieshuBitmap.getWidth())/2f, table.y + 2 * table_pH, jieshuBitmap);
		Cat_hp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gameActivity.shuchu3();
			}
		});
		pause_bt.setOnClickListener(new OnClickListener() {
			 
			@Override
			public void onClick(View v) {
				// Any exception, such as a context that is not a GameActivity, is swallowed, so
				// the menu simply does not appear.
				try {
					System.out.println("无限模式按了暂停。。。。。。。。。。。。。。");
					((GameActivity)LimitModeStage.this.getContext()).showMenu();
				} catch (Exception e) {
				}
			}
		});
	}

	@Override
	protected void onPain(Canvas canvas) {
		// The background is stretched to the full screen first, so every state draws over a fresh
		// frame.
		canvas.drawBitmap(gameInfiniteBg, srcRect, desRectF, paint);
		switch (m_state) {
		case STATE_NORMAL:
			normal(canvas);
			break;
		case STATE_ROTATION:
			// A dir of 0 (set for type 6) skips the animation and returns straight to normal
			// drawing.
			if (dir == -1)
				rotaionLeft(canvas);
			else if (dir ==1)
				rotaionRight(canvas);
			else{
				m_state=STATE_NORMAL;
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

		// The action advances after this frame is drawn, so its new position shows on the next
		// frame.
		move();
		if (!playing) {
			drawReady(canvas);
		}
		if(jieshu1==true){
			jieshu(canvas);
		}
		timeDrawable.onDraw(canvas,paint);
		Bitmap tBitmap;
		int w;
		// The bar shrinks with the remaining time. For example, 150000 ms left with a 200 px image
		// gives w = 100. Width 1 is the floor because Bitmap.createBitmap rejects a width of 0.
		if (time > 0) {
			w=(int) ((time_bitmap.getWidth() * 1.0f) * (time * 1.0f / TIME));
		}else {
			w=1;
		}
		tBitmap = Bitmap.createBitmap(time_bitmap, 0, 0, w>0?w:1, time_bitmap.getHeight(), null, true);
		canvas.drawBitmap(tBitmap, timeDrawable.x + 5,timeDrawable.y + 4, paint);
		// finished keeps this timeout branch from calling finish() more than once.
		if (time <= 0 && !finished) {
			finished = true;
			// 结束
			finish();
		}
	}
	/**
	 * Shows the end image until lastime is more than 1000 ms old. lastime was reset in the same
	 * fall listener call that set jieshu1, so the image stays about one second before finish().
	 */
	public void jieshu(Canvas canvas) {
		long now1=System.currentTimeMillis();
		jieshuDrawable.index = 0;
		jieshuDrawable.onDraw(canvas,paint);
		if(now1-lastime>1000){
			jieshu1=false;
			finish();
		}
	}

	/**
	 * For the first 2000 ms after lastime it shows frame 0, then frame 1 until 3000 ms. After that
	 * it sets playing, which enables touches and the countdown.
	 */
	private void drawReady(Canvas canvas) {

		long now = System.currentTimeMillis();
		if (now - lastime < 2000) {
			readyDrawable.index = 0;
			readyDrawable.onDraw(canvas,paint);

		} else if (now - lastime <= 3000) {
			readyDrawable.index = 1;
			readyDrawable.onDraw(canvas,paint);
			System.out.println("释放内存的地方。。。。。。。。。。。。。。。。。。");

		} else {
			playing = true;
		}
	}

	/**
	 * 向左旋转
	 * @param canvas
	 */
	private void rotaionLeft(Canvas canvas) {
		drawRotaionCats(canvas);
		angle -= 10;
		if (angle < -90) {
			m_state = STATE_NORMAL;
			angle = 0;
			createNewMapLeftSite();
		}
	}

	/**
	 * The table is pre-rotated about its own centre after being translated, while the stone and
	 * cats are post-rotated about the same centre in screen coordinates. All of them therefore
	 * turn about one point. The static objects are drawn between the table and the stone, so they
	 * stay upright.
	 */
	private void drawRotaionCats(Canvas canvas) {
		Matrix matrix = new Matrix();
		matrix.setTranslate(table.x, table.y);
		matrix.preRotate(angle, table.getWidth() / 2, table.getHeight() / 2);
		table.setMatrix(matrix);
		table.onDraw(canvas,paint);
		drawStaticObj(canvas);

		Matrix matrix1 = new Matrix();
		matrix1.setTranslate(stone.x, stone.y);
		matrix1.postRotate(angle, table.x + table.getWidth() / 2, table.y
				+ table.getHeight() / 2);
		stone.setMatrix(matrix1);
		stone.onDraw(canvas,paint);

		synchronized (table_cats) {
			for (int i = 0; i < 7; i++) {
				for (int j = 0; j < 7; j++) {
					if (table_cats[i][j] != null) {
						Matrix matrix2 = new Matrix();
						matrix2.setTranslate(table_cats[i][j].x,
								table_cats[i][j].y);
						matrix2.postRotate(angle, table.x + table.getWidth()
								/ 2, table.y + table.getHeight() / 2);
						table_cats[i][j].setMatrix(matrix2);
						table_cats[i][j].onDraw(canvas,paint);
					}
				}
			}
		}
	}

	/**
	 * 向右旋转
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

	private void move() {
		if (nowaction != null)
			nowaction.run();
	}

	/**
	 * 绘制消失动画中的猫
	 * @param canvas
	 */
	private void drawDisappearCats(Canvas canvas) {
		table.onDraw(canvas,paint, null);
		drawStaticObj(canvas);
		stone.onDraw(canvas,paint, null);
		synchronized (table_cats) {
			for (int i = 0; i < 7; i++) {
				for (int j = 0; j < 7; j++) {
					if (table_cats[i][j] != null
							&& table_cats[i][j] != fallCat
							&& !disappearCats.contains(table_cats[i][j])) {
						table_cats[i][j].onDraw(canvas,paint, null);
					}
				}
			}
		}

		synchronized (disappearCats) {
			// Alpha runs 255, 235, ..., 15, which is 13 faded frames. At -5 the list is cleared
			// and the board goes on to rotate.
			if (this.disappearCats.size() == 0 || alpha <= 0) {
				m_state = STATE_ROTATION;
				alpha = 255;
				disappearCats.clear();

				return;
			}

			for (GameDrawable c : disappearCats) {
				Paint p=new Paint();
				p.setAlpha(alpha);
				c.onDraw(canvas,p, null);
			}
			
		}
		alpha -= 20;
	}

	/**
	 * The highlight marks the chosen column at the table top. fallCat is already stored in
	 * table_cats, so the grid loop skips it and it is drawn only once, through its own onDraw.
	 */
	private void normal(Canvas canvas) {

		table.onDraw(canvas,paint, null);
		if (selectIndex > -1 && selectIndex < 7) {
			canvas.drawBitmap(selectBitmap, table.x + selectIndex
					* table.getWidth() / 7, table.y, paint);
		}
		drawStaticObj(canvas);
		stone.onDraw(canvas,paint, null);
		if (fallCat != null)
			fallCat.onDraw(canvas,paint);

		synchronized (table_cats) {
			for (int i = 0; i < 7; i++) {
				for (int j = 0; j < 7; j++) {
					if (table_cats[i][j] != null) {
						if (table_cats[i][j] != fallCat)
							table_cats[i][j].onDraw(canvas,paint, null);
					}

				}
			}
		}

	}

	/**
	 * 绘制静态对象
	 * 
	 * @param canvas
	 */
	protected void drawStaticObj(Canvas canvas) {
		house.onDraw(canvas,paint);
		pause_bt.onDraw(canvas,paint);
		canvas.drawBitmap(socreBitmap, 10, 10, paint);//当前分数
		/**
		 * 猫的血量
		 */
		canvas.drawBitmap(Cat_hp_bg, 10,cat_offY + 10, paint);//猫的血量背景；
		Cat_hp1.onDraw(canvas, paint);
		// Each claw slot starts at x = width of the background * i / 3 + 12. For example, with
		// cat_hp 2, slots 0 and 1 show the filled claw and slot 2 shows the lost claw 2 px lower.
		for (int i = 0; i < 3; i++) {
			if (i <cat_hp) {
				canvas.drawBitmap(Cat_hp_bg2,  Cat_hp_bg.getWidth() * i / 3 +10+2, cat_offY + 14, paint);
			}else
			{
				canvas.drawBitmap(Cat_hp_bg1, Cat_hp_bg.getWidth() * i / 3 +10+2,  cat_offY + 16, paint);
			}
		}
		
		synchronized (wait_cats) {
			// Drawn from the back, so the first waiting cat is drawn on top. Each frame moves a
			// cat 2 px left but no further left than its slot: cat_offX for slot 0, SCREEN_WIDTH -
			// 2*width - 20 for slot 1 and SCREEN_WIDTH - width for slot 2. This gives the sliding
			// effect.
			for (int i = wait_cats.size() - 1; i > -1; i--) {
				GameDrawable cat = wait_cats.get(i);
				float dx = cat.x;
				switch (i) {
				case 0:
					dx -= 2;
					dx = (dx <= cat_offX) ? cat_offX : dx;
					break;
				case 1:
					dx -= 2;
					float d = Constant.SCREEN_WIDTH - 2 * cat.getWidth() - 20;
					dx = (dx <= d) ? d : dx;
					break;
				case 2:
					dx -= 2;
					dx = (dx <= Constant.SCREEN_WIDTH - cat.getWidth()) ? Constant.SCREEN_WIDTH
							- cat.getWidth()
							: dx;
					break;
				default:
					break;
				}
				cat.x = dx;
				cat.onDraw(canvas,paint);

			}
		}

	}

	/**
	 * Scans from cell (i, j) to the right, left, down and up, and stops at the first empty or
	 * incompatible cell. A cell is compatible if it has the same type as cat, or if either type is
	 * above 3. The first ordinary type (below 4) met fixes type, and a different ordinary type
	 * ends the scan. type is not reset between the right and left scans, so both halves of a row
	 * must agree.
	 */
	private void getSocre(GameDrawable cat, int i, int j) {
		List<GameDrawable> buf = new ArrayList<GameDrawable>();
		int type = -1;
		int n;
		if (j > -1 && j < 7 && i > -1 && i < 7) {
			synchronized (table_cats) {
				for (int k = j + 1; k < 7 && table_cats[i][k] != null; k++) {
					n = table_cats[i][k].getType();
					if (n > -1
							&& (cat.getType() == n || cat.getType() > 3 || n > 3)) {
						if (n < 4) {
							if (type == -1)
								type = n;
							else
								if (type != n)
									break;
						}
						buf.add(table_cats[i][k]);
					} else
						break;

				}
				for (int k = j - 1; k > -1 && table_cats[i][k] != null; k--) {
					n = table_cats[i][k].getType();
					if (n > -1
							&& (cat.getType() == n || cat.getType() > 3 || n > 3)) {
						if (n < 4) {
							if (type == -1)
								type = n;
							else
								if (type != n)
									break;
						}
						buf.add(table_cats[i][k]);
					} else
						break;

				}
				// Two or more neighbours plus the cat make three in a line. For example, two
				// type-2 cats to the right of a type-2 cat give buf size 2, so both are kept.
				if (buf.size() > 1)
					for (GameDrawable g : buf) {
						disappearCats.add(g);

					}
				buf.clear();
				type = -1;
				for (int k = i + 1; k < 7 && table_cats[k][j] != null; k++) {
					n = table_cats[k][j].getType();
					if (n > -1
							&& (cat.getType() == n || cat.getType() > 3 || n > 3)) {
						if (n < 4) {
							if (type == -1)
								type = n;
							else
								if (type != n)
									break;
						}
						buf.add(table_cats[k][j]);
					} else
						break;
				}
				for (int k = i - 1; k > -1 && table_cats[k][j] != null; k--) {
					n = table_cats[k][j].getType();
					if (n > -1
							&& (cat.getType() == n || cat.getType() > 3 || n > 3)) {
						if (n < 4) {
							if (type == -1)
								type = n;
							else
								if (type != n)
									break;
						}
						buf.add(table_cats[k][j]);
					} else
						break;

				}
				if (buf.size() > 1) {
					for (GameDrawable g : buf) {
						disappearCats.add(g);

					}
				}
				// A kept line adds at least two cats, so a size above 1 means something matched
				// and the cat itself joins the list. Otherwise leftovers are discarded.
				if (disappearCats.size() > 1) {
					disappearCats.add(cat);
				} else {
					disappearCats.clear();
				}
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		/**
		 * 如果点击暂停,那么执行下面的;否则执行下面.
		 * 
		 * 
		 */
		pause_bt.onPreTouch(v, event);
		huiqi_bt.onPreTouch(v, event);
		Cat_hp1.onPreTouch(v, event);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			/**
			 * 如果选中;
			 */
			if (selectIndex > -1 && selectIndex < 7) {

				synchronized (wait_cats) {
					// 从待扔猫的队伍中取出一只
					fallCat = wait_cats.remove(0);
					Random random1 = new Random(System.currentTimeMillis());
					dir = random1.nextInt(3) - 1;
					switch (fallCat.getType()) {
					case 6:
						dir = 0;
						break;
					case 4:
						dir = -lastdir;
						lastdir = dir;
						break;
					case 5:// 随机掉一边
						int d = random1.nextInt(2);
						if (d == 0) {
							dir = 1;
						} else {
							dir = -1;
						}
						lastdir = dir;
						break;
					default:
						dir = lastdir;
						break;
					}
				}
				// 要获得的分数
				int index = getStopY(selectIndex);
				if (index > -1 && index < 7) {
					table_cats[index][selectIndex] = fallCat;
					getSocre(fallCat, index, selectIndex);
				}else {
					cat_hp--;
				}
				m_state = STATE_FALL;
				// This runs on every release while cat_hp is 2. Its response is only printed.
				if (cat_hp == 2) {
					DianJinPlatform.getBalance(gameActivity, new WebServiceListener<Float>() {

						@Override
						public void onResponse(int responseCode, Float balance) {
							System.out.println("levSelectActivity=========="+balance);
						}

					});
				}
				if(BaseActivity.isOpenSound){
				player.start();
                 		}
				// Throws from the cat's queue position to the top of the chosen column. The row is
				// passed on so the chained FallAction knows where to stop.
				nowaction = new ThrowAction(fallCat, 20, G, fallCat.x,
						fallCat.y, table.x + selectIndex * table_pW, table.y,
						index, selectIndex);
				nowaction.setActionListener(throwActionListener);
			}
			selectIndex = -1;
		} else {
			selectIndex = -1;
			// Outside a release, a column is chosen only while playing in STATE_NORMAL, inside the
			// table's height, and with no end overlay. For example, x 100 px right of table.x with
			// 40 px columns gives column 2.
			if (playing && m_state == STATE_NORMAL
					&& event.getY() > table.y
					&& event.getY() < table.y + table.getHeight() && jieshu1==false) {
				selectIndex = (int) ((event.getX() - table.x) / (table
						.getWidth() / 7));
			}
		}
		return true;
	}

	/**
	 * 根据选中的索引获得应该停留的行号：
	 * @param index
	 * @return
	 */
	private int getStopY(int index){
		synchronized (table_cats) {
			int i = 0;
			for (; i < 7; i++)
				if (table_cats[i][index] != null) {
					return i-1;
				}else if(i==3&&index==3){
					
					return i - 1;
				}
			return i;
		}
	}
	/**
	 * 动画结束后创建新的地图,向左
	 */
	public void createNewMapLeftSite() {
		// Sets new[6-i][j] = old[j][i]. For example, old (row 0, col 6) becomes new (0, 0) and old
		// (0, 0) becomes new (6, 0), which turns the grid a quarter turn to the left. The centre
		// cell (3, 3) stays put.
		GameDrawable[][] newGameMapSite = new GameDrawable[7][7];
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 7; j++) {
				if (table_cats[j][i] != null) {
					newGameMapSite[6 - i][j] = table_cats[j][i];
				} else {
					newGameMapSite[6 - i][j] = null;
				}
			}
		}
		table_cats = newGameMapSite;
		// Cats keep their old x and y until update recomputes them from the new indices.
		update();
	}

	public void createNewMapRightSite() {
		// Sets new[i][6-j] = old[j][i]. For example, old (0, 0) becomes new (0, 6), which turns
		// the grid a quarter turn to the right.
		GameDrawable[][] newGameMapSite = new GameDrawable[7][7];
		synchronized (table_cats) {
			for (int i = 0; i < 7; i++) {
				for (int j = 0; j < 7; j++) {
					if (table_cats[j][i] != null) {
						newGameMapSite[i][6 - j] = table_cats[j][i];
					} else {
						newGameMapSite[i][6 - j] = null;
					}
				}
			}
			table_cats = newGameMapSite;
			update();
		}
	}

	/**
	 * 根据矩阵坐标更新绘制坐标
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
	 * When a throw ends, it starts a fall from the throw's vertical speed down to the target row's
	 * y, using the same formula as update. A non-ThrowAction makes the cast fail, and the
	 * exception is swallowed.
	 */
	private Action.ActionListener throwActionListener = new Action.ActionListener() {

		@Override
		public void onStart(GameObject obj, Action action) {

		}

		@Override
		public void onFinish(GameObject obj, Action action) {
			try {
				ThrowAction a = (ThrowAction) action;
				nowaction = new FallAction(obj, a.Vy, G, obj.x, obj.y, table.y
						+ a.rowindex * table_pH - 2);
				nowaction.setActionListener(actionListener);
			} catch (Exception e) {
			}
		}
	};

	/**
	 * 猫掉下后的动画结束
	 */
	private Action.ActionListener actionListener = new Action.ActionListener() {

		@Override
		public void onStart(GameObject obj, Action action) {

		}

		// Handles a fallCat landing; any other object, here the opening stone, just returns the
		// game to STATE_NORMAL. In both cases fallCat and nowaction are cleared, so move() stops
		// calling run() until the next throw.
		@Override
		public void onFinish(GameObject obj, Action action) {
			if (obj == fallCat) {
				Random random = new Random(System.currentTimeMillis());
				int index = -1;
				// If the last queued cat is a special type (above 3), the new cat is drawn from 0
				// to 3, so the queue tail never holds two special cats in a row.
				if (wait_cats.size() > 0
						&& wait_cats.get(wait_cats.size() - 1).getType() > 3) {
					index = random.nextInt(4);
				} else {
					index = random.nextInt(7);
				}

				GameDrawable newCat = new MyCat(cat_offX + (wait_cats.size())
						* (gameCat[0][0].getWidth()+40), cat_offY, gameCat[index],
						index);

				wait_cats.add(newCat);
				addnewCat = true;
				if (disappearCats.size() > 0) {// 可以加分
					// Three cats score 10, four score 30 and five score 50, following (size - 3) *
					// 20 + 10.
					socre += (disappearCats.size() - 3) * 20 + 10;
					socreBitmap = bitMapNumber.getBitmapNumber(socre);

					synchronized (table_cats) {
						// 删除消除的猫
						for (GameDrawable d : disappearCats) {
							for (int i = 0; i < 7 * 7; i++) {
								// Converts a flat index to a cell: i % 7 is the column and i / 7
								// the row. The loop stops at the first hit because a cat fills
								// only one cell.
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
					if(BaseActivity.isOpenSound){
						xiaoChuPlayer.start();
					} 
				} else {

					m_state = STATE_ROTATION;
				}
				if(cat_hp<=0){
					jieshu1=true;
				}
				// Starts the one-second timing that jieshu uses.
				lastime=System.currentTimeMillis();
			} else {
				m_state = STATE_NORMAL;
			}
			fallCat = null;
			nowaction = null;
		}
	};
	/**
	 * 结束时间;
	 * 
	 * 
	 */
	private  void end(){
		// Passes the current score to ResultActivity under the key "score".
		Intent intent = new Intent(getContext(), ResultActivity.class);
		intent.putExtra("score", socre);
		this.getContext().startActivity(intent);
	}
	
	private TimerTask task=new TimerTask() {
		
		@Override
		public void run() {
			// Runs on the timer thread. It counts down only while the activity is neither paused
			// nor showing its menu, and only after the ready sequence has finished.
			if (!baseActivity.haspause&&!baseActivity.menuShown&&playing) {
				time=time-100;
			}
		}
	};
	/**
	 * On confirm, baseActivity.tt is read immediately rather than taken from this balance
	 * request's response. null shows a no-network toast, a value above 50 spends 50 and sets
	 * cat_hp to 2, and anything else opens MBdialog.
	 */
	public void shijiandialog() {
		new AlertDialog.Builder(this.gameActivity).setTitle("提示")
				.setMessage("加一次生命需要50MB！")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						DianJinPlatform.getBalance(gameActivity, new WebServiceListener<Float>() {

							@Override
							public void onResponse(int responseCode, Float balance) {
								System.out.println("levSelectActivity=========="+balance);
							}

						});
						if (baseActivity.tt==null) {
							Toast.makeText(gameActivity, "无网络连接", Toast.LENGTH_LONG).show();
						}else if(baseActivity.tt>50){
							DianJinPlatform.consume(gameActivity, 50f, new WebServiceListener<Integer>() {

								@Override
								public void onResponse(int responseCode, Integer result) {
									Toast.makeText(gameActivity, "加一次生命消费了50MB!!", Toast.LENGTH_LONG).show();
								}

							});
							cat_hp=2;
							DianJinPlatform.getBalance(gameActivity, new WebServiceListener<Float>() {

								@Override
								public void onResponse(int responseCode, Float balance) {
									System.out.println("levSelectActivity=========="+balance);
								}

							});
						}else {
							 MBdialog();
						}
						
					}

					
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				}).show();
	}
	/**
	 * MB不足所调用的方法，弹出框提示转到下载广告页面
	 * */
	public void MBdialog() {
		new AlertDialog.Builder(this.gameActivity).setTitle("提示")
				.setMessage("MB不足，是否进入MB下载页面")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					// Opens the DianJin offer wall with sensor-based orientation.
					public void onClick(DialogInterface dialog, int which) {
						// 转到广告下载页面
						DianJinPlatform.showOfferWall(gameActivity, DianJinPlatform.Oriention.SENSOR);
					}

					
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
					
				}).show();
	}
	public void  kong(){
		// Shows the no-network toast when baseActivity.tt is null.
		if(baseActivity.tt==null){
			System.out.println("ddddddddddddddddd");
			System.out.println("ddddddddddddddddd");
			System.out.println("ddddddddddddddddd");
			System.out.println("ddddddddddddddddd");
			Toast.makeText(gameActivity, "无网络连接", Toast.LENGTH_LONG).show();
		}
	}
	@Override
	public void ming() {
		// Restores the full three lives.
		this.cat_hp=3;
	}
	/***
	 * 离开界面的时候，做一些收尾的工作。
	 */
	public void destory(){
		// Stops the countdown thread and frees both media players. This may run only once the view
		// is no longer drawn, because onPain and drawStaticObj use the bitmaps recycled here.
		timer.cancel();
		player.release();
		xiaoChuPlayer.release();
		if(gameInfiniteBg!=null&&!gameInfiniteBg.isRecycled()){
			gameInfiniteBg.recycle();
			gameInfiniteBg=null;
		}
		if(gameAllHouse!=null&&!gameAllHouse.isRecycled()){
			gameAllHouse.recycle();
			gameAllHouse=null;
		}
		
		if(socreBitmap!=null&& !socreBitmap.isRecycled()){
			socreBitmap.recycle();
			socreBitmap=null;
		}
		if (selectBitmap!=null&&!selectBitmap.isRecycled()) {
			selectBitmap.recycle();
			selectBitmap=null;
		}
		if(Cat_hp_bg!=null&&!Cat_hp_bg.isRecycled()){
			Cat_hp_bg.recycle();
			Cat_hp_bg=null;
		}
		if (Cat_hp_bg1!=null&&!Cat_hp_bg1.isRecycled()) {
			Cat_hp_bg1.recycle();	
			Cat_hp_bg1=null;
		}
		if (Cat_hp_bg2!=null&&!Cat_hp_bg2.isRecycled()) {
			Cat_hp_bg2.recycle();	
			Cat_hp_bg2=null;
		}
	}
	
	/**
	 * Groups a board, a score, a direction and a waiting list. The constructor stores the given
	 * array and list references as they are, without copying them.
	 */
	class MyData {
		GameDrawable[][] tables;
		int sorce;
		int lastDir;
		List<GameDrawable> wait_cat;

		public MyData(int lastDir, GameDrawable[][] tables,
				List<GameDrawable> waits) {
			this.tables = tables;
			lastDir = dir;
			this.wait_cat = waits;
		}
	}

}
