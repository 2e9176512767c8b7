/*
 * Provider whose get() returns a new DnsLoggingEventListener on each call; Holder keeps the single
 * factory instance.
 */
package app.network.api.headers;

final public class HeadersInterceptorFactory implements javax.inject.Provider {

    public static final class Holder {
        public static final HeadersInterceptorFactory INSTANCE = new HeadersInterceptorFactory();
    }

    @Override
    public Object get() {
        return new DnsLoggingEventListener();
    }
}
