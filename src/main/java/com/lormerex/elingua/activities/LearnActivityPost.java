/*
 * Ends a learning session with a congratulation showing the size of the last unlocked batch and
 * the total count of unlocked words, read from WordsHelper. Its button opens StartActivity.
 */
package com.lormerex.elingua.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lormerex.elingua.R;
import com.lormerex.elingua.activities.base.BaseActivityLearn;
import com.lormerex.elingua.data.WordsHelper;

public class LearnActivityPost extends BaseActivityLearn{
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_activity_post);
        context = this;

        // Counted when the screen opens, so it already includes the batch just learned.
        int totalUserWords = WordsHelper.getInstance(this).getUnlockedWordsCount();

        TextView text = (TextView) findViewById(R.id.learn_post_text);
        text.setText(String.format(getResources().getString(R.string.learnPostCongrats), WordsHelper.getInstance(context).getLastUnlockedWords().size(), totalUserWords));

        Button button = (Button) findViewById(R.id.learn_post_button);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the start screen without finishing this one.
                Intent intent = new Intent(context, StartActivity.class);
                context.startActivity(intent);
            }
        });
    }

}
