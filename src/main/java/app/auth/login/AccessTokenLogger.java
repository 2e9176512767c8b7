/*
 * Logs the result of an access-token request at verbose level, writing only whether the token is
 * null or present and never its value; the one shared INSTANCE serves every subscriber.
 */
package app.auth.login;

import app.helpers.Helpers;
import dat.change.model.DatResponse;
import io.reactivex.functions.Consumer;

/**
 * Class to log the Access-Token request result.
 */

public final class AccessTokenLogger implements Consumer<DatResponse> {
    public static final AccessTokenLogger INSTANCE = new AccessTokenLogger();

    @Override
    public final void accept(final DatResponse datResponse) {
        String message = Helpers.newBuilder("Access Token: Access Token -> get dat: ").append(
                datResponse.datToken == null ? "null" : "<redacted>").toString();
        timber.log.Timber.v(message, new Object[0]);
    }
}
