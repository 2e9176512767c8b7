package app.ui.util;

import u2.d.v;

/**
 * Default scheduler provider
 */
public class DefaultDispatcherProvider implements DispatcherProvider {

    @Override
    public v mainDispatcher() {
        return u2.d.k0.a.d_4;
    }

    @Override
    public v ioDispatcher() {
        // Unlike the other two, this value comes from a call on each request rather than a field.
        return u2.d.b0.a.a.a();
    }

    @Override
    public v defaultDispatcher() {
        return u2.d.k0.a.c;
    }
}
