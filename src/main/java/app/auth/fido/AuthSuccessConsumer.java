/*
 * Marks the user as registered each time an access token response arrives. The response contents
 * are not read; only its arrival matters.
 */
package app.auth.fido;

import auth.feature.AccessTokenResponse;
import app.auth.model2.UserInfo;

public class AuthSuccessConsumer implements io.reactivex.functions.Consumer {
    public final UserInfo transaction;

    public AuthSuccessConsumer(BasAuthClient client, UserInfo transaction) {

        this.transaction = transaction;
    }

    @Override
    public void accept(Object o) {
        AccessTokenResponse emailResponse = (AccessTokenResponse) o;
        transaction.setBasRegistered(true);
    }
}
