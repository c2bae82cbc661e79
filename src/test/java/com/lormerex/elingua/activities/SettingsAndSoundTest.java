/*
 * Tests the action-bar options on StartActivity, the SettingsActivity preferences and the offer to
 * install a TTS engine. The toggle test builds the options menu by hand, chooses items through
 * onOptionsItemSelected and then reads the Esperandro-backed UserPreferences and the music events
 * collected from EventBus. The settings tests change preferences on the real screen and read the
 * results back through Config. The last test opens LearnActivity with no TTS engine registered, so
 * the voice button leads to the install dialog.
 */
package com.lormerex.elingua.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.speech.tts.TextToSpeech;

import com.android.internal.view.menu.MenuBuilder;
import com.lormerex.elingua.R;
import com.lormerex.elingua.TestSupport;
import com.lormerex.elingua.data.WordsHelper;
import com.lormerex.elingua.events.MusicEvent;
import com.lormerex.elingua.events.MusicEventType;
import com.lormerex.elingua.model.Language;
import com.lormerex.elingua.utils.Config;
import com.lormerex.elingua.utils.UserPreferences;
import com.lormerex.elingua.utils.Utils;

import de.devland.esperandro.Esperandro;
import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The action bar's sound toggles and Rate app, the settings screen and the TTS install offer.
 */
public class SettingsAndSoundTest extends TestSupport {

    /**
     * EventBus calls the public onEvent method by name; the recorder keeps the event types in the
     * order they arrive.
     */
    public static class Events {
        final List<MusicEventType> got = new ArrayList<>();

        public void onEvent(MusicEvent event) {
            got.add(event.getType());
        }
    }

    @Test
    public void actionBarTogglesPersistAndPostTheirEvents() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        MenuBuilder menu = new MenuBuilder(start);
        start.onCreateOptionsMenu(menu);
        Events events = new Events();
        // The recorder is registered only after the menu is built, so only the events posted by
        // the item selections are recorded.
        EventBus.getDefault().register(events);
        UserPreferences prefs = Esperandro.getPreferences(UserPreferences.class, start);

        android.view.MenuItem music = menu.findItem(R.id.musicMenuItem);
        // Music starts switched on, and each selection flips both the item's check and the stored
        // preference.
        assertTrue(music.isChecked());
        start.onOptionsItemSelected(music);
        assertFalse(music.isChecked());
        assertFalse(prefs.musicOn());
        start.onOptionsItemSelected(music);
        assertTrue(prefs.musicOn());

        start.onOptionsItemSelected(menu.findItem(R.id.ttsMenuItem));
        assertFalse(prefs.ttsSoundOn());
        // Each toggle posts its own event, in the order the items were chosen.
        assertEquals(List.of(MusicEventType.MUSIC_OFF, MusicEventType.MUSIC_ON, MusicEventType.TTS_OFF), events.got);

        start.onOptionsItemSelected(menu.findItem(R.id.rateAppMenu));
        assertEquals(start.getString(R.string.rateTitle),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void settingsReachConfig() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((CheckBoxPreference) settings.findPreference("pref_level_medium")).setChecked(true);
        ((ListPreference) settings.findPreference("pref_learning_language")).setValue("GERMAN");
        ((ListPreference) settings.findPreference("pref_learn_unlock_words")).setValue("5");

        Config config = Config.getInstance(settings);
        assertTrue(config.isLevelMedium());
        assertEquals(Language.GERMAN, config.getLearnLanguage());
        // The preference value is the string "5", and Config hands it back as the number 5;
        // likewise "GERMAN" comes back as Language.GERMAN.
        assertEquals(5, config.getUnlockWordsSize());
    }

    @Test
    public void settingsKeepTheLastLevelChecked() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CheckBoxPreference basic = (CheckBoxPreference) settings.findPreference("pref_level_basic");
        // After a click on the basic level, it is checked and Config reports the basic level as
        // chosen.
        basic.performClick(settings.getPreferenceScreen());
        assertTrue(basic.isChecked());
        assertTrue(Config.getInstance(settings).isLevelBasic());
    }

    @Test
    public void voiceWithoutTtsEngineOffersToInstallOne() {
        Utils.currentWordsLearning = WordsHelper.getInstance(RuntimeEnvironment.getApplication())
                .unlockWords(1, Language.ENGLISH, Language.SPANISH, true, false, false);
        Utils.currentWordLearningPosition = 0;
        LearnActivity learn = Robolectric.buildActivity(LearnActivity.class).setup().get();
        // Unlike LearnActivityTest, no TTS check activity is registered here, so the voice button
        // shows the install offer.
        learn.findViewById(R.id.voiceButton).performClick();

        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(learn.getString(R.string.installTtsTitle), shadowOf(offer).getTitle().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The looper is idled so the work that the positive button posts runs before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(learn).getNextStartedActivity().getAction());
    }
}
