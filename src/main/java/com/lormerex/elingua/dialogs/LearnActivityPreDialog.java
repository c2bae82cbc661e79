/*
 * Unlocks a new batch of words using the configured batch size, languages and levels, makes them
 * the shared current learning list, records a tracking event, then shows a dialog with the number
 * unlocked whose button opens LearnActivity. show stores its Context in a static field that
 * unlockWords and the button listener both read, so show sets that field before either runs. Each
 * call replaces the previous context and word list. The Context must be an Activity, since it is
 * cast to one.
 */
package com.lormerex.elingua.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lormerex.elingua.R;
import com.lormerex.elingua.activities.LearnActivity;
import com.lormerex.elingua.data.WordsHelper;
import com.lormerex.elingua.model.UserWord;
import com.lormerex.elingua.utils.Config;
import com.lormerex.elingua.utils.TrackerHelper;
import com.lormerex.elingua.utils.Utils;

import java.util.ArrayList;

public class LearnActivityPreDialog {
	
	private static Context context;
	private static ArrayList<UserWord> unlockedWords;

	public static void show(Context cnt) {

		context = cnt;
		
		// 1/ Unlock new words
		unlockWords();
		
		// 2/ Track the unlock event
		TrackerHelper.trackEventUnlockWords((Activity)cnt);

		// 3/ Create the View with that layout file
		View layout = ((Activity)context).getLayoutInflater().inflate(R.layout.learn_activity_pre_dialog, null);
		TextView numberWordsUnlocked = (TextView) layout.findViewById(R.id.learnPreUnlocked);
		// String.valueOf matters here: setText(int) would treat the count as a string resource id
		// rather than text.
		numberWordsUnlocked.setText(String.valueOf((unlockedWords.size())));
		
		// 4/ Setup dialog to show layout
		ColorAlertDialog builder = new ColorAlertDialog(context);
		builder.setView(layout);
		
		builder.setTitle(context.getString(R.string.dialogWordsUnlockedTitle));
		
		// Back and outside taps cannot dismiss it; the positive button closes it and opens
		// LearnActivity.
		builder.setCancelable(false);
		builder.setPositiveButton(context.getString(R.string.buttonLearnThem), 
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					LearnActivityPreDialog.navigate(context);
				}
		});
		builder.setColor();
		AlertDialog alert = builder.create();
			alert.show();

	}
	
	private static void navigate(Context context) {
		Intent intent = new Intent(context, LearnActivity.class);
		context.startActivity(intent);
	}
	
	private static void unlockWords() {                                             
		// The position is reset to 0 below so the shared position points at the first word of this
		// new batch.
		unlockedWords = WordsHelper.getInstance(context).
				unlockWords(Config.getInstance(context).getUnlockWordsSize(), 
			Config.getInstance(context).getOwnLanguage(),
			Config.getInstance(context).getLearnLanguage(),	
			Config.getInstance(context).isLevelBasic(),
			Config.getInstance(context).isLevelMedium(),
			Config.getInstance(context).isLevelHigh());
		
		// Set current Words Learning
		Utils.currentWordsLearning = unlockedWords;
		
		// Set current Word position
		Utils.currentWordLearningPosition = 0;		
	}
}
