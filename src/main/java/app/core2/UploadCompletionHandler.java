/*
 * Takes a Throwable argument it never reads. It builds a success or network-error Result from the
 * shared success flag and posts it to the uploader's listener on the uploader's handler, then
 * calls SdkUtils.startFileUploaderService.
 */
package app.core2;

import app.drive.event.ErrorCode;
import app.drive.event.Result;

public final class UploadCompletionHandler extends x2.o.c.k implements x2.o.b.l<Throwable, kotlin.Unit> {
    public final FileUploader this$0;
    public final kotlin.jvm.internal.Ref.BooleanRef success;

    @Override
    public Object d(Object o) {
        FileUploader uploader = this$0;
        // The flag is read from the shared BooleanRef when this runs, so it reflects whatever the
        // upload code set before then.
        boolean success = this.success.element;
        if (uploader.uploadListener != null) {
            Result result;
            if (success) {
                result = Result.ofSuccess();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "GallevoOperationResult.createSuccess()");
            } else {
                result = Result.ofError(ErrorCode.GALLEVO_DEBUG_UPLOAD_ERROR,
                        "Cannot upload VeloraData on device as network connectivity is unavailable or is flaky. Velora  requires network connectivity. Try again after connecting the device to a reliable network.");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "GallevoOperationResult.…oNetworkForUploadDBError)");
            }
            uploader.handler.post(new CompletionRunnable(uploader, result));
        }
        // Runs whether or not a listener is set.
        SdkUtils.startFileUploaderService(this$0.appContext, 2, this$0.notificationContainer);
        return kotlin.Unit.INSTANCE;
    }

    public UploadCompletionHandler(FileUploader fileuploader$scopeact, kotlin.jvm.internal.Ref.BooleanRef booleanref) {
        super(1);
        this.this$0 = fileuploader$scopeact;
        this.success = booleanref;
    }
}
