/*
 * Stores the latest key press and release codes in static fields that game code polls.
 * isKeyPressed and isKeyReleased match a code and can reset its slot to -1, so a press is acted on
 * only once. keyPressed also sets isKeyDown on code 0 and clears it on code 1.
 */
package com.fenroto.command;

public class Common {
	public static final int DOWN_PRESSED = 0;
	public static final int UP_PRESSED = 1;
	public static final int MOVE_PRESSED = 2;
	public static int keyPressed = -1;
	public static int keyReleased = -1;
	public static boolean isKeyDown = false;

	public static void keyPressed(int keyCode) {
		keyPressed = keyCode;
		if (keyCode == DOWN_PRESSED)
			Common.isKeyDown = true;
		else if (keyCode == UP_PRESSED)
			Common.isKeyDown = false;
	}

	public static void keyReleased(int keyCode) {
		keyReleased = keyCode;
	}

	public static final boolean isKeyPressed(int key, boolean isClear) {
		boolean flag = keyPressed == key;
		if (isClear && flag)
			keyPressed = -1;
		return flag;
	}

	public static final boolean isKeyReleased(int key, boolean isClear) {
		boolean flag = keyReleased == key;
		if (isClear && flag)
			keyReleased = -1;
		return flag;
	}
}
