/*
 * Keeps its counters in a private SharedPreferences file. Each call to appLaunched adds one to the
 * launch count and records the time of the first launch, until the never choice is stored. It
 * calls showRateDialogNow once at least seven launches and three days have passed. The never
 * button of that dialog is the only place that sets the flag that stops all later counting and
 * prompting.
 */
package com.lormerex.elingua.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.lormerex.elingua.R;

/**
 * Asks the user to rate the app once it has been launched often enough over enough days, unless
 * the user chose never.
 */
public class AppRater {

    private static final String PREFS_NAME = "apprater";
    private static final String DONT_SHOW_AGAIN = "dontshowagain";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String DATE_FIRST_LAUNCH = "date_firstlaunch";

    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 7;

    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.lormerex.elingua";

    /**
     * Counts this launch and keeps the date of the first one; shows the dialog once both limits
     * are reached.
     */
    public static void appLaunched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        // Once never has been chosen, nothing is counted or shown again.
        if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        // An absent count reads as 0, so the first launch stores 1.
        long launchCount = prefs.getLong(LAUNCH_COUNT, 0) + 1;
        editor.putLong(LAUNCH_COUNT, launchCount);

        long dateFirstLaunch = prefs.getLong(DATE_FIRST_LAUNCH, 0);
        // Zero means no first launch has been recorded yet; the current time is stored once and
        // kept from then on.
        if (dateFirstLaunch == 0) {
            dateFirstLaunch = System.currentTimeMillis();
            editor.putLong(DATE_FIRST_LAUNCH, dateFirstLaunch);
        }
        // Saved before the check, so the count holds even when the dialog follows.
        editor.commit();

        // Three days are 3 × 86,400,000 = 259,200,000 ms, and the 24L keeps the product in long.
        // Because the count only grows, every launch from the seventh onward that is at least that
        // long after the first shows the dialog again, until never is chosen.
        if (launchCount >= LAUNCHES_UNTIL_PROMPT &&
                System.currentTimeMillis() >= dateFirstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
            showRateDialogNow(context);
        }
    }

    /**
     * Rate opens the app's store page, later only closes the dialog, never stops the prompts.
     */
    public static void showRateDialogNow(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.rateTitle));
        builder.setMessage(context.getString(R.string.rateMessage));
        builder.setPositiveButton(context.getString(R.string.rateNow), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL)));
            }
        });
        // A null listener only closes the dialog and leaves the counters as they are, so the next
        // launch prompts again.
        builder.setNeutralButton(context.getString(R.string.rateLater), null);
        builder.setNegativeButton(context.getString(R.string.rateNever), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();
                // This flag is read at the top of appLaunched.
                editor.putBoolean(DONT_SHOW_AGAIN, true);
                editor.commit();
            }
        });
        builder.create().show();
    }
}
