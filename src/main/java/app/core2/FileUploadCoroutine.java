package app.core2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import n2.a.z;

/**
 * The block that the debug upload launches in the uploader's scope: it runs FileUploadJob (the
 * three uploads) to its end and leaves the combined outcome in the shared flag, which
 * UploadCompletionHandler reads when the job completes.
 */
public final class FileUploadCoroutine extends x2.l.j.a.i implements x2.o.b.p<z, x2.l.d<? super kotlin.Unit>, Object> {
    public final FileUploader uploader;
    public final kotlin.jvm.internal.Ref.BooleanRef success;

    public FileUploadCoroutine(FileUploader uploader, kotlin.jvm.internal.Ref.BooleanRef success, x2.l.d continuation) {
        super(2, continuation);
        this.uploader = uploader;
        this.success = success;
    }

    @Override
    public final Object g(Object obj) {
        final Ref.BooleanRef result = new Ref.BooleanRef();
        result.element = success.element;
        final FileUploadJob job = new FileUploadJob(uploader, result);
        Function2<CoroutineScope, Continuation<? super Unit>, Object> block =
                (scope, continuation) -> job.execute(scope, continuation);
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        success.element = result.element;
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final x2.l.d<kotlin.Unit> a(Object obj, x2.l.d<?> completion) {
        return (x2.l.d<kotlin.Unit>) (x2.l.d) new FileUploadCoroutine(uploader, success, completion);
    }

    @Override
    public final Object f(Object p1, Object completion) {
        return ((FileUploadCoroutine) a(p1, (x2.l.d) completion)).g(kotlin.Unit.INSTANCE);
    }
}
