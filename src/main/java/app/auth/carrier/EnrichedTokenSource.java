/*
 * Supplies the enriched token variant, fetched only when the device reports a carrier network and
 * a live connection. Type 2 and its own preference key set it apart from DatTokenSource.
 */
package app.auth.carrier;

import android.content.Context;

import b.v.f.session.SessionAction;
import app.auth.sim.SdkUtil;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import io.reactivex.Observable;

import com.valsaro.exceptionhandlersdk.exception.custom.DuplicateNetworkOperationException;

public class EnrichedTokenSource extends DatAgentBase {

    public EnrichedTokenSource(Context context, String environment, String clientId, String clientType) {
        super(context, environment, clientId, clientType);
    }

    @Override
    public io.reactivex.Observable<String> fetchNewDat() {
        // Both checks must hold; otherwise no request is made and the stream fails at once with
        // NO_LTE_NETWORK.
        if (SdkUtil.isCarrierNetwork(appContext) && SdkUtil.isConnected(appContext)) {
            // One builder is shared by EnrichmentSubscriber and ResponseHandler, so both steps
            // write into one log record.
            SessionAction.Builder builder = new SessionAction.Builder();
            return new io.reactivex.internal.operators.observable.ObservableCreate<>(new EnrichmentSubscriber(this, builder))
                    .flatMapSingle(new NetworkDetailsFlow(this))
                    .flatMap(new ResponseHandler(this, builder))
                    .onErrorResumeNext(DuplicateErrorMapper.INSTANCE)
                    .flatMap(response -> super.fetchNewDat())
                    .onErrorResumeNext(throwable -> {
                        // A duplicate-operation error becomes an empty stream, so callers see
                        // completion with no value instead of a failure.
                        if (throwable instanceof DuplicateNetworkOperationException)
                            return Observable.empty();
                        return Observable.error((Throwable) throwable);
                    });
        }
        return Observable.error(ExceptionMapper.getInstance().
                customError(ErrorCode.NO_LTE_NETWORK, "LTE network unavailable"));
    }

    @Override
    public String getDatKey() {
        return "com.valsaro.mivafen_EnrichedToken";
    }

    @Override
    public int getDatType() {
        return 2;
    }

}
