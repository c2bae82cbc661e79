/*
 * Sends one Google Analytics event, in the progress category with the unlock-words action, using
 * the tracker held by the application object. The event value is how many words WordsHelper
 * currently counts as unlocked.
 */
package com.lormerex.elingua.utils;

import android.app.Activity;

import com.lormerex.elingua.MyApp;
import com.lormerex.elingua.data.WordsHelper;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class TrackerHelper {
	
	public static final String 	TRACKER_ID = "ElinguaID";
	public static final String CATEGORY_FUNCTIONS = "User functions";
	public static final String ACTION_TTS = "TTS Eval";
	public static final String ACTION_UNLOCK_WORDS = "Unlock words";
	public static final String CATEGORY_PROGRESS = "User progress";
	
	/**
	 * The activity's application must be a MyApp, or the cast throws ClassCastException.
	 */
	public static void trackEventUnlockWords(Activity activity){
		// Get tracker.
		Tracker t = ((MyApp) activity.getApplication()).getTracker();
		t.send(new HitBuilders.EventBuilder()
	    .setCategory(CATEGORY_PROGRESS)
	    .setAction(ACTION_UNLOCK_WORDS)
	    .setValue(WordsHelper.getInstance(activity).getUnlockedWordsCount())
	    .build());		
	}
	

}
