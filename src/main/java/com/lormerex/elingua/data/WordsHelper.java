/*
 * Singleton that manages which dictionary words the user has unlocked and picks words for play
 * using ActiveAndroid queries. unlockWords copies random, not-yet-unlocked Words into UserWord
 * rows that share one timestamp; each shared timestamp forms a group, and the number of distinct
 * timestamps serves as the stage number. isStageFinished compares that stage with GameLog rows,
 * and LogHelper also stores it with each game.
 */
package com.lormerex.elingua.data;

import android.content.Context;
import android.util.Log;

import com.activeandroid.query.Select;
import com.lormerex.elingua.model.GameLog;
import com.lormerex.elingua.model.Language;
import com.lormerex.elingua.model.UserWord;
import com.lormerex.elingua.model.Word;
import com.lormerex.elingua.utils.Config;
import com.lormerex.elingua.utils.Utils;
import com.scottyab.aescrypt.AESCrypt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class WordsHelper {

    private static final String TAG = WordsHelper.class.getSimpleName();
    private Context context;

    private static WordsHelper instance;

    private WordsHelper(Context context) {
        this.context = context;
    }


    public static WordsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WordsHelper(context.getApplicationContext());
        }
        return instance;
    }


    public ArrayList<UserWord> unlockWords(int numberToUnlock, Language own, Language learn,
                                    boolean levelBasic, boolean levelMedium, boolean levelHigh) {
        ArrayList<UserWord> unlockedWords = new ArrayList<>();

        getUnlockedGroupsCount();
        String levels = "";
        // Builds the SQL IN list: with basic and high chosen it becomes '1','3','0'. '0' is always
        // appended, so level-0 words are always eligible and the list is never empty.
        if (levelBasic) levels += "'1',";
        if (levelMedium) levels += "'2',";
        if (levelHigh) levels += "'3',";
        levels += "'0'";

        Log.d(TAG, "Number to unlock: " + numberToUnlock);

        // search for words selected level
        List<Word> words = new Select().
                from(Word.class).
                where("_id NOT IN (SELECT Word FROM UserWords)").
                where(own.toString() + " != ''").
                where(learn.toString() + " != ''").
                where(String.format("Nivell IN (%s)", levels)).
                execute();

        // randomly pick some words
        int numberAvailable = words.size();
        // Shuffling before taking words from the front gives a random pick without repeats.
        Collections.shuffle(words);
        // One Date shared by every word in this call makes them a single unlock group.
        Date now = new Date();
        Word word;
        UserWord userWord;

        // Each shuffled word is taken at most once, so fewer than numberToUnlock are unlocked when
        // fewer are available.
        for (int i = 0; i < Math.min(numberToUnlock, numberAvailable) ; i++) {
            word = words.get(i);

            userWord = new UserWord();
            try {
                // Decrypts the stored word for the user's own and learning languages; if
                // decryption throws, the stack trace is printed and the UserWord is still saved
                // with whatever was set.
                userWord.setOwnLangWord(AESCrypt.decrypt("YOUR_ENCRYPTION_KEY", word.getInLanguage(Config.getInstance(context).getOwnLanguage())));
                userWord.setLearnLangWord(AESCrypt.decrypt("YOUR_ENCRYPTION_KEY", word.getInLanguage(Config.getInstance(context).getLearnLanguage())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // New words start visible and at priority 0.
            userWord.setVisible(true);
            userWord.setWord(word);
            userWord.setUnlockTimestamp(now);
            userWord.setPriority(0);

            userWord.save();

            unlockedWords.add(userWord);
        }

        return unlockedWords;
    }


    /*==============================================================================================
    Get
    ==============================================================================================*/


    /**
     * Query database to extract 5 words, shuffling a priority-ordered preselection, and return them as a list.
     */

    public ArrayList<UserWord> get5Words(int preselection) {
        // The preselection pool has at least 10 rows, so a request of 4 becomes 10; rows come from
        // the lowest Priority values.
        preselection = Math.max(10, preselection);

        ArrayList<UserWord> list;
        int tries = 0;

        // Draws again while the five picked words repeat a word in either language, up to four
        // draws in total; the fourth draw is returned even if it still has repeats.
        do {
            List<UserWord> userWords = new Select()
                    .from(UserWord.class)
                    .orderBy("Priority")
                    .limit(preselection)
                    .execute();
            Collections.shuffle(userWords);

            list = new ArrayList<>(userWords.subList(0, 5));
            tries++;
        } while (twoEquals(list) && tries <= 3);

        return list;
    }


    /**
     * Checks each of the 10 pairs among the first five words, in both languages.
     */
    private boolean twoEquals(ArrayList<UserWord> list) {
        for (int i = 0; i < 5; i++) {
            for (int j = i + 1; j < 5; j++) {
                if (list.get(i).getLearnLangWord().equals(list.get(j).getLearnLangWord())
                        || list.get(i).getOwnLangWord().equals(list.get(j).getOwnLangWord())) {
                    return true;
                }
            }
        }
        return false;
    }


    /*==============================================================================================
    Ask
    ==============================================================================================*/


    public int getUnlockedGroupsCount() {
        // Grouping by UnlockTimestamp leaves one row per distinct timestamp, so three unlock
        // batches give 3.
        List<UserWord> userWords = new Select().from(UserWord.class).groupBy("UnlockTimestamp").execute();
        return userWords.size();
    }


    public int getUnlockedWordsCount() {
        return new Select()
                .from(UserWord.class)
                .count();
    }


    /**
     * Counts only UserWords whose Visible flag is set.
     */
    public int getActiveWordsCount() {
        return new Select()
                .from(UserWord.class)
                .where("Visible")
                .count();
    }


    /**
     * Returns true when no group is unlocked yet or too few words are active; otherwise returns
     * true only if some GameLog for the current stage reached the round threshold.
     */
    public boolean isStageFinished() {
        boolean finished = true;
        int currentStage = getUnlockedGroupsCount();

        if (currentStage != 0 && getActiveWordsCount() >= Utils.MINIMUM_ACTIVE_WORDS_TO_START_PLAYING) {
            List<GameLog> gameLog = new Select()
                    .from(GameLog.class)
                    .where("Stage = ?", currentStage)
                    .and("Rounds >= ?", Utils.ROUND_TO_ALLOW_NEXT_LEVEL)
                    .execute();

            if (gameLog == null || gameLog.size() <= 0) {
                finished = false;
            }
        }
        return finished;
    }


    /**
     * Returns the latest batch: the words whose timestamp equals the newest one, compared in
     * milliseconds.
     */
    public List<UserWord> getLastUnlockedWords() {
        List<UserWord> userWords = new Select()
                .from(UserWord.class)
                .where("UnlockTimestamp = ?", getLastUnlockedTimestamp().getTime())
                .execute();

        return userWords;
    }

    public Date getLastUnlockedTimestamp() {
        UserWord userWords = new Select()
                .from(UserWord.class)
                .orderBy("UnlockTimestamp DESC")
                .limit(1)
                .executeSingle();

        return userWords == null ? null : userWords.getUnlockTimestamp();
    }

    /**
     * Sets the time to local midnight; the comparison is strictly greater, so a word stamped
     * exactly at midnight is left out.
     */
    public List<UserWord> getWordsUnlockedToday() {
        // remove time from date
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date today00 = cal.getTime();

        return new Select()
                .from(UserWord.class)
                .where("UnlockTimestamp > ?", today00.getTime())
                .execute();
    }

    /**
     * Newest first, so words of one unlock batch sit next to each other in the list.
     */
    public List<UserWord> getWordsUnlocked () {
        return new Select().from(UserWord.class).orderBy("UnlockTimestamp DESC").execute();
    }



}
