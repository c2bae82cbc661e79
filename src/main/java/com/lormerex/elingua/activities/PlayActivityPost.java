package com.lormerex.elingua.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormerex.elingua.GameState;
import com.lormerex.elingua.R;
import com.lormerex.elingua.activities.base.PlusBaseActivity;
import com.lormerex.elingua.services.GameStateService;
import com.lormerex.elingua.views.ProgressBarView;

/**
 * The screen after a won round. It only finds the views; AnimatedPlayActivityPost tallies the
 * round into them and enables Continue when done.
 */
public class PlayActivityPost extends PlusBaseActivity {
    private Context context;

    GameState gameState;
    ProgressBarView progressWords;
    TextView gamePointsText;
    ImageView timeLeftImage;
    ImageView quickiesImage;
    Button buttonContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_activity_post);
        context = this;
        gameState = GameStateService.load(this);

        progressWords = (ProgressBarView) findViewById(R.id.play_post_progress_words);
        gamePointsText = (TextView) findViewById(R.id.play_post_game_points);
        timeLeftImage = (ImageView) findViewById(R.id.play_post_time_left_image);
        quickiesImage = (ImageView) findViewById(R.id.play_post_quickies_image);
        buttonContinue = (Button) findViewById(R.id.play_post_continue_button);

        gamePointsText.setText(String.valueOf(gameState.getGamePoints()));
        // Disabled in the layout too; enabled only once the tally has set the points.
        buttonContinue.setEnabled(false);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tallied points are already in gameState, so one save after goNextRound
                // keeps them together with the next round.
                gameState.goNextRound();
                GameStateService.save(context, gameState);
                Intent intent = new Intent(context, PlayActivityPre.class);
                context.startActivity(intent);
                finish();
            }
        });
    }

}
