/*
 * Decides at the start of a request whether to report a root check, and reports it at the finish.
 * start reads the configured mode and checks whether the incoming extension list carries the
 * jailbreak extension id. It then runs isRooted, removes that entry and sets pending. finish adds
 * an entry under the same id holding the Gson JSON of the shared JailBreakParams object. start
 * must run before finish, because finish adds nothing while pending is false.
 */
package com.dorrotro.android.uaf.extensions;

import android.os.Build;

import com.garletra.android.framework.service.Mfac;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.extension.IExtensionList;
import com.dorrotro.android.client.extension.IExtensionProcessor;
import com.dorrotro.android.client.utils.AppSDKConfig;

import java.io.File;
import java.util.HashMap;

/**
 * Jail Break Risk Signal extension.
 * <b>Extension ID:</b> dorrotro.uaf.jailbreak
 *
 */
public class JailBreakRiskSignal implements IExtensionProcessor {

    //--------------------------------------------------
    // Types
    //--------------------------------------------------
    public enum StatusCode {
        OK ("Success"),
        ;

        private StatusCode(String s) {
            description = s;
        }

        /**
         * The code is initialized inline rather than in the constructor, so every constant, OK
         * included, reports code 0.
         */
        private final int code = 0;
        private final String description;
        public final String getDescription() { return description; }
        public final int getCode() { return code; }
    }

    /**
     * Payload serialized by finish. start assigns only isJailbroken, so status holds the int
     * default 0 unless it is set elsewhere, giving for example {"status":0,"isJailbroken":false}.
     */
    public static class JailBreakParams {
        @Expose
        public int status;
        @Expose
        public boolean isJailbroken;
    }

    //--------------------------------------------------
    // Member variables
    //--------------------------------------------------
    static private JailBreakParams jailBreakParams;
    /**
     * Set by start only when a result is to be sent, and cleared by finish after sending, so one
     * start yields at most one added entry.
     */
    private boolean pending;

    //--------------------------------------------------
    // Methods
    //--------------------------------------------------
    public JailBreakRiskSignal() {
        // jailBreakParams is static and shared by all instances, so only the first instance
        // creates it.
        if (jailBreakParams == null)
            jailBreakParams = new JailBreakParams();
        pending = false;
    }

    @Override
    public void start(IExtensionList extensionList, HashMap<ExtProcParamKey, String> extProcparams)
    {
        boolean uafExtPresent = extensionList.getExtension("dorrotro.uaf.jailbreak") != null;
        // The mode comes from the sendJailBreakRiskSignal config value; valueOf throws
        // IllegalArgumentException if that string names no ExtensionMode constant.
        AppSDKConfig.ExtensionMode extensionMode = AppSDKConfig.ExtensionMode.valueOf(Mfac.Instance().getConfig().get(AppSDKConfig.Key.sendJailBreakRiskSignal).getAsString());

        switch (extensionMode) {
            case never:
                return;
            // In requested mode the check runs only when the request carried the extension; always
            // runs it regardless of the request.
            case requested:
                if (!uafExtPresent) return;
                break;
            case always:
                break;
            default:
                return;
        }

        // Written into the static shared object, so the value finish sends is the one most
        // recently stored by any instance.
        jailBreakParams.isJailbroken = isRooted();

        // Removed so the list does not hold the incoming entry alongside the one finish later adds
        // under the same id.
        if (uafExtPresent)
            extensionList.removeExtension("dorrotro.uaf.jailbreak");

        pending = true;
    }

    @Override
    public void finish(IExtensionList extensionList, HashMap<ExtProcParamKey, String> extProcparams)
    {
        if (pending) {
            Gson gson = new Gson();
            extensionList.addExtension("dorrotro.uaf.jailbreak", gson.toJson(jailBreakParams), false);
            pending = false;
        }
    }

    /**
     * Returns true at the first hit among three checks: build tags containing test-keys, the
     * Superuser.apk file under /system/app, or an su binary at any of the eight listed paths.
     * Returns false only if all of them miss.
     */
    static boolean isRooted() {
        // Get from Build.
        final String tags = Build.TAGS;

        // Build.TAGS is checked for null before contains is called on it.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        // Check for the Superuser app.
        if ((new File("/system/app/Superuser.apk")).exists()) {
            return true;
        }
        // Check for su binaries.
        String[] paths = { "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su" };
        for (String path : paths) {
            if ((new File(path)).exists()) {
                return true;
            }
        }
        return false;
    }
}
