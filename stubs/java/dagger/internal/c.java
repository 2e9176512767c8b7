// Stand-in for the obfuscated dagger.internal.Preconditions (dagger.internal.c): hands on to the served Dagger.
package dagger.internal;

public final class c {
    private c() {
    }

    /** checkNotNull(reference, errorMessage). */
    public static <T> T a(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
