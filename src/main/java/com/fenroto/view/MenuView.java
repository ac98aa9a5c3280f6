/*
 * Runs a game's main menu on a surface-backed view: it animates the screen, draws it, and turns
 * touches into activity launches, a label switch or a process exit. The constructor decodes the
 * bitmaps and places the title and button panel off screen. It also builds a small physics world
 * and picks the option button's offset from the display size. Each frame, cycle advances the
 * shared animation state and onDraw paints from it. handleKey marks a target on press and acts on
 * release. destory recycles several bitmaps that onDraw draws, so drawing must stop before it
 * runs.
 */
package com.fenroto.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;

import cn.game189.sms.SMS;
import cn.game189.sms.SMSListener;

import com.fenroto.GameButton;
import com.fenroto.activity.AboutActivity;
import com.fenroto.activity.BaseActivity;
import com.fenroto.activity.GameActivity;
import com.fenroto.entity.GameObject;
import com.fenroto.activity.HelpActivity;
import com.fenroto.activity.MenuActivity;
import com.fenroto.activity.OptionActivity;
import com.fenroto.entity.Constant;
import com.fenroto.util.Box2DUtil;
import com.fenroto.util.GeneralUtil;
import com.garnemex.ToolUtils;
import com.openfeint.api.R;
import com.openfeint.api.ui.Dashboard;

import dalvik.system.VMRuntime;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.game.Sprite;

import org.jbox2d.collision.AABB;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.World;

public class MenuView extends BaseView{
	public MenuActivity mActivity;
	
	private boolean playing = false;
	// acceleration, distance and elapsed frames of the slide-in animations
	private float acceleration = 0.3f;
	private float offset = 0.0f;
	/**
	 * Counts frames while loading. It is reset to 0 when the title drop and the panel slide
	 * finish, so each slide starts slowly. After the panel arrives it serves as the stage timer
	 * for the cat steps in cycle.
	 */
	private float elapsed = 0.0f;
	/**
	 * Start time for the splash timing in drawReady; it is set once in the constructor, so bitmap
	 * loading counts toward the splash time.
	 */
	public long lastime = 0;
	public boolean kaiqi = false;
	public boolean isselect = false;	
	public Matrix matrix = new Matrix();
	public Bitmap menuBackGround;
	public Bitmap menuBackGround2;
	public Bitmap menuselectBg;
	public Bitmap menuTitleBg;
	public Bitmap menuTitle;
	public Bitmap tuichu, gengduo;
	public Bitmap[] menuSelect1;
	public Bitmap[] menuModel1;
    public Bitmap menuLight;
    public Bitmap menuYun;
    public Bitmap menuOption;
    public Bitmap[] menuSelect2;
    public Bitmap[] menuModel2;
    public Bitmap menuClose;
    public Bitmap menuCatGrassLand1;
    public float menuSelectX;
	public float menuSelectY;
	public float menuTitleBgX;
	public float menuTitleBgY;
	public float menuTitleX;
	public float menuTitleY;
	public float menuYunX;
	public float menuLightW;
	public float menuLightH;
	public float gameTime; 
	/**
	 * -1 means no target is pressed. 0 to 2 are the stacked panel rows, 3 the option button, 4 the
	 * tuichu button, 5 the close button and 6 the gengduo button. Both handleKey and onDraw switch
	 * on this value.
	 */
	public int selectIndex = -1;
	/**
	 * Title scale. Once startDynamic is set, it changes by 0.004 per frame and reverses whenever
	 * gameTime % 30 == 0. A full swing of 30 frames therefore moves it by 0.12.
	 */
	public float scaling;
	public boolean addScaling;
	public boolean startDynamic;
	public boolean isFinshTitle;
	public boolean isFinshBg;
	/**
	 * 0 shows the menuSelect1 labels in the panel rows and 1 shows the menuModel1 labels. It
	 * changes only at the end of the slide in cycle.
	 */
	public int menuLevel = -1;
	public boolean isModelMove = false;
	/**
	 * Upward shift of both labels inside each clipped row: 0 at level 0 and getPixel(39) at level
	 * 1.
	 */
	public float menuChangY;
	public float menuCatHouseX;
	public float menuCatTitleY;
	public boolean ismenuCatTitleDown;
	public boolean ismenuCatTitleUp;
	public boolean ismenuCatHouseLeft;
	public boolean ismenuCatHouseRight;
	/**
	 * Becomes true once the physics cat body sleeps; from then on elapsed stops counting.
	 */
	public boolean isAllLoaded;
	public boolean isMenuCatSelectUp;
	public boolean ismenuFrant;
	/**
	 * Source and destination for drawing menuBackGround2 stretched over the whole screen.
	 */
	private Rect srcRect;
	private RectF desRectF;
	public static List<GameObject> gameObj; 
	public Sprite tuichuSprite;
	private SurfaceHolder holder;
	
	/**
	 * Physics state built by initMenuWorld and stepped in cycle once the panel has arrived.
	 */
	public World menuWorld;
	public AABB menuAABB;
	public Vec2 menuVec2;
	public Body menuBodyStatic;
	public Body menuBodyCat;
	public Bitmap mp1, mp2;
	public GameButton wuxian;
	private GameDrawable readyDrawable;
	public float menuFloorX, menuFloorY, menuFloorW, menuFloorH, menuCatX, menuCatY, menuCatW, menuCatH;
	/**
	 * Passed to VMRuntime in the constructor before any bitmap is decoded: a 6 MiB minimum heap
	 * and a 0.75 target utilization.
	 */
	private static final float TARGET_HEAP_UTILIZATION = 0.75f;
	private static final int CWJ_HEAP_SIZE = 6* 1024* 1024 ;
	/**
	 * Needs context to be an Activity, because of the cast when the display size is read. It also
	 * needs baseActivity to be a MenuActivity, because of the cast to mActivity.
	 */
	public MenuView(Context context, AttributeSet set) {
		super(context, set);	
		VMRuntime.getRuntime().setMinimumHeapSize(CWJ_HEAP_SIZE);
		VMRuntime.getRuntime().setTargetHeapUtilization(TARGET_HEAP_UTILIZATION);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		mActivity = (MenuActivity) baseActivity;
		menuBackGround = BitmapFactory.decodeResource(getResources(), R.drawable.menu_background, opts);
		menuBackGround2 = BitmapFactory.decodeResource(getResources(), R.drawable.menu_background2, opts);
		menuselectBg = BitmapFactory.decodeResource(getResources(), R.drawable.menu_select_bg, opts);			
		menuTitle = BitmapFactory.decodeResource(getResources(), R.drawable.menu_title, opts);
		menuTitleBg = BitmapFactory.decodeResource(getResources(), R.drawable.menu_titlebg, opts);	
		tuichu = BitmapFactory.decodeResource(getResources(), R.drawable.tuichu, opts);
		gengduo = BitmapFactory.decodeResource(getResources(), R.drawable.gengduo, opts);

		menuSelect1 = new Bitmap[3];
		menuSelect1[0] = BitmapFactory.decodeResource(getResources(), R.drawable.menu_start, opts);
		menuSelect1[1] = BitmapFactory.decodeResource(getResources(), R.drawable.menu_teach, opts);
		menuSelect1[2] = BitmapFactory.decodeResource(getResources(), R.drawable.menu_about, opts);	
		menuModel1 = new Bitmap[3];
		menuModel1[0] = BitmapFactory.decodeResource(getResources(), R.drawable.menu_infinite, opts);
		menuModel1[1] = BitmapFactory.decodeResource(getResources(), R.drawable.menu_pk, opts);
		menuModel1[2] = BitmapFactory.decodeResource(getResources(), R.drawable.menu_rank, opts);
		
	    menuLight = BitmapFactory.decodeResource(getResources(), R.drawable.menu_light, opts);	
	    menuYun = BitmapFactory.decodeResource(getResources(), R.drawable.menu_yun, opts);
	    menuOption = BitmapFactory.decodeResource(getResources(), R.drawable.menu_option, opts);
		
		menuSelect2 = new Bitmap[3];
		menuSelect2[0] = BitmapFactory.decodeResource(getResources(), R.drawable.menu_start2, opts);
		menuSelect2[1] = BitmapFactory.decodeResource(getResources(), R.drawable.menu_teach2, opts);
		menuSelect2[2] = BitmapFactory.decodeResource(getResources(), R.drawable.menu_about2, opts);	
		menuModel2 = new Bitmap[3];
		menuModel2[0] = BitmapFactory.decodeResource(getResources(), R.drawable.menu_infinite2, opts);
		menuModel2[1] = BitmapFactory.decodeResource(getResources(), R.drawable.menu_pk, opts);
		menuModel2[2] = BitmapFactory.decodeResource(getResources(), R.drawable.menu_rank, opts);
		menuClose = BitmapFactory.decodeResource(getResources(), R.drawable.menu_close, opts);
		
		menuCatGrassLand1 = BitmapFactory.decodeResource(getResources(), R.drawable.menu_cat_grassland1, opts);		
				
		// ToolUtils is initialised with the screen size before getBitmap is called; its result for
		// menu_infinite becomes the wuxian button image.
		ToolUtils.init(getResources(), (int) Constant.SCREEN_WIDTH, (int) Constant.SCREEN_HEIGHT);
		Bitmap wuxianBitmap = ToolUtils.getBitmap(R.drawable.menu_infinite); 
		ToolUtils.getBitmap(R.drawable.menu_infinite2); 
		
		// The panel starts getPixel(20) past the right edge and the title background starts one
		// full height above the top; cycle slides both into place.
		menuSelectX = Constant.SCREEN_WIDTH + GeneralUtil.getPixel(20);
		menuSelectY = Constant.SCREEN_HEIGHT / 2.0f;
		menuTitleBgX = (Constant.SCREEN_WIDTH - menuTitleBg.getWidth()) / 2.0f;
		menuTitleBgY = - menuTitleBg.getHeight();
		menuTitleX = GeneralUtil.getPixel(40);
		menuTitleY = GeneralUtil.getPixel(48);
		// The half sizes of the light are used as the rotation pivot in onDraw.
		menuLightW = menuLight.getWidth() / 2;
		menuLightH = menuLight.getHeight() / 2;
		gameTime = 0;
		scaling = 1.0f;
		addScaling = true;
		startDynamic = false;
		isFinshTitle = false;
		isFinshBg = false;
		isModelMove = false;
		menuChangY = 0;
		menuLevel = 0;
		elapsed = 0;
		ismenuCatTitleDown = true;
		ismenuCatTitleUp = false;
		ismenuCatHouseLeft = false;
		ismenuCatHouseRight = true;
		isAllLoaded = false;
		isMenuCatSelectUp = false;
		ismenuFrant = false;		
		srcRect = new Rect(0, 0, menuBackGround2.getWidth(), menuBackGround2.getHeight());
		desRectF = new RectF(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);	
		gameObj = new ArrayList<GameObject>();
		
		// Both splash frames come from the same logo resource; drawReady shows index 0 and then
		// index 1.
		mp1 = BitmapFactory.decodeResource(getResources(), R.drawable.logo1, opts);
		mp2 = BitmapFactory.decodeResource(getResources(), R.drawable.logo1, opts);
		wuxian = new GameButton(wuxianBitmap, 0, 0);
		readyDrawable = new GameDrawable(0, 0, mp1, mp2);
		lastime = System.currentTimeMillis();
		initMenuWorld();
	
		// Chooses menuX and menuY, the units passed to getPixel2 for the option button, from the
		// physical pixel size. Exact matches are checked first, then any width above 320; width
		// 320 with a height other than 480 falls to the last branch.
		dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		
	    System.out.println("width  :"+width +"height  :"+height);     
	    
	    if(width == 480 && height == 800){	
	    	menuX = 33;
	    	menuY = 78;
	    	
	    }else if(width ==320 &&  height == 480){	    		
	    	menuX = 32;
	    	menuY = 72;  	
	    }else if(width ==480 && height == 854){
	    	menuX = 33;
	    	menuY = 83;
	    }else if(width > 320){
	    	// Example for 720x1280: (720 - 400 % 160) / 160 = (720 - 80) / 160 = 4, so menuX = 36.
	    	int i = (width - (width -320)%160)/160;	    	
	    	menuX  = i + 32;
	    	// For 720x1280: (1280 - 240 % 160) / 160 = 1200 / 160 = 7 by integer division, so
	    	// menuY = 7 * 4 + 72 = 100.
	    	int j = (height - (width -480)%160)/160;
	    	menuY = j*4 + 72; 
	    	System.out.println("i  :"+i +"j  :"+j);  
	    } else{
	    	menuX = 31;
	    	menuY = 68; 
	    }
	    
	}

	/**
	 * Filled in the constructor from the default display; width and height are pixel counts, not
	 * density-scaled.
	 */
	private DisplayMetrics dm;
	private int width ;
    private int height;  
    float menuX, menuY; 
	
	/**
	 * Recycles and nulls nine bitmaps, but only those not already recycled; the others stay
	 * referenced. onDraw dereferences several of these fields, so no frame may be drawn after this
	 * call.
	 */
	@Override
	public void destory() {		
		if (menuBackGround != null) {
			if (!menuBackGround.isRecycled()) {// 评判是否回收
				menuBackGround.recycle();// 回收图片所占的内存
				menuBackGround = null;
			}
		}
		if (menuBackGround2 != null) {
			if (!menuBackGround2.isRecycled()) {// 评判是否回收
				menuBackGround2.recycle();// 回收图片所占的内存
				menuBackGround2 = null;
			}
		}
		if (menuselectBg != null) {
			if (!menuselectBg.isRecycled()) {// 评判是否回收
				menuselectBg.recycle();// 回收图片所占的内存
				menuselectBg = null;
			}
		}
		
		if (mp1 != null) {
			if (!mp1.isRecycled()) {// 评判是否回收
				mp1.recycle();// 回收图片所占的内存
				mp1 = null;
			}
		}
		if (mp2 != null) {
			if (!mp2.isRecycled()) {// 评判是否回收
				mp2.recycle();// 回收图片所占的内存
				mp2 = null;
			}
		}
		if (menuLight != null) {
			if (!menuLight.isRecycled()) {// 评判是否回收
				menuLight.recycle();// 回收图片所占的内存
				menuLight = null;
			}
		}
		if (menuYun != null) {
			if (!menuYun.isRecycled()) {// 评判是否回收
				menuYun.recycle();// 回收图片所占的内存
				menuYun = null;
			}
		}
		if (menuOption != null) {
			if (!menuOption.isRecycled()) {// 评判是否回收
				menuOption.recycle();// 回收图片所占的内存
				menuOption = null;
			}
		}
		if (menuClose != null) {
			if (!menuClose.isRecycled()) {// 评判是否回收
				menuClose.recycle();// 回收图片所占的内存
				menuClose = null;
			}
		}
		System.gc();
	}

	/**
	 * Paints back to front: background, rotating light, clouds, stretched second background,
	 * title, panel, the pressed target, the unpressed targets, grass, then the splash overlay
	 * while BaseActivity.logoflag is false.
	 */
	@Override
	public void onDraw(Canvas canvas) {	
		canvas.drawBitmap(menuBackGround, 0, 0, paint);
		matrix.reset();
		// Places the light so its centre sits getPixel(14) left of the left edge, near the panel's
		// vertical middle.
		matrix.setTranslate(-menuLightW - GeneralUtil.getPixel(14), menuSelectY - menuLightH + GeneralUtil.getPixel(26));
		// Rotates by -gameTime degrees about the light's centre. Because gameTime wraps after 360,
		// that is one full turn per 360 frames.
		matrix.preRotate(-gameTime, menuLightW, menuLightH);
		canvas.drawBitmap(menuLight, matrix, paint);							
		// The cloud is drawn twice, one screen width apart, so as menuYunX runs from 0 to
		// SCREEN_WIDTH the strip wraps without a gap.
		canvas.drawBitmap(menuYun, menuYunX - Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT/4.0f - GeneralUtil.getPixel(5), paint);									 							
		canvas.drawBitmap(menuYun, menuYunX, Constant.SCREEN_HEIGHT/4.0f - GeneralUtil.getPixel(5), paint);
									
		canvas.drawBitmap(menuBackGround2, srcRect, desRectF, paint);
	  
		canvas.drawBitmap(menuTitleBg, menuTitleBgX, menuTitleBgY, paint);
		matrix.reset();
		matrix.setTranslate(menuTitleBgX + menuTitleX, menuTitleBgY + menuTitleY);
		// Scales the title about its own centre by the pulsing factor from cycle.
		matrix.preScale(scaling, scaling, menuTitle.getWidth()/2, menuTitle.getHeight()/2);
		canvas.drawBitmap(menuTitle, matrix, paint);
		
		canvas.drawBitmap(menuselectBg, menuSelectX - GeneralUtil.getPixel(69), menuSelectY - GeneralUtil.getPixel(110), paint);
		// Draws the pressed target in its highlighted form at its normal place. Rows are
		// getPixel(63) apart, starting getPixel(34) above menuSelectY.
		switch(selectIndex){
		case 0:		
			if(menuLevel == 0)	{
				canvas.drawBitmap(menuSelect2[0], menuSelectX, menuSelectY - GeneralUtil.getPixel(34), paint);
			}else {
				canvas.drawBitmap(menuModel2[0], menuSelectX, menuSelectY - GeneralUtil.getPixel(34), paint);
			}
			break;
		case 1:
			if(menuLevel == 0)	{
				canvas.drawBitmap(menuSelect2[1], menuSelectX, menuSelectY - GeneralUtil.getPixel(34) + GeneralUtil.getPixel(63), paint);
			}else {
				canvas.drawBitmap(menuModel2[1], menuSelectX, menuSelectY - GeneralUtil.getPixel(34) + GeneralUtil.getPixel(63), paint);
			}
			break;
		case 2:
			if(menuLevel == 0)	{
				canvas.drawBitmap(menuSelect2[2], menuSelectX, menuSelectY - GeneralUtil.getPixel(34) + GeneralUtil.getPixel(63) * 2, paint);
			}else {
				// The third level-1 label sits getPixel(15) to the right, matching its unpressed
				// draw and its hit box.
				canvas.drawBitmap(menuModel2[2], menuSelectX + GeneralUtil.getPixel(15), menuSelectY - GeneralUtil.getPixel(34) + GeneralUtil.getPixel(63) * 2, paint);
			}
			break;
		case 3:
			// Cases 3 to 6 draw the pressed bottom or close button at 1.2 times its size, scaled
			// about its centre so it grows in place.
			matrix.reset();
			matrix.setTranslate(GeneralUtil.getPixel2(mActivity, menuX), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel2(mActivity, menuY));
			matrix.preScale(1.2f, 1.2f, menuOption.getWidth()/2, menuOption.getHeight()/2);
			canvas.drawBitmap(menuOption, matrix, paint);
			System.out.println("getPixel1  :"+GeneralUtil.getPixel2(mActivity, menuX));
			System.out.println("getPixel2  :"+GeneralUtil.getPixel(menuX));
			break;
		case 4:
			matrix.reset();
			matrix.setTranslate(GeneralUtil.getPixel(130), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel(90));
			matrix.preScale(1.2f, 1.2f, tuichu.getWidth()/2, tuichu.getHeight()/2);
			canvas.drawBitmap(tuichu, matrix, paint);
			break;
		case 5:
			matrix.reset();
			matrix.setTranslate(menuSelectX + menuModel1[0].getWidth(), menuSelectY - GeneralUtil.getPixel(60));
			matrix.preScale(1.2f, 1.2f, menuClose.getWidth()/2, menuClose.getHeight()/2);
			canvas.drawBitmap(menuClose, matrix, paint);
			break;
		case 6:
			matrix.reset();
			matrix.setTranslate(GeneralUtil.getPixel(65), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel(90));
			matrix.preScale(1.2f, 1.2f, gengduo.getWidth()/2, gengduo.getHeight()/2);
			canvas.drawBitmap(gengduo, matrix, paint);
			break;
		

		}
		// Each unpressed row is clipped to its slot so a sliding label shows only inside it. The
		// slot top is menuSelectY - getPixel(34), and the model label starts getPixel(39) below
		// it. With menuChangY at 39, the select label has moved up by 39 and the model label sits
		// at the slot top.
		for(int i = 0; i < 3; i++){
			if(selectIndex != i) {
				// save and restore bracket the clip so it does not apply to the draws that follow.
				canvas.save();
				canvas.clipRect(menuSelectX, menuSelectY - GeneralUtil.getPixel(34) + GeneralUtil.getPixel(63) * i, menuSelectX + menuSelect1[i].getWidth(),
						menuSelectY - GeneralUtil.getPixel(34) + GeneralUtil.getPixel(63) * i + menuSelect1[i].getHeight());
				canvas.drawBitmap(menuSelect1[i], menuSelectX, menuSelectY - GeneralUtil.getPixel(34) - menuChangY + GeneralUtil.getPixel(63) * i, paint);
				if(i == 2){
					canvas.drawBitmap(menuModel1[i], menuSelectX + GeneralUtil.getPixel(15), menuSelectY + GeneralUtil.getPixel(5) - menuChangY + GeneralUtil.getPixel(63) * i, paint);
				}else {
					canvas.drawBitmap(menuModel1[i], menuSelectX, menuSelectY + GeneralUtil.getPixel(5) - menuChangY + GeneralUtil.getPixel(63) * i, paint);
				}
				 
				canvas.restore();
			}	
		}
		// Unpressed bottom buttons are drawn here at normal size; their pressed form was drawn in
		// the switch above.
		if(selectIndex != 3){
			canvas.drawBitmap(menuOption, GeneralUtil.getPixel2(mActivity, menuX), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel2(mActivity, menuY), paint);
		}
		if(selectIndex != 4){
			canvas.drawBitmap(tuichu, GeneralUtil.getPixel(130), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel(90), paint);
		}
		if(selectIndex != 6){
			canvas.drawBitmap(gengduo, GeneralUtil.getPixel(65), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel(90), paint);
		}
		if(menuLevel == 1 && selectIndex != 5){
			canvas.drawBitmap(menuClose, menuSelectX + menuModel1[0].getWidth(), menuSelectY - GeneralUtil.getPixel(60), paint);
		}
		canvas.drawBitmap(menuCatGrassLand1, Constant.SCREEN_WIDTH / 2.0f + GeneralUtil.getPixel(30), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel(90), paint);
		
		// The splash is drawn last so it covers the menu until drawReady sets the flag.
		if (!BaseActivity.logoflag) {
			System.out.println("11111111111111111111111");
			drawReady(canvas);
		}
		
	}
	
	/**
	 * Builds the menu physics: a static floor box near the right edge just above mid-height and a
	 * dynamic cat box near the top. menuCatW and menuCatH are not assigned before this call, so
	 * they are passed as they stand.
	 */
	public void initMenuWorld(){
		menuFloorX = Constant.SCREEN_WIDTH - GeneralUtil.getPixel(100);
		menuFloorY = Constant.SCREEN_HEIGHT / 2.0f - GeneralUtil.getPixel(55);
		menuFloorW = GeneralUtil.getPixel(100);
		menuFloorH = GeneralUtil.getPixel(10);
		menuCatX = Constant.SCREEN_WIDTH - GeneralUtil.getPixel(100);
		menuCatY = GeneralUtil.getPixel(80);
		menuAABB = Box2DUtil.createAABB();
		// This vector and the AABB go to createWorld; the upward impulse (0, -30) in cycle works
		// against its downward y.
		menuVec2 = Box2DUtil.createVec2(0, 10);
		menuWorld = Box2DUtil.createWorld(menuAABB, menuVec2, true);
		menuBodyStatic = Box2DUtil.createPolygon(menuFloorX, menuFloorY, menuFloorW, menuFloorH, true, menuWorld, 0);
		menuBodyCat = Box2DUtil.createPolygon(menuCatX, menuCatY, menuCatW, menuCatH, false, menuWorld, 0.6f);
		
	}

	/**
	 * A press is accepted only after the panel has arrived and while no label slide runs. Each
	 * later hit test that succeeds overwrites selectIndex, so where boxes overlap the last match
	 * wins. A release acts only if the touch is still inside the pressed target's box. selectIndex
	 * is then cleared in every case.
	 */
	@Override
	public void handleKey() {
		if ( isDownPressed()  &&  isFinshBg && !isModelMove ) {
			for ( int count = 0; count < 3;count++ ) {
				// The 40 px margin is raw, not passed to getPixel. The box starts 40 left of and
				// above the row but ends at its original right and bottom edges, because 40 is
				// both subtracted from the origin and added to the size.
				if	( isTouchButton(menuSelectX -40, menuSelectY - GeneralUtil.getPixel(34) + GeneralUtil.getPixel(63) * count -40, 
						menuSelect1[count].getWidth() + 40, menuSelect1[count].getHeight() +40 ) ) {			
					selectIndex = count;			
				}
			}
			if	(isTouchButton(GeneralUtil.getPixel2(mActivity, menuX), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel2(mActivity, menuY), 
						menuOption.getWidth(), menuOption.getHeight() ) ) {			
					selectIndex = 3;			
			}
			if ( isTouchButton(GeneralUtil.getPixel(130), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel(90),
					tuichu.getWidth(),	tuichu.getHeight() ) ) {			
				selectIndex = 4;
			}
			if ( isTouchButton(GeneralUtil.getPixel(65), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel(90),
					gengduo.getWidth(),	gengduo.getHeight() ) ) {			
				selectIndex = 6;
			}
			// At level 1 the close button and the shifted third label get their own boxes. Close
			// is tested first, so a touch inside both selects 5.
			if(menuLevel == 1){
				if(isTouchButton(menuSelectX + menuModel1[0].getWidth() - 10, menuSelectY - GeneralUtil.getPixel(60) - 10,
						menuClose.getWidth() + 10, menuClose.getHeight() + 10)) {
					selectIndex = 5;
				} else if(isTouchButton(menuSelectX + GeneralUtil.getPixel(15), menuSelectY - GeneralUtil.getPixel(34) + GeneralUtil.getPixel(63) * 2,
						menuModel1[2].getWidth(), menuModel1[2].getHeight())) {			
					selectIndex = 2;	
				} 
				
			}
		} 
		// Release is not gated on isModelMove, so a target pressed earlier can still fire while
		// labels slide.
		if(isUpPressed() && isFinshBg) {
			switch(selectIndex){
			case 0:				
				if( isTouchButton(menuSelectX - 40, menuSelectY - GeneralUtil.getPixel(34) - 40,
						menuSelect1[0].getWidth() + 40, menuSelect1[0].getHeight() + 40 ) ) {	
					// At level 0 the first row starts the slide to level 1; at level 1 it starts
					// GameActivity in mode 0 and finishes the menu.
					if(menuLevel ==0){										
						isModelMove = true;						
					}else  {
						Intent intent = new Intent(baseActivity, GameActivity.class);
						intent.putExtra("mode", 0);
						baseActivity.startActivity(intent);
						baseActivity.finish();
						baseActivity.pauseable = false;
					}
				} 				
				break;				
			case 1:
				 if( isTouchButton(menuSelectX - 40, menuSelectY - GeneralUtil.getPixel(34) + GeneralUtil.getPixel(63) - 40,
						menuSelect1[1].getWidth() + 40, menuSelect1[1].getHeight() + 40 ) ) {
					 if(menuLevel ==0){
						 baseActivity.pauseable = false;
						 GeneralUtil.forword(baseActivity, HelpActivity.class, false);						
					 }else  {
						 Intent intent = new Intent(baseActivity, GameActivity.class);
							intent.putExtra("mode", 5);
							baseActivity.startActivity(intent);
							baseActivity.pauseable = false;
							baseActivity.finish();
					 }
				} 					
				break;
			case 2:	
				// Accepts the release in either the row box or the shifted label box, since the
				// third label sits in a different place at level 1.
				if( isTouchButton(menuSelectX - 40, menuSelectY - GeneralUtil.getPixel(34) + GeneralUtil.getPixel(63) * 2 - 40,
						menuSelect1[2].getWidth() + 40, menuSelect1[2].getHeight() + 40 )
						|| isTouchButton(menuSelectX + GeneralUtil.getPixel(15), menuSelectY - GeneralUtil.getPixel(34) + GeneralUtil.getPixel(63) * 2,
						menuModel1[2].getWidth(), menuModel1[2].getHeight()) ) {			
					baseActivity.pauseable = false;
					 if(menuLevel ==0){
						 GeneralUtil.forword(baseActivity, AboutActivity.class, false);						
					 }else  {
						Dashboard.open();
					}	
				}		
				break;
			case 3:
				if ( isTouchButton(GeneralUtil.getPixel2(mActivity, menuX), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel2(mActivity, menuY),
					menuOption.getWidth(), menuOption.getHeight()) ) {
					baseActivity.pauseable = false;
					GeneralUtil.forword(baseActivity, OptionActivity.class, true);
				} 
				break;
			case 4:
				if ( isTouchButton(GeneralUtil.getPixel(130), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel(90),
						tuichu.getWidth(),	tuichu.getHeight() ) ) {			
					// Ends the whole process at once; nothing after this line runs.
					System.exit(0);
				}
				break;
			case 5:
				// The close box is tested again on release, and the slide back starts only at
				// level 1.
				if ( isTouchButton(menuSelectX + menuModel1[0].getWidth() - 10, menuSelectY - GeneralUtil.getPixel(60) - 10,
						menuClose.getWidth() + 10, menuClose.getHeight() + 10) ) {
					if(menuLevel ==1){
						isModelMove = true;	
					 }
				}
				break;
			case 6:
				if ( isTouchButton(GeneralUtil.getPixel(65), Constant.SCREEN_HEIGHT - GeneralUtil.getPixel(90),
						gengduo.getWidth(),	gengduo.getHeight() ) ) {
					baseActivity.pauseable = false;
					baseActivity.gengduo();
					System.out.println("hhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhh");
				}
				
				break;
			}
			// Runs after every release, so a release outside the pressed target just cancels the
			// press.
			selectIndex = -1;
		}
	}

	/**
	 * Runs once per frame. It keeps counters, then runs in order the title drop, the panel slide,
	 * the cloud scroll, the label slide and the cat stages. The panel slide waits for
	 * isFinshTitle, and the cat stages wait for isFinshBg.
	 */
	@Override
	public void cycle() {
		gameTime += 1;
		if (!isAllLoaded) {
			elapsed ++;
		}
		if (startDynamic) {
			if (gameTime % 30 == 0)
				addScaling = !addScaling;
			if (addScaling)
				scaling += 0.004f;
			else
				scaling -= 0.004f;
		}		
		// gameTime wraps from 361 to 1. Because 360 is a multiple of 30, the scale reversal period
		// stays at 30 frames across the wrap.
		if (gameTime > 360) 
			gameTime = 1; 
		
		if (!isFinshTitle) {
			if (menuTitleBgY < GeneralUtil.getPixel(14)) {
				// The step grows with the square of the frame count: 0.5 * 0.3 * elapsed². Frames
				// 1, 2 and 3 move 0.15, 0.6 and 1.35 px, and frame 10 moves 15 px.
				offset = 1f / 2 * acceleration * elapsed * elapsed;
				// If the step would overshoot, it adds exactly -menuTitleBgY instead, so the title
				// stops at 0 and the finish test below succeeds.
				if (-menuTitleBgY < offset) 
					menuTitleBgY += -menuTitleBgY;
				else 
					menuTitleBgY += offset;
				
				if (-menuTitleBgY <= 0) {
					isFinshTitle = true;
					startDynamic = true;
					elapsed = 0;
				}				
			} 
		}
	
		if (!isFinshBg) {
			if (isFinshTitle) {
				// The panel target is SCREEN_WIDTH / 2 + getPixel(3). The same quadratic step is
				// clamped to the remaining distance so the panel lands exactly on it.
				if (menuSelectX > Constant.SCREEN_WIDTH / 2.0f + GeneralUtil.getPixel(3)) {
					offset = 1f / 2 * acceleration * elapsed * elapsed;
					if (menuSelectX - (Constant.SCREEN_WIDTH / 2.0f + GeneralUtil.getPixel(3)) < offset) 
						menuSelectX -= (menuSelectX - (Constant.SCREEN_WIDTH / 2.0f + GeneralUtil.getPixel(3)));
					else 
						menuSelectX -= offset;
					
					// Resetting elapsed here restarts the stage timer used by the cat steps below.
					if (menuSelectX - (Constant.SCREEN_WIDTH / 2.0f + GeneralUtil.getPixel(3)) <= 0) {
						isFinshBg = true;					
						elapsed = 0;
					}					
				}
			}
		}
		
		// The cloud moves 1 px per frame and returns to 0 past the screen width, which matches the
		// two draws in onDraw.
		menuYunX += 1;
		if (menuYunX > Constant.SCREEN_WIDTH)
			menuYunX = 0;
		
		// Labels move getPixel(3) per frame, so a switch takes 13 frames to cover getPixel(39).
		// menuLevel flips only at the end.
		if (isModelMove) {
			if (menuLevel == 0) {				
				menuChangY += GeneralUtil.getPixel(3);
				if (menuChangY >= GeneralUtil.getPixel(39)) {
					isModelMove = false;
					menuLevel = 1;
				}
			} else {			
				menuChangY -= GeneralUtil.getPixel(3);				
				if (menuChangY <= 0) {
					isModelMove = false;
					menuLevel = 0;
				}
			}
		}
		// elapsed now counts frames since the panel arrived. Stages start after more than 0, 10
		// and 20 frames.
		if (isFinshBg) {	
			if(elapsed > 0 ) {				
				if (ismenuCatTitleDown) {
					if (menuCatTitleY > 0)
						menuCatTitleY -= GeneralUtil.getPixel(2);
					else 
						ismenuCatTitleDown = false;											
				} 			
			}
			if(elapsed > 10 )  {					
				if (ismenuCatHouseRight) {
					if (menuCatHouseX > 0) 
						menuCatHouseX -= GeneralUtil.getPixel(1);
					else
						ismenuCatHouseRight = false;
				} 
			}
				
			// isMenuCatSelectUp is false at start. When it is set, the frame applies one impulse
			// instead of stepping and then clears the flag.
			if (elapsed > 20) {
				if (isMenuCatSelectUp) {						
					Vec2 impulse = new Vec2(0, -30);
					menuBodyCat.applyImpulse(impulse, menuBodyCat.getWorldCenter());
					isMenuCatSelectUp = !isMenuCatSelectUp;								
				} else {
					Vec2 middlePoint = menuBodyCat.getPosition();
					menuWorld.step(Constant.timeStep, Constant.iterations);
					// The body position is read before the step, and world units are turned back
					// to pixels by the factor RATE.
					menuCatX = middlePoint.x * Constant.RATE - menuCatW / 2;
					menuCatY = middlePoint.y * Constant.RATE - menuCatH / 2;				
				}
				// Once the body sleeps, isAllLoaded stops elapsed. Stepping continues, because
				// elapsed stays above 20.
				if (menuBodyCat.isSleeping()) {	
					if (!ismenuFrant) 
						ismenuFrant = true;
					if (!isAllLoaded)
						isAllLoaded = true;
				}
			}				
		}
	}
	 /**
	  * Chooses by baseActivity.tt and baocun. A null tt calls mActivity.im(), a tt below 300 calls
	  * mActivity.imti(), and otherwise GameActivity starts in mode 0, with ii() called first only
	  * when baocun is false.
	  */
	 public void in() {
		 if(baseActivity.tt == null) {
			 	System.out.println("无连接...............");
	    		System.out.println("无连接...............");
	    		System.out.println("无连接...............");
	    		System.out.println("无连接...............");
	    		System.out.println("无连接...............");
	    		mActivity.im();	
			}
			else if(baseActivity.tt < 300.0F){
				System.out.println("MBjinru...............");
				System.out.println("MBjinru...............");
				System.out.println("MBjinru...............");
				System.out.println("MBjinru...............");
				System.out.println("MBjinru...............");
				System.out.println("MBjinru...............");
				mActivity.imti();	
			}
			else if (!baseActivity.baocun) {
				System.out.println("tiao...............");
				System.out.println("tiao...............");
				System.out.println("tiao...............");
				baseActivity.ii();
				
				Intent intent = new Intent(baseActivity, GameActivity.class);
	            intent.putExtra("mode", 0);
	            baseActivity.startActivity(intent);
	            baseActivity.finish();
			}
			else{
	            Intent intent = new Intent(baseActivity, GameActivity.class);
	            intent.putExtra("mode", 0);
	            baseActivity.startActivity(intent);
	            baseActivity.finish();
			}
	 }
	/**
	 * Starts GameActivity in mode 0 and finishes the menu, without the checks in in().
	 */
	public void kai() {
		Intent intent = new Intent(baseActivity, GameActivity.class);
        intent.putExtra("mode", 0);
        baseActivity.startActivity(intent);
        baseActivity.finish();
	}
	/**
	 * Timed from lastime. Up to 3000 ms shows frame 0, up to 4000 ms frame 1, and after that it
	 * sets the static BaseActivity.logoflag, which stops onDraw from calling this.
	 */
	private void drawReady(Canvas canvas) {
		long newTime = System.currentTimeMillis();
		if (newTime - lastime <= 3000) {
			readyDrawable.index = 0;
			readyDrawable.onDraw(canvas, paint);
		} else if (newTime - lastime <= 4000) {
			readyDrawable.index = 1;
			readyDrawable.onDraw(canvas, paint);
		} else {
			BaseActivity.logoflag = true;
		}
	}		
	/**
	 * Runs the SMS fee check for "mode_A" with a confirmation prompt and a success message. The
	 * game can start by two routes: at once when checkFee returns true, or later from smsOK.
	 */
	public void check1(){ 
		String feeName = "mode_A";	
		boolean checkState = SMS.checkFee(feeName, baseActivity, new SMSListener() {
		public void smsOK(String feeName) {				
			Log.i("SMSListener","模式" + feeName + "已计费完成,关卡已打开.");
			// The callback starts the game only for the same fee name that was requested.
			if(feeName.equals("mode_A")){				
				Intent intent = new Intent(baseActivity, GameActivity.class);
				intent.putExtra("mode", 0);
				baseActivity.startActivity(intent);
				baseActivity.finish();				
			}
		}
		// On failure or cancel nothing happens and the menu stays open.
		public void smsFail(String feeName,int errCode){
		}
		public void smsCancel(String feeName,int errCode) {
		}
		}, 
	    "FEE_CODE_PLACEHOLDER",//计费代码,仅用于计费
		"开启\"关卡\",点击确定将会发送一条2元短信,不含信息费.",//计费确认提示语.
		"发送成功!已成功解锁!"// 计费成功提示语. 
		);
		// A true return starts GameActivity in mode 0 here, without waiting for the listener.
		if(checkState) {
			Intent intent = new Intent(baseActivity, GameActivity.class);
			intent.putExtra("mode", 0);
			baseActivity.startActivity(intent);
			baseActivity.finish();
		}
	}	
	


}
