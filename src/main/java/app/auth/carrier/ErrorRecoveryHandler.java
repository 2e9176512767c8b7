/*
 * Recovers from token-request failures. Duplicate-operation errors turn into an empty stream. A
 * bad request whose JSON message carries RECORD_NOT_FOUND or DECRYPT_ERROR wipes the stored key
 * pair and cached tokens and retries, with the shared static DatAgentBase.count capping the
 * retries at three. Every other error is passed on unchanged.
 */
package app.auth.carrier;

import android.content.Context;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.custom.DuplicateNetworkOperationException;
import com.valsaro.exceptionhandlersdk.exception.service.BadRequestException;

import auth.feature.AppConfig;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.auth.jwt.DhKeyManager;
import app.auth.jwt.KeyAgent;
import app.auth.jwt.SecureStorage;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorRecoveryHandler implements Function<Throwable, ObservableSource<String>> {

    public final DatAgentBase tokenSource;

    public ErrorRecoveryHandler(DatAgentBase tokenSource) {
        this.tokenSource = tokenSource;
    }

    @Override
    public ObservableSource<String> apply(Throwable throwable) throws ASDKException, JSONException {
        // The cause is checked too, since the duplicate error may arrive wrapped in another
        // exception.
        if (throwable instanceof DuplicateNetworkOperationException ||
                throwable.getCause() instanceof DuplicateNetworkOperationException) {
            return Observable.empty();
        } else if (throwable instanceof BadRequestException) {
            // Only a message containing "error_code" is parsed as JSON; a plain-text message skips
            // the recovery and falls through to the final error.
            if (throwable.getMessage() != null && throwable.getMessage().contains("error_code")) {
                final JSONObject serverErrorObject = new JSONObject(throwable.getMessage());
                final String errorCode = serverErrorObject.getString("error_code");
                if (errorCode.contains("RECORD_NOT_FOUND") || errorCode.contains("DECRYPT_ERROR")) {
                    KeyAgent keyAgent = KeyAgent.getInstance();
                    Context appContext = tokenSource.appContext;
                    DhKeyManager keyManager = keyAgent.keyHelper;
                    if (appContext == null) {
                        // Thrown from apply, this replaces the original error and ends the stream
                        // without a retry.
                        throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_APPLICATION_CONTEXT, "Context is needed");
                    }
                    SecureStorage secureStorage = keyManager.getStorage(appContext);
                    if (secureStorage == null) {
                        throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, "SecureStorage is needed");
                    }
                    // Drop the stored key pair so it is generated anew
                    secureStorage.getKeyAlias();
                    // Both the prefixed and the bare aliases of the private and public keys are
                    // deleted, so a key saved under either name is gone before the retry.
                    secureStorage.deleteKey("com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_KEY_ALIAS" + "PRK");
                    secureStorage.getKeyAlias();
                    secureStorage.deleteKey("com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_KEY_ALIAS" + "PUBK");
                    secureStorage.deleteKey("PRK");
                    secureStorage.deleteKey("PUBK");
                    // The server public key and the three cached tokens are cleared as well, so
                    // the retry cannot reuse values tied to the deleted keys.
                    tokenSource.datStore.remove("com.valsaro.mivafen_server_pub_key");
                    tokenSource.datStore.remove("com.valsaro.mivafen_dat_token");
                    tokenSource.datStore.remove("com.valsaro.mivafen_EnrichedToken");
                    tokenSource.datStore.remove("com.valsaro.mivafen_aka_dat_token");
                    // Counter trace: 0 → 1, 1 → 2 and 2 → 3 each retry; once it is 3, the error is
                    // returned instead. DeviceDetailsParser2 resets it to 0 on success.
                    if (DatAgentBase.count < 3) {
                        DatAgentBase.count++;
                        return tokenSource.fetchRetryDat();
                    }
                    String message = throwable.getMessage();
                    // After the retries run out, an ASDKException whose message carries
                    // "error_description" is rebuilt with that description as its message.
                    if (throwable instanceof ASDKException && message != null && message.contains("error_description")) {
                        final JSONObject jsonObject = new JSONObject(message);
                        return Observable
                                .error(new ASDKException(((ASDKException) throwable).a, jsonObject.getString("error_description")));
                    } else {
                        return Observable.error(throwable);
                    }
                }
            }
        }
        return Observable.error(throwable);
    }

}
