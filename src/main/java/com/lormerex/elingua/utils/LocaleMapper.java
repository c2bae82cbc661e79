package com.lormerex.elingua.utils;

import com.lormerex.elingua.model.Language;

import java.util.Locale;

/**
 * Map language to locale, so that the app knows which text to speech locales to use.
 * 
 */
public class LocaleMapper {
	
	private final Language language;
	
	public LocaleMapper(Language language){
		this.language = language;
	}
	
	/**
	 * Converts Language enumeration to Locale needed for tts library.
	 *
	 * @return
	 */
	public Locale getLocale(){
		Locale loc;
		// Any language without its own case, GERMAN included, maps to German (Germany), and so
		// would any new Language constant.
		switch(language){
		case ENGLISH: loc = Locale.ENGLISH; break;
		case SPANISH: loc = new Locale("es","ES"); break;
		case ITALIAN: loc = new Locale("it","IT"); break;
		case FRENCH: loc = new Locale("fr","FR"); break;
		default: loc = new Locale("de","DE");
		}
		return loc;
	}
}
