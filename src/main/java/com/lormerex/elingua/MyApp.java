package com.lormerex.elingua;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.lormerex.elingua.utils.TrackerHelper;

/**
 * The application: it sets up the word storage and holds the one analytics tracker of the app.
 */
public class MyApp extends Application {

    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Reads the AA_* meta-data of the manifest and opens the database.
        ActiveAndroid.initialize(this);
    }

    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(TrackerHelper.TRACKER_ID);
        }
        return tracker;
    }
}
