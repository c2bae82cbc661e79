package com.google.android.gms.common;

/**
 * Stand-in for Google Play services, written for this project: Google's services are not served
 * here. The outcome of a failed connection; the stand-in client never fails.
 */
public class ConnectionResult {
}
