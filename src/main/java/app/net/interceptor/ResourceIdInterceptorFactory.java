/*
 * Provider whose one shared instance lives in a nested holder class and is created on first
 * access. Each get call returns a new, stateless ResourceIdInterceptor.
 */
package app.net.interceptor;

import javax.inject.Provider;

public final class ResourceIdInterceptorFactory implements Provider {
    public static final class ResourceIdInterceptorHolder {
        public static final ResourceIdInterceptorFactory instance = new ResourceIdInterceptorFactory();
    }

    @Override
    public Object get() {
        return new ResourceIdInterceptor();
    }
}
