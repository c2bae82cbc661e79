package com.lormerex.elingua.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.Date;

/**
 * ActiveAndroid model for a row of the UserWords table that pairs an own-language word with a
 * learn-language word and links it to a Word record. A priority, a visible flag and an unlock time
 * are stored with it. The text getters upper-case only the first character of the stored value,
 * and the setters store text unchanged. The COLUMN_ constants repeat the column names for use in
 * queries.
 */
@Table(id = "_id", name = "UserWords")
public class UserWord extends Model {

	@Column(name = "OwnLangWord")
	private String ownLangWord;

	@Column(name = "LearnLangWord")
	private String learnLangWord;

	/**
	 * ActiveAndroid stores this reference as the related Word row's id.
	 */
	@Column(name = "Word")
	private Word word;

	@Column(name = "Priority")
	private int priority;

	@Column(name = "Visible")
	private boolean visible;

	@Column(name = "UnlockTimestamp")
	private Date unlockTimestamp;

	/**
	 * Example: stored "apple" returns "Apple", and an empty string is returned as is. The field
	 * must not be null, since length() is called on it.
	 */
	public String getOwnLangWord() {
		return ownLangWord.length() > 0 ? ownLangWord.substring(0, 1)
				.toUpperCase() + ownLangWord.substring(1) : ownLangWord;
	}

	public void setOwnLangWord(String ownLangWord) {
		this.ownLangWord = ownLangWord;
	}

	public String getLearnLangWord() {
		return learnLangWord.length() > 0 ? learnLangWord.substring(0, 1)
				.toUpperCase() + learnLangWord.substring(1) : learnLangWord;
	}

	public void setLearnLangWord(String learnLangWord) {
		this.learnLangWord = learnLangWord;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public Date getUnlockTimestamp() {
		return unlockTimestamp;
	}

	public void setUnlockTimestamp(Date unlockTimestamp) {
		this.unlockTimestamp = unlockTimestamp;
	}

	public Word getWord() {
		return word;
	}

	public void setWord(Word word) {
		this.word = word;
	}

	public static final String COLUMN_OWN_LANGUAGE = "OwnLangWord";
	public static final String COLUMN_LEARN_LANGUAGE = "LearnLangWord";
	public static final String COLUMN_WORD = "Word";
	public static final String COLUMN_VISIBLE = "Visible";
	public static final String COLUMN_PRIORITY = "Priority";
	public static final String COLUMN_UNLOCK_TIMESTAMP = "UnlockTimestamp";

}
