/*
 * Keeps the GameState as a JSON string in the "prefs" SharedPreferences file and keeps a
 * first-start flag in the same file. Gson is built to include only fields marked @Expose, so load
 * and save handle the same subset of GameState. commit writes synchronously, so values are stored
 * by the time save or setFirstStartFalse returns.
 */
package com.lormerex.elingua.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.lormerex.elingua.GameState;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GameStateService {
	
	private static String PREFS_NAME = "prefs";
	private static String STATE =  "state";
	private static String FIRST_START =  "first_start";
	
	public static GameState load(Context context) {	    
	    SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
	    // With nothing saved this is the empty string, for which Gson's fromJson returns null, so
	    // callers get null before the first save.
	    String stateJson = prefs.getString(STATE, "");
	    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
	    GameState gameState =  gson.fromJson(stateJson, GameState.class);
    	return gameState;
	}
	
	public static void save(Context context, GameState gameState) {	    
	    SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
	    SharedPreferences.Editor editor = prefs.edit();
	    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
	    editor.putString(STATE, gson.toJson(gameState));
	    editor.commit();
	}
	
	public static boolean isFirstStart(Context context) {	    
	    SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
	    // Defaults to true, so this reads true until setFirstStartFalse has committed false.
	    return prefs.getBoolean(FIRST_START, true);
	}
	
	public static void setFirstStartFalse(Context context) {	    
	    SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putBoolean(FIRST_START, Boolean.FALSE);
	    editor.commit();
	}
	
	
}
