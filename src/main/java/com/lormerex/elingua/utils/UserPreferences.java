package com.lormerex.elingua.utils;

import de.devland.esperandro.annotations.Default;
import de.devland.esperandro.annotations.SharedPreferences;

/**
 * Sound preferences, read and written through Esperandro. Both are on by default.
 */
@SharedPreferences
public interface UserPreferences {

    @Default(ofBoolean = true)
    boolean musicOn();

    void musicOn(boolean musicOn);

    @Default(ofBoolean = true)
    boolean ttsSoundOn();

    void ttsSoundOn(boolean ttsSoundOn);
}
