/*
 * Lazily created singleton that records game sessions as GameLog rows. addGameLog inserts a row
 * stamped now with the current stage and all counters at zero, and updateGameLog then overwrites
 * the row with the latest Timestamp, so a session is expected to be added before it is updated.
 * getMostRecentGameLog reads that same newest row.
 */
package com.lormerex.elingua.data;

import android.content.Context;

import com.activeandroid.query.Select;
import com.lormerex.elingua.model.GameLog;

import java.util.Date;

public class LogHelper {

    private static final String TAG = LogHelper.class.getSimpleName();
    private Context context;

    private static LogHelper instance;

    private LogHelper (Context context) {
        this.context = context;
    }


    public static LogHelper getInstance(Context context) {
        if (instance == null) {
            // Holds the application context, so the singleton never keeps an activity alive.
            instance = new LogHelper(context.getApplicationContext());
        }
        return instance;
    }


    public void addGameLog () {
        GameLog gameLog = new GameLog(new Date(),
                WordsHelper.getInstance(context).getUnlockedGroupsCount(), 0, 0, 0, 0, 0, 0);
        gameLog.save();
    }

    public void updateGameLog (Integer points, Integer round, Integer gameRightAnswers, Integer gameWrongAnswers, Integer gameQuickies, Integer gamePerfects) {
        // Picks the row with the newest Timestamp, normally the one made by the last addGameLog.
        GameLog currentGameLog = new Select().from(GameLog.class).orderBy("Timestamp DESC").limit(1).executeSingle();
        currentGameLog.points = points;
        currentGameLog.rounds = round;
        // The stage is recomputed at update time, so it reflects any words unlocked during the
        // game.
        currentGameLog.stage = WordsHelper.getInstance(context).getUnlockedGroupsCount();
        currentGameLog.gameRightAnswers = gameRightAnswers;
        currentGameLog.gameWrongAnswers = gameWrongAnswers;
        currentGameLog.gameQuickies = gameQuickies;
        currentGameLog.gamePerfects = gamePerfects;
        currentGameLog.save();
    }

    public GameLog getMostRecentGameLog () {
        return new Select().from(GameLog.class).orderBy("Timestamp DESC").limit(1).executeSingle();
    }
}
