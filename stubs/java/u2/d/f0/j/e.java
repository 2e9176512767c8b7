// Stand-in for the obfuscated io.reactivex.internal.util.ErrorMode (u2.d.f0.j.e): when a concatMap reports errors.
package u2.d.f0.j;

public enum e {
    IMMEDIATE,
    BOUNDARY,
    END
}
