/*
 * Returns the string given at construction; LinkedDeviceFunction uses it to emit the linked device
 * id once linking completes.
 */
package app.provision.sharedsecret;

import java.util.concurrent.Callable;

public final class ValueCallable implements Callable {
    public final String value;

    @Override
    public final Object call() {
        return this.value;
    }

    public ValueCallable(String str) {
        this.value = str;
    }
}
