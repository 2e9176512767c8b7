/*
 * Passes an RxJava error to the caller's ErrorCallback as an ASDKException built from the error's
 * message alone.
 */
package app.asdk.core;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final AsdkApi.ErrorCallback callback;

    @Override
    public void accept(Object obj) throws Exception {
        // The cast throws ClassCastException for a non-Throwable. Only the message is carried
        // over, not the cause or stack trace.
        this.callback.onError(new ASDKException(((Throwable) obj).getMessage()));
    }

    public ErrorConsumer(AsdkImpl asdkImpl, AsdkApi.ErrorCallback errorCallback) {
        this.callback = errorCallback;
    }
}
