package com.telleria.circlehome.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telleria.circlehome.model.security.lockcode.LockCodeStore;
import com.telleria.circlehome.settings.ui.lockcode.EnterLockCodeActivity;

/**
 * Base of the home-router screens: while the app is locked and a lock pin is set, a screen that
 * does not opt out asks for the pin (EnterLockCodeActivity) when it comes to the front.
 */
public class LockableActivity extends AppCompatActivity {

    /** Whether this screen closes with the others when the app finishes all its screens. */
    protected boolean needFinishGlobal = true;

    /** A flag that the confirm screens clear when they open; nothing in this code reads it. */
    protected boolean r;

    /** True while this screen waits for the pin; screens that never lock set it false. */
    protected boolean locked;

    /** Screens that must show even while the app is locked return true. */
    protected boolean disableLockInThisActivity() {
        return false;
    }

    /** Screens shown before sign-in or registration return true to skip those checks. */
    protected boolean disableCheck() {
        return false;
    }

    public boolean shouldHandleInvalidSession() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locked = !disableLockInThisActivity() && AppLock.isLocked();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (disableLockInThisActivity()) {
            locked = false;
            return;
        }
        locked = AppLock.isLocked() && LockCodeStore.isEnabled(this);
        if (locked) {
            startActivity(new Intent(this, EnterLockCodeActivity.class));
        }
    }
}
