/*
 * On each auth-code response, puts its responseMessage into builder.a.f and registers
 * ResourceIds.btn_ok through b with a CancelDialogListener2 for the activity. It then calls show
 * on what a returns.
 */
package app.nal.ui;

import auth.feature.RasAuthcodeResponse;

import com.valsaro.nalactivitysdk.NALActivity;

public final class AlertDialogConsumer implements s2.s.s {
    public final NALActivity activity;
    public AlertDialogConsumer(NALActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object o) {
        NALActivity activity = this.activity;
        RasAuthcodeResponse response = (RasAuthcodeResponse) o;
        s2.b.k.e.a builder = new s2.b.k.e.a(activity);
        builder.a.f = response.responseMessage;
        builder.b(ResourceIds.btn_ok, new CancelDialogListener2(activity));
        builder.a().show();
    }
}
