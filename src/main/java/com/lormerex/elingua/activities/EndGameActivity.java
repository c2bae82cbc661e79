/*
 * Builds the end-of-game report from the saved GameState. It adds the last round's points to the
 * game total, says whether the game ended by losing all lives or by running out of time, shows
 * right answers as text and as a progress bar, and writes the totals to the game log. When
 * onConnected is called, the final points are submitted to a leaderboard and its screen opens.
 * Back and the menu button both start StartActivity instead of returning to the game.
 */
package com.lormerex.elingua.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormerex.elingua.GameState;
import com.lormerex.elingua.R;
import com.lormerex.elingua.activities.base.PlusBaseActivity;
import com.lormerex.elingua.data.LogHelper;
import com.lormerex.elingua.services.GameStateService;
import com.lormerex.elingua.utils.Utils;
import com.lormerex.elingua.views.ProgressBarView;
import com.google.android.gms.games.Games;

public class EndGameActivity extends PlusBaseActivity {
    // Request code used when launching the leaderboard activity
    private static final int REQUEST_LEADERBOARD = 1001;
    private TextView rightAnswers;
    private TextView gameOverReason;
    private TextView gamePoints;
    private GameState gameState;
    private ProgressBarView progressRightAnswers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.end_game_activity);
        gameState = GameStateService.load(this);
        gameOverReason = (TextView) findViewById(R.id.txtGameOverReason);
        rightAnswers = (TextView) findViewById(R.id.txtRightAnswers);
        gamePoints = (TextView) findViewById(R.id.txtGamePoints);
        progressRightAnswers = (ProgressBarView) findViewById(R.id.progressRightAnswers);
        // Must run before the points text and the log update, which both read getGamePoints and so
        // need the round's points added first.
        calculateGamePoints();
        // Only zero lives counts as losing all lives; any other count is reported as running out
        // of time.
        if(gameState.getLives()==0){
            gameOverReason.setText(getString(R.string.outOfPeanuts));
        } else {
            gameOverReason.setText(getString(R.string.outOfTime));
        }
        rightAnswers.setText(String.format(getString(R.string.rightAnswersReport), gameState.getRightAnswers(),gameState.getTotalAnswers()));
        progressRightAnswers.setProgress(gameState.getRightAnswers(),gameState.getTotalAnswers());
        gamePoints.setText(String.valueOf(gameState.getGamePoints()));
        // Records the game's totals in the log that navigatePlay added, so isStageFinished can
        // count its rounds.
        LogHelper.getInstance(this).updateGameLog(gameState.getGamePoints(), gameState.getRound(),
                gameState.getRightAnswers(), gameState.getWrongAnswers(),
                gameState.getGameQuickies(), gameState.getGamePerfects());

    }

    /**
     * The View parameter matches the click-handler signature and is not read.
     */
    public void toMenu(View v){
        Intent intent = new Intent(this, StartActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed(){
        Intent intent = new Intent(this, StartActivity.class);
        startActivity(intent);
    }

    /**
     * The round is scored from its right answers and quickies, then added to the previous total.
     * Example: 6 right answers and 2 quickies give 6 * POINTS_PER_ANSWER + 2 * POINTS_PER_QUICKIE,
     * and the game total grows by exactly that.
     */
    void calculateGamePoints(){
        int initialGamePoints = gameState.getGamePoints();
          gameState.setRoundPoints(gameState.getRoundRightAnswers() * Utils.POINTS_PER_ANSWER + gameState.getRoundQuickies() * Utils.POINTS_PER_QUICKIE);
          gameState.setGamePoints(gameState.getRoundPoints()+ initialGamePoints);

    }

    private void saveGameScoresToLeaderboardsAndStartLeaderboardActivity(){
        // Needs a connected client, which is why it is only called from onConnected; each call
        // submits the score again and reopens the leaderboard.
        Games.Leaderboards.submitScore(getGoogleApiClient(), getString(R.string.leaderboard_game_scores), gameState.getGamePoints());
        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getGoogleApiClient(), getString(R.string.leaderboard_game_scores)), REQUEST_LEADERBOARD);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        saveGameScoresToLeaderboardsAndStartLeaderboardActivity();
    }

}
