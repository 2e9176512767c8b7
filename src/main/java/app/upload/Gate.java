/*
 * Exposes a synchronized, per-instance onEvent method that takes an integer event id.
 */
package app.upload;

public class Gate {

    public synchronized void onEvent(final int eventId) {
    }

}
