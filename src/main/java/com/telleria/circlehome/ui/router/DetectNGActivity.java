/*
 * Shows a spinning loading screen while it queries the router's current settings, then sends the
 * user to the next setup screen based on what the router reports. Each resume stamps a start time
 * and issues the query; the response callback holds its thread until at least two seconds have
 * passed since that stamp, then hands the parsed settings or the error to the UI thread.
 * handleRouterSettings stores OpenDNSEnabled, DeviceMode and, when Circle is on, the model in
 * CircleDbHelper, and handlePong later reads DeviceMode back. When Circle is on, a ping datagram
 * or the router's IP supplies the Circle address, and a contact-info query then picks the enabled
 * or disabled screen.
 */
package com.telleria.circlehome.ui.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.ui.BaseActivity2;
import com.telleria.circlehome.ui.ob.CrossroadsActivity;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.common.net.PingClient;
import com.tornevan.common.net.RouterUtils;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;
import effects.common.view.animation.AnimationUtils2;

import java.util.HashMap;

public class DetectNGActivity extends BaseActivity2 {

    private static final String TAG =
            DetectNGActivity.class.getCanonicalName();

    /**
     * Loading image, set in onCreate; onBackPressed pulses it, so onCreate must have run before
     * back is handled.
     */
    private ImageView imageView;
    /**
     * Wall-clock time of the latest onResume; waitMinimum measures the two-second minimum display
     * from here.
     */
    private long startTime;

    /**
     * Not calling super keeps this activity on screen; the image only gets an emphasis animation.
     */
    @Override
    public void onBackPressed() {
        // Block the back button
        AnimationUtils2.animateEmphasis(imageView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detectnetgear);

        imageView = (ImageView) findViewById(R.id.imgLoading);

        // The spinner is started once here and is not stopped anywhere in this class.
        AnimationUtils2.spinViewInPlaceForever(imageView, false);
    }

    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a cancelled result for request code 28 is handled. It returns the user to
        // CrossroadsActivity, where FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing
        // instance of it in the task, and this activity finishes itself.
        if ((requestCode == 28)
                && (resultCode == RESULT_CANCELED)) {
            // Result was cancelled, so go to CrossroadsActivity
            Intent i = new Intent();
            i.setClass(getApplicationContext(), CrossroadsActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restamped on every resume, so returning to this screen runs a fresh settings query with
        // its own two-second minimum.
        startTime = System.currentTimeMillis();

        // Try to detect and grab the current
        // router info
        com.telleria.circlehome.net.RouterUtils.queryCurrentSettings(new ResponseCallback() {
            // Blocks whichever thread delivers the response, for the rest of the two seconds. A
            // reply after 500 ms sleeps 1500 ms; a reply after 2500 ms does not sleep. An
            // interrupt is logged and the result is delivered early.
            private void waitMinimum() {
                long deltaTimeMs = System.currentTimeMillis() - startTime;
                final long minTimeMs = 2000L;
                if (deltaTimeMs < minTimeMs) {
                    long sleepTimeMs = minTimeMs - deltaTimeMs;
                    Logger2.d(TAG, "waitMinimum sleepTimeMs=" + sleepTimeMs);
                    try {
                        // Keep the loading screen up for at least minTimeMs
                        Thread.sleep(sleepTimeMs);
                    } catch (InterruptedException iex) {
                        Logger2.w(TAG, "InterruptedException ", iex);
                    }
                }
            }

            @Override
            public void onFailure(final String error) {
                Logger2.w(TAG, "queryCurrentSettings error=" + error);
                waitMinimum();
                DetectNGActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleQuerySettingsError();
                    }
                });
            }

            @Override
            public void onSuccess(String result) {
                // Parse the result
                final HashMap<String, String> map
                        = ResponseParser.parseRouterSettings(result);
                // Parsing happens before the wait, on the callback thread; only the resulting map
                // crosses to the UI thread.
                waitMinimum();
                DetectNGActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleRouterSettings(map);
                    }
                });
            }
        });
    }

    /**
     * Shows a connection toast and opens NGPrepActivity. This activity does not call finish here;
     * it is removed only if FLAG_ACTIVITY_CLEAR_TOP finds an existing NGPrepActivity beneath it.
     */
    private void handleQuerySettingsError() {
        Toast.makeText(
                getApplicationContext(),
                R.string.checkinternetconnection,
                Toast.LENGTH_SHORT).show();

        // Send user to the prep activity
        Intent i = new Intent();
        i.setClass(getApplicationContext(), NGPrepActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Used when the ping fails. A non-empty router IP is taken as the Circle address and goes
     * through the same handlePong path as a ping reply. With no IP, the user gets a toast and
     * NGPrepActivity, as in handleQuerySettingsError.
     */
    private void handlePingPongError() {
        final Context appcon = getApplicationContext();
        String routerIp = RouterUtils.getRouterIp(appcon);
        if (Validation.isNotNullOrEmpty(routerIp)) {
            Logger2.d(TAG, "handlePingPongError falling back on router ip " + routerIp);
            handlePong(routerIp);
        } else {
            Toast.makeText(
                    appcon,
                    R.string.cantconnecttocircle,
                    Toast.LENGTH_SHORT).show();

            // Send user to the prep activity
            Intent i = new Intent();
            i.setClass(appcon, NGPrepActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    /**
     * Stores the address under circleIpAddr first, then asks for contact info; a successful reply
     * opens the enabled screen.
     */
    private void handlePong(String ipaddress) {
        final Context appcon = getApplicationContext();
        CircleDbHelper.instance(appcon)
                .storeValue(
                        "circleIpAddr",
                        ipaddress);

        CircleMediator.queryContactInfo(appcon, new ResponseCallback() {
            @Override
            public void onFailure(String error) {
                Logger2.d(TAG, "queryContactInfo error=" + error);
                // On failure, a stored DeviceMode other than "0" opens the disabled screen. A
                // missing DeviceMode counts as well, because "0".equals(null) is false. With
                // DeviceMode "0", an error containing "invalid token" starts no screen, and any
                // other error opens the not-found screen.
                if (!"0".equals(CircleDbHelper.instance(appcon)
                        .getValue(
                                "DeviceMode"))) {
                    startCircleEnabledActivity(false);
                } else if (!error.contains("invalid token")) {
                    startCircleNotFoundActivity();
                }
            }

            @Override
            public void onSuccess(String result) {
                Logger2.d(TAG, "queryContactInfo result=" + result);
                startCircleEnabledActivity(true);
            }
        });
    }

    /**
     * Decision order, where circleEnabled means the state string equals "1" ignoring case. An
     * enabled Circle goes to the ping. A state that is present but not "1" on an app-supported
     * model goes to the disabled screen. Otherwise a supported model goes to not-found, a plain
     * finish or firmware update, depending on its app support. An unsupported model goes to
     * not-found.
     */
    private void handleRouterSettings(HashMap<String, String> settings) {
        final Context appcon = getApplicationContext();
        boolean routerSupported, circleEnabled, appSupported, newAppSupported;

        String routerModel = settings.get(
                "Model");
        String routerFirmwareVersion = settings.get(
                "SOAPVersion");

        // Is this router even supported?
        routerSupported = com.telleria.circlehome.net.RouterUtils.isModelSupported(routerModel);

        // Both app-support checks take the firmware version from the SOAPVersion key along with
        // the model.
        appSupported = com.telleria.circlehome.net.RouterUtils.isModelAppSupported(
                routerModel,
                routerFirmwareVersion);

        newAppSupported = com.telleria.circlehome.net.RouterUtils.isModelNewAppSupported(
                routerModel,
                routerFirmwareVersion);

        Logger2.d(TAG, String.format(
                "routerSupported? \"%s\" %b",
                routerModel, routerSupported));

        // Primarily use circle state from router
        String circleState = settings.get("CircleEnabled");
        // Fall back to the other key if the first one wasn't found
        if (circleState == null) {
            circleState = settings.get("CircleEnable");
        }
        String openDnsEnabled = settings.get("OpenDNSEnabled");
        String deviceMode = settings.get("DeviceMode");

        // Store in db
        CircleDbHelper.instance(appcon).storeValue(
                "OpenDNSEnabled",
                openDnsEnabled);
        CircleDbHelper.instance(appcon).storeValue(
                "DeviceMode",
                deviceMode);

        // Anything other than "1", including a missing key, counts as not enabled: "0" and null
        // both give false.
        circleEnabled = "1".equalsIgnoreCase(circleState);

        Logger2.d(TAG, String.format(
                "circleEnabled? \"%s\" %b",
                circleState, circleEnabled));

        Logger2.d(TAG, String.format(
                "handleRouterSettings routerModel=%s, circleEnabled=%b, " +
                        "routerSupported=%b, appSupported=%b, isNewAppSupported=%b",
                routerModel, circleEnabled, routerSupported, appSupported, newAppSupported));

        // Only this branch stores the model and waits on the network; the other branches pick a
        // screen at once. Both ping callbacks move to the UI thread before continuing.
        if (circleEnabled) {
            // Save current model in db
            CircleDbHelper.instance(getApplicationContext())
                    .storeValue(
                            "routerModel",
                            routerModel);

            // Do the ping/pong request to ensure we have an ip address
            new PingClient().sendPingDatagram(
                    "bm", new PingClient.PingCallback() {
                        @Override
                        public void onException(final Exception e) {
                            DetectNGActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    handlePingPongError();
                                }
                            });
                        }

                        @Override
                        public void onSuccess(final String ipaddress) {
                            DetectNGActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    handlePong(ipaddress);
                                }
                            });
                        }
                    });
        } else if ((circleState != null) && appSupported) {
            // Circle is supported, send to "circle not enabled" activity
            startCircleEnabledActivity(false);
        } else if (routerSupported) {
            // Reached when the state key is absent or the model is not app-supported. For example,
            // a null state with a supported, app-supported model falls to the else branch and asks
            // for a firmware update.
            if (!appSupported) {
                // No other screen is shown when the new app supports this router; this one closes
                if (!newAppSupported) {
                    startCircleNotFoundActivity();
                } else {
                    finish();
                }
            } else {
                startUpdateRouterFWActivity();
            }
        } else {
            // Not supported, display "circle not found" info
            startCircleNotFoundActivity();
        }
    }

    /**
     * This helper and the two below finish this activity after launching, unlike the
     * NGPrepActivity paths, so back from the next screen does not return to the loader.
     */
    private void startUpdateRouterFWActivity() {
        Intent i = new Intent();
        i.setClass(getApplicationContext(), NGOldFWActivity.class);
        startActivity(i);
        finish();
    }

    private void startCircleNotFoundActivity() {
        Intent i = new Intent();
        i.setClass(getApplicationContext(), RouterCircleNotFoundActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * ready picks the Circle-enabled screen over the Circle-disabled one.
     */
    private void startCircleEnabledActivity(boolean ready) {
        Intent i = new Intent();
        if (ready) {
            i.setClass(getApplicationContext(), RouterCircleEnabledActivity.class);
        } else {
            i.setClass(getApplicationContext(), RouterCircleDisabledActivity.class);
        }
        startActivity(i);
        finish();
    }
}
