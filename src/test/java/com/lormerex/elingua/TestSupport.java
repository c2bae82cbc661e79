package com.lormerex.elingua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.lormerex.elingua.data.LogHelper;
import com.lormerex.elingua.data.WordsHelper;
import com.lormerex.elingua.sound.MusicService;

import de.devland.esperandro.Esperandro;
import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

/**
 * Base of the app's tests. Robolectric gives each test a new MyApp, while the app's singletons
 * are static and would keep the last test's context: they are cleared before each test. As the
 * host, it creates the app's MusicService for the screens that bind it, and MediaPlayer gets an
 * hour of media for every data source: Robolectric's looping player doubles its queued messages
 * on every loop, so the music must not loop within a test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    @Before
    public void resetApp() throws Exception {
        clear(WordsHelper.class, "instance");
        clear(LogHelper.class, "instance");
        clear(Esperandro.class, "instance");
        clear(EventBus.class, "defaultInstance");
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        Application app = RuntimeEnvironment.getApplication();
        MusicService music = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), music.onBind(null));
    }

    private static void clear(Class<?> owner, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
