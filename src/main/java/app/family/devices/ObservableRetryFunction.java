package app.family.devices;

public class ObservableRetryFunction implements io.reactivex.functions.Function {
    public final DeviceRepositoryImpl repository;
    /**
     * One counter shared by every stream this instance is applied to. It starts at 0 and is never
     * reset in this class.
     */
    public int retryCount;

    public ObservableRetryFunction(DeviceRepositoryImpl deviceRepositoryImpl) {
        this.repository = deviceRepositoryImpl;
        this.retryCount = 0;
    }

    @Override
    public Object apply(Object obj) {
        u2.d.h hVar = (u2.d.h) obj;
        PatchRetryHandler patchRetryHandler = new PatchRetryHandler(this);
        int i = u2.d.h.a_4;
        return hVar.p(patchRetryHandler, false, i, i);
    }
}
