/*
 * Handles the "not me" link. It dispatches a click event, hides the fingerprint icon and puts
 * AppConfig into strict mode. If a ConsentSettings custom view exists, or is created because the
 * request code is positive, it asks the view model to handle the switch and records a not_me
 * session action. Without such a view, it only resets the header text. The custom view lives in a
 * static field of NALActivity, so every instance shares it.
 */
package app.nal.ui;

import android.view.View;

import app.analytics.events.ClickEvent;
import auth.feature.AppConfig;
import b.v.f.session.SessionAction;
import app.timesync.NetworkTimeClient;
import app.auth.sim.SdkUtil;
import app.rem.transaction.RemReportManager;
import app.auth.model.ConsentSettings;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.nalactivitysdk.NALActivity;

public class NotMeClickListener implements View.OnClickListener {

    public final NALActivity activity;

    public NotMeClickListener(NALActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickEvent event = SdkUtil.newClickEvent("NotMe", "page", "NAL");
        event.sourceScreen = NotMeClickListener.class.getName();
        event.dispatch();
        activity.fingerprintIcon.setVisibility(View.GONE);
        // Automatic biometric login is held off (strict mode) even when no custom view is available.
        AppConfig.INSTANCE.isStrictMode = true;
        // The custom view is created lazily and kept in the static field, but only for a contract
        // request.
        if (NALActivity.customNalView == null && activity.requestCode > 0) {
            NALActivity.customNalView = new ConsentSettings();
        }
        // The static field is read after the possible creation, so a view left by an earlier call
        // is reused here.
        ConsentSettings customView = NALActivity.customNalView;
        if (customView != null) {
            try {
                activity.viewModel.onNotMeClicked(customView, activity.userInfo);
                SessionAction.Builder builder = new SessionAction.Builder();
                builder.withParam("actionName", "not_me");
                //send action start time too
                builder.putTime("actionStartTime",
                        NetworkTimeClient.getInstance(activity.context).getCachedTime());
                SessionAction remAction = builder.build();
                // The recorded action carries the action name and the cached start time, and it
                // goes to the default report target.
                RemReportManager.recordAction(
                        activity.context,
                        remAction,
                        RemReportManager.ReportTarget.getDefault());
            } catch (ASDKException e) {
                // Only ASDKException is caught. In that case the header is not reset, because the
                // else branch belongs to the null check.
                timber.log.Timber.e(e, "Could not share not me rem action", new Object[0]);
            }
        } else {
            activity.headerText.setText(activity.getString(ResourceIds.sdk_nal_header));
        }
    }
}
