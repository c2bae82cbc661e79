/*
 * Builds one Play Games client per screen instance in onCreate, with Games.API added and this
 * activity as both connection and failure listener. A subclass reads the client through
 * getGoogleApiClient and may use it only after its own onConnected override has run. onStart can
 * run many times per instance, while onDestroy runs once.
 */
package com.lormerex.elingua.activities.base;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Base for screens that use Play Games. The client connects in onStart and stays connected until
 * onDestroy; the callbacks do nothing here, subclasses override them.
 */
public class PlusBaseActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before onStart, which relies on the client existing.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API)
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, while the matching disconnect comes only once,
        // in onDestroy.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGoogleApiClient.disconnect();
    }

    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }

    public boolean isConnectedToPlus() {
        // Reports the live state of the client, so it stays false until onConnected has fired.
        return mGoogleApiClient.isConnected();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }
}
