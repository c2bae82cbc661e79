package com.lormerex.elingua.events;

/**
 * Wraps one MusicEventType, set in the constructor, for MusicService to switch on.
 */
public class MusicEvent {

	private MusicEventType type;
	
	public MusicEventType getType() {
		return type;
	}
	
	public MusicEvent(MusicEventType type) {
		this.type = type;
	}
}
