/*
 * Handler over an error Flowable that maps each error through PatchRetryHandler. That handler is
 * given this object, so it can read and change retryCount across errors.
 */
package app.family.devices;

public class ObservableRetryFunction implements io.reactivex.functions.Function {
    public final DeviceRepositoryImpl repository;
    /**
     * Starts at 0 and is shared by all errors passed through one instance.
     */
    public int retryCount;

    public ObservableRetryFunction(DeviceRepositoryImpl deviceRepositoryImpl) {
        this.repository = deviceRepositoryImpl;
        this.retryCount = 0;
    }

    @Override
    public Object apply(Object obj) {
        io.reactivex.Flowable hVar = (io.reactivex.Flowable) obj;
        PatchRetryHandler patchRetryHandler = new PatchRetryHandler(this);
        int i = io.reactivex.Flowable.bufferSize();
        // Errors are not delayed, and Flowable.bufferSize is used for both the concurrency and the
        // prefetch limit.
        return hVar.flatMap(patchRetryHandler, false, i, i);
    }
}
