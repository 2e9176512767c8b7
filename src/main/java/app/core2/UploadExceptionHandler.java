/*
 * Exception handler for the upload scope: handleException requires a non-null context and
 * throwable, and only logs the throwable's message after an error label, without rethrowing.
 */
package app.core2;

import app.helpers.Helpers;

import n2.a.CoroutineExceptionHandler;

public final class UploadExceptionHandler extends x2.l.a implements CoroutineExceptionHandler {
    public UploadExceptionHandler(x2.l.f.b_2 key) {
        super(key);
    }

    @Override
    public void handleException(x2.l.f context, Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "exception");
        Logger2.log("FileUploaderTask$$special$$inlined$CoroutineExceptionHandler$1", "handleException", Helpers.appendThrowableMessage(throwable, new StringBuilder("Error in FileUploaderTask: ")));
    }
}
