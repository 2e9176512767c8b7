package app.nal.ui;

import android.view.View;

import app.analytics.events.ClickEvent;
import auth.feature.AppConfig;
import app.nal.core.rem.RemAction;
import app.timesync.NetworkTimeClient;
import app.auth.sim.SdkUtil;
import app.rem.transaction.RemReportManager;
import app.nal.ui.custom.CustomNalView;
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
        // The user is marked identified even when no custom view is available.
        AppConfig.INSTANCE.userIdentified = true;
        // The custom view is created lazily and kept in the static field, but only if at least one
        // customization was counted.
        if (NALActivity.customNalView == null && activity.customizationCount > 0) {
            NALActivity.customNalView = new CustomNalView();
        }
        CustomNalView customView = NALActivity.customNalView;
        if (customView != null) {
            // An ASDKException from the view model or the report is logged, not rethrown.
            try {
                activity.viewModel.onNotMeClicked(customView, activity.userInfo);
                RemAction.Builder builder = new RemAction.Builder();
                builder.withParam("actionName", "not_me");
                //send action start time too
                builder.putTime("actionStartTime",
                        NetworkTimeClient.getInstance(activity.context).getCachedTime());
                RemAction remAction = builder.build();
                RemReportManager.recordAction(
                        activity.context,
                        remAction,
                        RemReportManager.ReportTarget.getDefault());
            } catch (ASDKException e) {
                d3.a.a.d.f(e, "Could not share not me rem action", new Object[0]);
            }
        } else {
            // With no custom view, only the default header text is restored.
            activity.headerText.setText(activity.getString(StringIds.sdk_nal_header));
        }
    }
}
