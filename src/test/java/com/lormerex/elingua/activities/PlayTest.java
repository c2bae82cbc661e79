/*
 * Plays games through the real screens and checks the scores, lives, timers and logs that result.
 * Most tests unlock 20 words and either walk from StartActivity through PlayActivityPre to
 * PlayActivity, or save a GameState and build PlayActivity directly. Answers are chosen by
 * comparing each button's word with the question in the current question direction. Time passes
 * only when the main looper is idled with a duration, which lets the tests decide which answers
 * are quick and when round and question timers run out. GameStateService and LogHelper are read
 * afterwards to check the saved totals.
 */
package com.lormerex.elingua.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lormerex.elingua.GameState;
import com.lormerex.elingua.R;
import com.lormerex.elingua.TestSupport;
import com.lormerex.elingua.data.LogHelper;
import com.lormerex.elingua.data.WordsHelper;
import com.lormerex.elingua.events.MusicEvent;
import com.lormerex.elingua.events.MusicEventType;
import com.lormerex.elingua.model.GameLog;
import com.lormerex.elingua.model.Language;
import com.lormerex.elingua.services.GameStateService;
import com.lormerex.elingua.utils.Utils;
import com.lormerex.elingua.views.AnswerButton;
import com.lormerex.elingua.views.TimerView;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Games played through the real screens: menu, PlayActivityPre, the quiz round and what follows.
 */
public class PlayTest extends TestSupport {

    /**
     * The five answer buttons of a question; answer() checks each of them.
     */
    private static final int[] ANSWERS = {R.id.play_answer1, R.id.play_answer2, R.id.play_answer3,
            R.id.play_answer4, R.id.play_answer5};

    private final Context app = RuntimeEnvironment.getApplication();

    /** Records the music events, which MusicService receives by the same method name. */
    public static class MusicEvents {
        public final List<MusicEventType> types = new ArrayList<>();

        public void onEvent(MusicEvent event) {
            types.add(event.getType());
        }
    }

    /**
     * Advances the main looper's clock and runs every task that falls due within that time,
     * including the timer ticks.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Checks that the next started intent targets the expected class, then builds and sets up that
     * activity from it.
     */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The menu's play button on 20 unlocked words: a new game whose round screen is returned. */
    private PlayActivity newGame() {
        WordsHelper.getInstance(app).unlockWords(20, Language.ENGLISH, Language.SPANISH, true, false, false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.startPlayButton).performClick();
        PlayActivityPre pre = next(start, PlayActivityPre.class).get();
        pre.findViewById(R.id.play_pre_start_button).performClick();
        // The pre-round screen finishes itself when it starts the round.
        assertTrue(pre.isFinishing());
        return next(pre, PlayActivity.class).get();
    }

    /** A button with a right or a wrong answer, checking that all five are in the other language. */
    private static AnswerButton answer(PlayActivity play, boolean right) {
        // The saved direction decides which side of the word appears on the buttons: own-language
        // words for foreign-to-own, learn-language words otherwise.
        boolean foreignToOwn = GameStateService.load(play).getQuestionDirection() == GameState.QuestionDirection.FOREIGN_TO_OWN;
        String question = text(play, R.id.play_question);
        AnswerButton found = null;
        for (int id : ANSWERS) {
            AnswerButton button = (AnswerButton) play.findViewById(id);
            assertEquals(foreignToOwn ? button.getWord().getOwnLangWord() : button.getWord().getLearnLangWord(),
                    button.getText().toString());
            // A button is right when the other side of its word equals the question text.
            boolean isRight = question.equals(foreignToOwn ? button.getWord().getLearnLangWord() : button.getWord().getOwnLangWord());
            // The first matching button is kept, and the loop goes on so that all five are still
            // checked.
            if (isRight == right && found == null) found = button;
        }
        if (found == null) fail("no " + right + " answer for " + question);
        return found;
    }

    @Test
    public void wonRoundIsTalliedAndLeadsToRoundTwo() {
        PlayActivity play = newGame();
        assertEquals(app.getString(R.string.playWordsLeft, 6), text(play, R.id.play_words_left));
        // Six slow right answers, 14.4 s in all: 35 whole seconds are left and no quickie is scored.
        for (int i = 0; i < 6; i++) {
            // 2.4 s before each answer keeps every answer outside the quickie window, so none of
            // them earns a bonus.
            idle(2400);
            answer(play, true).performClick();
        }
        assertTrue(play.isFinishing());

        // The tally screen is only created at first, so Continue can be shown disabled before its
        // animation runs.
        ActivityController<AnimatedPlayActivityPost> tally = Robolectric.buildActivity(AnimatedPlayActivityPost.class,
                shadowOf(play).getNextStartedActivity()).create();
        AnimatedPlayActivityPost post = tally.get();
        assertFalse(post.buttonContinue.isEnabled());
        tally.start().resume().visible();
        // Ten seconds on the looper let the counting animation finish and enable Continue.
        idle(10000);
        // 6 answers give 60 and the seconds 35 more; 95 is a multiple of 5 and stays.
        assertEquals("95", post.gamePointsText.getText().toString());
        assertTrue(post.buttonContinue.isEnabled());
        post.buttonContinue.performClick();

        GameState state = GameStateService.load(app);
        assertEquals(2, state.getRound());
        assertEquals(95, state.getGamePoints());
        // A round of six right and no wrong answers counts as one perfect.
        assertEquals(1, state.getGamePerfects());
        // The question direction switches for round 2.
        assertEquals(GameState.QuestionDirection.OWN_TO_FOREIGN, state.getQuestionDirection());

        PlayActivityPre pre = next(post, PlayActivityPre.class).get();
        assertEquals(app.getString(R.string.playRound, 2), text(pre, R.id.play_pre_round));
        // Round 2 asks 8 words in 50 seconds with 5 lives.
        assertEquals(app.getString(R.string.playPreWords, 8), text(pre, R.id.play_pre_words));
        assertEquals(app.getString(R.string.playPreSeconds, 50), text(pre, R.id.play_pre_seconds));
        assertEquals(app.getString(R.string.playLives, 5), text(pre, R.id.play_pre_lives));
        pre.findViewById(R.id.play_pre_start_button).performClick();
        PlayActivity round2 = next(pre, PlayActivity.class).get();
        answer(round2, true).performClick();
        // One right answer takes round 2 from 8 words left to 7.
        assertEquals(app.getString(R.string.playWordsLeft, 7), text(round2, R.id.play_words_left));
    }

    @Test
    public void fiveWrongAnswersEndTheGameAndLogIt() {
        PlayActivity play = newGame();
        // Two quick right answers first: 2 × 10 points and 2 quickies × 10.
        answer(play, true).performClick();
        answer(play, true).performClick();
        for (int i = 0; i < 5; i++) {
            answer(play, false).performClick();
        }
        assertEquals(app.getString(R.string.playLives, 0), text(play, R.id.play_lives));

        EndGameActivity end = next(play, EndGameActivity.class).get();
        assertEquals(app.getString(R.string.outOfPeanuts), text(end, R.id.txtGameOverReason));
        // The report is formatted with 2 right out of 7 answers given.
        assertEquals(app.getString(R.string.rightAnswersReport, 2, 7), text(end, R.id.txtRightAnswers));
        assertEquals("40", text(end, R.id.txtGamePoints));
        GameLog log = LogHelper.getInstance(app).getMostRecentGameLog();
        // The game log holds 40 points, 1 round, 2 right, 5 wrong, 2 quickies and no perfects.
        assertEquals(Arrays.asList(40, 1, 2, 5, 2, 0), Arrays.asList(log.points, log.rounds,
                log.gameRightAnswers, log.gameWrongAnswers, log.gameQuickies, log.gamePerfects));
    }

    @Test
    public void roundTimerRunsOutUnlessPaused() {
        MusicEvents music = new MusicEvents();
        // The recorder is registered before the round is built so that START_ROUND is caught too.
        EventBus.getDefault().register(music);
        WordsHelper.getInstance(app).unlockWords(20, Language.ENGLISH, Language.SPANISH, true, false, false);
        GameStateService.save(app, new GameState());
        // The round is opened directly, so the game log the end screen uses is added here.
        LogHelper.getInstance(app).addGameLog();
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class).setup();
        PlayActivity play = controller.get();

        // 30 s before the pause and 20 s after it make 50 s; the 60 s spent paused do not count,
        // so the round is still open after them.
        idle(30000);
        controller.pause();
        idle(60000);
        assertFalse(play.isFinishing());
        controller.resume();
        idle(20000);
        assertTrue(play.isFinishing());
        assertEquals(Arrays.asList(MusicEventType.START_ROUND, MusicEventType.PAUSE_ROUND,
                MusicEventType.RESUME_ROUND, MusicEventType.FINISH_ROUND), music.types);

        EndGameActivity end = next(play, EndGameActivity.class).get();
        assertEquals(app.getString(R.string.outOfTime), text(end, R.id.txtGameOverReason));
        // A round that ran out of time is saved with 0 seconds left.
        assertEquals(0, GameStateService.load(app).getRoundSecondsLeft());
    }

    @Test
    public void onlyAnAnswerInTimeIsAQuickie() {
        WordsHelper.getInstance(app).unlockWords(20, Language.ENGLISH, Language.SPANISH, true, false, false);
        GameState state = new GameState();
        // With 2 words left, the round ends after the second right answer and moves to the tally
        // screen.
        state.setWordsLeft(2);
        GameStateService.save(app, state);
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class).setup().get();
        View bonus = play.findViewById(R.id.bonusImage);

        answer(play, true).performClick();
        // The first answer comes straight away, inside the quickie window, and shows the bonus
        // image.
        assertEquals(View.VISIBLE, bonus.getVisibility());
        // 1.3 s pass before the second answer, which is therefore too slow to be a quickie, so the
        // round keeps one quickie.
        idle(1300);
        answer(play, true).performClick();

        assertEquals(1, GameStateService.load(app).getRoundQuickies());
        next(play, AnimatedPlayActivityPost.class);
    }

    @Test
    public void questionTimerResumedWhileRunningStopsAndFinishesOnce() {
        WordsHelper.getInstance(app).unlockWords(20, Language.ENGLISH, Language.SPANISH, true, false, false);
        GameStateService.save(app, new GameState());
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class).setup().get();
        TimerView timer = (TimerView) play.findViewById(R.id.play_question_timer);
        // A one-element array lets the lambda count how many times the timer finishes.
        int[] finished = {0};
        timer.setOnTimerFinishListener(() -> finished[0]++);

        // Resumed while running, then stopped: no countdown is left to finish.
        timer.resume();
        timer.stop();
        // Half a second past the quickie window leaves time for any countdown still pending to
        // fire.
        idle(Utils.MILLISECONDS_PER_QUICKIE + 500);
        assertEquals(0, finished[0]);
        timer.resume();
        idle(Utils.MILLISECONDS_PER_QUICKIE + 500);
        assertEquals(1, finished[0]);
        assertFalse(timer.isRunning());
    }

    @Test
    public void tooFewActiveWordsCantPlay() {
        // Eight active words are too few for a game, while the 20 used elsewhere are enough.
        WordsHelper.getInstance(app).unlockWords(8, Language.ENGLISH, Language.SPANISH, true, false, false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.startPlayButton).performClick();
        assertEquals(app.getString(R.string.cantPlayMessage),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The refusal leaves the player on the menu: no activity is started.
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
