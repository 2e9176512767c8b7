package com.family.safety.app.core.ui.auth;

import activitybase.BaseActivity;

/**
 * Base of the sign-in screens that finish a sign-in (the master password screen): a BaseActivity,
 * whose progress, error dialogs and openMainActivity they use.
 */
public abstract class BaseAuthActivity extends BaseActivity {
}
