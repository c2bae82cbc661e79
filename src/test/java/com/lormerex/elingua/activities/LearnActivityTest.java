/*
 * Drives LearnActivity and the screens around it through a three-word English-to-Spanish batch.
 * Before each test, a @Before method unlocks the batch into the static Utils.currentWordsLearning
 * and resets Utils.currentWordLearningPosition. LearnActivity reads both fields when it is built,
 * so a test moves between pairs by changing the position or clicking a button and then opening a
 * fresh activity. The tests cover paging and editing through to LearnActivityPost, the dictionary
 * menu item, the text-to-speech voice button with its engine check, and the dated word list in
 * SeeAllActivity.
 */
package com.lormerex.elingua.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.lormerex.elingua.R;
import com.lormerex.elingua.TestSupport;
import com.lormerex.elingua.data.WordsHelper;
import com.lormerex.elingua.model.Language;
import com.lormerex.elingua.model.UserWord;
import com.lormerex.elingua.utils.Config;
import com.lormerex.elingua.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;

/**
 * Learning a batch, the dictionary look-up, hearing a word and the list of all words.
 */
public class LearnActivityTest extends TestSupport {

    /**
     * Shared by the tests to count active words and to find saved ones after an activity writes
     * changes.
     */
    private WordsHelper words;

    @Before
    public void unlockBatch() {
        words = WordsHelper.getInstance(RuntimeEnvironment.getApplication());
        // The unlocked words become the batch that every LearnActivity in this class shows; the
        // position is set next so each test begins on the first pair.
        Utils.currentWordsLearning = words.unlockWords(3, Language.ENGLISH, Language.SPANISH, true, false, false);
        Utils.currentWordLearningPosition = 0;
    }

    /**
     * Each call builds a new, fully set-up activity for whatever pair the Utils position points to
     * at that moment.
     */
    private static LearnActivity open() {
        return Robolectric.buildActivity(LearnActivity.class).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Counts only VISIBLE; INVISIBLE and GONE both give false.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void learnsABatchPairByPair() {
        LearnActivity first = open();
        // Position 0 in a batch of 3 shows as "1 of 3".
        assertEquals("1 " + first.getString(R.string.of) + " 3", ((TextView) first.findViewById(R.id.learnWordCount)).getText().toString());
        assertFalse(first.findViewById(R.id.learnPreviousButton).isEnabled());
        assertTrue(shown(first, R.id.learnNextButton));
        assertFalse(shown(first, R.id.learnFinishButton));

        // Edit mode hides next and previous; an emptied field keeps the user on the pair.
        click(first, R.id.btnLearnEdit);
        assertFalse(shown(first, R.id.learnNextButton));
        assertFalse(shown(first, R.id.learnPreviousButton));
        ((EditText) first.findViewById(R.id.learnWord1)).setText("");
        // Back while in edit mode with an empty field shows a toast and keeps the user on this
        // pair instead of leaving.
        first.onBackPressed();
        assertEquals(first.getString(R.string.wordIsEmpty), ShadowToast.getTextOfLatestToast());
        ((EditText) first.findViewById(R.id.learnWord1)).setText("edited");
        click(first, R.id.btnLearnEdit);
        assertTrue(shown(first, R.id.learnNextButton));
        assertTrue(shown(first, R.id.learnPreviousButton));

        ((CheckBox) first.findViewById(R.id.btnLearnHide)).setChecked(true);
        click(first, R.id.learnNextButton);
        // Next does not update this screen; it starts another LearnActivity for the following
        // pair.
        assertEquals(LearnActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, Utils.currentWordLearningPosition);
        // The word that was hidden is saved as not visible, which takes the active count from 3 to
        // 2.
        assertEquals(2, words.getActiveWordsCount());
        UserWord saved = words.getWordsUnlocked().stream().filter(w -> !w.isVisible()).findFirst().get();
        // The edit is stored with its first letter capitalised: "edited" becomes "Edited".
        assertEquals("Edited", saved.getOwnLangWord());

        LearnActivity second = open();
        assertTrue(second.findViewById(R.id.learnPreviousButton).isEnabled());
        click(second, R.id.learnPreviousButton);
        // Previous moves the shared position back from 1 to 0.
        assertEquals(0, Utils.currentWordLearningPosition);

        // Back on the last pair, then Next on the pair before, opens the last pair again.
        Utils.currentWordLearningPosition = 2;
        open().onBackPressed();
        click(second, R.id.learnNextButton);
        assertEquals(2, Utils.currentWordLearningPosition);
        LearnActivity last = open();
        // On the last pair Finish replaces Next.
        assertFalse(shown(last, R.id.learnNextButton));
        assertTrue(shown(last, R.id.learnFinishButton));

        // Finish saves the last pair's changes.
        ((CheckBox) last.findViewById(R.id.btnLearnHide)).setChecked(true);
        click(last, R.id.learnFinishButton);
        Intent post = shadowOf(last).getNextStartedActivity();
        assertEquals(LearnActivityPost.class.getName(), post.getComponent().getClassName());
        // With two of the three words now hidden, one active word is left.
        assertEquals(1, words.getActiveWordsCount());

        LearnActivityPost done = Robolectric.buildActivity(LearnActivityPost.class, post).setup().get();
        // For this three-word batch the congratulation text is formatted with 3 and 3.
        assertEquals(done.getString(R.string.learnPostCongrats, 3, 3),
                ((TextView) done.findViewById(R.id.learn_post_text)).getText().toString());
        click(done, R.id.learn_post_button);
        assertEquals(StartActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchItemOpensTheDictionaryForTheLanguagePair() {
        // The learn word holds two forms separated by a comma, and the loop below picks the menu
        // item whose title ends in the second form.
        Utils.currentWordsLearning.get(0).setLearnLangWord("casa,hogar");
        LearnActivity activity = open();
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);

        String title = activity.getString(R.string.learnSearch) + " hogar";
        android.view.MenuItem item = null;
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(menu.getItem(i).getTitle().toString())) item = menu.getItem(i);
        }
        menu.performItemAction(item, 0);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The path joins the own-language and learn-language codes: English to Spanish gives
        // "enes".
        assertEquals("http://www.wordreference.com/enes/hogar", browser.getDataString());

        // The languages are changed after the menu was built and the same item now gives "esfr",
        // so the pair is read when the item is chosen, not when the menu is created.
        Config.getInstance(activity).setOwnLanguage(Language.SPANISH);
        Config.getInstance(activity).setLearnLanguage(Language.FRENCH);
        menu.performItemAction(item, 0);
        assertEquals("http://www.wordreference.com/esfr/hogar", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void voiceButtonSpeaksTheLearnWord() {
        // A resolvable activity is registered for the TTS data check, so the activity starts the
        // check instead of offering to install an engine, as it does in SettingsAndSoundTest.
        ResolveInfo engine = new ResolveInfo();
        engine.activityInfo = new android.content.pm.ActivityInfo();
        engine.activityInfo.packageName = "tts.engine";
        engine.activityInfo.name = "Check";
        Intent check = new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(check, engine);

        ActivityController<LearnActivity> controller = Robolectric.buildActivity(LearnActivity.class).setup();
        LearnActivity activity = controller.get();
        // The silent check at creation offers no install when voice data is missing.
        Intent silent = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(silent, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Each new engine shuts the one it replaces down.
        TextToSpeech created = ShadowTextToSpeech.getLastTextToSpeechInstance();
        controller.pause().stop().restart().resume();
        assertTrue(shadowOf(created).isShutdown());
        TextToSpeech restarted = ShadowTextToSpeech.getLastTextToSpeechInstance();
        click(activity, R.id.voiceButton);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, sent.getAction());
        // A passing check creates one more engine and shuts down the one from the restart.
        shadowOf(activity).receiveResult(sent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        assertTrue(shadowOf(restarted).isShutdown());
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The init listener is called by hand; the word is spoken once it reports SUCCESS.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);

        assertEquals(Utils.currentWordsLearning.get(0).getLearnLangWord(), tts.getLastSpokenText());
        // The successful speech is also tracked, and shows up in the log under the "Tracker" tag.
        assertTrue(ShadowLog.getLogsForTag("Tracker").stream().anyMatch(l -> l.msg.contains("TTS_Ok")));
    }

    @Test
    public void seeAllShowsDateHeadersAndOpensOneWord() {
        UserWord old = Utils.currentWordsLearning.get(2);
        // 24 × 60 × 60 × 1000 = 86,400,000 ms moves the third word's unlock time back one day, and
        // save() stores it so that SeeAllActivity loads the older date.
        old.setUnlockTimestamp(new Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000));
        old.save();

        SeeAllActivity activity = Robolectric.buildActivity(SeeAllActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.wordsListView);
        // A hidden separator is recorded as "", so headers[i] is empty for rows that continue the
        // day above them.
        String[] headers = new String[3];
        for (int i = 0; i < 3; i++) {
            TextView header = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.sectionSeparatorText);
            headers[i] = header.getVisibility() == View.VISIBLE ? header.getText().toString() : "";
        }
        assertEquals(activity.getString(R.string.today), headers[0]);
        // Row 1 is unlocked on the same day as row 0, so it gets no header of its own.
        assertEquals("", headers[1]);
        assertEquals(activity.getString(R.string.yesterday), headers[2]);

        // Clicking a row replaces the shared batch with just that word and opens LearnActivity on
        // it.
        shadowOf(list).performItemClick(2);
        assertEquals(LearnActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, Utils.currentWordsLearning.size());
        assertEquals(old.getId(), Utils.currentWordsLearning.get(0).getId());
        LearnActivity alone = open();
        // In a one-word batch, neither Next nor Previous is shown.
        assertFalse(shown(alone, R.id.learnNextButton));
        assertFalse(shown(alone, R.id.learnPreviousButton));
    }
}
