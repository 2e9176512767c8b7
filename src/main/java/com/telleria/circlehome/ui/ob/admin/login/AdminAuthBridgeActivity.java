/*
 * Hosts a local broadcast receiver that listens for the auth flow's success, failure and cancel
 * actions, and forwards activity results to OnboardingNavigator. The receiver is registered in
 * onCreate, before the navigator handles an invalid session, and is removed in onDestroy. The
 * receiver and the instance that owns it are static, so all instances share one registration. A
 * newer instance replaces an older instance's receiver, and destroying the older instance later
 * leaves the newer registration in place.
 */
package com.telleria.circlehome.ui.ob.admin.login;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telleria.circlehome.logic.auth.AuthFlowReceiver;
import com.telleria.circlehome.utils.Logger2;
import com.telleria.circlehome.ui.ob.OnboardingNavigator;

public class AdminAuthBridgeActivity extends AppCompatActivity {
    private final static String TAG = AdminAuthBridgeActivity.class.getCanonicalName();

    /**
     * Static, so at most one receiver registered by this class exists in the process at a time.
     */
    private static BroadcastReceiver authFlowReceiver;

    /** The instance that registered {@link #authFlowReceiver}; cleared when it is unregistered. */
    private static AdminAuthBridgeActivity authFlowReceiverOwner;

    /**
     * Any existing receiver is always unregistered first, so two calls with true never leave two
     * receivers registered. Passing false only unregisters, and only the receiver this instance
     * registered.
     */
    private void registerAdminAuthFlowReceiver(boolean register) {
        Logger2.d(TAG, "registerAdminAuthFlowReceiver register=" + register);
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getApplicationContext());
        // Example: instance A registers, then instance B registers, which unregisters A's receiver
        // and sets the owner to B. When A is later destroyed, the owner is not A, so B's receiver
        // stays registered.
        if (authFlowReceiver != null && (register || authFlowReceiverOwner == this)) {
            Logger2.d(TAG, "registerAdminAuthFlowReceiver unregister");
            lbm.unregisterReceiver(authFlowReceiver);
            authFlowReceiver = null;
            authFlowReceiverOwner = null;
        }
        if (register) {
            authFlowReceiver = new AuthFlowReceiver(AdminAuthBridgeActivity.this);
            authFlowReceiverOwner = this;
            IntentFilter intentFilter = new IntentFilter();
            // Registered through LocalBroadcastManager, so the receiver only gets these actions
            // from broadcasts sent inside this app process.
            String[] actions = {
                "com.telleria.circlehome.ACTION_AUTH_FLOW_SUCCESS",
                "com.telleria.circlehome.ACTION_AUTH_FLOW_FAILURE",
                "com.telleria.circlehome.ACTION_AUTH_FLOW_CANCELED"};
            for (String act: actions) {
                intentFilter.addAction(act);
            }
            lbm.registerReceiver(authFlowReceiver, intentFilter);
            Logger2.d(TAG, "registerAdminAuthFlowReceiver register");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.d(TAG, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to the navigator once the superclass has
        // seen it.
        OnboardingNavigator.handleActivityResult(
                AdminAuthBridgeActivity.this,
                requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.d(TAG, "onCreate");
        // Registering first means the receiver is already listening before the invalid-session
        // handling starts.
        registerAdminAuthFlowReceiver(true);
        OnboardingNavigator.handleInvalidSession(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With false, this only unregisters if this instance still owns the receiver.
        registerAdminAuthFlowReceiver(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.d(TAG, "onResume");
    }
}
