package app.auth.jwt;

/**
 * The characters of generated random strings: digits and Latin letters.
 */
public final class Symbols {

    public static final char[] chars =
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private Symbols() {
    }
}
