/*
 * Builds one signed profile request from a transaction id and an id token when subscribed. Both
 * values are validated, the login id and session data are set for reporting, and the headers are
 * assembled. A JSON body holding trans_id and id_token is signed into a PoP token, and a
 * GeneralRequest for the PROFILE_API URL is emitted before the stream completes. Unlike
 * ProfileV3Emitter, this one takes the authorization header from the caller and wraps signing
 * failures as SDKSystemException.
 */
package app.auth.profile;

import app.auth.ras.response.SessionPrefs;
import auth.feature.AppConfig;
import auth.feature.GeneralRequest;
import app.auth.sim.DeviceInfo;
import app.auth.sim.LanguageCode;
import app.environment.EnvironmentConfig;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.auth.jwt.PopSigner;
import app.rem.transaction.RemReportManager;
import app.rem.transaction.TransactionInfo;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class TransactionProfileEmitter implements ObservableOnSubscribe<GeneralRequest> {

    public final RasClient client;
    public final String transactionId;
    public final String idToken;
    public final TransactionInfo.Builder sessionSource;
    public final String authorization;

    public TransactionProfileEmitter(RasClient client, String transactionId, String idToken, TransactionInfo.Builder sessionSource, String authorization) {
        this.client = client;
        this.transactionId = transactionId;
        this.idToken = idToken;
        this.sessionSource = sessionSource;
        this.authorization = authorization;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralRequest> emitter) throws ASDKException {

        // Null and empty transaction ids are rejected alike with MISSING_INPUT, before any
        // reporting state changes.
        if (null == transactionId || transactionId.isEmpty()) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, "Transaction Id is Null or empty");
        }
        if (null == idToken || idToken.isEmpty()) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, "Id Token is Null or empty");
        }
        // Store the app user id.
        sessionSource.loginId = new SessionPrefs(client.context).getString("com.valsaro.userId");
        // Report the transaction data.
        RemReportManager.setSessionData(sessionSource.build());
        // Time the invocation.
        RemReportManager.apiTime = client.sessionCache.getCachedTime();

        // Create profile headers
        HashMap<String, String> requestHeaders = new HashMap<>();

        //default content type
        final String contentType = "Content-Type";
        // The key is spelled Content-Type here but content-type in ProfileV3Emitter; both carry
        // the same JSON UTF-8 type.
        requestHeaders.put(contentType, "application/json; charset=utf-8");

        //language
        final AppConfig config = AppConfig.INSTANCE;
        final String lang = config.language;
        requestHeaders.put("accept-language", LanguageCode.tagOf(config.retryCount));

        requestHeaders.put("x-device-id", DeviceInfo.getDeviceId(client.context));

        requestHeaders.put("authorization", authorization);

        String popToken;
        // Any exception raised while building the JSON or signing, including the PARSE error
        // thrown by the inner catch, ends up in the outer catch, which logs it and rethrows it
        // wrapped in SDKSystemException.
        try {
            JSONObject param;
            try {
                param = new JSONObject();
                param.put("trans_id", this.transactionId);
                param.put("id_token", this.idToken);
            } catch (JSONException exception) {
                String message = exception.getMessage();
                timber.log.Timber.e(message, new Object[0]);
                throw ExceptionMapper.getInstance().systemError(ErrorCode.PARSE, exception.getMessage());
            }
            String requestParamString = param.toString();
            PopSigner signer = new PopSigner(config.cacheTtlSeconds);
            // At signing time the headers are Content-Type, accept-language, x-device-id and
            // authorization; x-authorization is added afterward, so the token is not part of what
            // it signs.
            popToken = signer.buildPopJwt(requestHeaders, requestParamString);

        } catch (Exception exception) {
            timber.log.Timber.e(exception);
            throw new SDKSystemException(exception, exception.getMessage());
        }
        requestHeaders.put("x-authorization", popToken);

        GeneralRequest.Builder signedRequest = new GeneralRequest.Builder();
        EnvironmentConfig environmentConfig = EnvironmentConfig.INSTANCE;
        String url = environmentConfig.getConfigValue(config.environment, "PROFILE_API");
        signedRequest.url = url;
        signedRequest.headers = requestHeaders;
        JSONObject param;
        // The body is rebuilt with the same two fields in the same order as the signed string; a
        // failure here throws PARSE directly, without the SDKSystemException wrapping.
        try {
            param = new JSONObject();
            param.put("trans_id", this.transactionId);
            param.put("id_token", this.idToken);
        } catch (JSONException exception) {
            String message = exception.getMessage();
            timber.log.Timber.e(message, new Object[0]);
            throw ExceptionMapper.getInstance().systemError(ErrorCode.PARSE, exception.getMessage());
        }

        signedRequest.body = param.toString();
        GeneralRequest inbound = signedRequest.build();
        // One request is emitted, then the stream completes; an exception thrown before this point
        // means nothing is emitted.
        emitter.onNext(inbound);
        emitter.onComplete();
    }
}
