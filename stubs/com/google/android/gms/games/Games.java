package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play Games, written for this project: Google's game services are not rebuilt
 * here. Leaderboards keep the best score submitted to each leaderboard in this process.
 */
public class Games {

    public static final Object API = new Object();

    public static final class Leaderboards {
        public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
        public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
        public static final String EXTRA_BEST_SCORE = "bestScore";

        private static final Map<String, Long> bestScores = new HashMap<String, Long>();

        public static synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Long best = bestScores.get(leaderboardId);
            if (best == null || score > best) {
                bestScores.put(leaderboardId, score);
            }
        }

        /**
         * The leaderboard's screen: it names the leaderboard and carries its best score, if any.
         */
        public static synchronized Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            Intent intent = new Intent(ACTION_SHOW_LEADERBOARD);
            intent.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
            if (bestScores.containsKey(leaderboardId)) {
                intent.putExtra(EXTRA_BEST_SCORE, bestScores.get(leaderboardId).longValue());
            }
            return intent;
        }
    }
}
