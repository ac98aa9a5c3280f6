/*
 * Holds the shared Music and Sound objects with their on/off flags, all starting false. getIntance
 * returns the instance that is created when the class loads.
 */
package com.fenroto.sound;

/**
 * 音乐单例
 *
 */
public class MusicSingleton {
	
	public Music gameMusic;
	public Sound gameSound;
	
	public boolean isOpenMusic;
	public boolean isOpenSound;
	public boolean isReStartMusic;
	
	private static MusicSingleton ms = new MusicSingleton();
	
	private MusicSingleton() {
		isOpenMusic = false;
		isOpenSound = false;
		isReStartMusic = false;
	}
	
	public static MusicSingleton getIntance() {
		if (ms == null) {
			ms = new MusicSingleton();
		}
		return ms;
	}
}
