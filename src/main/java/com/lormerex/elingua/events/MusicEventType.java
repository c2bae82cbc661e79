package com.lormerex.elingua.events;

/**
 * Kinds of MusicEvent; MusicService's onEvent switches on these values.
 */
public enum MusicEventType {
	MUSIC_ON, MUSIC_OFF, TTS_ON, TTS_OFF, START_ROUND, FINISH_ROUND, PAUSE_ROUND, START_MENU_AREA, STOP_MENU_AREA, RESUME_ROUND
}
