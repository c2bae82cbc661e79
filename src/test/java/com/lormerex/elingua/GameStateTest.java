/*
 * Checks GameState's round rules without any screen. One test plays two short rounds with right,
 * wrong and quickie answers and reads the counters after each goNextRound. The other test fills
 * the last-appeared list past its size.
 */
package com.lormerex.elingua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lormerex.elingua.model.UserWord;

import org.junit.Test;

/**
 * GameState's round rules. The words of the last-appeared list need ids, so they are saved.
 */
public class GameStateTest extends TestSupport {

    @Test
    public void nextRoundCountsAPerfectRoundAndSwitchesDirection() {
        GameState state = new GameState();
        // A new state has no answers yet and reports 0.
        assertEquals(0, state.getRoundPercent());
        state.doRightAnswer();
        state.doRightAnswer();
        state.addQuickie();
        state.goNextRound();
        assertEquals(1, state.getGamePerfects());
        assertEquals(GameState.QuestionDirection.OWN_TO_FOREIGN, state.getQuestionDirection());
        assertEquals(GameState.TARGET_WORDS[1], state.getWordsLeft());
        // The round's quickies reset on goNextRound, while the game total keeps the one quickie.
        assertEquals(0, state.getRoundQuickies());
        assertEquals(1, state.getGameQuickies());

        state.doRightAnswer();
        state.doRightAnswer();
        state.doWrongAnswer();
        // Two right out of three answers give 66, so the percent is rounded down, not to 67.
        assertEquals(66, state.getRoundPercent());
        // The wrong answer leaves 4 lives; the next round brings them back to 5.
        assertEquals(4, state.getLives());
        state.goNextRound();
        // A round with a wrong answer is not perfect, so the count stays at 1.
        assertEquals(1, state.getGamePerfects());
        assertEquals(5, state.getLives());
        assertEquals(3, state.getRound());
        assertEquals(0, state.getRoundTotalAnswers());
        // Right answers add up over the game: two in each round.
        assertEquals(4, state.getRightAnswers());
        assertEquals(GameState.QuestionDirection.FOREIGN_TO_OWN, state.getQuestionDirection());
    }

    @Test
    public void lastAppearedKeepsTheThreeNewest() {
        GameState state = new GameState();
        UserWord[] words = new UserWord[4];
        for (int i = 0; i < 4; i++) {
            words[i] = new UserWord();
            // Saving gives each word an id, which the last-appeared check needs.
            words[i].save();
            state.insertLastAppeared(words[i]);
        }
        // Four inserts into a list that keeps three push out the oldest word, words[0].
        assertFalse(state.isInLastAppeared(words[0]));
        assertTrue(state.isInLastAppeared(words[1]));
        assertTrue(state.isInLastAppeared(words[3]));
    }
}
