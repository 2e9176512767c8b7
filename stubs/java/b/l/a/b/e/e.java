// Stand-in for the obfuscated Play services class b.l.a.b.e.e (= GooglePlayServicesUtilLight): a_4 is the Play services version code.
package b.l.a.b.e;

public final class e {
    public static final int a_4 = 12451000;

    private e() {
    }
}
