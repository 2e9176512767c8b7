/*
 * Parses an auth-code response body into a RasAuthcodeResponse and emits it, using the msisdn,
 * transactions and settings reached through the mapper. Outside the auth-code flow, the body must
 * also contain authorization_code_response.
 */
package app.auth.fido;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import org.json.JSONException;
import org.json.JSONObject;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import auth.feature.RasAuthcodeResponse;
import app.auth.ras.response.RasResponseParser;

public class FidoResponseSubscriber implements io.reactivex.ObservableOnSubscribe<RasAuthcodeResponse> {

    public final FidoResponseFlowMapper parent;
    public final String body;

    public FidoResponseSubscriber(FidoResponseFlowMapper parent, String body) {
        this.parent = parent;
        this.body = body;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<RasAuthcodeResponse> subscriber) throws ASDKException, JSONException {
        RasAuthcodeResponse authCodeResponse = RasResponseParser.parseAuthCodeResponseWithoutStatus(this.parent.userInfo.msisdn, this.body, this.parent.parent.transactions, this.parent.parent.settings);
        // A body that is not a JSON object throws JSONException here, after the auth-code parse
        // has already run.
        JSONObject responseJson = new JSONObject(this.body);
        // For example, with isAuthCode false, {"status":"ok"} fails with SERVER_ACTIONS carrying
        // the whole body. With isAuthCode true, this key check is skipped.
        if (!this.parent.isAuthCode && !responseJson.has("authorization_code_response")) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.SERVER_ACTIONS, this.body);
        }
        ((io.reactivex.ObservableEmitter) subscriber).onNext(authCodeResponse);
    }
}
