/*
 * Plays short sound effects through a SoundPool, looked up by a caller-chosen index. initSounds
 * must run first, because it creates the pool, the index map and the AudioManager that the other
 * methods use. addSound loads a resource under an index before the play methods can use that
 * index.
 */
package com.lormerex.elingua.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager {

	private SoundPool mSoundPool;
	private HashMap<Integer, Integer> mSoundPoolMap;
	private AudioManager  mAudioManager;
	private Context mContext;

	public void initSounds(Context theContext) {
		mContext = theContext;
		mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
	}

	public void addSound(int index,int soundId) {
		mSoundPoolMap.put(index, mSoundPool.load(mContext, soundId, 1));
	}

	public void playSound(int index) {
		int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// The index must have been added, or the null map value fails on unboxing. A loop count of
		// 0 plays once, while playLoopedSound passes -1 to loop until stopped.
		mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f);
	}

	public void playLoopedSound(int index) {
		int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1f);
	}
	
	public void setEffectsOff() {
        // Mutes stream types 0 through 8, not only the music stream.
        for (int i = 0; i < 9; i++)
        	mAudioManager.setStreamMute(i, true);
	}
	
	public void setEffectsOn() {
		for (int i = 0; i < 9; i++)			
			mAudioManager.setStreamMute(i, false);
	}

}
