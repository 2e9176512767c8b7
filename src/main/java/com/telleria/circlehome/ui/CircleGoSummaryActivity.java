package com.telleria.circlehome.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleria.circlehome.logic.BackgroundTask;
import com.telleria.circlehome.logic.DeviceListAdapter;
import com.telleria.circlehome.logic.QueryCallback;
import com.telleria.circlehome.logic.ResponseParser;
import app.storage.PreferenceStore;
import com.telleria.circlehome.model.devices.DeviceModel;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.net.SubscriptionApi;
import com.telleria.circlehome.utils.AppLog;
import com.valsaro.familycontrols.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists Circle Go devices under a total/enabled summary and lets a device be deactivated. The
 * status query reruns on every resume, after each deactivation and after authorization.
 */
@SuppressLint("StaticFieldLeak")
public class CircleGoSummaryActivity extends CircleBaseActivity {

    private int totalCount;
    private int enabledCount;
    private ArrayList<DeviceModel> devices;
    private DeviceListAdapter deviceAdapter;
    private RelativeLayout deviceListContainer;
    private TextView summaryTextView;
    private RecyclerView deviceRecyclerView;
    private DialogHolder deactivateFragment;

    static final private String logTag = CircleGoSummaryActivity.class.getCanonicalName();

    /**
     * Must run on the UI thread, and callers post it with runOnUiThread.
     */
    private void updateUiAfterQuery() {
        AppLog.debug(logTag, "updateUIAfterQuery START");
        AppLog.debug(logTag, "updateUIAfterQuery mTotalCount=" + totalCount);
        AppLog.debug(logTag, "updateUIAfterQuery mEnabledCount=" + enabledCount);
        AppLog.debug(logTag, "updateUIAfterQuery device count=" + devices.size());

        String summaryText = getResources().getString(R.string.circlego_summary);
        String totalCountPlaceholder = getResources().getString(R.string.circlego_summary_replacetotalcount);
        String enabledCountPlaceholder = getResources().getString(R.string.circlego_summary_replaceenabledcount);

        // Each placeholder occurrence is replaced by its count. For example, totalCount 3 and
        // enabledCount 2 become "3" and "2" in the text.
        String newText = summaryText.replace(totalCountPlaceholder, String.valueOf(totalCount))
                .replace(enabledCountPlaceholder, String.valueOf(enabledCount));

        AppLog.debug(logTag, "updateUIAfterQuery new summary text=" + newText);

        summaryTextView.setText(newText);
        this.summaryTextView.invalidate();
        this.summaryTextView.requestLayout();

        deviceAdapter.setDevices(devices);
        deviceAdapter.notifyDataSetChanged();

        AppLog.debug(logTag, "updateUIAfterQuery END");
    }

    /**
     * Posted to the UI thread so it can be called from any thread. The list stays cleared until a
     * query answers.
     */
    private void showCheckingStatus() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                summaryTextView.setText(R.string.circlego_checkinggodevicestatus);
                deviceAdapter.clearDevices();
            }
        });
    }

    /**
     * An "unsubscribed" answer is handled first by getting an order token and then authorizing
     * with it, and each step calls this method again. Any other answer is parsed as JSON device
     * data.
     */
    private void queryCircleGoStatus() {

        showCheckingStatus();

        final Context context = getApplicationContext();
        SubscriptionApi.queryGoStatus(context, new QueryCallback() {
            @Override
            public void onSuccess(String result) {

                AppLog.debug(logTag, "onSuccess result=" + result);
                // An empty result leaves the checking text and the cleared list on screen.
                if (result == null || result.isEmpty()) {
                    AppLog.warn(logTag, "onSuccess null/empty result");
                    return;
                }
                // A plain substring check on the raw text, so any response containing
                // "unsubscribed" takes this branch, even JSON.
                if (result.contains("unsubscribed")) {
                    String playToken = PreferenceStore.getInstance(context)
                            .getString("circleGoOrderToken");
                    AppLog.debug(logTag, "unsubscribed, orderToken " + playToken);
                    // With no stored token, it is fetched on the UI thread and the query reruns
                    // only once a token is stored. A failed fetch ends the chain with a log.
                    if (playToken == null || playToken.trim().isEmpty()) {
                        // We'll have to redo this call once we get the order token back
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CircleHomeApplication.fetchGoOrderToken(new QueryCallback() {
                                    @Override
                                    public void onSuccess(String result) {
                                        AppLog.debug(logTag, "onSuccess " + result);
                                        if (PreferenceStore.getInstance(context)
                                                .getString("circleGoOrderToken") != null) {
                                            queryCircleGoStatus();
                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        AppLog.warn(logTag, "onFailure " + error);
                                    }
                                });
                            }
                        });
                    } else {
                        AppLog.debug(logTag, "Unsubscribed with play token, authorizing");
                        // With a token, the subscription is authorized and then queried again to
                        // read the new status. A failure stops here with only a log.
                        SubscriptionApi.authorizeGoSubscription(context,
                                new QueryCallback() {
                                    @Override
                                    public void onSuccess(String result) {
                                        AppLog.debug(logTag, "onSuccess " + result);
                                        queryCircleGoStatus();
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        AppLog.warn(logTag, "onFailure " + error);
                                    }
                                });
                    }
                } else {
                    JSONObject jobj = null;
                    try {
                        jobj = new JSONObject(result);
                    } catch (JSONException jsone) {
                        AppLog.debug(logTag, "onSuccess error recreating json object", jsone);
                        return;
                    }

                    // Slot 0 is read as the total count and slot 1 as the enabled count. devices
                    // is passed for the parser to fill.
                    int[] returnValues = new int[2];
                    ResponseParser.parseGoDevices(jobj, returnValues, devices);
                    totalCount = returnValues[0];
                    enabledCount = returnValues[1];

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateUiAfterQuery();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                AppLog.debug(logTag, "onFailure error=" + error);
                CircleGoSummaryActivity.this.showMessage(error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        queryCircleGoStatus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circlegosummary);

        // Created once and reused by every query and by the adapter updates.
        devices = new ArrayList<>();
        enabledCount = 0;
        totalCount = 0;
        deviceListContainer = (RelativeLayout) findViewById(R.id.circlegodeviceslistcontainer);
        summaryTextView = (TextView) findViewById(R.id.txtCircleGoSummary);

        deviceAdapter = new DeviceListAdapter(this);
        // The list view is built in code and added so it fills the container.
        deviceRecyclerView = new RecyclerView(this);
        deviceRecyclerView.setAdapter(deviceAdapter);
        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        deviceListContainer.addView(deviceRecyclerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Runs deactivation in a BackgroundTask hosted by a DialogHolder fragment. The callback gets
     * the server result, and success also refreshes the status and shows uninstall instructions.
     */
    public void deactivateDevice(final String deviceId, final QueryCallback callback) {

        AppLog.debug(logTag, "deactivate: " + deviceId);

        final BackgroundTask task = new BackgroundTask() {
            private boolean done = false;

            @Override
            protected Void doInBackground(Void... params) {
                return this.runDeactivation(params);
            }

            // Keeps the background thread busy, polling every 300 ms, until one of the callbacks
            // sets done. The task therefore finishes only after the server has answered.
            protected Void runDeactivation(Void... noParams) {
                CircleMediator.deactivateGoDevice(getApplicationContext(), deviceId, new QueryCallback() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                        done = true;
                        queryCircleGoStatus();
                        CircleGoSummaryActivity.this.showMessage(getString(R.string.go_deactivate_uninstallinstruction));
                    }

                    @Override
                    public void onFailure(String error) {
                        callback.onFailure(error);
                        done = true;
                    }
                });
                //busy wait to ensure all requests have been completed
                while (!this.done) {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        AppLog.debug(logTag, "new switch query sleep interrupted");
                    }
                }

                return null;
            }
        };

        // Only one deactivation dialog is kept. The previous fragment is removed in the same
        // transaction that adds the new one.
        final DialogHolder oldFragment = this.deactivateFragment;
        this.deactivateFragment = new DialogHolder(task);
        FragmentTransaction trans = this.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.frag_fadein,
                        R.anim.frag_fadeout
                );
        if (oldFragment != null) {
            trans = trans.remove(oldFragment);
        }
        trans.add(R.id.circlegosummaryrootcontainer, this.deactivateFragment).commit();

    }
}
