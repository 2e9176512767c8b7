package com.telleria.circlehome.hw.logic;

import com.telleria.circlehome.hw.ui.FWUpdateActivity;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;

import java.util.Locale;

/** The firmware rules of the router setup: which router model this app sets up, and when to update. */
public class FwUpdateLogic {
    private static final String TAG = FwUpdateLogic.class.getCanonicalName();

    /** Model name of the router this app sets up (its hardware id in the setup ping). */
    static final String APP_MODEL = "bm";

    private FwUpdateLogic() {
    }

    /**
     * Whether the model the router reports is this app's router. Firmware that reports no model
     * predates the model field and belongs to this router.
     */
    public static boolean isAppModel(String fwModel) {
        if (!Validation.isNotNullOrEmpty(fwModel)) {
            return true;
        }
        return fwModel.trim().toLowerCase(Locale.ROOT).startsWith(APP_MODEL);
    }

    /**
     * Goes on after the router's CUUID is known: its firmware version is queried, which decides
     * whether it is updated.
     */
    public static void handleFwUpdate(FWUpdateActivity activity, String cuuid) {
        Logger2.d(TAG, "handleFwUpdate " + cuuid);
        activity.queryVersion(cuuid);
    }

    /**
     * A router whose version is not a plain dotted number (a development build) keeps its
     * firmware.
     */
    public static boolean shouldSkipFwUpdate(String currentVersion) {
        if (!Validation.isNotNullOrEmpty(currentVersion)) {
            return true;
        }
        return !currentVersion.trim().matches("\\d+(\\.\\d+)*");
    }
}
