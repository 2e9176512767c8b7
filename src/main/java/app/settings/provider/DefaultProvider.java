/*
 * Returns whatever c.b() yields on each get(), while InstanceHolder keeps one shared instance of
 * this provider.
 */
package app.settings.provider;

import b3.d.a.c;

import javax.inject.Provider;

public final class DefaultProvider implements Provider<c> {

    @Override
    public c get() {
        return c.b();
    }

    public static final class InstanceHolder {

        public static final DefaultProvider INSTANCE = new DefaultProvider();

    }

}
