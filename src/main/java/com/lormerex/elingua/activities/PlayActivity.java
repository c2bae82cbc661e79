package com.lormerex.elingua.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormerex.elingua.GameState;
import com.lormerex.elingua.R;
import com.lormerex.elingua.activities.base.BaseActivity;
import com.lormerex.elingua.data.WordsHelper;
import com.lormerex.elingua.events.MusicEvent;
import com.lormerex.elingua.events.MusicEventType;
import com.lormerex.elingua.model.UserWord;
import com.lormerex.elingua.services.GameStateService;
import com.lormerex.elingua.sound.SoundManager;
import com.lormerex.elingua.utils.Utils;
import com.lormerex.elingua.views.AnswerButton;
import com.lormerex.elingua.views.QuestionTimerView;
import com.lormerex.elingua.views.RoundTimerView;
import com.lormerex.elingua.views.TimerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * The timed quiz round. Each question shows one word and five answers in the other language.
 * The round is won when no words are left, and the game is over when the lives or the round time
 * run out. Either way the state is saved before the next screen opens.
 */
public class PlayActivity extends BaseActivity {

    private static final int SOUND_RIGHT = 1;
    private static final int SOUND_WRONG = 2;

    private GameState gameState;
    private SoundManager soundManager;

    private TextView roundText;
    private TextView wordsLeftText;
    private TextView livesText;
    private TextView questionText;
    private RoundTimerView roundTimer;
    private QuestionTimerView questionTimer;
    private AnswerButton[] answerButtons = new AnswerButton[5];

    private UserWord questionWord;
    /**
     * Read once, as the preselection of get5Words.
     */
    private int unlockedWordsCount;
    /**
     * True until the question timer runs out, so an answer before that is a quickie.
     */
    private boolean quickie;
    /**
     * Set once the round is won or lost, so pausing the finishing screen does not pause the
     * music or the timers again.
     */
    private boolean roundFinished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_activity);
        gameState = GameStateService.load(this);
        unlockedWordsCount = WordsHelper.getInstance(this).getUnlockedWordsCount();

        soundManager = new SoundManager();
        soundManager.initSounds(this);
        soundManager.addSound(SOUND_RIGHT, R.raw.answer_right);
        soundManager.addSound(SOUND_WRONG, R.raw.answer_wrong);

        findAllViews();
        setTimers();
        setAnswerButtons();

        updateStatus();
        nextQuestion();
        // The tally after the round reads the seconds left, so they start full rather than at the
        // value of the previous round.
        gameState.setRoundSecondsLeft(gameState.getRoundMilliseconds() / 1000);
        roundTimer.reset(gameState.getRoundMilliseconds());
        EventBus.getDefault().post(new MusicEvent(MusicEventType.START_ROUND));
    }

    private void findAllViews() {
        roundText = (TextView) findViewById(R.id.play_round);
        wordsLeftText = (TextView) findViewById(R.id.play_words_left);
        livesText = (TextView) findViewById(R.id.play_lives);
        questionText = (TextView) findViewById(R.id.play_question);
        roundTimer = (RoundTimerView) findViewById(R.id.play_round_timer);
        questionTimer = (QuestionTimerView) findViewById(R.id.play_question_timer);
        answerButtons[0] = (AnswerButton) findViewById(R.id.play_answer1);
        answerButtons[1] = (AnswerButton) findViewById(R.id.play_answer2);
        answerButtons[2] = (AnswerButton) findViewById(R.id.play_answer3);
        answerButtons[3] = (AnswerButton) findViewById(R.id.play_answer4);
        answerButtons[4] = (AnswerButton) findViewById(R.id.play_answer5);
    }

    private void setTimers() {
        roundTimer.setOnTimerTickListener(new TimerView.OnTimerTickListener() {
            @Override
            public void onTimerTick(long millisUntilFinished) {
                gameState.setRoundSecondsLeft((int) (millisUntilFinished / 1000));
            }
        });
        roundTimer.setOnTimerFinishListener(new TimerView.OnTimerFinishListener() {
            @Override
            public void onTimerFinish() {
                // No tick comes at the very end, so the seconds left are set to zero here.
                gameState.setRoundSecondsLeft(0);
                gameOver();
            }
        });
        questionTimer.setOnTimerFinishListener(new TimerView.OnTimerFinishListener() {
            @Override
            public void onTimerFinish() {
                quickie = false;
            }
        });
    }

    private void setAnswerButtons() {
        for (final AnswerButton answerButton : answerButtons) {
            answerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    answer(answerButton);
                }
            });
        }
    }

    /**
     * Asks the first of five words that was not among the last ones asked, and offers all five
     * as answers in the other language.
     */
    private void nextQuestion() {
        ArrayList<UserWord> words = WordsHelper.getInstance(this).get5Words(unlockedWordsCount);
        questionWord = words.get(0);
        for (UserWord word : words) {
            if (!gameState.isInLastAppeared(word)) {
                questionWord = word;
                break;
            }
        }
        gameState.insertLastAppeared(questionWord);

        // FOREIGN_TO_OWN asks the learn-language word and offers own-language answers.
        boolean foreignToOwn = gameState.getQuestionDirection() == GameState.QuestionDirection.FOREIGN_TO_OWN;
        questionText.setText(foreignToOwn ? questionWord.getLearnLangWord() : questionWord.getOwnLangWord());
        for (int i = 0; i < answerButtons.length; i++) {
            answerButtons[i].setWord(words.get(i));
            answerButtons[i].setText(foreignToOwn ? words.get(i).getOwnLangWord() : words.get(i).getLearnLangWord());
        }

        quickie = true;
        questionTimer.reset(Utils.MILLISECONDS_PER_QUICKIE);
    }

    /**
     * Only a right answer can be a quickie; the bonus shows at the centre of the button.
     */
    private void answer(AnswerButton answerButton) {
        if (answerButton.getWord().getId() == questionWord.getId()) {
            if (quickie) {
                gameState.addQuickie();
                QuizAnswerBonusAnimation.animate(this, answerButton.getX() + answerButton.getWidth() / 2,
                        answerButton.getY() + answerButton.getHeight() / 2);
            }
            gameState.doRightAnswer();
            soundManager.playSound(SOUND_RIGHT);
        } else {
            gameState.doWrongAnswer();
            soundManager.playSound(SOUND_WRONG);
        }
        updateStatus();

        if (gameState.getWordsLeft() <= 0) {
            roundWon();
        } else if (gameState.getLives() <= 0) {
            gameOver();
        } else {
            nextQuestion();
        }
    }

    private void updateStatus() {
        roundText.setText(String.format(getString(R.string.playRound), gameState.getRound()));
        wordsLeftText.setText(String.format(getString(R.string.playWordsLeft), gameState.getWordsLeft()));
        livesText.setText(String.format(getString(R.string.playLives), gameState.getLives()));
    }

    private void finishRound() {
        roundFinished = true;
        roundTimer.stop();
        questionTimer.stop();
        EventBus.getDefault().post(new MusicEvent(MusicEventType.FINISH_ROUND));
        GameStateService.save(this, gameState);
    }

    private void roundWon() {
        finishRound();
        Intent intent = new Intent(this, AnimatedPlayActivityPost.class);
        startActivity(intent);
        finish();
    }

    private void gameOver() {
        finishRound();
        Intent intent = new Intent(this, EndGameActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!roundFinished) {
            roundTimer.stop();
            questionTimer.stop();
            EventBus.getDefault().post(new MusicEvent(MusicEventType.PAUSE_ROUND));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume follows onCreate, where the timers were just started. resume would
        // start a second countdown next to a running one, so it is called only after a pause.
        if (!roundFinished && !roundTimer.isRunning()) {
            roundTimer.resume();
            questionTimer.resume();
            EventBus.getDefault().post(new MusicEvent(MusicEventType.RESUME_ROUND));
        }
    }
}
