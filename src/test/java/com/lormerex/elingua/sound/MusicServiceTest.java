package com.lormerex.elingua.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.lormerex.elingua.GameState;
import com.lormerex.elingua.TestSupport;
import com.lormerex.elingua.events.MusicEvent;
import com.lormerex.elingua.events.MusicEventType;
import com.lormerex.elingua.services.GameStateService;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

public class MusicServiceTest extends TestSupport {

    private static void post(MusicEventType type) {
        EventBus.getDefault().post(new MusicEvent(type));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsPausesResumesAndStopsOnMusicEvents() throws Exception {
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        Field field = MusicService.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(service);
        ShadowMediaPlayer shadow = shadowOf(player);

        post(MusicEventType.START_MENU_AREA);
        assertTrue(player.isPlaying());
        Object menuTrack = shadow.getDataSource();

        GameStateService.save(service, new GameState());
        post(MusicEventType.START_ROUND);
        assertTrue(player.isPlaying());
        assertNotEquals(menuTrack, shadow.getDataSource());

        post(MusicEventType.PAUSE_ROUND);
        assertFalse(player.isPlaying());
        post(MusicEventType.RESUME_ROUND);
        assertTrue(player.isPlaying());

        post(MusicEventType.MUSIC_OFF);
        assertEquals(0f, shadow.getLeftVolume(), 0f);
        post(MusicEventType.FINISH_ROUND);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadow.getState());
    }
}
