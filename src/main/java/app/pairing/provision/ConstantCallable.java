/*
 * Callable that returns the string it was built with on every call; here it re-emits the shared
 * secret after provisioning.
 */
package app.pairing.provision;

import java.util.concurrent.Callable;

public final class ConstantCallable implements Callable {
    public final String value;

    public ConstantCallable(String value) {
        this.value = value;
    }

    @Override
    public final Object call() {
        return this.value;
    }
}
