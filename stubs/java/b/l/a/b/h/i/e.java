// Stand-in for the obfuscated Play services class b.l.a.b.h.i.e (the analytics task that sets the user id).
package b.l.a.b.h.i;

public class e implements Runnable {
    private final h0 client;
    private final String userId;

    public e(h0 client, String userId) {
        this.client = client;
        this.userId = userId;
    }

    @Override
    public void run() {
        client.userId = userId;
    }
}
