package com.lormerex.elingua.activities.base;

/**
 * Base for the learning screens.
 */
public class BaseActivityLearn extends BaseActivity {
}
