package com.lormerex.elingua.data;

import com.activeandroid.ActiveAndroid;
import com.lormerex.elingua.TestSupport;
import com.lormerex.elingua.model.Language;
import com.lormerex.elingua.model.UserWord;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Unlocking from the shipped word list, English to Spanish by default, and the counts over it.
 */
public class WordsHelperTest extends TestSupport {

    @Test
    public void unlockedBatchesAreDistinctDecryptedAndCounted() throws Exception {
        WordsHelper helper = WordsHelper.getInstance(RuntimeEnvironment.getApplication());
        List<UserWord> first = helper.unlockWords(20, Language.ENGLISH, Language.SPANISH, true, false, false);
        for (UserWord word : first) {
            assertTrue(word.getOwnLangWord(), word.getOwnLangWord().matches("[A-Z][a-z ]+"));
            assertNotEquals(word.getWord().getInLanguage(Language.SPANISH), word.getLearnLangWord());
        }
        Set<Long> firstIds = ids(first);
        assertEquals(20, firstIds.size());

        List<UserWord> five = helper.get5Words(10);
        assertEquals(5, ids(five).size());
        assertTrue(firstIds.containsAll(ids(five)));

        // The shipped list holds 100 words: the second batch gets the 80 left, each once.
        Thread.sleep(5);
        List<UserWord> second = helper.unlockWords(100, Language.ENGLISH, Language.SPANISH, true, true, true);
        Set<Long> all = ids(second);
        all.addAll(firstIds);
        assertEquals(80, second.size());
        assertEquals(100, all.size());

        second.get(0).setVisible(false);
        second.get(0).save();
        assertEquals(100, helper.getUnlockedWordsCount());
        assertEquals(99, helper.getActiveWordsCount());
        assertEquals(ids(second), ids(helper.getLastUnlockedWords()));
        assertEquals(2, helper.getUnlockedGroupsCount());
    }

    @Test
    public void wordsWithoutBothTranslationsStayLocked() {
        WordsHelper helper = WordsHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.getUnlockedWordsCount();
        ActiveAndroid.getDatabase().execSQL("UPDATE Words SET SPANISH = '' WHERE _id = 1");
        ActiveAndroid.getDatabase().execSQL("UPDATE Words SET ENGLISH = NULL WHERE _id = 2");
        Set<Long> unlocked = ids(helper.unlockWords(100, Language.ENGLISH, Language.SPANISH, true, true, true));
        assertEquals(98, unlocked.size());
        assertFalse(unlocked.contains(1L) || unlocked.contains(2L));
    }

    @Test
    public void stageFinishesWithALogOfThreeRounds() {
        WordsHelper helper = WordsHelper.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(helper.isStageFinished());
        helper.unlockWords(20, Language.ENGLISH, Language.SPANISH, true, false, false);
        assertFalse(helper.isStageFinished());

        LogHelper log = LogHelper.getInstance(RuntimeEnvironment.getApplication());
        log.addGameLog();
        log.updateGameLog(50, 2, 5, 1, 0, 0);
        assertFalse(helper.isStageFinished());
        log.updateGameLog(80, 3, 8, 1, 1, 0);
        assertTrue(helper.isStageFinished());
    }

    private static Set<Long> ids(List<UserWord> words) {
        Set<Long> ids = new HashSet<>();
        for (UserWord word : words) {
            ids.add(word.getWord().getId());
        }
        return ids;
    }
}
