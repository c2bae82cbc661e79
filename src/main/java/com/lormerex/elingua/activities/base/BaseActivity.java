/*
 * Shared activity base that keeps each screen connected to the event bus and a bound music service
 * while it is visible, and handles a common action-bar menu. onStart registers for sticky events
 * and binds to MusicService, and onStop undoes both, so registration and binding last from start
 * to stop. The music and text-to-speech menu toggles read and write the stored user preferences,
 * dim their icons when off, and post a MusicEvent so listeners can react. A posted CloseEvent
 * finishes the activity.
 */
package com.lormerex.elingua.activities.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.ShareActionProvider;
import com.lormerex.elingua.R;
import com.lormerex.elingua.activities.SeeAllActivity;
import com.lormerex.elingua.events.CloseEvent;
import com.lormerex.elingua.events.MusicEvent;
import com.lormerex.elingua.events.MusicEventType;
import com.lormerex.elingua.sound.MusicService;
import com.lormerex.elingua.utils.AppRater;
import com.lormerex.elingua.utils.UserPreferences;

import de.devland.esperandro.Esperandro;
import de.greenrobot.event.EventBus;

public class BaseActivity extends SherlockActivity {
    /**
     * Icon alpha values on the 0–255 scale: fully opaque when an item is checked, 120 of 255
     * (roughly half) when unchecked.
     */
    private static final int OPAQUE = 255;
    private static final int SEMITRANSP = 120;

    private ShareActionProvider mShareActionProvider;

    @Override
    protected void onStart() {
        super.onStart();

        // Registering as sticky hands over the latest sticky event of each subscribed type at
        // once, so a sticky CloseEvent posted earlier still reaches this screen.
        EventBus.getDefault().registerSticky(this);

        Intent intent = new Intent(this, MusicService.class);
        // Binding is asynchronous: musicService stays null until mConnection reports the
        // connection, and BIND_AUTO_CREATE starts the service if it is not running.
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
        // Pairs with the register and bind in onStart; the activity gets no bus events after it
        // stops.
        unbindService(mConnection);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /*==============================================================================================
    Events handler
    ==============================================================================================*/

    /*
    Event for closing/finishing activity
     */
    public void onEvent(CloseEvent event) {
        // EventBus calls this for every posted CloseEvent, so every registered activity that is
        // started finishes, not just one.
        finish();
    }

    /*==============================================================================================
    ActionBar menu
    ==============================================================================================*/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // findItem returns null when the menu lacks this item, so screens without the toggles pass
        // through safely.
        MenuItem itemMusic = menu.findItem(R.id.musicMenuItem);
        if (itemMusic != null) {
            itemMusic.setChecked(Esperandro.getPreferences(UserPreferences.class, this).musicOn());
            // The icon's alpha mirrors the stored preference: opaque when on, dimmed when off.
            itemMusic.getIcon().setAlpha(itemMusic.isChecked() ? OPAQUE : SEMITRANSP);
        }

        MenuItem itemTts = menu.findItem(R.id.ttsMenuItem);
        if (itemTts != null) {
            itemTts.setChecked(Esperandro.getPreferences(UserPreferences.class, this).ttsSoundOn());
            itemTts.getIcon().setAlpha(itemTts.isChecked() ? OPAQUE : SEMITRANSP);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled ids return true; any other id is passed to the superclass, which decides the
        // result.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.ttsMenuItem:
                // Flips the check state first, so the icon alpha, stored preference and posted
                // event all use the new value; for example, unchecked becomes checked and TTS_ON
                // is posted.
                item.setChecked(!item.isChecked());
                item.getIcon().setAlpha(item.isChecked() ? OPAQUE : SEMITRANSP);
                Esperandro.getPreferences(UserPreferences.class, this).ttsSoundOn(item.isChecked());
                EventBus.getDefault().post(new MusicEvent(item.isChecked() ? MusicEventType.TTS_ON : MusicEventType.TTS_OFF));
                break;
            case R.id.musicMenuItem:
                item.setChecked(!item.isChecked());
                item.getIcon().setAlpha(item.isChecked() ? OPAQUE : SEMITRANSP);
                Esperandro.getPreferences(UserPreferences.class, this).musicOn(item.isChecked());
                EventBus.getDefault().post(new MusicEvent(item.isChecked() ? MusicEventType.MUSIC_ON : MusicEventType.MUSIC_OFF));
                break;
            case R.id.seeAllMenu:
                Intent intent = new Intent(this, SeeAllActivity.class);
                startActivity(intent);
                break;
            case R.id.rateAppMenu:
                AppRater.showRateDialogNow(this);
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /*==============================================================================================
    Music service
    ==============================================================================================*/

    MusicService musicService;
    /**
     * Receives the service's binder, casts it to MusicService.MyBinder and keeps the service it
     * returns, so subclasses can call musicService directly once connected.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            MusicService.MyBinder b = (MusicService.MyBinder) binder;
            musicService = b.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Clears the reference when the service connection is lost, so callers must treat
            // musicService as possibly null.
            musicService = null;
        }
    };
}
