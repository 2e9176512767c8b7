/*
 * Converts a fetch failure into an error DatResponse on fetchSubject, clearing the fetching flag
 * first so subscribers already see it false.
 */
package app.auth.carrier;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import dat.change.model.DatResponse;
import app.auth.sim.SdkUtil;

public final class NoNetworkErrorHandler implements io.reactivex.functions.Consumer<Throwable> {
    public final MivaFenAgentImpl sessionManager;

    @Override
    public void accept(Throwable t) {
        sessionManager.fetching = false;
        ASDKException exception = SdkUtil.wrapAsAsdkException(t);
        // a missing network is reported as a missing LTE network
        if ("100".equals(exception.a)) {
            sessionManager.fetchSubject.onNext(new DatResponse(new ASDKException("126", "LTE network unavailable")));
        } else {
            // Errors travel as onNext values, so a failed fetch does not terminate fetchSubject.
            sessionManager.fetchSubject.onNext(new DatResponse(SdkUtil.wrapAsAsdkException(t)));
        }
    }

    public NoNetworkErrorHandler(MivaFenAgentImpl sessionManager) {
        this.sessionManager = sessionManager;
    }
}
