/*
 * Reacts to SIM state broadcasts by clearing cached tokens when the phone number changes. It needs
 * READ_PHONE_STATE and a TelephonyManager; otherwise nothing happens. Only a change into the ready
 * or absent state is acted on, and that state is saved as the new baseline. The stored number is
 * then compared with the device's current number; on a mismatch the device id is updated and the
 * four token keys are set to empty strings. The agent is created along the way from AppConfig.
 */
package app.auth.carrier;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import app.storage.PreferenceStore;
import auth.feature.AppConfig;
import app.auth.sim.SdkUtil;

public class SimChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        timber.log.Timber.d("SimChangedReceiver --> %s", "SIM state changed");
        String action = intent.getAction();

        // The action is compared case-insensitively; other broadcasts are ignored.
        if (action != null && action.equalsIgnoreCase("android.intent.action.SIM_STATE_CHANGED")) {
            try {
                // lets the compiler accept the catch of the checked ASDKException
                if (false) {
                    throw (ASDKException) null;
                }
                PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
                // Without the permission, the state is not read and nothing is stored or cleared.
                if (PackageManager.PERMISSION_GRANTED == context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName())) {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null) {
                        int newSimState = telephonyManager.getSimState();

                        timber.log.Timber.v("SimChangedReceiver - sim state %d", newSimState);

                        int oldSimState = preferenceStore.getInt("com.valsaro.mivafen_sim_state");

                        // Check if the SIM state is changed from the previous state and if the new
                        // state is 'ready' or 'sim not available'
                        if (newSimState != oldSimState && (newSimState == TelephonyManager.SIM_STATE_READY
                                || newSimState == TelephonyManager.SIM_STATE_ABSENT)) {
                            // Saved before the number check, so a second broadcast with the same
                            // state is skipped even if the tokens were not cleared.
                            preferenceStore.putInt("com.valsaro.mivafen_sim_state", newSimState);

                            String storedMsisdn = preferenceStore.getString("com.valsaro.mivafen_sim_msisdn");
                            timber.log.Timber.v("SimChangedReceiver - MSISDN stored in preferences: %s", storedMsisdn);

                            String currentMsisdn = SdkUtil.getPhoneNumber(context);
                            String currentDeviceId = SdkUtil.getDeviceImei(context);
                            timber.log.Timber.v("SimChangedReceiver - MSISDN currently found on device: %s", currentMsisdn);

                            AppConfig config = AppConfig.INSTANCE;
                            // Called for its effect only; the returned agent is not kept.
                            MivaFenAgentImpl.getInstance(context, config.environment, config.clientId, config.transactionId);


                            if (!storedMsisdn.equalsIgnoreCase(currentMsisdn)) {
                                timber.log.Timber.v("SimChangedReceiver - %s", "Clear DAT token");
                                // The previous values are read only to log whether each one was
                                // present.
                                String previousDAT = preferenceStore.
                                        getString("com.valsaro.mivafen_dat_token");
                                String previousEDAT = preferenceStore.
                                        getString("com.valsaro.mivafen_EnrichedToken");
                                String previousAka = preferenceStore.
                                        getString("com.valsaro.mivafen_aka_token");
                                timber.log.Timber.v("SimChangedReceiver - Previous DAT present: %s",
                                        previousDAT != null && !previousDAT.isEmpty());
                                timber.log.Timber.v("SimChangedReceiver - Previous EDAT present: %s",
                                        previousEDAT != null && !previousEDAT.isEmpty());
                                timber.log.Timber.v("SimChangedReceiver - Aka token present: %s",
                                        previousAka != null && !previousAka.isEmpty());
                                // The stored number is not updated here, so the comparison keeps
                                // using the old value.
                                preferenceStore.putString("com.valsaro.mivafen_device_id", currentDeviceId);
                                // Blank strings, not removals, mark the tokens as absent; these
                                // are the same cached-token keys that ErrorRecoveryHandler
                                // removes, plus "com.valsaro.mivafen_aka_token".
                                preferenceStore.putString("com.valsaro.mivafen_dat_token", "");
                                preferenceStore.putString("com.valsaro.mivafen_EnrichedToken", "");
                                preferenceStore.putString("com.valsaro.mivafen_aka_dat_token", "");
                                preferenceStore.putString("com.valsaro.mivafen_aka_token", "");
                            }
                        }
                    }
                }
            } catch (ASDKException e) {
                // Errors are only logged; the broadcast is not retried.
                timber.log.Timber.e("SimChangedReceiver error in opening exception %s", e.getMessage());
            }
        }
    }

}
