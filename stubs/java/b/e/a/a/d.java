// Stand-in for the obfuscated JWT decoder b.e.a.a.d (a token's claims): hands on to the served com.auth0.android:jwtdecode JWT.
package b.e.a.a;

public class d {
    private final com.auth0.android.jwt.JWT jwt;

    /** Decodes the token; a malformed one throws com.auth0.android.jwt.DecodeException. */
    public d(String token) {
        this.jwt = new com.auth0.android.jwt.JWT(token);
    }

    /** The claim of that name (a claim with no value when the token lacks it). */
    public c b(String name) {
        return new c(jwt.getClaim(name));
    }
}
