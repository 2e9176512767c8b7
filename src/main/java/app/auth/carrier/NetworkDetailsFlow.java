/*
 * Turns a network details request into one blocking result. The request is sent with the app
 * context and logged. It then goes through a save step with a fresh NetworkDetailsBase, and is
 * logged again on success or error before the first value is returned.
 */
package app.auth.carrier;

import network.details.DetailsRequestSource;
import network.details.NetworkDetailsBase;
import network.details.RequestLogger;
import network.details.SaveDetailsFunction;
import network.details.SaveErrorConsumer;
import network.details.SaveSuccessConsumer;
import network.details.model.NetworkDetailsRequest;

public final class NetworkDetailsFlow implements io.reactivex.functions.Function {
    public final EnrichedTokenSource config;

    @Override
    public final Object apply(Object t) {
        EnrichedTokenSource config = this.config;

        NetworkDetailsRequest nd = (NetworkDetailsRequest) t;
        NetworkDetailsBase obj = new NetworkDetailsBase();
        io.reactivex.Single single = new io.reactivex.internal.operators.single.SingleCreate<>(new DetailsRequestSource(nd, config.appContext)).doOnSuccess(RequestLogger.INSTANCE).flatMap(new SaveDetailsFunction(obj)).doOnError(SaveErrorConsumer.INSTANCE).doOnSuccess(SaveSuccessConsumer.INSTANCE);
        // The Single becomes an Observable only so that blockingFirst can be used; an error is
        // rethrown to the caller after SaveErrorConsumer has run.
        return (single instanceof io.reactivex.internal.fuseable.FuseToObservable ? ((io.reactivex.internal.fuseable.FuseToObservable) single).fuseToObservable() : new io.reactivex.internal.operators.single.SingleToObservable<>(single)).blockingFirst();
    }

    public NetworkDetailsFlow(EnrichedTokenSource config) {
        this.config = config;
    }
}
