package network.details;

import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;

import network.details.model.NetworkDetailsRequest;

/**
 * Logs each request twice: once through toString, headers included, and once as JSON built with
 * the same builder setup as the save call.
 */
public final class RequestLogger implements Consumer {
    public static final RequestLogger INSTANCE = new RequestLogger();

    @Override
    public final void accept(Object object) {
        NetworkDetailsRequest request = (NetworkDetailsRequest) object;
        String message = "request received: " + request;
        Object[] args = new Object[0];
        d3.a.a.c logger = d3.a.a.d;
        logger.a(message, args);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        logger.a(gsonBuilder.create().toJson(request));
    }
}
