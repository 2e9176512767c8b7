package com.telleria.circlehome.feature.qr.scan;

import android.app.Activity;
import android.content.Intent;

import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.ui.devices.AddDevicesInstructionsActivity;

/** Starts adding a device by its QR code: straight to the scanner, or first its instructions. */
public final class QrScanLauncher {

    private QrScanLauncher() {
    }

    /** Opens the scanner; inSetupFlow tells it that it runs inside the onboarding. */
    public static void startQRScanActivity(Activity activity, boolean inSetupFlow) {
        UiHelper.startQRScanActivity(activity, inSetupFlow);
    }

    /** Opens the instructions for readying a device, which lead on to the scanner (in setup). */
    public static void startQRScanInstructionsActivity(Activity activity) {
        Intent intent = new Intent(activity, AddDevicesInstructionsActivity.class);
        intent.putExtra(UiHelper.EXTRA_QR_SCAN_IN_SETUP, true);
        activity.startActivity(intent);
    }
}
