package com.lormerex.elingua.activities;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Finishes itself as soon as it is created.
 */
public class FinishActivity extends SherlockActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is shown, and the activity is gone from the stack right after being launched.
        finish();
    }
}
