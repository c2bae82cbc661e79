/*
 * Unlocks the next batch of words, or reuses the last batch when the screen is recreated, and
 * shows how many there are. Pressing start puts that list and position 0 into Utils' static fields
 * and opens LearnActivity, which reads both in initViews. The batch size, languages and level
 * flags all come from Config.
 */
package com.lormerex.elingua.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lormerex.elingua.R;
import com.lormerex.elingua.activities.base.BaseActivityLearn;
import com.lormerex.elingua.data.WordsHelper;
import com.lormerex.elingua.model.UserWord;
import com.lormerex.elingua.utils.Config;
import com.lormerex.elingua.utils.Utils;

import java.util.ArrayList;

public class LearnActivityPre extends BaseActivityLearn {
    private static final String TAG = LearnActivityPre.class.getSimpleName();
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_activity_pre);
        context = this;
        Log.d(TAG, "onCreate");

        // Runs on the first creation of this screen, not on the button press; a recreated screen
        // shows the batch unlocked then. The batch size and the level flags come from Config.
        final ArrayList<UserWord> unlockedWords = savedInstanceState != null ? new ArrayList<>(WordsHelper.getInstance(this).getLastUnlockedWords()) : WordsHelper.getInstance(this).unlockWords(Config.getInstance(context).getUnlockWordsSize(), Config.getInstance(context).getOwnLanguage(), Config.getInstance(context).getLearnLanguage(), Config.getInstance(context).isLevelBasic(), Config.getInstance(context).isLevelMedium(), Config.getInstance(context).isLevelHigh());

        TextView text = (TextView) findViewById(R.id.learn_pre_text);
        // The count is the size of the batch just unlocked or reused, matching the list handed on
        // below.
        text.setText(String.format(getResources().getString(R.string.learnPreTimeToMemorize), unlockedWords.size()));

        Button startButton = (Button) findViewById(R.id.learn_pre_start_button);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both static fields must be set before LearnActivity starts, since its onCreate
                // reads them at once; position 0 makes it show the batch's first pair.
                Utils.currentWordsLearning = unlockedWords;
                Utils.currentWordLearningPosition = 0;
                Intent intent = new Intent(context, LearnActivity.class);
                context.startActivity(intent);
            }
        });
    }


}
