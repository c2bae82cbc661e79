/*
 * A bound Android service that plays looping background music and changes it in response to
 * MusicEvents from the default EventBus. It registers with the bus in onCreate and unregisters in
 * onDestroy, so events only reach it while it exists. One MediaPlayer is reused for every track:
 * each start resets it, loads a raw resource and starts once asynchronous preparation completes.
 * Volume starts from the user's music preference and is later set to full or silent by MUSIC_ON
 * and MUSIC_OFF, which leaves the current track playing.
 */
package com.lormerex.elingua.sound;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.lormerex.elingua.R;
import com.lormerex.elingua.events.MusicEvent;
import com.lormerex.elingua.services.GameStateService;
import com.lormerex.elingua.utils.UserPreferences;

import de.devland.esperandro.Esperandro;
import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MusicService extends Service {

	private static final String TAG = MusicService.class.getSimpleName();

	// Binder given to clients
	private final IBinder mBinder = new MyBinder();

	private MediaPlayer mediaPlayer;

	private ArrayList<String> list = new ArrayList<String>();
	/**
	 * Playback position saved by PAUSE_ROUND and used by RESUME_ROUND to seek back before
	 * starting.
	 */
	private int currentPosition;

	/**
	 * Class for clients to access.
	 */
	public class MyBinder extends Binder {
		public MusicService getService() {
			return MusicService.this;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system will not recreate the service after killing it.
		return Service.START_NOT_STICKY;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		this.mediaPlayer = new MediaPlayer();
		

        UserPreferences pref = Esperandro.getPreferences(UserPreferences.class, this);
        if (pref.musicOn()) {
    		this.mediaPlayer.setVolume(1, 1);
        } else {
    		this.mediaPlayer.setVolume(0, 0);        	
        }
        
        EventBus.getDefault().register(this);
	}

	private void playRawResource(int id) {
		AssetFileDescriptor afd = getResources().openRawResourceFd(id);

		try {
			// reset returns the player to idle so a new data source can be set whether a track was
			// playing or stopped.
			mediaPlayer.reset();

			mediaPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength());

			afd.close();
			mediaPlayer.prepareAsync();

			mediaPlayer.setLooping(true);

			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {
					mediaPlayer.start();
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		mediaPlayer.release();
		EventBus.getDefault().unregister(this);				
	}

	/**
	 * When binding to the service, we return the binder that gives clients
	 * access to this service.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return mBinder;
	}

	public List<String> getWordList() {
		return list;
	}

	public void onEvent(MusicEvent event) {
		switch (event.getType()) {
			case MUSIC_ON:
	    		this.mediaPlayer.setVolume(1, 1);
				break;
			case MUSIC_OFF:				
	    		this.mediaPlayer.setVolume(0, 0); 
				break;
			case START_ROUND:
				// load must return a saved state here, since getRound is called on it. Example:
				// round 1 gives 0 and the first track, round 6 gives 5, and round 7 wraps back to
				// the first track.
				int round = GameStateService.load(this).getRound()-1;
				int trackToPlay = round % 6;
				if (trackToPlay == 0) playRawResource(R.raw.game_life_of_riley); else
				if (trackToPlay == 1) playRawResource(R.raw.game_the_builder); else
				if (trackToPlay == 2) playRawResource(R.raw.game_carefree); else
				if (trackToPlay == 3) playRawResource(R.raw.game_brightly_fancy); else
				if (trackToPlay == 4) playRawResource(R.raw.game_vivacity); else
				if (trackToPlay == 5) playRawResource(R.raw.game_run_amok);
				break;
			case FINISH_ROUND:
				mediaPlayer.stop();
				break;
			case PAUSE_ROUND:
				mediaPlayer.pause();
				currentPosition = mediaPlayer.getCurrentPosition();
				break;
			case RESUME_ROUND:
				// Only seeks and starts when not already playing, so a repeated resume has no
				// effect.
				if (!mediaPlayer.isPlaying()) {
					mediaPlayer.seekTo(currentPosition);
					mediaPlayer.start();
				}
				break;
			case START_MENU_AREA:
				// Skipped when a track is already playing, so entering the menu area again neither
				// restarts the menu track nor replaces a round track.
				if (!mediaPlayer.isPlaying()) playRawResource(R.raw.start_sneaky_snitch);
				break;
			case STOP_MENU_AREA:
				mediaPlayer.stop();
				break;
		}
	}


}
