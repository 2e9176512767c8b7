/*
 * Provider whose one shared instance lives in a nested holder class. Each get call creates a new
 * ServerTimeInterceptor, which keeps no state of its own.
 */
package app.net.interceptor;

import javax.inject.Provider;

public final class ServerTimeInterceptorFactory implements Provider {
    public static final class ServerTimeInterceptorHolder {
       public static final ServerTimeInterceptorFactory instance = new ServerTimeInterceptorFactory();
    }

    @Override
    public Object get() {
        return new ServerTimeInterceptor();
    }
}
