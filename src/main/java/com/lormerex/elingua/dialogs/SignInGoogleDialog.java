/*
 * Unlocks a new batch of words from the configured size, languages and levels, stores them as the
 * shared current learning list with the position at 0, and shows a non-cancelable dialog with the
 * count whose button opens LearnActivity. It builds the same layout, title and button as
 * LearnActivityPreDialog but sends no tracking event. The Context passed to show is kept in a
 * static field that unlockWords and the click listener read later, and it must be an Activity for
 * the inflation cast.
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
import com.lormerex.elingua.utils.Utils;

import java.util.ArrayList;

public class SignInGoogleDialog {
	
	private static Context context;
	private static ArrayList<UserWord> unlockedWords;

	public static void show(Context cnt) {

		context = cnt;
		
		// 1/ Unlock new words
		unlockWords();

		// 2/ Create the View with that layout file
		View layout = ((Activity)context).getLayoutInflater().inflate(R.layout.learn_activity_pre_dialog, null);
		TextView numberWordsUnlocked = (TextView) layout.findViewById(R.id.learnPreUnlocked);
		// Wrapped in String.valueOf so the count is shown as text, not looked up as a resource id.
		numberWordsUnlocked.setText(String.valueOf((unlockedWords.size())));
		
		// 3/ Setup dialog to show layout
		ColorAlertDialog builder = new ColorAlertDialog(context);
		builder.setView(layout);
		
		builder.setTitle(context.getString(R.string.dialogWordsUnlockedTitle));
		
		builder.setCancelable(false);
		builder.setPositiveButton(context.getString(R.string.buttonLearnThem), 
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Reads the static context at click time, which a later show call may have
					// replaced.
					SignInGoogleDialog.navigate(context);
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
