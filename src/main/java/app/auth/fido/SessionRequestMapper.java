/*
 * Parses each response body into an auth code response using the user's msisdn and the client's
 * transaction list and settings. The parser's value is returned directly as this map step's
 * result.
 */
package app.auth.fido;

import app.auth.model2.UserInfo;
import app.auth.ras.response.RasResponseParser;

public class SessionRequestMapper implements io.reactivex.functions.Function {
    public final UserInfo transaction;
    public final BasAuthClient client;

    public SessionRequestMapper(BasAuthClient client, UserInfo transaction) {
        this.client = client;
        this.transaction = transaction;
    }

    @Override
    public Object apply(Object o) {
        final String responseBody = (String) o;
        final String msisdn = transaction.msisdn;
        return RasResponseParser.parseAuthCodeResponseWithoutStatus(msisdn, responseBody, client.transactions,
                client.settings);
    }
}
