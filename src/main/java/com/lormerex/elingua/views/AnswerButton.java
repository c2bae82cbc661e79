/*
 * A button that carries one UserWord, so that a click handler can read back which word an answer
 * choice stands for.
 */
package com.lormerex.elingua.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.lormerex.elingua.model.UserWord;

public class AnswerButton extends Button{
	
	private UserWord word;
	
	public AnswerButton(Context context){
		super(context);
	}

	public AnswerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AnswerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setWord(UserWord word){
		this.word = word;
	}
	
	public UserWord getWord(){
		return word;
	}
}
