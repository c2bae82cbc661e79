/*
 * Runs each first-start screen in Robolectric and checks where it leads by the class name of the
 * next started activity, reading choices back through Config and GameStateService. The splash test
 * waits for the splash's timer thread through nextStarted. The menu test opens the main menu once
 * before saving any words and once after saving eight. It then reaches the share intent by
 * reflection into ActionBarSherlock's chooser model.
 */
package com.lormerex.elingua.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.actionbarsherlock.widget.ShareActionProvider;
import com.android.internal.view.menu.MenuBuilder;
import com.lormerex.elingua.R;
import com.lormerex.elingua.TestSupport;
import com.lormerex.elingua.model.Language;
import com.lormerex.elingua.model.UserWord;
import com.lormerex.elingua.services.GameStateService;
import com.lormerex.elingua.utils.Config;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.Date;

/**
 * The first start (splash, languages, levels) and the main menu it ends in.
 */
public class FirstStartTest extends TestSupport {

    @Test
    public void splashOpensLanguageChoiceFirstAndMenuLater() throws Exception {
        Activity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On a fresh state the splash treats this as the first start and opens the learn-language
        // choice.
        assertEquals(ChooseLearningLanguageActivity.class.getName(), nextStarted(first).getComponent().getClassName());

        // Clears the first-start flag in storage, so a splash built afterwards goes straight to
        // the main menu.
        GameStateService.setFirstStartFalse(first);
        Activity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(StartActivity.class.getName(), nextStarted(later).getComponent().getClassName());
    }

    @Test
    public void learnLanguageNeedsAChoiceAndIsSaved() {
        Activity activity = Robolectric.buildActivity(ChooseLearningLanguageActivity.class).setup().get();
        // Continue with no language chosen must start no screen.
        activity.findViewById(R.id.chooseContinueButton).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.chooseButtonFrench).performClick();
        activity.findViewById(R.id.chooseContinueButton).performClick();
        assertEquals(Language.FRENCH, Config.getInstance(activity).getLearnLanguage());
        assertEquals(ChooseOwnLanguageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownLanguageMustDifferFromLearnLanguage() {
        Activity activity = Robolectric.buildActivity(ChooseOwnLanguageActivity.class).setup().get();
        // German is set as the learn language directly, so choosing German again as the own
        // language must be refused.
        Config.getInstance(activity).setLearnLanguage(Language.GERMAN);
        activity.findViewById(R.id.chooseButtonGerman).performClick();
        activity.findViewById(R.id.chooseContinueButton).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.chooseButtonItalian).performClick();
        activity.findViewById(R.id.chooseContinueButton).performClick();
        assertEquals(Language.ITALIAN, Config.getInstance(activity).getOwnLanguage());
        assertEquals(ChooseLevelActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lastLevelStaysCheckedAndContinueEndsFirstStart() {
        Activity activity = Robolectric.buildActivity(ChooseLevelActivity.class).setup().get();
        CheckBox basic = activity.findViewById(R.id.chooseLevelBasic);
        // Clicking the last checked level to uncheck it is refused: both the box and Config keep
        // it checked.
        basic.performClick();
        assertTrue(basic.isChecked());
        assertTrue(Config.getInstance(activity).isLevelBasic());

        activity.findViewById(R.id.chooseContinueButton).performClick();
        // Continue on the level screen ends the first start.
        assertFalse(GameStateService.isFirstStart(activity));
        assertEquals(StartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainMenuLocksLearningSharesAndExits() throws Exception {
        StartActivity empty = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Before any word is saved, the lock image over learning is invisible.
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.imageMainLearnLock).getVisibility());

        Date now = new Date();
        // Eight visible words with an unlock time are saved; with them, a newly built menu shows
        // the lock image.
        for (int i = 0; i < 8; i++) {
            UserWord word = new UserWord();
            word.setOwnLangWord("own" + i);
            word.setLearnLangWord("learn" + i);
            word.setVisible(true);
            word.setUnlockTimestamp(now);
            word.save();
        }
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(View.VISIBLE, start.findViewById(R.id.imageMainLearnLock).getVisibility());

        // Building the options menu makes the share provider store its intent in the chooser model
        // kept under the default history file name.
        start.onCreateOptionsMenu(new MenuBuilder(start));
        // The model is looked up by class name, and its get and getIntent are called by reflection
        // with setAccessible, to read back the intent the menu set.
        Method get = Class.forName("com.actionbarsherlock.widget.ActivityChooserModel")
                .getMethod("get", android.content.Context.class, String.class);
        get.setAccessible(true);
        Object model = get.invoke(null, start, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME);
        Method getIntent = model.getClass().getMethod("getIntent");
        getIntent.setAccessible(true);
        Intent share = (Intent) getIntent.invoke(model);
        // The shared text must contain the address of the app's store page.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.lormerex.elingua"));

        // Back on the main menu opens FinishActivity instead of simply closing.
        start.onBackPressed();
        assertEquals(FinishActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The splash starts the next screen from a timer thread after 2 s.
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // Polls up to 50 times at 100 ms, 5 s in all, and idles the main looper each time so that
        // posted work runs. The splash needs 2 s. If nothing has started by then, the method
        // returns null.
        for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(activity).getNextStartedActivity();
    }
}
