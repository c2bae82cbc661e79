/*
 * Tracks one game's lives, points, timing and answer counts, kept both as game-wide totals and as
 * per-round counters. doRightAnswer, doWrongAnswer and addQuickie update both levels at once,
 * while points and seconds left are set from outside. goNextRound advances the round, refills
 * lives, loads the new round's target and time from the static tables, counts a perfect round and
 * clears the round counters. The class also keeps the last three words shown and the question
 * direction, which flips each round. Fields are marked with Gson's @Expose so they can be included
 * when the state is serialized.
 */
package com.lormerex.elingua;

import com.lormerex.elingua.model.UserWord;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class GameState {
    /**
     * Indexed by roundCount - 1, so the 20 entries cover rounds 1 to 20; round 1 needs 6 right
     * answers, and each later round needs 2 more.
     */
    public static int[] TARGET_WORDS = {6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28, 30,
                                        32, 34, 36, 38, 40, 42, 44};
    /**
     * Read with the same index as TARGET_WORDS; getRoundMilliseconds turns the chosen entry into
     * milliseconds.
     */
    public static int[] ROUND_TIME = {50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
            50, 50, 50, 50, 50, 50, 50, 50, 50, 50}; // in seconds

    @Expose
    private int lives;
    @Expose
    private int wordsLeft;
    @Expose
    private int roundTime;
    @Expose
    private int roundSecondsLeft; // time left at the current round, in seconds
    @Expose
    private int gameRightAnswers;
    @Expose
    private int gameWrongAnswers;
    @Expose
    private int gameQuickies;
    @Expose
    private int gamePerfects;
    /**
     * Current streak of right answers; any wrong answer sets it back to zero.
     */
    @Expose
    private int rightAnswersInRow;
    @Expose
    private int gamePoints;
    @Expose
    private int roundPoints;
    @Expose
    private int roundCount;
    @Expose
    private int roundRightAnswers;
    @Expose
    private int roundWrongAnswers;
    @Expose
    private int roundQuickies;

    /**
     * Most recent word first, trimmed to three entries by insertLastAppeared.
     */
    @Expose
    private ArrayList<UserWord> lastAppeared;
    @Expose
    private QuestionDirection questionDirection;

    public GameState() {
        initVars();
    }

    /**
     * Shared by the constructor and resetState, so a reset gives exactly the state of a new game:
     * round 1, 5 lives and the first table entries.
     */
    private void initVars() {
        this.roundCount = 1;
        this.gamePoints = 0;
        this.roundPoints = 0;
        this.lives = 5;
        this.wordsLeft = TARGET_WORDS[0];
        this.roundTime = ROUND_TIME[0];
        this.gameRightAnswers = 0;
        this.gameWrongAnswers = 0;
        this.gameQuickies = 0;
        this.gamePerfects = 0;
        this.roundRightAnswers = 0;
        this.roundWrongAnswers = 0;
        this.roundQuickies = 0;
        this.rightAnswersInRow = 0;
        this.lastAppeared = new ArrayList<UserWord>();
        this.questionDirection = QuestionDirection.FOREIGN_TO_OWN;
    }

    /**
     * Counts the answer in both game and round totals and moves one word closer to the round
     * target; points are not changed here.
     */
    public void doRightAnswer() {
        gameRightAnswers++;
        roundRightAnswers++;
        rightAnswersInRow++;
        wordsLeft--;
    }

    public void addQuickie() {
        this.roundQuickies++;
        this.gameQuickies++;
    }

    /**
     * Costs one life and ends the streak; lives are not kept from going below zero here.
     */
    public void doWrongAnswer() {
        gameWrongAnswers++;
        roundWrongAnswers++;
        rightAnswersInRow = 0;
        lives--;
    }

    public void resetState() {
        initVars();
    }

    /**
     * roundCount is raised before the tables are read, so index roundCount - 1 picks the new
     * round: leaving round 1 gives wordsLeft 8. The perfect check must run before
     * roundWrongAnswers is cleared.
     */
    public void goNextRound() {
        roundCount++;
        lives = 5;
        wordsLeft = TARGET_WORDS[roundCount - 1];
        roundTime = ROUND_TIME[roundCount - 1];
        if (roundWrongAnswers == 0) {
            gamePerfects++;
        }
        roundRightAnswers = 0;
        roundWrongAnswers = 0;
        roundQuickies = 0;
        roundPoints = 0;
        switchQuestionDirection();
    }

    public int getLives() {
        return lives;
    }

    public void setLives(int lives) {
        this.lives = lives;
    }

    public int getGamePoints() {
        return gamePoints;
    }

    public void setGamePoints(int gamePoints) {
        this.gamePoints = gamePoints;
    }

    public int getWordsLeft() {
        return wordsLeft;
    }

    public void setWordsLeft(int wordsLeft) {
        this.wordsLeft = wordsLeft;
    }

    public int getRightAnswers() {
        return gameRightAnswers;
    }

    public void setRightAnswers(int rightAnswers) {
        this.gameRightAnswers = rightAnswers;
    }

    public int getWrongAnswers() {
        return gameWrongAnswers;
    }

    public void setWrongAnswers(int wrongAnswers) {
        this.gameWrongAnswers = wrongAnswers;
    }

    public int getRoundRightAnswers() {
        return roundRightAnswers;
    }

    public int getRoundWrongAnswers() {
        return roundWrongAnswers;
    }

    public int getRoundTotalAnswers() {
        return roundRightAnswers + roundWrongAnswers;
    }

    public int getRoundQuickies() {
        return roundQuickies;
    }

    public int getRoundSecondsLeft() {
        return roundSecondsLeft;
    }

    public void setRoundSecondsLeft(int roundSecondsLeft) {
        this.roundSecondsLeft = roundSecondsLeft;
    }

    public int getRound() {
        return roundCount;
    }

    /**
     * Integer percent of right answers, truncated: 2 right and 1 wrong give 200 / 3 = 66. With no
     * answers it returns 0 instead of dividing by zero.
     */
    public int getRoundPercent() {
        return roundRightAnswers + roundWrongAnswers == 0 ? 0 :
                roundRightAnswers * 100 / (roundRightAnswers + roundWrongAnswers);
    }

    public int getRoundPoints() {
        return roundPoints;
    }

    public void setRoundPoints(int roundPoints) {
        this.roundPoints = roundPoints;
    }

    public int getTotalAnswers() {
        return gameRightAnswers + gameWrongAnswers;
    }

    /**
     * Puts the word at the front and drops anything past the third entry, so the list holds the
     * last three words shown.
     */
    public void insertLastAppeared(UserWord current) {
        lastAppeared.add(0, current);
        if (lastAppeared.size() > 3) {
            lastAppeared.subList(3, lastAppeared.size()).clear();
        }
    }

    /**
     * Linear scan over at most three entries, matching on getId rather than on the object.
     */
    public boolean isInLastAppeared(UserWord current) {
        for (UserWord word: lastAppeared) {
            if (word.getId() == current.getId()) {
                return true;
            }
        }
        return false;
    }

    public QuestionDirection getQuestionDirection() {
        return questionDirection;
    }

    /**
     * Called from goNextRound, so the direction alternates each round, starting FOREIGN_TO_OWN in
     * round 1.
     */
    public void switchQuestionDirection() {
        if (questionDirection == QuestionDirection.FOREIGN_TO_OWN) {
            questionDirection = QuestionDirection.OWN_TO_FOREIGN;
        } else {
            questionDirection = QuestionDirection.FOREIGN_TO_OWN;
        }
    }

    /**
     * Converts the round time from seconds, e.g. 50 becomes 50000.
     */
    public int getRoundMilliseconds() {
        return roundTime * 1000;
    }

    public int getGameQuickies() {
        return gameQuickies;
    }

    public int getGamePerfects() {
        return gamePerfects;
    }

    public enum QuestionDirection {
        OWN_TO_FOREIGN,
        FOREIGN_TO_OWN
    }
}
