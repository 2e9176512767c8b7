/*
 * Logs a DAT response at verbose level through the stateless INSTANCE. It writes "<redacted>" when
 * a token is present and "null" when it is absent, so only the token's presence is recorded.
 */
package app.auth.login;

import app.helpers.Helpers;
import dat.change.model.DatResponse;

public final class AuthCodeLogger implements io.reactivex.functions.Consumer {
    public static final AuthCodeLogger INSTANCE = new AuthCodeLogger();

    @Override
    public final void accept(Object o) {
        DatResponse dat = (DatResponse) o;
        timber.log.Timber.v(Helpers.newBuilder("AuthCode: authCode -> get dat: ").append(dat.datToken != null ? "<redacted>" : null).toString(), new Object[0]);
    }
}
