/*
 * Keeps one shared copy of the learning settings (own language, learning language, three level
 * flags and the unlock word count) and mirrors it to the default shared preferences. Each call to
 * getInstance saves the given context in a static field, creates the instance once and then
 * reloads every value from the preferences. Each setter updates its field first and then writes
 * the same key back with a synchronous commit. The getters only return the fields as last loaded
 * or set.
 */
package com.lormerex.elingua.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.lormerex.elingua.model.Language;

/**
 * Some configuration for easier maintainance. 
 *
 */
public class Config {
	
	private static String TAG = Config.class.getSimpleName();
	
	/**
	 * The setters fetch the preferences through this static context, so getInstance must have run
	 * at least once before any setter is called.
	 */
	static Context context;

	// Preferences for learning
	static final private String PREF_OWN_LANGUAGE = "pref_own_language"; 
	static final private String PREF_LEARNING_LANGUAGE = "pref_learning_language";
	static final private String PREF_LEVEL_BASIC = "pref_level_basic";
	static final private String PREF_LEVEL_MEDIUM = "pref_level_medium";
	static final private String PREF_LEVEL_HIGH = "pref_level_high";
	
	// Preferences for learning efficency
	static final private String PREF_LEARN_UNLOCK_WORDS = "pref_learn_unlock_words";
	
	private static Config instance = null;
	
	private Language learnLanguage, ownLanguage;
	
	/**
	 * These starting values match the defaults used when a key is missing in
	 * loadPropertiesFromPreferences.
	 */
	private boolean levelBasic = true, levelMedium = false, levelHigh = false;
	
	private int unlockWordCount = 20;
	
	private Config(){
		
	}	
	
	public static Config getInstance(Context context){
		Config.context = context;
		if(instance == null ){
			instance = new Config();
		}
		// Reloading on every call, not only on creation, means values saved elsewhere (for example
		// by a settings screen) are picked up the next time any caller asks for the instance.
		instance.loadPropertiesFromPreferences(context);
		return instance;
	}
	
	public void loadPropertiesFromPreferences(Context context){
		Log.d(TAG, "Reload preferences");
		SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
		//defaults
		
		levelBasic = SP.getBoolean(PREF_LEVEL_BASIC, true);
		levelMedium = SP.getBoolean(PREF_LEVEL_MEDIUM, false);
		levelHigh = SP.getBoolean(PREF_LEVEL_HIGH, false);
		
		// The count is stored as a string, so it is parsed here; a stored value that is not a
		// whole number makes Integer.valueOf throw NumberFormatException.
		unlockWordCount = Integer.valueOf(SP.getString(PREF_LEARN_UNLOCK_WORDS, "20"));
		
		// Language.valueOf needs the exact constant name and throws IllegalArgumentException for
		// anything else; the setters store toString(), which equals that name unless Language
		// overrides toString.
		ownLanguage = Language.valueOf(SP.getString(PREF_OWN_LANGUAGE, "ENGLISH"));
		
		learnLanguage = Language.valueOf(SP.getString(PREF_LEARNING_LANGUAGE, "SPANISH"));
	}
	
	/**
	 * Registers a listener that listens to preference changes. It is mostly used to 
	 * cate changes done in the preference activity. 
	 * 
	 * @param context
	 */
	private void registerPreferenceChangeListener(Context context){
		SharedPreferences.OnSharedPreferenceChangeListener mListener = new SharedPreferences.OnSharedPreferenceChangeListener(){
			public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key){				
				loadPropertiesFromPreferences(context);
			}
		};
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context); 
		sp.registerOnSharedPreferenceChangeListener(mListener);
	}
	
	public void setOwnLanguage(Language ownLanguage){
		this.ownLanguage = ownLanguage;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(PREF_OWN_LANGUAGE, ownLanguage.toString());
		// commit writes to disk before returning, so a getInstance call right after this reloads
		// the new value.
		editor.commit();
	}
	
	public void setLearnLanguage(Language learnLanguage){
		this.learnLanguage = learnLanguage;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(PREF_LEARNING_LANGUAGE, learnLanguage.toString());
		editor.commit();
	}
	
	public void setLevelBasic(boolean levelBasic){
		this.levelBasic = levelBasic;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(PREF_LEVEL_BASIC, levelBasic);
		editor.commit();
	}
	
	public void setLevelMedium(boolean levelMedium){
		this.levelMedium = levelMedium;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(PREF_LEVEL_MEDIUM, levelMedium);
		editor.commit();
	}
	
	public void setLevelHigh(boolean levelHigh){
		this.levelHigh = levelHigh;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(PREF_LEVEL_HIGH, levelHigh);
		editor.commit();
	}
	
	public Language getOwnLanguage(){
		return this.ownLanguage;
	}
	
	public Language getLearnLanguage(){
		return this.learnLanguage;
	}
	
	public boolean isLevelBasic(){
		return levelBasic;
	}
	
	public boolean isLevelMedium(){
		return levelMedium;
	}
	
	public boolean isLevelHigh(){
		return levelHigh;
	}
	
	public int getUnlockWordsSize(){
		return unlockWordCount;
	}
	
}
