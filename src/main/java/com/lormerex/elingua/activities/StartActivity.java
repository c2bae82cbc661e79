/*
 * Main menu that routes to play, learn, settings, the leaderboard and sharing. Play and learn are
 * gated on word data from WordsHelper. Play needs more than the minimum number of active words,
 * then saves a fresh GameState and logs a game before opening PlayActivityPre. Learn is allowed
 * once per calendar day, unless nothing has been unlocked yet. Back leaves through FinishActivity
 * in a cleared task.
 */
package com.lormerex.elingua.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.ShareActionProvider;
import com.lormerex.elingua.GameState;
import com.lormerex.elingua.R;
import com.lormerex.elingua.activities.base.PlusConnectBaseActivity;
import com.lormerex.elingua.data.LogHelper;
import com.lormerex.elingua.data.WordsHelper;
import com.lormerex.elingua.dialogs.LearnActivityPreDialog;
import com.lormerex.elingua.events.MusicEvent;
import com.lormerex.elingua.events.MusicEventType;
import com.lormerex.elingua.services.GameStateService;
import com.lormerex.elingua.utils.AppRater;
import com.lormerex.elingua.utils.Utils;
import com.google.android.gms.games.Games;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class StartActivity extends PlusConnectBaseActivity{

    @SuppressWarnings("unused")
    private static final String TAG = StartActivity.class.getSimpleName();

    private static final int OPAQUE = 255;
    private static final int SEMITRANSP = 120;
    
    /**
     * Request code that tags the leaderboard screen started with startActivityForResult.
     */
    private static final int REQUEST_LEADERBOARD = 1004;
    
    ImageView leaderboardBtn;

    @SuppressWarnings("unused")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);
        ButterKnife.bind(this);
        
        View buttonLearnLock = findViewById(R.id.imageMainLearnLock);
        leaderboardBtn = (ImageView)findViewById(R.id.button_leaderboards);
        leaderboardBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no connected API client the user is sent to GooglePlusActivity; otherwise
				// the game-scores leaderboard opens.
				if(!getGoogleApiClient().isConnected()){
	            	Intent intent = new Intent(StartActivity.this, GooglePlusActivity.class);
		            startActivity(intent);
	            } else{
	            	startActivityForResult(Games.Leaderboards.
	        				getLeaderboardIntent(getGoogleApiClient(),
	        						getString(R.string.leaderboard_game_scores)),
	        						REQUEST_LEADERBOARD);
	            }
			}
		});
        
        
        // The lock icon is hidden only once the stage is finished; otherwise it stays as the
        // layout shows it.
        if (isStageFinished()) buttonLearnLock.setVisibility(View.INVISIBLE); 
        
        
        // AppRater is told of a launch on every onCreate, including recreations.
        AppRater.appLaunched(this);     
    }

    @Override
    public void onStart() {
    	super.onStart();

        // Posted on the default EventBus each time the menu becomes visible, so music subscribers
        // can switch to the menu track.
        EventBus.getDefault().post(new MusicEvent(MusicEventType.START_MENU_AREA));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.start_menu, menu);

        // Locate MenuItem with ShareActionProvider
        MenuItem item = menu.findItem(R.id.shareAppMenuItem);

        // Fetch and store ShareActionProvider
        mShareActionProvider = (ShareActionProvider) item.getActionProvider();
        // The share intent is attached whenever the menu is built.
        mShareActionProvider.setShareIntent(getDefaultShareIntent());
        super.onCreateOptionsMenu(menu);
        return true;
    }

    /**
     * Stays null until onCreateOptionsMenu runs.
     */
    private ShareActionProvider mShareActionProvider;

    // Builds the intent used to share the app
    private Intent getDefaultShareIntent() {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        // shareText is a format string whose placeholder receives the app's store page Uri.
        intent.putExtra(Intent.EXTRA_TEXT, String.format(
                getString(R.string.shareText),
                Uri.parse("https://play.google.com/store/apps/details?id=com.lormerex.elingua")));
        return intent;
    }

    @SuppressWarnings("unused")
	public void navigatePlay(View v) {
        // Playing needs more than the minimum number of active words

        if (Utils.MINIMUM_ACTIVE_WORDS_TO_START_PLAYING < WordsHelper.getInstance(this).getActiveWordsCount()) {
            // A new GameState overwrites any saved one before each game starts.
            GameState gameState = new GameState();
            GameStateService.save(this, gameState);

            LogHelper.getInstance(this).addGameLog();


            Intent intent = new Intent(this, PlayActivityPre.class);
            startActivity(intent);
        }
        else {
            showAlertCantPlay();
        }
    }
    
    @SuppressWarnings("unused")
	public void checkIfCanLearnMore(View v) {

        if (canUnlockMoreToday()) {
        	navigateLearn();
        }
        else {
            showAlertCantUnlockMoreToday();
        }
    }

    /**
     * Returns true if we can unlock more words today
     */
    public boolean canUnlockMoreToday() {
        // True when nothing is unlocked yet, or when the last unlock fell on a different day than
        // now; an unlock last night allows more this morning, but one earlier today does not.
        return  WordsHelper.getInstance(this).getUnlockedWordsCount() == 0 ||
                !Utils.datesAreSameDay(WordsHelper.getInstance(this).getLastUnlockedTimestamp(), new Date());
    }
    
    public boolean isStageFinished(){
        return  WordsHelper.getInstance(this).isStageFinished();
    }

    private void navigateLearn(){
        LearnActivityPreDialog.show(this);
    }

    @SuppressWarnings("unused")
	public void navigateOptions(View v) {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    private void showAlertPlayToUnlock() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.playToUnlock));
        builder.setMessage(getResources().getString(R.string.playToUnlockMessage));
        builder.setCancelable(true);
        builder.setPositiveButton(getResources().getString(R.string.buttonOk), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showAlertCantUnlockMoreToday() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.cantUnlockMore));
        // The message is formatted with the number of words unlocked today.
        builder.setMessage(String.format(getResources().getString(R.string.cantUnlockMoreMessage), WordsHelper.getInstance(this).getWordsUnlockedToday().size()));
        builder.setCancelable(true);
        builder.setPositiveButton(getResources().getString(R.string.buttonOk), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showAlertCantPlay() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.cantPlay));
        builder.setMessage(getResources().getString(R.string.cantPlayMessage));
        builder.setCancelable(true);
        builder.setPositiveButton(getResources().getString(R.string.buttonOk), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    

    @Override
    public void onBackPressed() {
        // Exit App if they press BACK

        super.onBackPressed();
        Intent intent = new Intent(this, FinishActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity in the task, leaving FinishActivity as
        // the only one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
