/*
 * Shows the leaderboard of game scores. The base class connects the Play Games client when the
 * screen starts, and once connected this screen starts the leaderboard and closes itself.
 */
package com.lormerex.elingua.activities;

import android.os.Bundle;

import com.google.android.gms.games.Games;
import com.lormerex.elingua.R;
import com.lormerex.elingua.activities.base.PlusBaseActivity;

/**
 * Signs the player in and, once connected, opens the game-scores leaderboard.
 */
public class GooglePlusActivity extends PlusBaseActivity {

    private static final int REQUEST_LEADERBOARD = 1004;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.google_plus_activity);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // The leaderboard intent needs the client already connected, so it is built here and not
        // in onCreate.
        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getGoogleApiClient(),
                getString(R.string.leaderboard_game_scores)), REQUEST_LEADERBOARD);
        finish();
    }
}
