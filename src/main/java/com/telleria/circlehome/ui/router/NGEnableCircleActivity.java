/*
 * Turns Circle on through the router, then checks that the Circle answers before moving on, behind
 * a spinning screen. The first resume reads OpenDNSEnabled from CircleDbHelper; if it is "1", an
 * OpenDNS-off SOAP request runs before the Circle-on request. Router settings are then polled
 * until CircleEnabled reads "1". After that, cached router data in NGBaseActivity is cleared, the
 * loader status is queried, and a ping finds the Circle address to store under circleIpAddr. A
 * contact-info query, retried on failure, then sends the user home when a token is set. A failed
 * SOAP request or an exhausted settings poll shows a toast and finishes the activity.
 */
package com.telleria.circlehome.ui.router;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.net.NGSOAPClient;
import com.telleria.circlehome.net.RouterUtils;
import com.telleria.circlehome.ui.BaseActivity2;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.AppConfig;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.common.net.PingClient;
import com.valsaro.familycontrols.R;
import effects.common.view.animation.AnimationUtils2;

import java.util.HashMap;

public class NGEnableCircleActivity extends BaseActivity2 {

    private static final String TAG =
            NGEnableCircleActivity.class.getCanonicalName();

    private ImageView imageView;

    /**
     * Held per instance, so a recreated activity starts the enable sequence again; it is set
     * before the first request goes out.
     */
    private boolean enableStarted;

    /**
     * With no super call, the back key cannot leave this screen while the sequence runs.
     */
    @Override
    public void onBackPressed() {
        // Block the back button
        AnimationUtils2.animateEmphasis(imageView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ngenablingcircle);

        imageView = (ImageView)findViewById(R.id.imgLoading);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.d(TAG, "onResume");

        // The enable sequence starts on the first resume only; later resumes just restart the
        // spinner.
        AnimationUtils2.spinViewInPlaceForever(imageView, false);
        if (enableStarted) {
            return;
        }
        enableStarted = true;

        updateEnableState();
    }

    /**
     * OpenDNS is turned off only when the stored flag is exactly "1"; null or any other value goes
     * straight to enabling Circle.
     */
    private void updateEnableState() {
        // Is open dns still enabled?
        String openDnsEnabled = CircleDbHelper.instance(getApplicationContext())
                .getValue("OpenDNSEnabled");
        if ("1".equals(openDnsEnabled)) {
            disableOpenDNS();
        } else {
            enableCircle();
        }
    }

    private void disableOpenDNS() {
        Logger2.d(TAG, "disableOpenDNS");
        // The ENABLEOPENDNS request carries "0". enableCircle runs only after it succeeds, moved
        // onto the UI thread; a failure ends the sequence through handleQueryError.
        NGSOAPClient.sendRequest(
                NGSOAPClient.RequestFactory.create(
                        NGSOAPClient.RequestType.ENABLEOPENDNS,
                        "0"),
                new NGSOAPClient.ResponseCallback() {
                    @Override
                    public void onFailure(String error) {
                        Logger2.d(TAG, "enableCircle onFailure " + error);
                        handleQueryError();
                    }

                    @Override
                    public void onSuccess(NGSOAPClient.SoapResponse soapResponse) {
                        Logger2.d(TAG, "enableCircle onSuccess " + soapResponse.status
                                + ", " + soapResponse.body);
                        NGEnableCircleActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                enableCircle();
                            }
                        });
                    }
                });
    }

    private void enableCircle() {
        Logger2.d(TAG, "enableCircle");
        // The reply's status and body are only logged; on success the router settings are polled
        // to see whether Circle actually turned on.
        NGSOAPClient.sendRequest(
                NGSOAPClient.RequestFactory.create(
                        NGSOAPClient.RequestType.ENABLECIRCLE,
                        "1"),
                new NGSOAPClient.ResponseCallback() {
                    @Override
                    public void onFailure(String error) {
                        Logger2.d(TAG, "enableCircle onFailure " + error);
                        handleQueryError();
                    }

                    @Override
                    public void onSuccess(NGSOAPClient.SoapResponse soapResponse) {
                        Logger2.d(TAG, "enableCircle onSuccess " + soapResponse.status
                                + ", " + soapResponse.body);
                        handleEnableSuccess();
                    }
                });
    }

    private void handleEnableSuccess() {
        // At this point, we need to query the router settings to see
        // when Circle has been enabled

        // Allow 10 retries
        this.queryRouterCircleEnabled(10);
    }

    /**
     * Both outcomes lead to the ping; the status result is only logged, so this step adds one
     * round trip before pingpong.
     */
    private void checkLoaderStatus() {
        RouterUtils.queryCircleStatus(new ResponseCallback() {
            @Override
            public void onFailure(String error) {
                // Continue anyway
                Logger2.d(TAG, "queryCircleStatus " + error);
                pingpong();
            }

            @Override
            public void onSuccess(String result) {
                Logger2.d(TAG, "queryCircleStatus " + result);
                // The loader status isn't checked; continue with the ping
                pingpong();
            }
        });
    }

    /**
     * On a reply, the address is saved on the callback's thread before handlePong is posted to the
     * UI thread, so circleIpAddr is written before the contact query starts.
     */
    private void pingpong() {
        // Send ping
        new PingClient().sendPingDatagram(
                "bm", new PingClient.PingCallback() {
                    @Override
                    public void onException(final Exception e) {
                        NGEnableCircleActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handlePingPongError();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String ipaddress) {
                        CircleDbHelper.instance(getApplicationContext())
                                .storeValue(
                                        "circleIpAddr",
                                        ipaddress);
                        NGEnableCircleActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handlePong();
                            }
                        });
                    }
                });
    }

    /**
     * The router IP is stored under circleIpAddr in place of a ping reply, and the flow continues
     * just as after a successful ping.
     */
    private void handlePingPongError() {
        final Context appcon = getApplicationContext();

        String routerIp = com.tornevan.common.net.RouterUtils.getRouterIp(appcon);
        // If there is no router IP either, a toast is shown and the activity finishes.
        if ((routerIp != null) && !routerIp.isEmpty()) {
            Logger2.d(TAG, "handlePingPongError falling back on router ip " + routerIp);
            CircleDbHelper.instance(getApplicationContext())
                    .storeValue(
                            "circleIpAddr",
                            routerIp);
            handlePong();
        } else {
            Toast.makeText(
                    appcon,
                    R.string.cantconnecttocircle,
                    Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * The first failure passes straight to retryQueryContact(5) with no delay. An error containing
     * "invalid token" goes to handleNewAdmin instead and is not retried.
     */
    private void handlePong() {
        final Context appcon = getApplicationContext();
        // Worry only about queryContactInfo here
        CircleMediator.queryContactInfo(appcon, new ResponseCallback() {
            @Override
            public void onFailure(String error) {
                Logger2.d(TAG, "queryContactInfo error=" + error);
                if (error.contains("invalid token")) {
                    handleNewAdmin();
                } else {
                    retryQueryContact(5);
                }
            }

            @Override
            public void onSuccess(String result) {
                Logger2.d(TAG, "queryContactInfo result=" + result);
                handleQueryContactSuccess(appcon);
            }
        });
    }

    private void handleNewAdmin() {
    }

    private void showToastError() {
        Toast.makeText(
                getApplicationContext(),
                R.string.cantconnecttocircle,
                Toast.LENGTH_LONG).show();
    }

    /**
     * Sleeps the calling thread for 2 s between settings polls. An interrupt is logged and
     * shortens the wait; it does not stop the polling.
     */
    private void retryDelay() {
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException iex) {
            Logger2.w(TAG, "", iex);
        }
    }

    private void startConfirmEnabledActivity() {
    }

    /**
     * Each failure other than "invalid token" sleeps 3 s and recurses with one fewer retry until
     * retriesLeft is 0. Starting from 5, this makes six more queries (at 5, 4, 3, 2, 1, 0) with
     * five sleeps, about 15 s; counting handlePong's query, that is seven attempts. The final
     * failure posts the error toast and startConfirmEnabledActivity to the UI thread.
     */
    private void retryQueryContact(final int retriesLeft) {
        final Context appcon = getApplicationContext();
        CircleMediator.queryContactInfo(appcon, new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                Logger2.d(TAG, "retryQueryContact result=" + result);
                handleQueryContactSuccess(appcon);
            }

            @Override
            public void onFailure(String error) {
                Logger2.d(TAG, "retryQueryContact error=" + error);
                if (error.contains("invalid token")) {
                    handleNewAdmin();
                } else if (retriesLeft >= 1) {
                    try {
                        Thread.sleep(3000L);
                    } catch (InterruptedException iex) {
                        Logger2.w(TAG, "", iex);
                    }
                    retryQueryContact(retriesLeft - 1);
                } else {
                    NGEnableCircleActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToastError();
                            startConfirmEnabledActivity();
                        }
                    });
                }
            }
        });
    }

    /**
     * A token that is null or only whitespace counts as unset; only a non-blank token opens home
     * and finishes this activity.
     */
    private void handleQueryContactSuccess(Context appcon) {
        String token = AppConfig.getToken(appcon);
        if ((token != null) && !token.trim().isEmpty()) {
            // A token has been set
            // Take the user to the home screen
            UiHelper.startHomeActivity(this, new android.content.Intent());
            finish();
        } else {
            startConfirmEnabledActivity();
        }
    }

    /**
     * Polls settings until CircleEnabled equals "1" ignoring case; each failed or not-yet reply
     * sleeps 2 s and recurses with one fewer retry. Starting from 10, that is at most ten queries
     * and about 20 s of sleep, after which the call with 0 reports the error.
     */
    private void queryRouterCircleEnabled(final int retriesLeft) {
        Logger2.d(TAG, "queryRouterCircleEnabled " + retriesLeft);

        if (retriesLeft <= 0) {
            handleQueryError();
            return;
        }

        RouterUtils.queryCurrentSettings(new ResponseCallback() {
            @Override
            public void onFailure(String error) {
                Logger2.w(TAG, "queryCurrentSettings error=" + error);
                // Try again
                retryDelay();
                queryRouterCircleEnabled(retriesLeft - 1);
            }

            @Override
            public void onSuccess(String result) {
                // Parse the result
                HashMap<String, String> map =
                        ResponseParser.parseRouterSettings(result);
                // Only the CircleEnabled key is checked here, without the CircleEnable fallback
                // that DetectNGActivity uses.
                String circleState = map.get(
                        "CircleEnabled");
                boolean circleEnabled = "1".equalsIgnoreCase(circleState);
                Logger2.d(TAG, String.format(
                        "circleEnabled? \"%s\" %b",
                        circleState, circleEnabled));

                if (circleEnabled) {
                    // Handle this on the UI thread
                    final HashMap<String, String> f_map = map;
                    NGEnableCircleActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleRouterSettings(f_map);
                        }
                    });
                } else {
                    // Not yet
                    retryDelay();
                    queryRouterCircleEnabled(retriesLeft - 1);
                }
            }
        });
    }

    /**
     * Posts itself to the UI thread, so SOAP and poll callbacks can call it from any thread; the
     * toast and finish end the whole sequence.
     */
    private void handleQueryError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(
                        getApplicationContext(),
                        R.string.requestfailed,
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Re-checks CircleEnabled from the same map. When it is on, this saves the model, drops
     * NGBaseActivity's cached router data and info, and continues to checkLoaderStatus and the
     * ping.
     */
    private void handleRouterSettings(HashMap<String, String> settings) {
        final Context appcon = getApplicationContext();
        String routerModel = settings.get("Model");

        String circleState = settings.get("CircleEnabled");
        boolean circleEnabled = "1".equalsIgnoreCase(circleState);
        Logger2.d(TAG, String.format(
                "circleEnabled? \"%s\" %b",
                circleState, circleEnabled));
        if (circleEnabled) {
            // Save current model in db
            CircleDbHelper.instance(appcon)
                    .storeValue(
                            "routerModel",
                            routerModel);

            // Invalidate these values so we get the latest
            // now that circle has been enabled
            NGBaseActivity.cachedRouterData = null;
            NGBaseActivity.cachedRouterInfo = null;

            checkLoaderStatus();
        } else {
            Logger2.w(TAG, "Circle not enabled yet");
            handleQueryError();
        }
    }
}
