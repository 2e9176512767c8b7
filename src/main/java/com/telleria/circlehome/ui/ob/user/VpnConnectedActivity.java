/*
 * Shows the onboarding screen that confirms the VPN is connected, and fills its message with the
 * user's name, which is fetched in the background. onCreate sets up the views, creates a
 * UserNameData holder with a VpnStatusListener attached, clears the holder, then runs a
 * UserInfoQueryTask inside a PreSaveTask chain. The task asks ApiClient for the user info and
 * retries on error. On success it loads the stored user name into the holder. After five failed
 * attempts it reports an error instead. The listener turns the holder's events into either the
 * name-filled message or a default message. Back is blocked on this screen, so the only way
 * forward is the continue button.
 */
package com.telleria.circlehome.ui.ob.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.logic.features.FeatureFlags;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.FeatureComponent;
import com.telleria.circlehome.ui.VpnFeatureComponent;
import com.tornevan.circlego.data.CircleGoDB;
import com.tornevan.circlego.net.ApiClient;
import com.telleria.circlehome.net.CircleMediator;
import com.tornevan.core.model.AsyncData;
import com.tornevan.core.model.AsyncDataController;
import com.telleria.circlehome.utils.Logger;
import com.valsaro.familycontrols.R;

import lib.common.async.task.TaskChain;
import lib.common.async.task.PreSaveTask;
import effects.common.view.animation.AnimationUtils2;
import lib.common.async.task.SyncCommand;
import java.lang.ref.WeakReference;

public class VpnConnectedActivity extends BaseToolbarActivity {

    private static final String TAG = VpnConnectedActivity.class.getCanonicalName();

    private AsyncData userData;
    private Button continueButton;

    /**
     * Picks the next onboarding screen: LocationPermissionsActivity when the LOCATION feature
     * check passes, otherwise BatteryWLActivity. The context argument only resolves the target
     * class; startActivity is called on this activity.
     */
    public void continueOnboarding(Context context) {
        Intent intent = new Intent();
        if (FeatureFlags.isEnabled(Constants.FEATURE.LOCATION, true)) {
            intent.setClass(context, LocationPermissionsActivity.class);
        } else {
            intent.setClass(context, BatteryWLActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public void customizeUX () {
        for (FeatureComponent fc : featureComponents) {
            fc.setUXForActivity(this);
        }

    }

    @Override
    protected void initFeatureComponentList() {
        super.initFeatureComponentList();
        featureComponents.add(new VpnFeatureComponent());
    }

    @Override
    protected void initViews () {
        Logger.d(TAG, "initViews");
        // The toolbar back button is hidden and disabled, and onBackPressed is overridden as well,
        // so the user cannot leave onboarding from here.
        backButton.setVisibility(View.INVISIBLE);
        backButton.setEnabled(false);
    }

    @Override
    public void onBackPressed () {
        // super is not called, so the activity is not finished. Pressing back only animates the
        // continue button to draw attention to it.
        AnimationUtils2.animateEmphasis(continueButton);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView img = (ImageView)findViewById(R.id.imgMain);
        continueButton = (Button)findViewById(R.id.btnContinue);
        TextView txtTitle = (TextView)findViewById(R.id.txtContentTitle);
        TextView txtMsg = (TextView)findViewById(R.id.txtContentMsg);

        continueButton.setText(R.string.continue_txt);
        txtTitle.setText(R.string.ob_user_vpnsuccess_title);
        img.setImageResource(R.drawable.image_kidob_pairedsuccess);

        Context oncontext = getApplicationContext();
        continueButton.setOnClickListener(v -> continueOnboarding(oncontext));

        // assign the user name to the VPN success message
        userData = new UserNameData();
        userData.addController(new VpnStatusListener(oncontext, txtMsg));
        // resetData sets the name to "" before the query starts, so the listener never sees a
        // stale name.
        userData.reset(this);

        SyncCommand<String> queryTask = new UserInfoQueryTask(oncontext, this, userData);
        // The query is not run directly. It is added to a PreSaveTask chain and executed against
        // this activity.
        TaskChain tc = new PreSaveTask();
        tc.add(queryTask);
        tc.execute(this);
    }

    /**
     * Listens to UserNameData events. On QUERY_SUCCESS it swaps the placeholder resource string
     * inside the message template for the user name. Every other event, and any error, shows the
     * default message. It holds the TextView and the context for as long as the data keeps it.
     */
    private static class VpnStatusListener extends AsyncDataController {

        private Context context;
        private TextView msgTextView;

        public VpnStatusListener(Context context, TextView msgTextView) {
            this.context = context;
            this.msgTextView = msgTextView;
        }

        @Override
        public void onDataEvent(AsyncData.DataEvent event) {
            if (event == AsyncData.DataEvent.QUERY_SUCCESS) {
                String userName = ((UserNameData)getData()).getName();
                Resources resources = context.getResources();
                // String.replace swaps every occurrence of the placeholder. For example, with
                // template "X is protected", placeholder "X" and name "Sam", the result is "Sam is
                // protected".
                String msg = resources.getString(R.string.ob_user_vpnsuccess_msg).replace(resources.getString(R.string.ob_user_vpnsuccess_msg_replace), userName);
                msgTextView.setText(msg);
            } else {
                msgTextView.setText(R.string.ob_user_vpnsuccess_msg_default);
            }
        }

        @Override
        public void onError(Exception e) {
            msgTextView.setText(R.string.ob_user_vpnsuccess_msg_default);
        }
    }

    /**
     * Holds a single name string. parseText stores the content as it arrives, and both
     * invalidateData and resetData clear it back to "".
     */
    private static class UserNameData extends AsyncData {

        private String name;

        public String getName() {
            return name;
        }

        @Override
        public void invalidateData() {
            this.name = "";
        }

        @Override
        protected void parseText(boolean isContent, String content) {
            // The isContent flag is ignored; whatever text arrives becomes the name.
            this.name = content;
        }

        @Override
        public void resetData () {
            this.name = "";
        }
    }

    /**
     * The context and activity are held through weak references, so the background query does not
     * keep them alive. The data holder is held strongly.
     */
    private static class UserInfoQueryTask extends SyncCommand<String> {
        private WeakReference<Context> contextRef;
        private WeakReference<VpnConnectedActivity> activityRef;
        private AsyncData data;

        private UserInfoQueryTask(Context context, VpnConnectedActivity activity, AsyncData data) {
            super();
            contextRef = new WeakReference<>(context);
            activityRef = new WeakReference<>(activity);
            this.data = data;
        }

        @Override
        protected String doInBackground (Void... none) {
            // Starts the first of up to five attempts, then waits in blockUntilCompletion. The
            // callbacks signal the outcome by setting finished and succeeded. The task result
            // itself is always null.
            doQuery(5);
            blockUntilCompletion();
            return null;
        }

        // On error, waits one second and tries again until no tries are left
        private void doQuery(int tries) {
            // tries counts down: the first call passes 5 and each error recurses with tries-1, so
            // there are at most five requests. When tries reaches 0 the task is marked finished
            // and failed, and an error is sent to the data holder.
            if (tries <= 0) {
                finished = true;
                succeeded = false;
                data.error(activityRef.get(), new Exception("userinfo fail"));
                return;
            }

            Context context = contextRef.get();
            ApiClient.getUserInfo(context, new CircleMediator.ResultListener() {
                @Override
                public void onResult(String result) {
                    Logger.d(TAG, "userinfo success");
                    // On success the child photo request is also fired. The name is then read from
                    // the local CircleGoDB value under "username", falling back to "" when absent,
                    // rather than from the result string.
                    ApiClient.getChildPhoto(context);
                    String userName = CircleGoDB.instance(context).getValue("username", "");
                    data.loadText(activityRef.get(), false, userName);
                    finished = true;
                    succeeded = true;
                }

                @Override
                public void onError(String error) {
                    Logger.d(TAG, "userinfo error " + error);
                    // An interrupted sleep is only logged; the retry still happens, just sooner.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        Logger.w(TAG, "", e);
                    }
                    doQuery(tries-1);
                }
            });
        }
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_userob_abs1;
    }
}
