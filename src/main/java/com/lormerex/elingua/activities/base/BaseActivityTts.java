package com.lormerex.elingua.activities.base;

import android.speech.tts.TextToSpeech;

import com.lormerex.elingua.utils.Config;
import com.lormerex.elingua.utils.LocaleMapper;

public class BaseActivityTts extends BaseActivityLearn implements TextToSpeech.OnInitListener {
    protected TextToSpeech tts;
    /**
     * This starts as ERROR, so nothing is spoken before onInit reports a status.
     */
    private int ttsStatus = TextToSpeech.ERROR;

    @Override
    public void onInit(int status) {
        // Any status other than ERROR enables speaking.
        ttsStatus = status;
        speakOut("Hello");
    }

    /*==============================================================================================
    Text to speech stuff
    ==============================================================================================*/

    private void speakOut(String string) {
        // Speak only once the engine reported a non-error status; the language is set right before speaking
        if (ttsStatus != TextToSpeech.ERROR) {
            // The locale is looked up on every call, so a changed learn language applies from the
            // next utterance.
            tts.setLanguage(new LocaleMapper(Config.getInstance(this).getLearnLanguage()).getLocale());
            tts.speak(string, TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
