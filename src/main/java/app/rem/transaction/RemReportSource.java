/*
 * Builds the signed upload request for one report, emits it once and then completes. An empty
 * report or a null context is rejected with an ASDKException. It sets JSON content type, language,
 * device id and authorization headers, and puts a PopSigner token built from those headers and the
 * body into x-authorization. It then looks up the REM payload URL for the current environment, and
 * MitigationHeaderProvider adds headers for that URL and body. Anything thrown here reaches the
 * subscriber as an error, which RemReportErrorConsumer logs.
 */
package app.rem.transaction;

import android.content.Context;

import auth.feature.AppConfig;
import auth.feature.GeneralRequest;
import app.auth.sim.LanguageCode;
import app.auth.sim.MitigationHeaderProvider;
import app.environment.EnvironmentConfig;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.auth.jwt.PopSigner;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.util.HashMap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class RemReportSource implements ObservableOnSubscribe {
    public final String remJson;
    public final Context context;
    public final String authHeader;

    @Override
    public final void subscribe(ObservableEmitter emitter) throws ASDKException {
        String remJson = this.remJson;
        Context context = this.context;
        String authHeader = this.authHeader;
        if (remJson == null || remJson.isEmpty()) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_INPUT, "remJSONString is null");
        }
        if (context == null) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_INPUT, "context is null");
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json; charset=utf-8");
        AppConfig config = AppConfig.INSTANCE;
        headers.put("accept-language", LanguageCode.tagOf(config.retryCount));
        headers.put("x-device-id", "dXJuOmdzbWE6aW1laTo2MTUwMDEyODRmMDJkOWJh");
        headers.put("authorization", authHeader);
        String popToken = null;
        try {
            // The signer gets the header map as it is now; x-authorization and the mitigation
            // headers are added only afterwards.
            popToken = new PopSigner(config.cacheTtlSeconds).buildPopJwt(headers, remJson);
        } catch (Exception exception) {
            // A signing failure is logged and fails the source, so no request is emitted.
            timber.log.Timber.e(exception);
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_INPUT, "x-authorization could not be built");
        }

        headers.put("x-authorization", popToken);
        // The URL is the API_REM_PAYLOAD setting of the current environment, and the mitigation
        // headers are computed from that URL and the same body.
        String url = EnvironmentConfig.INSTANCE.getConfigValue(AppConfig.INSTANCE.environment, "API_REM_PAYLOAD");
        new MitigationHeaderProvider().addMitigationHeaders(url, remJson, headers);

        GeneralRequest.Builder builder = new GeneralRequest.Builder();
        builder.url = url;
        builder.headers = headers;
        builder.body = remJson;
        GeneralRequest request = builder.build();
        // Exactly one request per subscription, so the flatMap in sendRemReport makes a single
        // POST.
        emitter.onNext(request);
        emitter.onComplete();
    }

    public RemReportSource(String remJson, Context context, String authHeader) {
        this.remJson = remJson;
        this.context = context;
        this.authHeader = authHeader;
    }
}
