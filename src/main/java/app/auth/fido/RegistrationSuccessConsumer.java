/*
 * Sets the user's registered flag for each auth code response. The cast throws ClassCastException
 * for any other type, but the response contents are not read.
 */
package app.auth.fido;

import auth.feature.RasAuthcodeResponse;
import app.auth.model2.UserInfo;

public class RegistrationSuccessConsumer implements io.reactivex.functions.Consumer {
    public final UserInfo transaction;

    public RegistrationSuccessConsumer(BasAuthClient client, UserInfo transaction) {

        this.transaction = transaction;
    }

    @Override
    public void accept(Object o) {
        RasAuthcodeResponse rasAuthcodeResponse = (RasAuthcodeResponse) o;
        transaction.setBasRegistered(true);
    }
}
