// Stand-in for the Play services class Api (its obfuscated name is not used by the callers): names one API a client adds.
package b.l.a.b.e.k.a;

public final class a<O> {
    private final String name;

    public a(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
