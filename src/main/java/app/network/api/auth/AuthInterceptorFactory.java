/*
 * Provider that hands out a new AuthInterceptor on every get(), with one shared factory instance
 * kept in Holder.
 */
package app.network.api.auth;

final public class AuthInterceptorFactory implements javax.inject.Provider {

    public static final class Holder {
        public static final AuthInterceptorFactory INSTANCE = new AuthInterceptorFactory();
    }

    @Override
    public Object get() {
        return new AuthInterceptor();
    }
}
