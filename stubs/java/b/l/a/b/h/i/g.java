// Stand-in for the obfuscated Play services class b.l.a.b.h.i.g (the analytics task that turns collection on or off).
package b.l.a.b.h.i;

public class g implements Runnable {
    private final h0 client;
    private final Boolean enabled;

    public g(h0 client, Boolean enabled) {
        this.client = client;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        client.collectionEnabled = Boolean.TRUE.equals(enabled);
    }
}
