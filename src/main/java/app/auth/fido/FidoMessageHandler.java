/*
 * Takes a FIDO message string and returns the auth Observable from BasAuthClient.performBasAuth,
 * built from the user info, msisdn, uuid and auth-code flag held here. Successful bodies go to
 * BasAuthSuccessHandler. Errors are logged by BasAuthFailureLogger and still reach the subscriber.
 */
package app.auth.fido;

import app.auth.model2.UserInfo;
import app.helpers.Helpers;

public class FidoMessageHandler implements io.reactivex.functions.Function {

    public final BasAuthClient parent;
    public final UserInfo userInfo;
    public final String msisdn;
    public final String uuid;
    public final boolean isAuthCode;

    public FidoMessageHandler(BasAuthClient parent, UserInfo userInfo, String msisdn,
                       String uuid, boolean isAuthCode) {
        this.parent = parent;
        this.userInfo = userInfo;
        this.msisdn = msisdn;
        this.uuid = uuid;
        this.isAuthCode = isAuthCode;
    }

    @Override
    public Object apply(Object input) {
        String fidoMessage = (String)input;
        timber.log.Timber.v(Helpers.concatStrings("fidoMessage ok: ", fidoMessage), new Object[0]);

        // The sixth argument is fixed at true for every message handled here.
        return BasAuthClient.performBasAuth(
                parent,
                this.userInfo,
                this.msisdn,
                fidoMessage,
                this.uuid,
                true,
                this.isAuthCode)
                .doOnNext(new BasAuthSuccessHandler(this))
                .doOnError(new BasAuthFailureLogger(this));
    }
}
