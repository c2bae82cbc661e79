package com.lormerex.elingua.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lormerex.elingua.GameState;
import com.lormerex.elingua.R;
import com.lormerex.elingua.activities.base.BaseActivity;
import com.lormerex.elingua.services.GameStateService;

/**
 * Shows what the next round asks for: its number, the words to get, the seconds and the lives of
 * the saved GameState.
 */
public class PlayActivityPre extends BaseActivity {
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_activity_pre);
        context = this;

        // The state must have been saved before, by navigatePlay or by the previous round.
        GameState gameState = GameStateService.load(this);

        ((TextView) findViewById(R.id.play_pre_round)).setText(String.format(getString(R.string.playRound), gameState.getRound()));
        ((TextView) findViewById(R.id.play_pre_words)).setText(String.format(getString(R.string.playPreWords), gameState.getWordsLeft()));
        ((TextView) findViewById(R.id.play_pre_seconds)).setText(String.format(getString(R.string.playPreSeconds), gameState.getRoundMilliseconds() / 1000));
        ((TextView) findViewById(R.id.play_pre_lives)).setText(String.format(getString(R.string.playLives), gameState.getLives()));

        Button startButton = (Button) findViewById(R.id.play_pre_start_button);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PlayActivity.class);
                context.startActivity(intent);
                finish();
            }
        });
    }

}
