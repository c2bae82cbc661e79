/*
 * Checks that game-over points reach the game-scores leaderboard, and that the leaderboard button
 * waits for sign-in. The first test saves a finished GameState, opens EndGameActivity and reads
 * the best score from the leaderboard intent it starts. The second test clicks the button on
 * StartActivity before start() and again after it, then opens GooglePlusActivity with the sign-in
 * intent. Each test reads the best score back through Games.Leaderboards.getLeaderboardIntent, so
 * the scores that previous submissions stored are visible to later checks.
 */
package com.lormerex.elingua.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.games.Games;
import com.lormerex.elingua.GameState;
import com.lormerex.elingua.R;
import com.lormerex.elingua.TestSupport;
import com.lormerex.elingua.data.LogHelper;
import com.lormerex.elingua.services.GameStateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Scores reach the game-scores leaderboard once the player is signed in.
 */
public class LeaderboardTest extends TestSupport {

    /**
     * Both fields are initialised per test instance from the Robolectric application, so the board
     * id comes from the same string resource that the activities use.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final String board = app.getString(R.string.leaderboard_game_scores);

    /**
     * Every leaderboard launch in this file must have the show-leaderboard action and carry this
     * app's board id as its extra.
     */
    private void assertLeaderboard(Intent intent) {
        assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARD, intent.getAction());
        assertEquals(board, intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
    }

    @Test
    public void endGameSubmitsItsPointsOnceConnected() {
        // EndGameActivity works on the most recent game log, so one is added before the game state
        // is saved.
        LogHelper.getInstance(app).addGameLog();
        GameState state = new GameState();
        // The expected score of 30 matches three right answers at ten points each, the rate
        // PlayTest also counts with, and the five wrong answers use up the lives.
        for (int i = 0; i < 3; i++) state.doRightAnswer();
        for (int i = 0; i < 5; i++) state.doWrongAnswer();
        GameStateService.save(app, state);
        // The best score is read before the end screen submits anything, so the check allows for a
        // higher score that is already stored: with a stored best of 50 the expectation stays 50,
        // and with 0 it becomes 30.
        long best = Games.Leaderboards.getLeaderboardIntent(null, board).getLongExtra(Games.Leaderboards.EXTRA_BEST_SCORE, 0);

        // setup() takes the activity through create, start and resume, so the submission and the
        // leaderboard launch happen here.
        ActivityController<EndGameActivity> controller = Robolectric.buildActivity(EndGameActivity.class).setup();
        EndGameActivity end = controller.get();
        Intent shown = shadowOf(end).getNextStartedActivity();
        assertLeaderboard(shown);
        assertEquals(Math.max(best, 30), shown.getLongExtra(Games.Leaderboards.EXTRA_BEST_SCORE, 0));

        // Back from the leaderboard the game-over screen stays, with no second leaderboard.
        controller.pause().stop().restart().resume();
        // Runs any work posted during the restart before checking that no second leaderboard was
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(end).getNextStartedActivity());
        // The best score is unchanged after the restart, so the 30 points were submitted only the
        // one time.
        assertEquals(Math.max(best, 30), Games.Leaderboards.getLeaderboardIntent(null, board).getLongExtra(Games.Leaderboards.EXTRA_BEST_SCORE, 0));
    }

    @Test
    public void leaderboardButtonSignsInFirst() {
        // The activity is only created, not started, and in that state the button must ask for
        // sign-in first.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).create();
        StartActivity start = controller.get();
        start.findViewById(R.id.button_leaderboards).performClick();
        Intent signIn = shadowOf(start).getNextStartedActivity();
        // The sign-in intent is kept so that GooglePlusActivity can be built from it below.
        assertEquals(GooglePlusActivity.class.getName(), signIn.getComponent().getClassName());

        // Once the activity is started and the looper has run, the player counts as connected, so
        // the same button opens the leaderboard directly.
        controller.start();
        shadowOf(Looper.getMainLooper()).idle();
        start.findViewById(R.id.button_leaderboards).performClick();
        assertLeaderboard(shadowOf(start).getNextStartedActivity());

        // After sign-in, GooglePlusActivity goes on to the leaderboard by itself and then
        // finishes.
        GooglePlusActivity plus = Robolectric.buildActivity(GooglePlusActivity.class, signIn).setup().get();
        assertLeaderboard(shadowOf(plus).getNextStartedActivity());
        assertTrue(plus.isFinishing());
    }
}
