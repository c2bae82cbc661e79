/*
 * Covers the main menu's learn button and the LearnActivityPre screen. With the default settings a
 * press unlocks a batch of 20 words, reports it in a dialog and tracks it. The dialog's positive
 * button starts LearnActivity on the first word, and a second press on the same day is refused
 * with a message. A separate test recreates LearnActivityPre and checks that recreation keeps the
 * single batch and that its start button loads all 20 words into Utils.currentWordsLearning.
 */
package com.lormerex.elingua.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lormerex.elingua.R;
import com.lormerex.elingua.TestSupport;
import com.lormerex.elingua.data.WordsHelper;
import com.lormerex.elingua.utils.TrackerHelper;
import com.lormerex.elingua.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The main menu's learn button: one batch a day, tracked, learnt in LearnActivity.
 */
public class LearnButtonTest extends TestSupport {

    @Test
    public void unlocksOneBatchADay() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.startLearnButton).performClick();

        // The dialog reports how many words were unlocked: 20 with the default settings.
        AlertDialog unlocked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("20", ((TextView) unlocked.findViewById(R.id.learnPreUnlocked)).getText().toString());
        // The tracker log line must carry both the unlock action and the count as value=20.
        assertTrue(ShadowLog.getLogsForTag("Tracker").stream()
                .anyMatch(log -> log.msg.contains(TrackerHelper.ACTION_UNLOCK_WORDS) && log.msg.contains("value=20")));

        unlocked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The looper is idled so that whatever the button posts runs before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent learn = shadowOf(start).getNextStartedActivity();
        LearnActivity first = Robolectric.buildActivity(LearnActivity.class, learn).setup().get();
        assertEquals(Utils.currentWordsLearning.get(0).getLearnLangWord(),
                ((TextView) first.findViewById(R.id.learnWord2)).getText().toString());

        start.findViewById(R.id.startLearnButton).performClick();
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        // The refusal message is formatted with the batch size, 20.
        assertEquals(start.getString(R.string.cantUnlockMoreMessage, 20), shadowOf(refused).getMessage().toString());
    }

    @Test
    public void recreatedPreScreenKeepsItsBatch() {
        ActivityController<LearnActivityPre> controller = Robolectric.buildActivity(LearnActivityPre.class).setup();
        // recreate() destroys the screen and builds it again with saved state; the count below
        // staying at 20, not 40, shows no second batch is unlocked.
        controller.recreate();
        LearnActivityPre pre = controller.get();
        assertEquals(20, WordsHelper.getInstance(pre).getUnlockedWordsCount());
        assertEquals(pre.getString(R.string.learnPreTimeToMemorize, 20),
                ((TextView) pre.findViewById(R.id.learn_pre_text)).getText().toString());
        pre.findViewById(R.id.learn_pre_start_button).performClick();
        // The start button puts the whole batch of 20 into the shared learning list.
        assertEquals(20, Utils.currentWordsLearning.size());
    }
}
