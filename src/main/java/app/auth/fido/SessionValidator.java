/*
 * Turns an access-token JSON response into an AccessTokenResponse via RasResponseParser. The
 * response is passed on only when isDateInFuture accepts its SSO session id and TTL; otherwise
 * apply fails with NO_SESSION.
 */
package app.auth.fido;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import auth.feature.AccessTokenResponse;
import app.auth.model2.UserInfo;
import app.auth.ras.response.RasResponseParser;

public class SessionValidator implements io.reactivex.functions.Function {

    /**
     * This value comes from the constructor and is passed as the parser's last argument. apply's
     * own parameter of the same name is the JSON response, not this field.
     */
    public final String input;
    public final UserInfo sessionParams;
    public final BasAuthClient parent;

    public SessionValidator(BasAuthClient parent, UserInfo sessionParams, String input) {
        this.parent = parent;
        this.sessionParams = sessionParams;
        this.input = input;
    }

    @Override
    public Object apply(Object input) throws ASDKException {
        String jsonResponse = (String)input;
        String msisdn = this.sessionParams.msisdn;
        BasAuthClient basAuthClient = this.parent;
        AccessTokenResponse response =
                RasResponseParser.parseAccessTokenResponseWithoutStatus(
                        msisdn,
                        jsonResponse,
                        basAuthClient.transactions,
                        basAuthClient.settings,
                        this.input);

        // isDateInFuture receives the session id and the TTL, in that order. A false result throws
        // the NO_SESSION error below.
        if (RasResponseParser.isDateInFuture(response.accessToken.getSsoSessionId(),
                response.accessToken.getSsoSessionTtl())) {
            return response;
        }

        throw ExceptionMapper.getInstance().customError(ErrorCode.NO_SESSION,
                "session is expired or invalid");
    }
}
