// Stand-in for the obfuscated Wearable interface b.l.a.b.o.d (= DataApi): a is its DataItemResult.
package b.l.a.b.o;

public interface d {
    /** DataItemResult: e is the item put. */
    interface a extends b.l.a.b.e.k.g {
        f e();
    }
}
