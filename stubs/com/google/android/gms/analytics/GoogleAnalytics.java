package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics, written for this project: the analytics service is not rebuilt
 * here. Its trackers log the hits they are given.
 */
public class GoogleAnalytics {

    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
