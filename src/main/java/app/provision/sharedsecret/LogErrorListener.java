package app.provision.sharedsecret;

/**
 * Shared stateless listener; it only logs the exception and attempts no recovery.
 */
public final class LogErrorListener implements b.f.a.a.f {
    public static final LogErrorListener instance = new LogErrorListener();

    @Override
    public final void a(Exception exc) {
        d3.a.a.d.e(exc);
    }
}
