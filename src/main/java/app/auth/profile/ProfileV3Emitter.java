/*
 * Builds one signed profile request when subscribed. It checks its inputs, sets the login id and
 * the call time for reporting, assembles the headers, and serializes the OAuth parameters to JSON.
 * The headers and body are signed into a PoP token, and a GeneralRequest for the API_GET_PROFILE
 * URL is emitted before the stream completes. Exceptions thrown from subscribe reach the
 * subscriber as an error, so nothing is emitted when validation or signing fails.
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

import com.google.gson.Gson;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ProfileV3Emitter implements ObservableOnSubscribe<GeneralRequest> {

    public final RasClient client;
    /**
     * Any non-empty map is accepted and serialized with Gson as it stands.
     */
    public final Map oauthParams;
    public final String datToken;
    public final TransactionInfo.Builder sessionSource;

    public ProfileV3Emitter(RasClient client, Map oauthParams, String datToken, TransactionInfo.Builder sessionSource) {
        this.client = client;
        this.oauthParams = oauthParams;
        this.datToken = datToken;
        this.sessionSource = sessionSource;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralRequest> emitter) throws ASDKException, InvalidKeyException, NoSuchAlgorithmException, SignatureException {

        // Null and empty parameter maps are both rejected with MISSING_INPUT before any reporting
        // state is touched.
        if (null == oauthParams || oauthParams.size() == 0) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, "OauthParams is null or size is zero");
        }

        if (null == datToken || datToken.isEmpty()) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, "DatToken is null or empty");
        }
        // Store the app user id.
        sessionSource.loginId = new SessionPrefs(client.context).getString("com.valsaro.userId");
        // Time the invocation.
        RemReportManager.apiTime = client.sessionCache.getCachedTime();

        // Create profile headers
        HashMap<String, String> requestHeaders = new HashMap<>();

        //default content type
        final String contentType = "application/json; charset=utf-8";
        final String contentTypeKey = "content-type";
        requestHeaders.put(contentTypeKey, contentType);

        //language
        final AppConfig config = AppConfig.INSTANCE;
        final String lang = config.language;
        requestHeaders.put("accept-language", LanguageCode.tagOf(config.retryCount));

        requestHeaders.put("authorization", datToken);

        requestHeaders.put("x-device-id", DeviceInfo.getDeviceId(client.context));

        // This one JSON string is both signed below and set as the payload, so the signature
        // covers the same text that is sent.
        String profileParamsAsString = new Gson().toJson(oauthParams);

        timber.log.Timber.d("getProfileParamsAsString: " + profileParamsAsString, new Object[0]);

        PopSigner popSigner = new PopSigner(config.cacheTtlSeconds);
        // When signing runs, the header map holds content-type, accept-language, authorization and
        // x-device-id; x-authorization is added only afterward, so the token is not part of what
        // it signs.
        String popToken = popSigner.buildPopJwt(requestHeaders, profileParamsAsString);

        requestHeaders.put("x-authorization", popToken);

        if (null == popToken || popToken.isEmpty()) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, "PopToken is null or empty");
        }

        GeneralRequest.Builder signedRequest = new GeneralRequest.Builder();
        EnvironmentConfig environmentConfig = EnvironmentConfig.INSTANCE;

        // The URL is looked up under the API_GET_PROFILE key for the configured environment.
        String url = environmentConfig.getConfigValue(config.environment, "API_GET_PROFILE");
        signedRequest.url = url;
        signedRequest.headers = requestHeaders;
        signedRequest.body = profileParamsAsString;

        GeneralRequest inbound = signedRequest.build();
        // Exactly one request is emitted, then the stream completes.
        emitter.onNext(inbound);
        emitter.onComplete();
    }
}
