/*
 * Reports root or emulator signs in the dorrotro.uaf.jailbreak extension. process picks an action
 * from the configured Policy; when it reports, it runs the checks, stores the outcome in the
 * static shared state and sets reported. postProcess runs after process, adds state as Gson JSON
 * and clears reported, so each reporting process call yields one extension.
 */
package app.extension.processor;

import android.content.Context;
import android.os.Build;

import app.config.AppSdkConfig.ConfigKey;
import app.sdk.result.ResultStore;

import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;

/**
 * Adds the "dorrotro.uaf.jailbreak" extension according to the configured policy.
 */
public class JailbreakProcessor implements ExtensionProcessor {

    /**
     * Per instance: tells postProcess that process ran the checks.
     */
    public boolean reported;
    /**
     * Static and shared by all instances, so only the first instance creates it.
     */
    public static JailbreakState state ;
    public final Context context;

    public static class JailbreakState{
        public boolean isJailbroken;
    }

    public JailbreakProcessor(final Context context) {
        if (state == null) {
            state = new JailbreakState();
        }
        this.reported = false;
        this.context = context;
    }

    @Override
    public void process(ResultStore resultStore, final HashMap<ParamKey, String> params) {
        // True when the incoming result already carries this extension, meaning it was requested.
        final boolean ok = resultStore.getExtension("dorrotro.uaf.jailbreak") != null;
        final String opType = params.get(ParamKey.EXT_OP_TYPE);
        // Policy comes from b0, called with the context, the sendJailBreakRiskSignal key name and
        // the operation type.
        final Policy policy =
                b.l.e.x.h.b0(context, ConfigKey.sendJailBreakRiskSignal.name(), opType);

        boolean shouldReport = false;
        // always and silently both report, requested reports only when ok is true, and never
        // leaves shouldReport false.
        switch (policy) {
            case always:
                shouldReport = true;
                break;
            case silently:
                shouldReport = true;
                break;
            case requested:
                shouldReport = ok;
                break;
            case never:
                break;
        }

        if (shouldReport) {
            boolean pinging = false;
            // Emulator-style MODEL, FINGERPRINT or DEVICE values, test-keys in TAGS, or
            // Superuser.apk count as positive at once; otherwise the result depends on the su
            // paths below.
            if (!Build.MODEL.contains("Android SDK") && !Build.FINGERPRINT
                    .contains("sdk_gphone") && !Build.DEVICE.contains("generic")
                    && (Build.TAGS == null || !Build.TAGS.contains("test-keys")) && !new File(
                    "/system/app/Superuser.apk").exists()) {// check for some most commonly used su paths
                String[] paths = {"/sbin/su", "/system/bin/su", "/system/xbin/su",
                        "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                        "/system/bin/failsafe/su", "/data/local/su"};
                for (String path : paths) {
                    if (new File(path).exists()) {
                        pinging = true;
                        break;
                    }
                }
            } else {
                pinging = true;
            }

            // Written to the static state, so every instance's postProcess serializes this latest
            // outcome.
            state.isJailbroken = pinging;

            // The incoming request value is removed; postProcess adds the computed one under the
            // same key.
            if (ok) {
                resultStore.removeExtension("dorrotro.uaf.jailbreak");
            }
            this.reported = true;
        }
    }

    @Override
    public void postProcess(final ResultStore resultStore, final HashMap<ParamKey, String> params) {
        if (this.reported) {
            // Example: with isJailbroken false the stored value is {"isJailbroken":false}.
            resultStore.addExtension("dorrotro.uaf.jailbreak", new Gson().toJson(state), false);
            this.reported = false;
        }
    }
}
