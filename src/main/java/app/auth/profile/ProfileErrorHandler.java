/*
 * Reports a failed profile call: the error is recorded on the shared action builder with the
 * current cached time, then the built action is recorded under user_profile, and no report is
 * sent.
 */
package app.auth.profile;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import b.v.f.session.SessionAction;
import app.rem.transaction.RemReportManager;

public class ProfileErrorHandler  implements io.reactivex.functions.Consumer {
    public final RasClient client;

    public final SessionAction.Builder store;

    public ProfileErrorHandler(RasClient client, SessionAction.Builder store) {
        this.client = client;
        this.store = store;
    }

    @Override
    public void accept(Object throwable) throws ASDKException {
        RemReportManager.recordError(store, (Throwable) throwable, client.sessionCache.getCachedTime());
        RemReportManager.recordAction(client.context, store.build(), "user_profile");
    }
}
