/*
 * Lists Wi-Fi networks for hardware setup and opens WiFiPasswordActivity for the one the user
 * taps. onCreate resolves the local address and secret, connects WiFiListData to a
 * WiFiListController and a WiFiListAdapter, and places a RecyclerView built in code inside the
 * swipe-refresh container. refreshList runs on every onResume, on pull-to-refresh and from the
 * snackbar's Refresh action. It asks HWClient to scan, then reloads the data on success or reports
 * an error on failure. parseJson builds the list from CacheMediator's cached signal-strength map,
 * and the controller redraws the list and shows a Refresh snackbar when the list is empty or the
 * scan failed.
 */
package com.telleria.circlehome.hw.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.net.HWClient;
import com.telleria.circlehome.net.HWCmdFactory;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.CircleSwipeRefreshLayout;
import com.telleria.circlehome.ui.HelpActivity;
import com.telleria.circlehome.utils.AppConfig;
import com.telleria.circlehome.utils.AppUtils;
import com.google.android.material.snackbar.Snackbar;
import com.tornevan.common.net.NetworkUtils2.WifiNetwork;
import com.tornevan.core.model.AsyncDataController;
import com.tornevan.core.model.AsyncData;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

import lib.common.core.async.AsyncCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ChooseWiFiActivity extends BaseHwActivity {

    /**
     * Address and secret passed to HWClient.scanWiFiNetworks; onCreate sets both before onResume
     * can trigger the first scan.
     */
    private String localIp;
    private String localSecret;
    private RecyclerView recyclerView;

    private WiFiListData networkData;
    private WiFiListAdapter adapter;

    private CircleSwipeRefreshLayout swipeRefreshLayout;
    private Snackbar snackbar;

    /**
     * CUUID from the launching intent; it is handed to every view holder so the password screen
     * receives it.
     */
    private String cuuid;

    private static final String TAG = ChooseWiFiActivity.class.getCanonicalName();

    /**
     * List model for the screen; the adapter reads it through getNetworks on every call, so a list
     * replaced by parseJson is picked up with no re-wiring.
     */
    private class WiFiListData extends AsyncData {

        private final String tag = TAG + ".WiFiListData";


        /**
         * Starts empty, so the adapter reports zero rows until data arrives.
         */
        private List<WifiNetwork> networks = new ArrayList<>();

        WiFiListData() {
        }

        public List<WifiNetwork> getNetworks() {
            return networks;
        }

        @Override
        public void invalidateData() {
            Logger2.d(tag, "invalidateData");
            // Clears in place, so the adapter sees an empty list until parseJson fills a new one.
            networks.clear();
        }

        @Override
        protected void parseJson(boolean isNew, JSONObject... json) {
            // The json arguments are not read; the rows come only from the cached SSID-to-strength
            // map.
            Map<String,Integer> ssidMap = CacheMediator.getInstance().getCachedWifiSignalStrengthMap();
            Set<String> ssids = ssidMap.keySet();
            List<WifiNetwork> tempList = new ArrayList<>();
            // One entry per map key, so each SSID appears once; the Integer strength is stored as
            // its text form.
            for (String ssid : ssids) {
                tempList.add(new WifiNetwork(ssid,String.valueOf(ssidMap.get(ssid))));
            }

            // The field gets a fresh list instead of being cleared and refilled, and the sort
            // below then works on that new list.
            this.networks = tempList;
            Collections.sort(networks, new Comparator<WifiNetwork>() {
                @Override
                public int compare(WifiNetwork one, WifiNetwork two) {
                    // Orders the rows ascending by the strength values built above, using their
                    // compareTo.
                    return one.strength.compareTo(two.strength);
                }
            });
            Logger2.d(tag, "parseJson size=" + networks.size());
        }

        @Override
        public void resetData() {
            Logger2.d(tag, "resetData");
            networks.clear();
        }
    }

    /**
     * Runs on data events and updates the list view, using the adapter, recyclerView and
     * swipeRefreshLayout fields that onCreate assigns.
     */
    private class WiFiListController extends AsyncDataController {

        private final String tag = TAG + ".WiFiListController";

        @Override
        public void onDataEvent(AsyncData.DataEvent event) {
            Logger2.d(tag, "onDataEvent");

            adapter.notifyDataSetChanged();
            recyclerView.invalidate();
            swipeRefreshLayout.invalidate();
            // An empty scan result gets the same treatment as a failure: a snackbar whose action
            // rescans.
            if (adapter.getItemCount() == 0) {
                showRefreshSnackbar(R.string.hw_snackbar_nonetworks);
            }
        }

        @Override
        public void onError(Exception e) {
            Logger2.d(tag, "onError");
            // Redraws whatever list is current, then offers a rescan with the error message.
            adapter.notifyDataSetChanged();
            recyclerView.invalidate();
            swipeRefreshLayout.invalidate();
            showRefreshSnackbar(R.string.hw_snackbar_wifilisterror);
        }
    }

    private class WiFiListAdapter extends RecyclerView.Adapter<WiFiListViewHolder> {


        private final String tag = TAG + ".WiFiListAdapter";
        WiFiListData networkData;
        Activity activity;

        public WiFiListAdapter(WiFiListData networkData, Activity activity) {
            this.networkData = networkData;
            this.activity = activity;
            // Stable ids come from getItemId, which hashes the SSID at that position.
            setHasStableIds(true);
        }

        @Override
        public int getItemCount() {
            int count = this.networkData.getNetworks().size();
            Logger2.d(tag, "getItemCount " + count);
            return count;
        }

        @Override
        public long getItemId(int position) {
            long id =  this.networkData.getNetworks().get(position).ssid.hashCode();
            Logger2.d(tag, "getItemId " + id);
            return id;
        }

        @Override
        public int getItemViewType(int position) {
            Logger2.d(tag, "getItemViewType");
            // There is one row type, so every holder is built from item_wifinetwork.
            return 0;
        }

        @Override
        public void onBindViewHolder(WiFiListViewHolder holder, int position) {
            WifiNetwork network = this.networkData.getNetworks().get(position);

            holder.titleView.setText(network.ssid);
            Logger2.d(tag, "onBindViewHolder");
        }

        @Override
        public WiFiListViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // If the inflater service is unavailable, this logs a warning and returns null instead
            // of a holder.
            if (inflater == null) {
                Logger2.w(tag, "onCreateViewHolder inflater service null");
                return null;
            }

            // create a new view from XML layout
            View v = inflater.inflate(R.layout.item_wifinetwork, parent, false);
            // Replaces the inflated root's params so each row spans the list width and wraps its
            // height.
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            Logger2.d(tag, "onCreateViewHolder");

            return new WiFiListViewHolder(v, activity, cuuid);
        }
    }

    /**
     * Static, so the activity and CUUID come in through the constructor instead of from the outer
     * instance.
     */
    private static class WiFiListViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public WiFiListViewHolder(View itemView, Activity activity, String cuuid) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.txtTitle);

            titleView.setOnClickListener(view -> {
                // open the password screen for the chosen network
                String networkName = titleView.getText().toString();
                Logger2.d(TAG, "WiFiListVH click " + networkName);
                // Reuses the activity's launching intent, so any extras it already carries go
                // along with the network name and CUUID.
                Intent intent = activity.getIntent();
                intent.setClass(activity, WiFiPasswordActivity.class);
                intent.putExtra("com.telleria.circlehome.EXTRA_NETWORK_NAME", networkName);
                intent.putExtra("com.telleria.circlehome.EXTRA_CUUID", cuuid);
                activity.startActivity(intent);

            });
        }
    }

    private void refreshList() {
        // Local copy captured by both scan callbacks.
        final WiFiListData listData = networkData;
        final Context context = getApplicationContext();
        swipeRefreshLayout.setRefreshing(true);
        if (snackbar != null) {
            snackbar.dismiss();
        }

        final CircleDbHelper dbHelper = CircleDbHelper.instance(context);
        // The scan start time is stored only while no value exists, so later refreshes keep the
        // first timestamp; the end time in onSuccess follows the same rule.
        String debugVal = dbHelper.getValue("debugHWOBScanStart");
        if (!Validation.isNotNullOrEmpty(debugVal)) {
            dbHelper.storeValue("debugHWOBScanStart", String.valueOf(System.currentTimeMillis()));
        }

        HWClient.scanWiFiNetworks(context, new AsyncCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // The Boolean result is only logged; any success reloads the list data.
                Logger2.d(TAG, "scanWiFiNetworks " + result);
                Logger2.d(TAG, "scanWiFiNetworks OK");
                String debugVal = dbHelper.getValue("debugHWOBScanEnd");
                if (!Validation.isNotNullOrEmpty(debugVal)) {
                    dbHelper.storeValue("debugHWOBScanEnd", String.valueOf(System.currentTimeMillis()));
                }

                listData.loadJSON(ChooseWiFiActivity.this, false);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Throwable t) {
                Logger2.d(TAG, "scanWiFiNetworks", t);
                // Wraps the Throwable in an Exception for the data object's error path, then stops
                // the spinner.
                listData.error(ChooseWiFiActivity.this, new Exception(t));
                swipeRefreshLayout.setRefreshing(false);
            }
        },
        localIp, localSecret);
    }

    private void showRefreshSnackbar(int resId) {
        // Keeps at most one snackbar: any previous one is dismissed before a new indefinite one
        // replaces the field.
        if (snackbar != null) {
            snackbar.dismiss();
        }

        snackbar = Snackbar.make(findViewById(android.R.id.content), getString(resId), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(getString(R.string.refresh), view -> {
            // refreshList already dismisses the current snackbar; the dismiss that follows acts on
            // that same instance.
            refreshList();
            snackbar.dismiss();
        });
        snackbar.show();
    }

    @Override
    protected void initViews() {
        BaseToolbarActivity.ToolbarBuilder builder = new BaseToolbarActivity.ToolbarBuilder();
        builder.setActionImgResId(R.drawable.ic_help);
        setToolbar(builder);

        // The back arrow is hidden; the toolbar's help icon opens HelpActivity with this screen's
        // title and body string ids.
        backButton.setVisibility(View.GONE);
        helpButton.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), HelpActivity.class);
            intent.putExtra("com.telleria.circlehome.EXTRA_HELPHEADERRESID", R.string.hwob_choosewifi_help_title);
            intent.putExtra("com.telleria.circlehome.EXTRA_HELPBODYRESID", R.string.hwob_choosewifi_help_msg);
            startActivity(intent);
        });
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_choosewifi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.d(TAG, "onCreate");

        Context context = getApplicationContext();

        Intent intent = getIntent();
        cuuid =  intent.getStringExtra("com.telleria.circlehome.EXTRA_CUUID");
        // The CUUID is turned into a lookup key for the local IP stored for that device.
        String localIpKey = AppUtils.hwLocalIpKeyFor(cuuid);
        localIp = CircleDbHelper.instance(context).getValue(localIpKey);
        // When no IP is stored for this CUUID, the router's hotspot address is used instead.
        if (!Validation.isNotNullOrEmpty(localIp)) {
            localIp = HWCmdFactory.hotspotAddress();
        }
        localSecret = AppConfig.getLocalSecret(context);

        networkData = new WiFiListData();
        // The controller is attached before the adapter exists; its handlers read the adapter
        // field only when they are called.
        networkData.addController(new WiFiListController());

        // Built in code rather than taken from the layout, then added to the swipe container below
        // so pull-to-refresh wraps it.
        recyclerView = new RecyclerView(context);

        adapter = new WiFiListAdapter(networkData, this);
        recyclerView.setAdapter(adapter);


        final LinearLayoutManager layoutManager =
                new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        swipeRefreshLayout = (CircleSwipeRefreshLayout) findViewById(R.id.listContainer);
        swipeRefreshLayout.setOnRefreshListener(() -> refreshList());

        swipeRefreshLayout.addView(recyclerView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scans again on every resume, including a return from the password screen.
        refreshList();
    }

}
