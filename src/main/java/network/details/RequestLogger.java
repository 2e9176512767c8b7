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
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        logger.d(message, args);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        logger.d("request json length: %d", gsonBuilder.create().toJson(request).length());
    }
}
