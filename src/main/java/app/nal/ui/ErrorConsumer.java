/*
 * RxJava error consumer that takes a Throwable and drops it without logging or rethrowing, exposed
 * as one shared INSTANCE.
 */
package app.nal.ui;

import com.valsaro.nalactivitysdk.NALActivity;

import app.auth.model.ConsentSettings;

public final class ErrorConsumer implements io.reactivex.functions.Consumer {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    // Errors are ignored
    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        ConsentSettings consentSettings = NALActivity.customNalView;
    }
}
