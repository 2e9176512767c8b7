/*
 * Declares an activity on BaseActivity holding only a logging tag.
 */
package com.telleria.circlehome.ui;

public class StartupSyncActivity extends BaseActivity {
    private static final String logTag = StartupSyncActivity.class.getCanonicalName();
}
