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
        u2.d.w single = new u2.d.f0.e.f.a<>(new DetailsRequestSource(nd, config.appContext)).i(RequestLogger.INSTANCE).l(new SaveDetailsFunction(obj)).g(SaveErrorConsumer.INSTANCE).i(SaveSuccessConsumer.INSTANCE);
        return (single instanceof u2.d.f0.c.d ? ((u2.d.f0.c.d) single).a() : new u2.d.f0.e.f.x<>(single)).h();
    }

    public NetworkDetailsFlow(EnrichedTokenSource config) {
        this.config = config;
    }
}
