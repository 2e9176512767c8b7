/*
 * Its a ignores the value passed in and always calls showServerErrorDialog(false) on the stored
 * activity.
 */
package app.nal.ui;

import com.valsaro.nalactivitysdk.NALActivity;

public final class ProgressHideConsumer implements s2.s.s {
    public final NALActivity activity;
    public ProgressHideConsumer(NALActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object o) {
        this.activity.showServerErrorDialog(false);
    }
}
