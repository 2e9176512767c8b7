/*
 * Ends the NAL screen for the unauthenticated payment path. It reports an
 * UNAUTHENTICATED_PAYMENT_FLOW error to the static authCallback and then finishes the activity.
 */
package app.nal.ui;

import android.view.View;

import app.analytics.events.ClickEvent;
import app.auth.sim.SdkUtil;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import com.valsaro.nalactivitysdk.NALActivity;

public class UnauthPaymentClickListener implements View.OnClickListener{

    public final NALActivity activity;

    public UnauthPaymentClickListener(NALActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // If the callback is null or already disposed, the click does nothing: no event is sent,
        // no error is reported and the activity stays open.
        if (NALActivity.authCallback != null && !NALActivity.authCallback.isDisposed()) {
            ClickEvent event = SdkUtil.newClickEvent("UnAuthenticated Payment", "page", "NAL");
            event.sourceScreen = UnauthPaymentClickListener.class.getName();
            event.dispatch();
            // The caller learns of this path as an error on the callback. finish comes after it,
            // so the report is made before the screen closes.
            NALActivity.authCallback.onError(ExceptionMapper.getInstance().customError(
                    ErrorCode.UNAUTHENTICATED_PAYMENT_FLOW, "Unauthenticated payment low"));
            activity.finish();
        }
    }
}
