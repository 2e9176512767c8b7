/*
 * Validates a network details request and its context, stores the context in NetH, and then emits
 * the request itself as the single's success value.
 */
package network.details;

import android.content.Context;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.networkhandler.NetH;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import network.details.model.NetworkDetailsRequest;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class DetailsRequestSource implements SingleOnSubscribe {
    public final NetworkDetailsRequest request;
    public final Context context;

    public DetailsRequestSource(NetworkDetailsRequest request, Context context) {
        this.request = request;
        this.context = context;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) throws ASDKException {
        NetworkDetailsRequest request = this.request;
        Context context = this.context;
        // The request is checked first, so when both inputs are bad the error carries
        // INVALID_ARGUMENTS. isValid needs a non-empty transId and publicKey.
        if (request == null || !request.isValid()) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.INVALID_ARGUMENTS, "request is invalid");
        }
        if (context == null) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_APPLICATION_CONTEXT, "Application context is required");
        }
        NetH netH = NetH.INSTANCE;
        // NetH.context is a static field, so this sets it for every later NetH user.
        NetH.context = context;
        emitter.onSuccess(request);
    }
}
