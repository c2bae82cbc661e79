package com.lormerex.elingua.activities.base;

/**
 * Base of the main menu, which connects to Play Games as PlusBaseActivity does.
 */
public class PlusConnectBaseActivity extends PlusBaseActivity {
}
