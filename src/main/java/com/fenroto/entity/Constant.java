/*
 * Holds process-wide values: screen size and density, the current and previous screen codes in
 * b_GameState and b_prestate, and sound and timing constants. b_GameState starts at -1, a value no
 * constant uses.
 */
package com.fenroto.entity;

public class Constant {
	public static float SCREEN_HEIGHT;
	public static float SCREEN_WIDTH;
	public static float DENSITYDPI;
	public static final byte MUSIC_MENU = 0;
	/**
	 * GAME_RESULT shares 0 with MUSIC_MENU and G shares 6 with ABOUT, so one switch on b_GameState
	 * cannot list both of either pair.
	 */
	public static final byte GAME_RESULT = 0;
	public static final byte Game_Suspension = 1;
	public static final byte GAME_RUNNING = 2;
	public static final byte MAIN_MENU = 3;
	public static final byte MAIN_MENU2 = 4;
	public static byte b_GameState = -1;
	public static byte b_prestate;
	public static final byte GAME_TEACH = 5;
	public static final byte ABOUT = 6;
	public static final byte G = 6;
	public static final byte SET_MUSIC = 7;
	public static final byte MODEL_MENU = 8;
	public static final byte SCORE_MENU = 9;
	public static final byte TALK = 10;
	public static final byte Game_CONFIRMEXIT = 11;
	public static final byte SCORE_TYPE_TOTAL = 12;
	public static final byte LOGO = 13;
	public static final byte Game_SPLASH = 14;
	public static final byte Game_STARTMUSIC = 15;
	public static final byte Game_MORE = 16;
	public static final byte Game_CONFIRMRETURNMAIN = 17;
	public static final byte Game_WAITEXIT = 18;
	public static final byte Game_SELECTEXIT = 19;
	public static final int SOUND_PRESS = 1;
	public static final float RATE = 30;
	public static final float timeStep = 0.06666667F;

	public static final int iterations = 10;

	public static final int interval = 30;
}
