/*
 * Maps each FIDO message for the server to the result of performBasAuthWithToken. It passes the
 * stored user, uuid and tokens, plus true where RegistrationMapper passes false; no other argument
 * differs between the two.
 */
package app.auth.fido;

import app.auth.model2.UserInfo;

public class AuthenticationMapper implements io.reactivex.functions.Function {
    public final BasAuthClient client;
    public final UserInfo transaction;
    public final String uuid;
    public final String token;
    public final String sessionToken;

    public AuthenticationMapper(BasAuthClient client, UserInfo transaction, String uuid, String token, String sessionToken) {
        this.client = client;
        this.transaction = transaction;
        this.uuid = uuid;
        this.token = token;
        this.sessionToken = sessionToken;
    }

    @Override
    public Object apply(Object o) {
        final String fidoMessageForServer = (String) o;
        return BasAuthClient.performBasAuthWithToken(client, transaction, uuid, token, fidoMessageForServer, true, sessionToken);
    }
}
