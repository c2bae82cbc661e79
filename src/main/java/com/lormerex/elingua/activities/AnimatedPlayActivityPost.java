/*
 * Plays the end-of-round score tally on top of the screen PlayActivityPost builds. Points are
 * counted up in three chained phases: right answers, then seconds left, then quickies. Each phase
 * shows the stored game points plus its own animated value. Between phases the stored points are
 * updated, so each count builds on the one before. gamePointsAnimated holds the total on screen.
 * When the last phase ends, the total is stored, Continue is enabled, and the score goes to the
 * Google Play Games leaderboard if the player is signed in.
 */
package com.lormerex.elingua.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;

import com.lormerex.elingua.R;
import com.lormerex.elingua.utils.Utils;
import com.google.android.gms.games.Games;

public class AnimatedPlayActivityPost extends PlayActivityPost {

    /**
     * Milliseconds each counting phase waits before it starts.
     */
    private static final int STANDARD_DELAY = 1000;
    /**
     * Milliseconds for the answers phase, and the cap on the time and quickies phases.
     */
    private static final int STANDARD_DURATION = 3000;
    private ValueAnimator progressAnswersAnimation;
    private ValueAnimator timeAnimation;
    private ValueAnimator timeIconAnimation;
    private ValueAnimator quickiesAnimation;
    private ValueAnimator quickiesIconAnimation;

    /**
     * Running total on screen; each phase's end listener commits it to gameState.
     */
    private int gamePointsAnimated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gamePointsAnimated = gameState.getGamePoints();
        setProgressAnswersAnimation();
        // 50 ms per second left, capped at 3000: 20 seconds give 1000 ms and 70 seconds give 3000
        // ms. Quickies get 500 ms each, so 3 give 1500 ms.
        setTimeAnimation(Math.min(gameState.getRoundSecondsLeft() * 50, STANDARD_DURATION));
        setTimeIconAnimation(Math.min(gameState.getRoundSecondsLeft() * 50, STANDARD_DURATION));
        setQuickiesAnimation(Math.min(gameState.getRoundQuickies() * 500, STANDARD_DURATION));
        setQuickiesIconAnimation(Math.min(gameState.getRoundQuickies() * 500, STANDARD_DURATION));

        // Order: answers phase, then time with its icon pulse, then quickies with their icon
        // pulse. Icon animations have no start delay, so each pulse begins STANDARD_DELAY before
        // its counter starts.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(progressAnswersAnimation).before(timeAnimation);
        animatorSet.play(timeAnimation).before(quickiesAnimation);
        animatorSet.play(timeAnimation).with(timeIconAnimation);
        animatorSet.play(quickiesAnimation).with(quickiesIconAnimation);
        animatorSet.start();
    }

    private void setProgressAnswersAnimation() {
        // Counts points rather than answers, so dividing the value by POINTS_PER_ANSWER gives the
        // right answers counted so far.
        progressAnswersAnimation = ValueAnimator.ofInt(0,
                gameState.getRoundRightAnswers() * Utils.POINTS_PER_ANSWER);

        progressAnswersAnimation.setStartDelay(STANDARD_DELAY);
        progressAnswersAnimation.setDuration(STANDARD_DURATION)
                .setInterpolator(new LinearInterpolator());

        progressAnswersAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // Fills the progress bar toward right answers out of all answers given this round.
                progressWords.setProgress((Integer) animation.getAnimatedValue()
                                / Utils.POINTS_PER_ANSWER, gameState.getRoundTotalAnswers());
                // getGamePoints stays fixed during this phase, so the shown total is the old
                // points plus the animated amount.
                gamePointsAnimated = gameState.getGamePoints() + ((Integer) animation.getAnimatedValue());
                gamePointsText.setText(String.valueOf(gamePointsAnimated));
            }
        });

        progressAnswersAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Commits the answer points, so the time phase adds to them and not to the old
                // total.
                gameState.setGamePoints(gamePointsAnimated);
            }
        });
    }

    private void setTimeAnimation(int duration) {
        // One point per second left on the clock.
        timeAnimation = ValueAnimator.ofInt(0, gameState.getRoundSecondsLeft());

        timeAnimation.setDuration(duration)
                .setInterpolator(new LinearInterpolator());
        timeAnimation.setStartDelay(STANDARD_DELAY);

        timeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int secondsLeftAnimated = (Integer) animation.getAnimatedValue();
                gamePointsAnimated = gameState.getGamePoints() + secondsLeftAnimated;
                gamePointsText.setText(String.valueOf(gamePointsAnimated));
            }
        });

        timeAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Rounds up to the next multiple of 5. An exact multiple stays as it is: 123
                // becomes 125, and 125 stays 125.
                gamePointsAnimated = gamePointsAnimated + (5 - gamePointsAnimated % 5) % 5;
                gameState.setGamePoints(gamePointsAnimated);
                gamePointsText.setText(String.valueOf(gamePointsAnimated));
            }
        });
    }

    private void setTimeIconAnimation(int duration) {
        // With CycleInterpolator(3) the scale swings three times between 0.9 and 1.1 and ends back
        // at 1.0.
        timeIconAnimation = ValueAnimator.ofFloat(1.0f, 1.1f);
        timeIconAnimation.setDuration(duration).setInterpolator(new CycleInterpolator(3.0f));
        timeIconAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                timeLeftImage.setScaleX((Float) animation.getAnimatedValue());
                timeLeftImage.setScaleY((Float) animation.getAnimatedValue());
            }
        });
    }

    private void setQuickiesAnimation(int duration) {
        // Each quickie is worth POINTS_PER_QUICKIE points.
        quickiesAnimation = ValueAnimator.ofInt(0,
                gameState.getRoundQuickies() * Utils.POINTS_PER_QUICKIE);

        quickiesAnimation.setDuration(duration).setInterpolator(new LinearInterpolator());
        quickiesAnimation.setStartDelay(STANDARD_DELAY);

        quickiesAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int quickiesAnimated = (Integer) animation.getAnimatedValue();
                gamePointsAnimated = gameState.getGamePoints() + quickiesAnimated;
                gamePointsText.setText(String.valueOf(gamePointsAnimated));
            }
        });

        quickiesAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This is the last phase, so its end also ends the whole tally.
                animationFinished();
            }
        });
    }

    private void setQuickiesIconAnimation(int duration) {
        quickiesIconAnimation = ValueAnimator.ofFloat(1.0f, 1.1f);
        quickiesIconAnimation.setDuration(duration).setInterpolator(new CycleInterpolator(3.0f));
        quickiesIconAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                quickiesImage.setScaleX((Float) animation.getAnimatedValue());
                quickiesImage.setScaleY((Float) animation.getAnimatedValue());
            }
        });
    }

    /**
     * Continue becomes usable only here, once all points are counted and stored; the leaderboard
     * gets the final total.
     */
    private void animationFinished() {
        gameState.setGamePoints(gamePointsAnimated);
        buttonContinue.setEnabled(true);
        if (isConnectedToPlus()) {
            Games.Leaderboards.submitScore(getGoogleApiClient(),
                    getString(R.string.leaderboard_game_scores), gameState.getGamePoints());
        }
    }
}
