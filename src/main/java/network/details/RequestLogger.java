package network.details;

import com.google.gson.GsonBuilder;
import io.reactivex.functions.Consumer;

import network.details.model.NetworkDetailsRequest;

/**
 * Logs each request twice: once by its type, and once by the length of the JSON built with
 * the same builder setup as the save call.
 */
public final class RequestLogger implements Consumer {
    public static final RequestLogger INSTANCE = new RequestLogger();

    @Override
    public final void accept(Object object) {
        NetworkDetailsRequest request = (NetworkDetailsRequest) object;
        String message = "request received: " + request.getClass().getSimpleName();
        Object[] args = new Object[0];
        d3.a.a.c logger = d3.a.a.d;
        logger.a(message, args);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        logger.a("request json length: %d", gsonBuilder.create().toJson(request).length());
    }
}
