package com.lormerex.elingua.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A word of the shipped list, one column per Language constant named after it. The texts are
 * stored encrypted; WordsHelper decrypts them when unlocking.
 */
@Table(id = "_id", name = "Words")
public class Word extends Model {

	@Column(name = "ENGLISH")
	private String english;

	@Column(name = "SPANISH")
	private String spanish;

	@Column(name = "ITALIAN")
	private String italian;

	@Column(name = "FRENCH")
	private String french;

	@Column(name = "GERMAN")
	private String german;

	/**
	 * Level 1, 2 or 3, which unlockWords filters on.
	 */
	@Column(name = "Nivell")
	private int level;

	public String getInLanguage(Language language) {
		switch (language) {
		case ENGLISH: return english;
		case SPANISH: return spanish;
		case ITALIAN: return italian;
		case FRENCH: return french;
		default: return german;
		}
	}

}
