package com.lormerex.elingua.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import com.lormerex.elingua.R;
import com.lormerex.elingua.model.UserWord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Utils {

	public static int POINTS_PER_ANSWER = 10;
	public static int POINTS_PER_QUICKIE = 10;
	public static long MILLISECONDS_PER_QUICKIE = 1200;
	public static int MAX_ACCEPTED_WORD_LENGTH = 20;
	// Application properties.
	public static int MAX_LEARNING_WORDS_PER_DAY = 40;
	// mastery level a set needs to pass to jump to next
	public static int ROUND_TO_ALLOW_NEXT_LEVEL = 3;
	// minimum active words needed to do a game.
	public static int MINIMUM_ACTIVE_WORDS_TO_START_PLAYING = 8;
	// Is the user a pro user? false=no, true=yes
	public static boolean proVersionPurchased = false;
	
	// Application state.
	public static ArrayList<UserWord> currentWordsLearning;
	public static int currentWordLearningPosition = 0;

	/**
	 * Returns true if two dates are the same day.
	 * 
	 * @param d1
	 * @param d2
	 * @return boolean
	 */
	public static boolean datesAreSameDay(Date d1, Date d2) {
		// Both dates are read in the default time zone, so same day means the same local calendar
		// day, whatever the time of day.
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		c1.setTimeInMillis(d1.getTime());
		c2.setTimeInMillis(d2.getTime());
		return (c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH)
				&& c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) && c1
				.get(Calendar.YEAR) == c2.get(Calendar.YEAR));
	}

	/**
	 * See if a Date is today,yesterday or other date.
	 * 
	 * @param ctx
	 * @param date
	 * @return string
	 */
	public static String getNiceTime(Context ctx, Date date) {
		String text = null;
		Calendar thatDate = Calendar.getInstance();
		thatDate.setTimeInMillis(date.getTime());
		Calendar today = Calendar.getInstance();
		Calendar yesterday = Calendar.getInstance();
		// Both bounds are cut to local midnight. A date after today's midnight reads as today,
		// after yesterday's as yesterday, anything older as a localized date.
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		// Going back one day before zeroing the time gives the previous calendar day's midnight,
		// also across month and year boundaries.
		yesterday.add(Calendar.DATE, -1);
		yesterday.set(Calendar.HOUR_OF_DAY, 0);
		yesterday.set(Calendar.MINUTE, 0);
		yesterday.set(Calendar.SECOND, 0);
		if (thatDate.after(today)) {
			text = ctx.getResources().getString(R.string.today);
		} else if (thatDate.after(yesterday)) {
			text = ctx.getResources().getString(R.string.yesterday);
		} else {
			java.text.DateFormat formatter = DateFormat.getDateFormat(ctx);
			Log.d("Debug", formatter.format(thatDate.getTime()));
			text = formatter.format(thatDate.getTime());
		}

		return text;
	}

}
