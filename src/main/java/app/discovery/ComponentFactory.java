/*
 * Supplies a new DatagramSocketProvider on every get(), while InstanceHolder keeps one eagerly
 * created instance of this factory for shared use.
 */
package app.discovery;

import javax.inject.Provider;

public final class ComponentFactory implements Provider<DatagramSocketProvider> {

    @Override
    public DatagramSocketProvider get() {
        return new DatagramSocketProvider();
    }

    public static final class InstanceHolder {

        public static final ComponentFactory INSTANCE = new ComponentFactory();

    }

}
