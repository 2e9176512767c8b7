// Stand-in for the obfuscated JWT claim b.e.a.a.c: hands on to the served com.auth0.android:jwtdecode Claim.
package b.e.a.a;

public class c {
    private final com.auth0.android.jwt.Claim claim;

    public c(com.auth0.android.jwt.Claim claim) {
        this.claim = claim;
    }

    /** The claim as text, or null. */
    public String b() {
        return claim.asString();
    }

    /** The claim as an object of the given class, or null. */
    public <T> T a(Class<T> type) {
        return claim.asObject(type);
    }
}
