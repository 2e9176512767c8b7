/*
 * Turns one response body into an access token response and emits it only if the body has a token
 * and the result is still usable. Otherwise it throws, and Observable.create delivers that as
 * onError.
 */
package app.auth.fido;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import auth.feature.AccessTokenResponse;
import app.auth.ras.response.RasResponseParser;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerResponseEmitter implements io.reactivex.ObservableOnSubscribe<AccessTokenResponse> {
    public final ServerRequestMapper parent;
    public final String responseBody;

    public ServerResponseEmitter(ServerRequestMapper parent, String responseBody) {
        this.parent = parent;
        this.responseBody = responseBody;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<AccessTokenResponse> observer) throws ASDKException, JSONException {
        // Parsing comes first, so a parse failure is reported before the token check runs.
        final AccessTokenResponse response = RasResponseParser.parseAccessTokenResponseWithoutStatus(
                parent.transaction.msisdn,
                responseBody,
                parent.client.transactions,
                parent.client.settings,
                parent.deviceInfo);
        final JSONObject responseObject = new JSONObject(responseBody);
        if (responseObject.has("token")) {
            final String action = response.action;
            // A non-empty action alone is enough; with action "x", the session fields are never
            // read. With action null or "", the session must pass isDateInFuture, or NO_SESSION is
            // thrown.
            if ((action != null && !action.isEmpty())
                    || RasResponseParser.isDateInFuture(response.accessToken.getSsoSessionId(), response.accessToken.getSsoSessionTtl())) {
                observer.onNext(response);
            } else {
                throw ExceptionMapper.getInstance().customError(ErrorCode.NO_SESSION, "session is expired or invalid");
            }
        } else {
            // The whole response body goes into the SERVER_ACTIONS error.
            throw ExceptionMapper.getInstance().serviceError(ErrorCode.SERVER_ACTIONS, responseBody);
        }
    }
}
