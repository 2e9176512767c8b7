/*
 * Drawer action that refreshes the client configuration. The refresh runs on the IO dispatcher and
 * is observed on the main thread, where both outcomes are only logged. The subscription is added
 * to the activity's disposables so that destroy cancels it.
 */
package app.debug.drawer;

public final class RefreshConfigItem implements u2.b.a.a.c.b_2 {
    public final DebugActivity debugActivity;

    @Override
    public void a() {
        DebugActivity debugActivity = this.debugActivity;
        debugActivity.disposables.add(debugActivity.clientConfig.getRefreshCompletable().subscribeOn(debugActivity.dispatcherProvider.io()).observeOn(debugActivity.dispatcherProvider.mainThread()).subscribe(RefreshSuccessHandler.INSTANCE, RefreshErrorHandler.INSTANCE));
    }

    public RefreshConfigItem(DebugActivity debugActivity2) {
        this.debugActivity = debugActivity2;
    }
}
