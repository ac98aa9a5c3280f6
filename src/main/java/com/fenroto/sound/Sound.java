package com.fenroto.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.fenroto.entity.Constant;
import com.openfeint.api.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 声音
 */
public class Sound {

	Context context;
	private SoundPool soundPool;
	private Map<Integer, Integer> soundPoolMap;

	public Sound(Context c) {
		this.context = c;
		// At most 4 sounds play at once on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
		// SOUND_PRESS is the only sound registered. Loading is asynchronous, so playing before it
		// finishes gives silence.
		soundPoolMap.put(Constant.SOUND_PRESS,
				soundPool.load(context, R.raw.sound_press, 1));
	}

	/***
	 * Play Sound Music
	 */
	public void startSound(int id, int loop, boolean boo) {
		if (boo) {
			// Getting the user sound settings
			AudioManager audioManager = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			float streamVolumeCurrent = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			float streamVolumeMax = audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Volume is the music stream's current level divided by its maximum, in the range 0 to
			// 1.
			float volume = streamVolumeCurrent / streamVolumeMax;
			// Play sound
			soundPool
					.play(
							soundPoolMap.get(id),
							volume, volume, 1, loop, 1f);
		}
	}
}
